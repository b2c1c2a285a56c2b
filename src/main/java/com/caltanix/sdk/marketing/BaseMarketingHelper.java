package com.caltanix.sdk.marketing;

import com.caltanix.sdk.BaseModule;

import org.json.JSONObject;

/**
 * Base of the marketing helpers (Adjust, survey, ...) that the marketing module creates and hands
 * its hooks on to. A helper keeps the config it was given and sets helperInitialized when its
 * initialize succeeded.
 */
public abstract class BaseMarketingHelper extends BaseModule {

    /**
     * Neither field is set in this class; the subclass's initialize must set them.
     */
    public JSONObject helperConfig = null;
    public boolean helperInitialized = false;
}
