package com.caltanix.sdk;

import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.Manifest.permission.INTERNET;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.caltanix.game.evaluation.WebActivity;
import com.caltanix.sdk.internal.UserInfo;
import com.caltanix.sdk.probe.CGProbe;
import com.caltanix.sdk.utils.ContextUtils;
import com.caltanix.sdk.utils.LocalStorageUtils;
import com.caltanix.sdk.utils.PermissionUtil;
import com.caltanix.sdk.utils.ReflectionUtils;
import com.caltanix.testsupport.AppHost;
import com.caltanix.testsupport.InstallResults;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** User and session, callApi, language, push and results, payment, trace, social. */
@RunWith(RobolectricTestRunner.class)
public class SdkCallsTest {
    private ActivityController<WebActivity> controller;
    /**
     * A singleton, so its record would carry over between tests; setUp clears it.
     */
    private final CGProbe probe = CGProbe.getInstance();

    @Before
    public void setUp() throws Exception {
        AppHost.resetSdk();
        AppHost.standIn();
        controller = AppHost.launch();
        probe.calls.clear();
    }

    /**
     * Waits until a result arrives and all three served modules are enabled, then requires that
     * the only result was success.
     */
    private static void install() {
        InstallResults results = new InstallResults();
        CGSdk.install(new CGSettings(CGSettings.EnviromentType.Sandbox), results);
        assertTrue(AppHost.idleUntil(() -> !results.isEmpty()
                && CGSdk.enabledModules.keySet().containsAll(List.of("bi", "rum", "marketing"))));
        assertEquals(List.of("success"), results);
    }

    /**
     * Builds one expected record entry: the method name, then the arguments as the probe stored
     * them.
     */
    private static List<Object> call(Object... parts) {
        return Arrays.asList(parts);
    }

    @Test
    public void loginUserInfoLifecycleAndLogout() throws Exception {
        install();
        // Staged config for probe. The login enables it, calling initialize with this config
        // before onUserLogin.
        CGSdk.pendingModuleConfigs.put("probe", new JSONObject("{\"k\":1}"));
        CGSdk.logUserLogin("u1"); // Firebase Crashlytics is absent: skipped
        String session = ContextUtils.getSessionId();
        // The id is the expected fixed string followed by the session start timestamp.
        assertEquals("a0024000000000000u1" + ContextUtils.getSessionStartTs(), session);
        assertSame(probe, CGSdk.enabledModules.get("probe"));
        CGSdk.logNewUser("u1");
        // logNewUser keeps the login's session id, although the expected record shows the probe
        // initialised again.
        assertEquals(session, ContextUtils.getSessionId());

        UserInfo info = new UserInfo();
        // From the asserts below, the second argument is the game user id, and the first, fourth
        // and fifth are stored as the recent server, level and VIP level.
        info.update("s7", "g1", "Ann", "12", "3", true);
        CGSdk.logUserInfoUpdate(info);
        assertEquals("g1", ContextUtils.getCurrentUser().getGameUserId());
        // The uid from the login survives the info update.
        assertEquals("u1", ContextUtils.getCurrentUser().getUid());
        WebActivity activity = controller.get();
        assertEquals("s7", LocalStorageUtils.retrieve(activity, ContextUtils.KEY_RECENTLY_SERVERID, null));
        assertEquals("12", LocalStorageUtils.retrieve(activity, ContextUtils.KEY_RECENTLY_LEVEL, null));
        assertEquals("3", LocalStorageUtils.retrieve(activity, ContextUtils.KEY_RECENTLY_VIPLEVEL, null));

        // Pausing and stopping the only activity puts the SDK in the background and clears the
        // session id.
        controller.pause().stop();
        assertFalse(CGSdk.isForeground());
        assertNull(ContextUtils.getSessionId());
        // Coming back to the foreground creates a new session with the same prefix; only the
        // prefix is checked, since the timestamp part may differ.
        controller.restart().resume();
        assertTrue(CGSdk.isForeground());
        assertTrue(ContextUtils.getSessionId().startsWith("a0024000000000000u1"));
        CGSdk.logUserLogout();
        assertNull(ContextUtils.getSessionId());
        controller.pause().stop().destroy();
        // After destroy, ContextUtils no longer holds a current activity.
        assertNull(ContextUtils.getCurrentActivity());

        // Only the restart's onStart and onResume appear, because the probe was enabled at login,
        // after the launch had already started and resumed.
        assertEquals(List.of(call("initialize", "{\"k\":1}"), call("onUserLogin", "u1"),
                call("initialize", "{\"k\":1}"), call("onNewUser", "u1"), call("onUserInfoUpdate", info),
                call("onPause"), call("onStop"), call("onStart"), call("onResume"), call("onUserLogout"),
                call("onPause"), call("onStop"), call("onDestroy")), probe.calls);
        // a public method that takes parameters is found by name
        assertTrue(ReflectionUtils.methodExists(CGSdk.class.getName(), "logUserLogin"));
    }

