package com.caltanix.sdk;

import com.caltanix.sdk.proguardkeep.Proguard;

/**
 * Callback handed to callApi and to the modules' social hooks; failures come back as a CGError.
 */
public interface CGCallback extends Proguard {

    /**
     * The only method here, so a CGCallback reports failures and nothing else.
     */
    void onError(CGError error);
}
