package com.caltanix.sdk.rum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.caltanix.game.evaluation.WebActivity;
import com.caltanix.sdk.CGError;
import com.caltanix.sdk.CGSdk;
import com.caltanix.sdk.CGSettings;
import com.caltanix.sdk.rum.events.RumTraceNormalEvent;
import com.caltanix.sdk.utils.ContextUtils;
import com.caltanix.sdk.utils.LocalStorageUtils;
import com.caltanix.sdk.utils.LogUtil;
import com.caltanix.sdk.utils.LogUtils.CGLog;
import com.caltanix.sdk.utils.LogUtils.CGLogUtil;
import com.caltanix.sdk.utils.LogUtils.RumLog;
import com.caltanix.sdk.utils.LogUtils.bean.CGPaymentReportLog;
import com.caltanix.sdk.utils.ObjectStorageUtils;
import com.caltanix.testsupport.AppHost;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.stream.Collectors;

import rum.reporting.RumEventUploader;
import rum.reporting.RumSampler;
import standin.BackEndStandIn;

/** J6: RUM events, sampling, the uploader and the log rules, against the stand-in's RUM log agent. */
@RunWith(RobolectricTestRunner.class)
public class RumTest {
    private BackEndStandIn standIn;
    private ActivityController<WebActivity> app;

    @Before
    public void setUp() throws Exception {
        AppHost.resetSdk();
        standIn = AppHost.standIn();
        app = AppHost.launch();
    }

    private List<JSONObject> lines(String tag) {
        List<JSONObject> lines = new ArrayList<>();
        for (String line : standIn.received("rum:" + tag)) {
            try {
                lines.add(new JSONObject(line));
            } catch (JSONException e) {
                throw new IllegalStateException(line, e);
            }
        }
        return lines;
    }

    private List<String> events() {
        return lines("freeplay_rum").stream().map(e -> e.optString("event")).collect(Collectors.toList());
    }

    /** server_log lines whose log text contains the given text. */
    private List<JSONObject> serverLogs(String text) {
        return lines("freeplay_rum").stream().filter(e -> e.optString("event").equals("server_log")
                && e.optJSONObject("properties").optString("log").contains(text)).collect(Collectors.toList());
    }

    @Test
    public void appEventsReachRumAgent() throws Exception {
        List<Object> installed = new ArrayList<>();
        CGSdk.install(new CGSettings(CGSettings.EnviromentType.Sandbox), new CGSdk.OnInstallSdkListener() {
            public void onSuccess() { installed.add(true); }
            public void onError(CGError error) { installed.add(error); }
        });
        assertTrue(AppHost.idleUntil(() -> CGSdk.getEnabledModules().size() == 3));
        app.pause().resume();
        CGLogUtil log = new CGLogUtil("rum", "RumTest");
        log.logToTerminal(log.setBuilder().logType(CGLog.LogType.rum).logLevel(CGLog.LogLevel.d).logs("via CGLogUtil").build());
        LogUtil.terminal(LogUtil.LogType.d, LogUtil.NetLogType.rum, "RumTest", "via LogUtil");
        LogUtil.terminal(new CGPaymentReportLog.Builder().productId("gem_100").amount("0.99").build());

        assertTrue(AppHost.idleUntil(() -> events().containsAll(List.of("app_background", "app_foreground",
                "network_switch", "service_monitoring")) && !serverLogs("via CGLogUtil").isEmpty()
                && !serverLogs("via LogUtil").isEmpty() && !lines("freeplay_payment").isEmpty()));
        assertEquals(List.of(true), installed);
        assertEquals("rum-2400-freeplay", lines("freeplay_rum").get(0).getString("app_id"));
        JSONObject payment = lines("freeplay_payment").get(0);
        assertEquals("gem_100", payment.getString("product_id"));
        assertEquals("payment", payment.getString("module"));
    }

