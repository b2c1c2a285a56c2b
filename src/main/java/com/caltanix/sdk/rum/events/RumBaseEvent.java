/*
 * Base RUM event that, when constructed, snapshots identity and device details into two
 * EventAttributes maps: attributes for top-level fields such as app id, event name, timestamp,
 * session and user, and properties for app, SDK, OS and device details. toString nests properties
 * inside attributes to form the uploaded record. trace logs the event and hands it to
 * CGRum.traceEvent for sampling and queuing. App id and data version are read from the CGRum
 * singleton at construction, so they reflect whatever initialize has set by then.
 */
package com.caltanix.sdk.rum.events;

import android.content.Context;
import android.text.TextUtils;

import rum.attributes.EventAttributes;

import com.caltanix.sdk.CGSdk;
import com.caltanix.sdk.internal.UserInfo;
import com.caltanix.sdk.rum.CGRum;
import com.caltanix.sdk.utils.ContextUtils;
import com.caltanix.sdk.utils.DeviceUtils;
import com.caltanix.sdk.utils.LogUtils.CGLog;
import com.caltanix.sdk.utils.LogUtils.CGLogUtil;
import com.caltanix.sdk.utils.SystemUtil;

public class RumBaseEvent {
    private static final String LOG_TAG = RumBaseEvent.class.getSimpleName();
    private static CGLogUtil mLogUtil = new CGLogUtil("rum", LOG_TAG);
    /**
     * Public and mutable, so subclasses such as RumTraceNormalEvent add caller data straight into
     * properties.
     */
    public EventAttributes attributes;
    public EventAttributes properties;
    public String eventName;

    public EventAttributes getAttributes() {
        return attributes;
    }

    public EventAttributes getProperties() {
        return properties;
    }

    /**
     * Every value is read once here, not at upload, so an event built before login never gains a
     * user_id later.
     */
    public RumBaseEvent(String eventName) {
        this.eventName = eventName;
        // The application context gives the same app details as a screen, so events traced from a
        // background service or before the first screen carry them too.
        Context context = ContextUtils.getActiveContext();
        UserInfo currentUser = ContextUtils.getCurrentUser();
        String userId = currentUser == null ? null : currentUser.getUid();
        String gameVersionName = DeviceUtils.getGameVersionName(context);
        int gameVersionCode = DeviceUtils.getGameVersionCode(context);

        attributes = new EventAttributes();
        properties = new EventAttributes();

        // Before the SDK holds any context both maps stay empty, so the event carries no app id,
        // event name or timestamp.
        if (context == null) return;

        // Any exception while gathering details is printed, leaving the maps holding only the
        // entries added so far.
        try {
            attributes.addString("app_id", CGRum.getInstance().getAppId());
            attributes.addString("data_version", CGRum.getInstance().getAppVersion());
            attributes.addString("event", eventName);
            attributes.addString("rum_id", DeviceUtils.getAndroidId(context));

            long relativeStartTs = SystemUtil.getAppLiveTime();
            mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("rum ts :" + relativeStartTs).build());
            // Uses the app-live time when it is positive and falls back to wall-clock milliseconds
            // otherwise, e.g. 0 gives System.currentTimeMillis(); it is stored as a string.
            attributes.addString("ts", (relativeStartTs <= 0 ? System.currentTimeMillis() : relativeStartTs) + "");

            if (!TextUtils.isEmpty(ContextUtils.getSessionId())) {
                attributes.addString("session_id", ContextUtils.getSessionId());
            }

            if (!TextUtils.isEmpty(userId)) {
                attributes.addString("user_id", userId);
            }
            properties.addString("app_version", gameVersionName);
            properties.addNumber("app_build_code", gameVersionCode);
            properties.addString("sdk_version", CGSdk.getSdkVersion());
            properties.addString("device", DeviceUtils.getDeviceName());
            properties.addString("os", DeviceUtils.getOsName());
            properties.addString("os_version", DeviceUtils.getOsVersion());
            properties.addString("android_id", DeviceUtils.getAndroidId(context));
            properties.addString("http_status", "success");
            String carrierName = SystemUtil.getCarryName();
            if(!TextUtils.isEmpty(carrierName))
                properties.addString("carrier", carrierName);

            properties.addString("sha-1", DeviceUtils.getSHA1Signature(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        // Each call adds properties into attributes under the key properties, so it changes
        // attributes itself; if that throws, an empty string is returned.
        try {
            attributes.add("properties", properties);
            return attributes.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Logs both maps before they are merged, then passes this event to the singleton for sampling
     * and upload.
     */
    public  void trace() {
        mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("RUM Trace event: " + eventName + " attributes = " + attributes.toString() + " properties = " + properties.toString()).build());
        CGRum.getInstance().traceEvent(this);
    }

}
