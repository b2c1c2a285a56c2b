package com.caltanix.sdk.bi;

import com.caltanix.sdk.BaseModule;
import com.caltanix.sdk.CGSdk;
import com.caltanix.sdk.bi.events.BaseBiEvent;
import com.caltanix.sdk.bi.events.BiKpiNewUserEvent;
import com.caltanix.sdk.bi.events.BiKpiSessionEndEvent;
import com.caltanix.sdk.proguardkeep.Proguard;
import com.caltanix.sdk.utils.LogUtils.CGLog;
import com.caltanix.sdk.utils.LogUtils.CGLogUtil;

import org.json.JSONObject;

/**
 * Singleton BI module: builds the BiEventQueue from its config, takes the traced BI events, keeps
 * the BI session flag and stores or restores the queue with the launch activity's lifecycle.
 */
public class CGBi extends BaseModule implements Proguard {
    private static final String LOG_TAG = CGBi.class.getSimpleName();
    private static CGLogUtil mLogUtil = new CGLogUtil("bi", LOG_TAG);

    /**
     * When set, the BI send results are also logged as rum-type logs.
     */
    public static boolean isTraceBiToRum = false;

    /**
     * Set by CGSdk.startGameServer once session_start is traced; cleared when the session ends.
     */
    private static boolean isSessionStarted = false;

    /**
     * Set when onStop ended a started session, so that onStart starts a new one.
     */
    private boolean sessionEndedByStop = false;

    private BiEventQueue eventQueue;

    /**
     * Created when the class loads, so getInstance never returns null and every caller shares this
     * one module.
     */
    private final static CGBi instance = new CGBi();

    public static CGBi getInstance() {
        return instance;
    }

    public static boolean isIsSessionStarted() {
        return isSessionStarted;
    }

    public static void setIsSessionStarted(boolean sessionStarted) {
        isSessionStarted = sessionStarted;
    }

    @Override
    public synchronized void initialize(JSONObject configJson) throws Exception {
        moduleConfig = configJson;
        // All five bi_* keys are required: a missing one throws JSONException before
        // moduleInitialized is set, and eventQueue keeps its earlier value.
        eventQueue = new BiEventQueue(configJson.getString("bi_app_tag"),
                configJson.getString("bi_app_key"),
                configJson.getString("bi_data_version"),
                configJson.getString("bi_endpoint"),
                configJson.getInt("bi_threshold"));
        // Optional key; when it is absent, BI results are not logged to RUM.
        isTraceBiToRum = configJson.optBoolean("bi_trace_to_rum", false);
        // Events saved by an earlier run are queued again.
        eventQueue.restoreAll();
        // Set last, so the module counts as initialized only once the queue exists and has taken
        // back the saved events.
        moduleInitialized = true;
    }

    /**
     * Queues the event; it is dropped while the module has no queue.
     */
    public void traceEvent(BaseBiEvent event) {
        if (eventQueue == null) {
            mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder().logLevel(CGLog.LogLevel.d)
                    .logs("BI module not initialized, event dropped: " + event.eventName).build());
            return;
        }
        eventQueue.add(event);
    }

    @Override
    public void onStart() {
        if (sessionEndedByStop) {
            sessionEndedByStop = false;
            // startGameServer traces session_start again and sets isSessionStarted, so a stop
            // followed by a start gives one session_end and one new session_start.
            CGSdk.startGameServer();
        }
    }

    @Override
    public void onResume() {
        if (eventQueue != null) {
            // Pairs with saveAll in onPause.
            eventQueue.restoreAll();
        }
    }

    @Override
    public void onPause() {
        if (eventQueue != null) {
            eventQueue.saveAll();
        }
    }

    @Override
    public void onStop() {
        // True only if this stop ended a started session; a stop with no session leaves onStart
        // with nothing to restart.
        sessionEndedByStop = endSession();
    }

    @Override
    public void onDestroy() {
        // Sends what was queued after the last save, such as session_end.
        if (eventQueue != null) {
            eventQueue.forceFlush();
        }
    }

    @Override
    public void onNewUser(String fpid) {
        new BiKpiNewUserEvent().trace();
    }

    @Override
    public void onUserLogout() {
        // Cleared first, so a later onStart does not start a session for the user who logged out.
        sessionEndedByStop = false;
        endSession();
    }

    /**
     * Traces session_end for a started session and clears the flag; returns whether it did.
     */
    private boolean endSession() {
        if (!isSessionStarted) {
            return false;
        }
        new BiKpiSessionEndEvent().trace();
        isSessionStarted = false;
        return true;
    }
}