    @Test
    public void sessionIdRules() {
        // Initialises ContextUtils without an install, so the session rules are exercised on it
        // directly.
        ContextUtils.initialize(controller.get(), "2400", "key");
        ContextUtils.createSessionId();
        assertNull(ContextUtils.getSessionId()); // online, no uid yet
        ContextUtils.setIsOffLineMode(true);
        ContextUtils.createSessionId(); // offline without uid: the Android id, not cut to 12
        String offline = ContextUtils.getSessionId();
        assertEquals("a002400a1b2c3d4e5f60718" + ContextUtils.getSessionStartTs(), offline);
        ContextUtils.startSession("u1");
        assertEquals(offline, ContextUtils.getSessionId()); // an existing id is kept
        // Only after endSession does startSession build a new id, this time from the uid.
        ContextUtils.endSession();
        ContextUtils.startSession("u1");
        assertEquals("a0024000000000000u1" + ContextUtils.getSessionStartTs(), ContextUtils.getSessionId());
    }

    @Test
    public void callsBeforeInstallWaitForIt() {
        // Enabled before install, so calls made now are held until install finishes instead of
        // being dropped.
        CGSdk.enabledModules.put("probe", probe);
        CGSdk.onActivityResult(controller.get(), 7, 1, null);
        // Nothing reaches modules before the install.
        assertTrue(probe.calls.isEmpty());
        install();
        // the launch's onStart and onResume, then the result, in the order they were made
        assertEquals(List.of(call("onStart"), call("onResume"), call("onActivityResult", 7, 1, null)), probe.calls);
        // After the install, calls go straight through: this result becomes the fourth entry.
        CGSdk.onActivityResult(controller.get(), 8, 1, null);
        assertEquals(call("onActivityResult", 8, 1, null), probe.calls.get(3));
    }

    @Test
    public void callApiAnswersFromEnabledModules() {
        install();
        // callApi needs exactly two dot-separated parts, an enabled module and an existing method.
        // Each other form shown here returns null.
        assertEquals("rum-2400-freeplay", CGSdk.callApi("rum.getAppId", new Class[]{}));
        assertNull(CGSdk.callApi("rum", new Class[]{}));
        assertNull(CGSdk.callApi("rum.getAppId.x", new Class[]{}));
        assertNull(CGSdk.callApi("probe.getModuleName", new Class[]{})); // not enabled
        assertNull(CGSdk.callApi("rum.noSuchApi", new Class[]{}));

        CGSdk.enabledModules.put("probe", probe);
        List<CGError> errors = new ArrayList<>();
        CGCallback callback = errors::add;
        Bundle args = new Bundle();
        // The Bundle form calls the named method with the Bundle and the callback. A failing call
        // reports through the callback instead of returning.
        CGSdk.callApi("probe.ping", args, callback);
        CGSdk.callApi("probe", args, callback);
        CGSdk.callApi("survey.ping", args, callback);
        CGSdk.callApi("rum.getAppId", args, callback);
        assertEquals(List.of(call("ping", args, callback)), probe.calls);
        // Three ReflectionErrors: the name without a method part, the module that is not enabled,
        // and rum.getAppId called with a Bundle.
        assertEquals(List.of(CGError.ReflectionError, CGError.ReflectionError, CGError.ReflectionError), errors);
    }

    @Test
    public void setGameLanguageSetsActivityLocale() {
        install();
        WebActivity activity = controller.get();
        // Each language sets the activity's configuration locale, checked after every call.
        CGSdk.setGameLanguage(CGSdk.CGLanguage.SimplifiedChinese);
        assertEquals(Locale.SIMPLIFIED_CHINESE, activity.getResources().getConfiguration().locale);
        CGSdk.setGameLanguage(CGSdk.CGLanguage.TraditionalChinese);
        assertEquals(Locale.TRADITIONAL_CHINESE, activity.getResources().getConfiguration().locale);
        assertEquals("zh_TW", CGSdk.getGameLanguageCode());
        CGSdk.setGameLanguage(CGSdk.CGLanguage.Turkish);
        assertEquals(new Locale("tr"), activity.getResources().getConfiguration().locale);
        CGSdk.setGameLanguage(null); // no code: the locale stays
        assertEquals(new Locale("tr"), activity.getResources().getConfiguration().locale);
        // A null language also clears the stored language code.
        assertNull(CGSdk.getGameLanguageCode());
    }

