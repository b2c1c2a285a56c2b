/*
 * Base for log records whose fields all live in mJsonObject; subclasses read tag, type, level,
 * text and the full JSON from it.
 */
package com.caltanix.sdk.utils.LogUtils.bean;

import rum.attributes.EventAttributes;

import com.caltanix.sdk.proguardkeep.Proguard;

public abstract class CGBaseLogBean implements Proguard {
    public EventAttributes mJsonObject;

    public abstract String getParamsJson();

    public abstract String getTag();

    public abstract String getType();

    public abstract String getLogLevel();

    public abstract String getLogs();
}
