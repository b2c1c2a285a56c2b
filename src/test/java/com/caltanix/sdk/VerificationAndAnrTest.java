package com.caltanix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.caltanix.game.evaluation.WebActivity;
import com.caltanix.sdk.utils.LogUtil;
import com.caltanix.testsupport.AppHost;
import com.caltanix.testsupport.InstallResults;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import standin.BackEndStandIn;

/** Verification check started by the launch data; ANR watchdog started from stored flags. */
@RunWith(RobolectricTestRunner.class)
public class VerificationAndAnrTest {
    private BackEndStandIn standIn;
    private final InstallResults results = new InstallResults();
    /**
     * Set only by the watchdog test; it stays null in the other test, so the teardown skips it
     * there.
     */
    private CGSDKApplication nextStart;

    @Before
    public void setUp() throws Exception {
        AppHost.resetSdk();
        standIn = AppHost.standIn();
    }

    @After
    public void stopWatchdog() throws Exception {
        if (nextStart != null) {
            // The watchdog thread is held in a private field, so it is read by reflection,
            // interrupted, and then awaited for at most 5 seconds.
            java.lang.reflect.Field field = CGSDKApplication.class.getDeclaredField("anrWatchDog");
            field.setAccessible(true);
            Thread watchDog = (Thread) field.get(nextStart);
            if (watchDog != null) {
                watchDog.interrupt();
                watchDog.join(5000);
            }
        }
    }

    private void installAndFlush() {
        // Cleared so that a second install in the same test cannot pass on the first install's
        // "success".
        results.clear();
        CGSdk.install(new CGSettings(CGSettings.EnviromentType.Sandbox), results);
        // Waits for both the install result and a first rum line, so later checks see a flushed
        // start.
        assertTrue(AppHost.idleUntil(() -> results.contains("success") && !standIn.received("rum").isEmpty()));
    }

    private static JSONObject json(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            // Rethrows the checked exception unchecked, so the stream lambdas below can parse each
            // line and a bad line fails with its text.
            throw new AssertionError(text, e);
        }
    }

    /**
     * Keeps verification messages whose type matches exactly and whose key contains the given
     * text, e.g. ("request", "/api/v1/configs").
     */
    private List<JSONObject> sent(String type, String key) {
        return standIn.received("verification").stream().map(VerificationAndAnrTest::json)
                .filter(m -> m.optString("type").equals(type) && m.optString("key").contains(key))
                .collect(Collectors.toList());
    }

    @Test
    public void checkLaunchSendsResultsToCheckingSideOrdinaryLaunchNone() throws Exception {
        AppHost.launch();
        installAndFlush();
        // A 1.5 s quiet window lets any late message arrive before asserting that an ordinary
        // launch sent none.
        long quiet = System.currentTimeMillis() + 1500;
        AppHost.idleUntil(() -> System.currentTimeMillis() > quiet);
        assertTrue(standIn.received("verification").isEmpty());

        // A fresh SDK state, so the second install starts from scratch as the linked launch would.
        AppHost.resetSdk();
        // the link as a browser or a scanned code hands it on: Android picks the activity
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("sdk_check_settings://127.0.0.1:" + BackEndStandIn.HTTP_PORT + "/verification"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // With MATCH_DEFAULT_ONLY only filters that declare the default category match, as for an
        // implicit start; a null result means the manifest does not take the link.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("the link opens no activity of the app", target);
        assertEquals(WebActivity.class.getName(), target.activityInfo.name);
        // The explicit class is set to the resolved target, while the intent keeps the link's URI.
        AppHost.launch(link.setClassName(target.activityInfo.packageName, target.activityInfo.name));
        installAndFlush();
        // Both conditions are awaited before any get(0) below, which would otherwise throw on an
        // empty list.
        assertTrue(AppHost.idleUntil(() -> !sent("request", "/api/v1/configs").isEmpty()
                && sent("function", "result").stream().anyMatch(m -> m.optString("value").startsWith("RUM element flushed success"))));
        JSONObject modules = sent("function", "modules_list").get(0);
        // The modules arrive as JSON array text, in this order.
        assertEquals("[\"bi\",\"rum\",\"marketing\"]", modules.getString("value"));
        assertTrue(sent("function", "result").stream().anyMatch(m ->
                m.optString("value").equals("Success to Install CaltaNix SDK") && m.optInt("state") == 1));
        JSONObject request = sent("request", "/api/v1/configs").get(0);
        assertEquals("success", new JSONObject(request.getString("value")).getString("http_status"));

        // logging stays on while the check runs, whatever the caller asks
        LogUtil.setLOG(false);
        // setLOG(false) is called first, yet the debug line must still reach the log.
        LogUtil.terminal(LogUtil.LogType.d, null, "check", "still logging");
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.type == Log.DEBUG && "still logging".equals(l.msg)));
    }

    /**
     * Parses each rum line, takes its properties object and keeps only ANR reports whose call
     * stack field names CGSDKApplication.
     */
    private List<JSONObject> anrLogs() {
        return standIn.received("rum").stream()
                .map(line -> json(line).optJSONObject("properties"))
                .filter(p -> p != null && "ANR".equals(p.optString("module")) && "CGSDKApplication".equals(p.optString("call_stack_symbols")))
                .collect(Collectors.toList());
    }

    @Test
    public void storedWatchdogReportsBlockedMainThreadOnce() throws Exception {
        AppHost.launch();
        // Turns the watchdog on with anr_duration 2 and anr_timeout_interval 1, which are the
        // values later reported as 2000 ms.
        CGSdk.handleConfig(new JSONObject("{\"config\":{\"is_open_anr_watchdog\":true,\"anr_duration\":2,"
                + "\"anr_timeout_interval\":1},\"modules\":[]}"), results, false);
        // the next start of the app reads the stored flags
        nextStart = new CGSDKApplication();
        // The base context is attached before onCreate, as on a real start, so onCreate can read
        // the stored flags.
        nextStart.attachBaseContext(RuntimeEnvironment.getApplication().getBaseContext());
        nextStart.onCreate();

        long until = System.currentTimeMillis() + 3000;
        // For 3 s the main looper keeps running, so the watchdog must report nothing yet.
        AppHost.idleUntil(() -> System.currentTimeMillis() > until);
        assertTrue(anrLogs().isEmpty());

        Thread.sleep(4500); // the main thread does not run for longer than anr_duration
        assertTrue(AppHost.idleUntil(() -> !anrLogs().isEmpty()));
        // A further 1.5 s lets any second report arrive, so that the count of exactly one is
        // meaningful.
        long settle = System.currentTimeMillis() + 1500;
        AppHost.idleUntil(() -> System.currentTimeMillis() > settle);
        assertEquals(1, anrLogs().size());
        JSONObject anr = anrLogs().get(0);
        assertEquals("rum", anr.getString("log_type"));
        assertEquals("Detected Application Not Responding!", anr.getString("config_etag"));
        // reported after anr_duration: the stored interval plus the interceptor's extra wait
        assertTrue(anr.getString("log").contains("Application Not Responding for at least 2000 ms"));
        // The device details come as JSON text inside the property and are parsed a second time.
        JSONObject device = new JSONObject(anr.getString("target_user_id"));
        assertEquals("com.topgames.freeplay", device.getString("PackageName"));
        assertEquals(Build.MODEL, device.getString("DeviceName"));
        assertEquals(Build.VERSION.RELEASE, device.getString("OsVersion"));
        assertTrue(device.has("AvailableMemory"));
    }
}
