package com.caltanix.sdk.bi.events;

import android.text.TextUtils;

import rum.attributes.EventAttributes;

import com.caltanix.sdk.CGSdk;
import com.caltanix.sdk.bi.BiEventQueue;
import com.caltanix.sdk.bi.CGBi;
import com.caltanix.sdk.internal.JobQueue;
import com.caltanix.sdk.internal.UserInfo;
import com.caltanix.sdk.utils.ContextUtils;
import com.caltanix.sdk.utils.LogUtils.CGLog;

/**
 * Base BI event. The constructor records the event name, time, session and user; subclasses fill
 * properties. toString is the one-line JSON that BiEventQueue sends, with properties nested under
 * "properties".
 */
public class BaseBiEvent {
    public final String eventName;
    private final EventTag eventTag;
    public EventAttributes attributes;
    public EventAttributes properties;

    /**
     * Runs where the event is built, so ts is the creation time and the session and user are those
     * current then, not at send time.
     */
    public BaseBiEvent(String eventName, EventTag eventTag) {
        this.eventName = eventName;
        this.eventTag = eventTag;
        attributes = new EventAttributes();
        properties = new EventAttributes();

        attributes.addString("event", eventName);
        attributes.addNumber("ts", System.currentTimeMillis());
        // An empty or missing session id or user id leaves the key out instead of sending an empty
        // value.
        if (!TextUtils.isEmpty(ContextUtils.getSessionId())) {
            attributes.addString("session_id", ContextUtils.getSessionId());
        }
        UserInfo currentUser = ContextUtils.getCurrentUser();
        String userId = currentUser == null ? null : currentUser.getUid();
        if (!TextUtils.isEmpty(userId)) {
            attributes.addString("user_id", userId);
        }
    }

    public EventTag getEventTag() {
        return eventTag;
    }

    @Override
    public String toString() {
        // App tag and data version come from module bi's config, read here so that events built
        // before install carry them too.
        attributes.addString("app_id", BiEventQueue.getAppTag());
        attributes.addString("data_version", BiEventQueue.getDataVersion());
        attributes.add("properties", properties);
        return attributes.toString();
    }

    /**
     * Hands the event to module bi; before install it waits in CGSdk's job queue, and it is
     * dropped when module bi is not initialized.
     */
    public void trace() {
        // Logged on every call, even when the event is dropped later.
        BiEventQueue.getLogUtil().logToTerminal(BiEventQueue.getLogUtil().setTerminalBuilder()
                .logLevel(CGLog.LogLevel.d)
                .logs("BI Trace event: " + eventName + " tag = " + eventTag.name())
                .build());
        // The job queues this same object, not a copy, so properties must be filled before trace
        // is called.
        CGSdk.dispatchJob(new JobQueue.Job() {
            @Override
            public void run() {
                CGBi.getInstance().traceEvent(BaseBiEvent.this);
            }
        });
    }
}