    @Test
    public void samplerRulesInOrderThenStoredDecision() throws Exception {
        RumSampler sampler = RumSampler.getInstance();
        ContextUtils.initialize(app.get(), "2400", "key");
        sampler.updateConfig(new JSONObject("{\"sample_rate\":0.0,\"user_black_list\":[\"u1\"],"
                + "\"user_white_list\":[\"u1\",\"u2\"],\"event_white_list\":[\"kept_event\"]}"));
        assertTrue(sampler.sampledOut);
        String[][] cases = {{"u1", "kept_event", "false"}, {"u2", "other", "true"},
                {"u3", "kept_event", "true"}, {"u3", "other", "false"}};
        for (String[] c : cases) {
            ContextUtils.getCurrentUser().setUid(c[0]);
            assertEquals(c[0] + " " + c[1], Boolean.valueOf(c[2]),
                    sampler.isEventAllowed(new RumTraceNormalEvent(c[1])));
        }
        // a sampled-out device drops traced events, but server logs bypass sampling
        CGRum.getInstance().traceEvent(new RumTraceNormalEvent("other"));
        LogUtil.terminal(LogUtil.LogType.d, LogUtil.NetLogType.rum, "RumTest", "sampled out");
        assertTrue(AppHost.idleUntil(() -> !serverLogs("sampled out").isEmpty()));
        assertFalse(events().contains("other"));

        // the stored decision stands while the rate is unchanged; a new rate draws again
        LocalStorageUtils.save(app.get(), "rum_is_sampled_out", false);
        sampler.updateConfig(new JSONObject("{\"sample_rate\":0.0}"));
        assertFalse(sampler.sampledOut);
        sampler.updateConfig(new JSONObject("{\"sample_rate\":0.5}"));
        assertEquals(0.5f, LocalStorageUtils.retrieveFloat(app.get(), "rum_sample_rate", 0), 0);
    }

    @Test
    public void uploaderKeepsEntryWhileAgentIsDownThenSends() throws Exception {
        CGRum rum = CGRum.getInstance();
        RumEventUploader uploader = new RumEventUploader(app.get(), rum.getAppTag(), rum.getAppKey(), rum.getEndpoint());
        assertTrue(AppHost.idleUntil(() -> uploader.storageQueue != null));
        BackEndStandIn.stop();
        try {
            uploader.enqueue("{\"event\":\"queued\"}");
            assertTrue(AppHost.idleUntil(() -> uploader.storageQueue.size() == 1));
            uploader.flush();
            // five quick retries, then one more try five minutes later
            assertTrue(AppHost.idleUntil(() -> uploader.handler.hasMessages(101)));
            assertTrue(RumEventUploader.retryCount.get() > 5);
            assertEquals(1, ((Deque<?>) ObjectStorageUtils.readState(app.get(), "RumStorageQueue")).size());
        } finally {
            standIn = AppHost.standIn();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertTrue(AppHost.idleUntil(() -> events().contains("queued") && uploader.storageQueue.isEmpty()));
        assertEquals(0, RumEventUploader.retryCount.get());
        assertTrue(((Deque<?>) ObjectStorageUtils.readState(app.get(), "RumStorageQueue")).isEmpty());
        uploader.shutdown();
    }

    @Test
    public void logsPrintByLevelAndSwitchesAndUploadByType() throws Exception {
        CGLogUtil log = new CGLogUtil("rum", "LogRules");
        log.setLog(false);
        log.setInWhileList(false);
        log.logToTerminal(log.setBuilder().logType(CGLog.LogType.rum).logLevel(CGLog.LogLevel.d)
                .methodName("probe").eTag("quiet").errorCode(7).logs("unprinted upload").build());
        log.logToTerminal(log.setTerminalBuilder().logLevel(CGLog.LogLevel.e).logs("error always").build());
        log.logToTerminal(log.setTerminalBuilder().logLevel(CGLog.LogLevel.w).logs("warn hidden").build());
        log.setInWhileList(true);
        log.logToTerminal(log.setTerminalBuilder().logLevel(CGLog.LogLevel.w).logs("warn listed").build());
        log.logToTerminal(log.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("debug needs LOG").build());
        log.setLog(true);
        log.logToTerminal(log.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("debug with LOG").build());
        RumLog.getInstance().addDisabledReport("Muted");
        CGLogUtil muted = new CGLogUtil("rum", "Muted");
        muted.logToTerminal(muted.setBuilder().logType(CGLog.LogType.rum).logLevel(CGLog.LogLevel.d).logs("muted upload").build());
        log.logToTerminal(log.setBuilder().logType(CGLog.LogType.rum).logLevel(CGLog.LogLevel.d).logs("last upload").build());

        assertEquals(List.of("error always", "warn listed", "debug with LOG", "last upload"), ShadowLog.getLogsForTag("🍺[centuryGame]🍺-LogRules")
                .stream().map(l -> l.msg).collect(Collectors.toList()));
        assertTrue(AppHost.idleUntil(() -> !serverLogs("unprinted upload").isEmpty() && !serverLogs("last upload").isEmpty()));
        JSONObject sent = serverLogs("unprinted upload").get(0).getJSONObject("properties");
        assertEquals("quiet/d/rum/LogRules/probe/7", String.join("/", sent.getString("config_etag"), sent.getString("log_level"),
                sent.getString("module"), sent.getString("call_stack_symbols"), sent.getString("service_name"),
                String.valueOf(sent.getInt("error_code"))));
        assertEquals(2, serverLogs("").size());
    }
}