    @Test
    public void pushPermissionsAndActivityResults() {
        controller.pause().stop().destroy(); // closed, then opened from a push
        // The google.sent_time extra makes this start count as opened from a push, so the launch
        // stores push_reback_open as true.
        Intent push = new Intent(Intent.ACTION_MAIN).putExtra("google.sent_time", 1700000000000L);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, push).setup().get();
        assertTrue(LocalStorageUtils.retrieveBoolean(activity, "push_reback_open", false));
        shadowOf(activity.getApplication()).denyPermissions(ACCESS_NETWORK_STATE); // the launch granted both
        // Two permissions are asked for; after install, only the denied one is requested.
        CGSdk.setExtraPermission(activity, new ArrayList<>(List.of(INTERNET, ACCESS_NETWORK_STATE)));
        install();
        // Install consumes the flag, resetting it to false.
        assertFalse(LocalStorageUtils.retrieveBoolean(activity, "push_reback_open", true));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request uses PermissionUtil's request code and lists only the permission that is not
        // granted.
        assertEquals(PermissionUtil.REQUEST_CODE, request.requestCode);
        assertArrayEquals(new String[]{ACCESS_NETWORK_STATE}, request.requestedPermissions);

        List<Object> heard = new ArrayList<>();
        CGSdk.registerRequestPermissionListener(heard::add);
        String[] asked = {ACCESS_NETWORK_STATE};
        // Only results carrying PermissionUtil.REQUEST_CODE reach the listener, as a map from
        // permission to result. The call with code 99 is ignored.
        CGSdk.onRequestPermissionsResult(PermissionUtil.REQUEST_CODE, asked, new int[]{-1});
        CGSdk.onRequestPermissionsResult(99, asked, new int[]{0});
        CGSdk.OnReceivePushNotificationListener listener = new CGSdk.OnReceivePushNotificationListener() {
            public void onReceivePushNotification(String source, boolean message, String info) { heard.add(source + " " + message + " " + info); }
            public void onNotificationAuthorizationStatus(boolean authorized) { heard.add("authorized " + authorized); }
            public void onPushRegisterReady(boolean result, String token) { }
            public void onPushNotificationClickBack(String payload) { }
        };
        // A payload stored under the package name plus _push goes to the first listener registered
        // and is then removed.
        LocalStorageUtils.save(activity, "com.topgames.freeplay_push", "{\"id\":\"p1\"}");
        CGSdk.registerPushNotificationListener(listener);
        CGSdk.registerPushNotificationListener(listener); // delivered once only
        assertNull(LocalStorageUtils.retrieve(activity, "com.topgames.freeplay_push", null));

        // With notifications disabled, the result with request code 11334 yields "authorized
        // false" and is not forwarded to modules. The result with code 5 reaches the probe.
        shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        CGSdk.enabledModules.put("probe", probe);
        CGSdk.onActivityResult(activity, 11334, 0, null);
        CGSdk.onActivityResult(activity, 5, -1, null);
        // Order in heard: the permission result, then the stored push payload, then the
        // authorization status.
        assertEquals("[{" + ACCESS_NETWORK_STATE + "=-1}, google false {\"id\":\"p1\"}, authorized false]", heard.toString());
        assertEquals(List.of(call("onActivityResult", 5, -1, null)), probe.calls);
    }

    @Test
    public void paymentTraceAndSocialReachModules() throws Exception {
        install();
        CGSdk.enabledModules.put("probe", probe);
        JSONObject product = new JSONObject("{\"sku\":\"gem_100\"}");
        JSONObject transaction = new JSONObject("{\"order\":\"o1\"}");
        CGCallback callback = error -> { };
        // Each of the four calls reaches the probe once, in call order, with its arguments as
        // given.
        CGSdk.logPayment("gem_100", "USD", "0.99", product, transaction);
        CGSdk.traceData("level_up", product, 8);
        CGSdk.loginSocial("facebook", callback);
        CGSdk.socialUserUpdate("google", callback);
        assertEquals(List.of(call("onPayment", "gem_100", "USD", "0.99", product, transaction),
                call("onTraceData", "level_up", product, 8), call("onSocialLogin", "facebook", callback),
                call("onSocialUserUpdate", "google", callback)), probe.calls);
    }
}
