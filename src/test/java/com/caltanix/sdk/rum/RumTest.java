/*
 * Tests real-user-monitoring reporting against the back end's RUM log agent. Each test resets SDK
 * statics, starts the back end and launches the app. It then checks what reached the agent through
 * got(), which matches received lines by tag and by substrings. The tests cover lifecycle and
 * network events after install, the sampler's rules and stored decision, the uploader's
 * disk-backed queue across an agent outage, and which logs print versus upload. Waits use
 * AppHost.idleUntil, which loops the main looper in real time for up to ten seconds.
 */
package com.caltanix.sdk.rum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.caltanix.game.evaluation.WebActivity;
import com.caltanix.sdk.CGError;
import com.caltanix.sdk.CGSdk;
import com.caltanix.sdk.CGSettings;
import com.caltanix.sdk.NetWorkCallBackImp;
import com.caltanix.sdk.rum.events.RumTraceNormalEvent;
import com.caltanix.sdk.utils.ContextUtils;
import com.caltanix.sdk.utils.LocalStorageUtils;
import com.caltanix.sdk.utils.LogUtil;
import com.caltanix.sdk.utils.LogUtils.CGLog.LogLevel;
import com.caltanix.sdk.utils.LogUtils.CGLog.LogType;
import com.caltanix.sdk.utils.LogUtils.CGLogUtil;
import com.caltanix.sdk.utils.LogUtils.RumLog;
import com.caltanix.sdk.utils.LogUtils.bean.CGPaymentReportLog;
import com.caltanix.sdk.utils.ObjectStorageUtils;
import com.caltanix.testsupport.AppHost;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.Serializable;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import rum.reporting.RumEventUploader;
import rum.reporting.RumSampler;
import standin.BackEndStandIn;

/** RUM events, sampling, the uploader and the log rules, against the stand-in's RUM log agent. */
@RunWith(RobolectricTestRunner.class)
public class RumTest {
    /**
     * The uploader test reassigns this when it restarts the agent, and got() reads the field each
     * time.
     */
    private BackEndStandIn standIn;
    private ActivityController<WebActivity> app;

    @Before
    public void setUp() throws Exception {
        AppHost.resetSdk();
        standIn = AppHost.standIn();
        app = AppHost.launch();
    }

    /**
     * The tag under which the agent files events and server logs; payment reports use their own
     * tag.
     */
    private static final String RUM = "freeplay_rum";

    /** Whether the agent received, under tag, a line holding every part. */
    private boolean got(String tag, String... parts) {
        // A line matches only if it contains every part as a substring. With no parts, allMatch is
        // true, so any line under the tag counts.
        return standIn.received("rum:" + tag).stream().anyMatch(l -> Arrays.stream(parts).allMatch(l::contains));
    }

    private static String kv(String key, String value) {
        // Builds "key":"value" with no escaping, so values must not hold quotes. Numbers are
        // matched as literal text instead, such as "error_code":7.
        return "\"" + key + "\":\"" + value + "\"";
    }

    private static List<String> printed(String tag) {
        // The logcat tag is a fixed prefix joined to the CGLogUtil's second constructor argument
        // or to LogUtil's tag argument.
        return ShadowLog.getLogsForTag("🍺[centuryGame]🍺-" + tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    private static void log(CGLogUtil log, LogLevel level, LogType type, String text) {
        // A null type builds a terminal-only log that prints but does not upload. Otherwise the
        // type picks the upload channel. Every call carries the same method name, etag and error
        // code, so the upload check can match them.
        log.logToTerminal((type == null ? log.setTerminalBuilder() : log.setBuilder().logType(type)).logLevel(level)
                .methodName("probe").eTag("tag").errorCode(7).logs(text).build());
    }

    @Test
    public void appEventsReachRumAgent() throws Exception {
        // The install is real so that modules start. The listener ignores the outcome; the wait
        // below checks SDK state instead.
        CGSdk.install(new CGSettings(CGSettings.EnviromentType.Sandbox), new CGSdk.OnInstallSdkListener() {
            public void onSuccess() { }
            public void onError(CGError error) { }
        });
        assertTrue(AppHost.idleUntil(() -> CGSdk.isSdkInstalled() && CGSdk.getEnabledModules().size() == 3));
        // Pausing and resuming yields the background and foreground events.
        app.pause().resume();
        // This broadcast yields network_switch.
        app.get().sendBroadcast(new Intent(NetWorkCallBackImp.CONNECTIVITY_CHANGE_ACTION));
        log(new CGLogUtil("rum", "RumTest"), LogLevel.d, LogType.rum, "via CGLogUtil");
        LogUtil.terminal(LogUtil.LogType.d, LogUtil.NetLogType.rum, "RumTest", "via LogUtil");
        LogUtil.terminal(new CGPaymentReportLog.Builder().productId("gem_100").build());

        // Each event must carry the app id, version and build code. The build code is matched as a
        // bare number.
        assertTrue(AppHost.idleUntil(() -> Stream.of("app_background", "app_foreground", "network_switch",
                "service_monitoring").allMatch(e -> got(RUM, kv("event", e), kv("app_id", "rum-2400-freeplay"),
                        kv("app_version", "1.0"), "\"app_build_code\":1"))
                && got(RUM, kv("log", "via CGLogUtil")) && got(RUM, "msg:via LogUtil")
                && got("freeplay_payment", kv("product_id", "gem_100"), kv("module", "payment"))));

        // an event traced with no screen current, as from a background service, carries the app's details
        ContextUtils.setCurrentActivity(null);
        // With no current activity, the event must still find the app's details.
        new RumTraceNormalEvent("from_service").trace();
        assertTrue(AppHost.idleUntil(() -> got(RUM, kv("event", "from_service"), kv("app_id", "rum-2400-freeplay"))));
    }

    @Test
    public void samplerRulesInOrderThenStoredDecision() throws Exception {
        RumSampler sampler = RumSampler.getInstance();
        // This gives the sampler a context for its stored decision, and a current user whose uid
        // each case sets.
        ContextUtils.initialize(app.get(), "2400", "key");
        sampler.updateConfig(new JSONObject("{\"sample_rate\":0.0,\"user_black_list\":[\"u1\"],"
                + "\"user_white_list\":[\"u1\",\"u2\"],\"event_white_list\":[\"kept\"]}"));
        assertTrue(sampler.sampledOut);
        // Rate 0 samples the device out. u1 is on both the black and white lists, and the
        // blacklist wins: false. White-listed u2 passes any event: true. u3 passes only the
        // white-listed event "kept": true then false.
        String[][] cases = {{"u1", "kept", "false"}, {"u2", "other", "true"}, {"u3", "kept", "true"}, {"u3", "other", "false"}};
        for (String[] c : cases) {
            ContextUtils.getCurrentUser().setUid(c[0]);
            assertEquals(c[0] + " " + c[1], Boolean.valueOf(c[2]), sampler.isEventAllowed(new RumTraceNormalEvent(c[1])));
        }
        // a sampled-out device drops traced events; server logs bypass sampling
        CGRum.getInstance().traceEvent(new RumTraceNormalEvent("other"));
        LogUtil.terminal(LogUtil.LogType.d, LogUtil.NetLogType.rum, "RumTest", "sampled out");
        // Server logs bypass sampling, so this line arriving shows the agent was reachable.
        assertTrue(AppHost.idleUntil(() -> got(RUM, "sampled out")));
        // This relies on the dropped event being sent no later than the log, had it been sent at
        // all.
        assertFalse(got(RUM, kv("event", "other")));

        // a new rate draws again (1 keeps every device); an unchanged rate keeps the stored decision
        sampler.updateConfig(new JSONObject("{\"sample_rate\":1.0}"));
        assertFalse(sampler.sampledOut);
        // The stored flag is overwritten. With the rate unchanged, the sampler takes the stored
        // decision instead of drawing.
        LocalStorageUtils.save(app.get(), "rum_is_sampled_out", true);
        sampler.updateConfig(new JSONObject("{\"sample_rate\":1.0}"));
        assertTrue(sampler.sampledOut);

        // one percent keeps about one device in a hundred
        boolean kept = false;
        for (int i = 0; i < 2000 && !kept; i++) {
            // Alternating 0.01 and 0.02 makes every update a changed rate, forcing a new draw.
            // Failing to be kept in all 2000 draws has odds near 0.99^1000 × 0.98^1000, about
            // e^-30.
            sampler.updateConfig(new JSONObject("{\"sample_rate\":" + (i % 2 == 0 ? "0.01" : "0.02") + "}"));
            kept = !sampler.sampledOut;
        }
        assertTrue(kept);
    }

    @Test
    public void uploaderKeepsEntryWhileAgentIsDownThenSends() throws Exception {
        CGRum rum = CGRum.getInstance();
        // This is a separate uploader built from the RUM singleton's tag, key and endpoint.
        RumEventUploader uploader = new RumEventUploader(app.get(), rum.getAppTag(), rum.getAppKey(), rum.getEndpoint());
        // The storage queue loads asynchronously and is null until loading is done.
        assertTrue(AppHost.idleUntil(() -> uploader.storageQueue != null));
        // With the agent stopped, every send fails.
        BackEndStandIn.stop();
        try {
            uploader.enqueue("{\"event\":\"queued\"}");
            // five quick retries, then one more try five minutes later
            assertTrue(AppHost.idleUntil(() -> uploader.handler.hasMessages(101)));
            assertTrue(RumEventUploader.retryCount.get() > 5);
            // The entry stays persisted under RumStorageQueue while sends fail.
            assertEquals(1, ((Deque<?>) ObjectStorageUtils.readState(app.get(), "RumStorageQueue")).size());
        } finally {
            // Restarting in finally leaves a back end for later steps even if an assertion fails.
            standIn = AppHost.standIn();
        }
        // Advancing the looper clock five minutes fires the delayed retry without waiting for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertTrue(AppHost.idleUntil(() -> got(RUM, "queued") && uploader.storageQueue.isEmpty()));
        // A successful send resets the static counter to zero.
        assertEquals(0, RumEventUploader.retryCount.get());
        uploader.shutdown();

        // an event enqueued right after construction waits for a long stored queue to load
        ObjectStorageUtils.writeState(new LinkedBlockingDeque<>(Collections.nCopies(200000, "{}")), app.get(), "RumStorageQueue");
        RumEventUploader fresh = new RumEventUploader(app.get(), rum.getAppTag(), rum.getAppKey(), null);
        fresh.enqueue("{\"event\":\"early\"}");
        // The early entry must end up last, after every stored one, so an enqueue before load is
        // appended rather than lost.
        assertTrue(AppHost.idleUntil(() -> fresh.storageQueue != null && "{\"event\":\"early\"}".equals(fresh.storageQueue.peekLast())));
        fresh.shutdown();

        // a stored object's fields are read back by name
        ObjectStorageUtils.writeState(new Stored(), app.get(), "StoredState");
        // The boolean and the int are read from the stored object's fields by name, with defaults
        // if missing; here they are true and 3.
        assertEquals("true 3", ObjectStorageUtils.readBooleanState(app.get(), "StoredState", "on", false) + " "
                + ObjectStorageUtils.readIntState(app.get(), "StoredState", "count", 0));
    }

    /**
     * It is Serializable so writeState can store it, and its field names are what the readers look
     * up.
     */
    static class Stored implements Serializable {
        boolean on = true;
        int count = 3;
    }

    @Test
    public void logsPrintByLevelAndSwitchesAndUploadByType() {
        CGLogUtil log = new CGLogUtil("rum", "LogRules");
        log.setLog(false);
        log.setInWhileList(false);
        log(log, LogLevel.d, LogType.rum, "unprinted upload");
        log(log, LogLevel.e, null, "error always");
        log(log, LogLevel.w, null, "warn hidden");
        log.setInWhileList(true);
        log(log, LogLevel.w, null, "warn listed");
        log(log, LogLevel.d, null, "debug needs LOG");
        log.setLog(true);
        log(log, LogLevel.d, null, "debug with LOG");
        // This stops uploads only from the logger tagged Muted; the others still upload.
        RumLog.getInstance().addDisabledReport("Muted");
        log(new CGLogUtil("rum", "Muted"), LogLevel.d, LogType.rum, "muted upload");
        log(log, LogLevel.d, LogType.rum, "last upload");

        // LogUtil's own switches: the whitelist alone does not show debug
        LogUtil.setLOG(false);
        LogUtil.setInWhileList(true);
        LogUtil.terminal(LogUtil.LogType.d, null, "LogUtilRules", "debug needs LOG");
        LogUtil.terminal(LogUtil.LogType.w, null, "LogUtilRules", "warn listed");

        // Errors print with both switches off. Warnings need the whitelist. Debug needs LOG, and
        // the whitelist alone is not enough. A typed debug log uploads even when unprinted, and
        // prints once LOG is on.
        assertEquals(List.of("error always", "warn listed", "debug with LOG", "last upload"), printed("LogRules"));
        assertEquals(List.of("warn listed"), printed("LogUtilRules"));
        // Waiting for the last upload first gives the earlier lines time to arrive before the
        // checks below.
        assertTrue(AppHost.idleUntil(() -> got(RUM, kv("log", "last upload"))));
        // A typed log uploads as server_log. The builder's etag, method name and error code map to
        // config_etag, service_name and error_code, and the logger's tag goes in
        // call_stack_symbols.
        assertTrue(got(RUM, kv("event", "server_log"), kv("log", "unprinted upload"), kv("config_etag", "tag"), kv("log_level", "d"),
                kv("module", "rum"), kv("call_stack_symbols", "LogRules"), kv("service_name", "probe"), "\"error_code\":7"));
        assertFalse(got(RUM, "muted upload"));
    }
}
