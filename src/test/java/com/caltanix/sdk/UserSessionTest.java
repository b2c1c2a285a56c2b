package com.caltanix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.caltanix.game.evaluation.WebActivity;
import com.caltanix.sdk.internal.UserInfo;
import com.caltanix.sdk.probe.CGProbe;
import com.caltanix.sdk.utils.ContextUtils;
import com.caltanix.sdk.utils.LocalStorageUtils;
import com.caltanix.testsupport.AppHost;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J4: user, session and the launch activity's lifecycle, after an online install through the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {
    private ActivityController<WebActivity> controller;
    private final CGProbe probe = CGProbe.getInstance();

    @Before
    public void setUp() throws Exception {
        AppHost.resetSdk();
        AppHost.standIn();
        controller = AppHost.launch();
        probe.calls.clear();
    }

    static void install() {
        List<Object> results = new ArrayList<>();
        CGSdk.install(new CGSettings(CGSettings.EnviromentType.Sandbox), new CGSdk.OnInstallSdkListener() {
            @Override
            public void onSuccess() {
                results.add("success");
            }

            @Override
            public void onError(CGError error) {
                results.add(error);
            }
        });
        assertTrue(AppHost.idleUntil(() -> !results.isEmpty()
                && CGSdk.enabledModules.keySet().containsAll(List.of("bi", "rum", "marketing"))));
        assertEquals(List.of("success"), results);
    }

    private static List<Object> call(Object... parts) {
        return Arrays.asList(parts);
    }

    @Test
    public void loginUserInfoLifecycleAndLogout() throws Exception {
        install();
        CGSdk.pendingModuleConfigs.put("probe", new JSONObject("{\"k\":1}"));

        CGSdk.logUserLogin("u1"); // Firebase Crashlytics is absent: skipped
        String session = ContextUtils.getSessionId();
        assertEquals("a0024000000000000u1" + ContextUtils.getSessionStartTs(), session);
        assertSame(probe, CGSdk.enabledModules.get("probe"));
        CGSdk.logNewUser("u1");
        assertEquals(session, ContextUtils.getSessionId());

        UserInfo info = new UserInfo();
        info.update("s7", "g1", "Ann", "12", "3", true);
        CGSdk.logUserInfoUpdate(info);
        assertEquals("g1", ContextUtils.getCurrentUser().getGameUserId());
        assertEquals("u1", ContextUtils.getCurrentUser().getUid());
        WebActivity activity = controller.get();
        assertEquals("s7", LocalStorageUtils.retrieve(activity, ContextUtils.KEY_RECENTLY_SERVERID, null));
        assertEquals("12", LocalStorageUtils.retrieve(activity, ContextUtils.KEY_RECENTLY_LEVEL, null));
        assertEquals("3", LocalStorageUtils.retrieve(activity, ContextUtils.KEY_RECENTLY_VIPLEVEL, null));

        controller.pause().stop();
        assertFalse(CGSdk.isForeground());
        assertNull(ContextUtils.getSessionId());
        controller.restart().resume();
        assertTrue(CGSdk.isForeground());
        assertTrue(ContextUtils.getSessionId().startsWith("a0024000000000000u1"));

        CGSdk.logUserLogout();
        assertNull(ContextUtils.getSessionId());
        controller.pause().stop().destroy();
        assertNull(ContextUtils.getCurrentActivity());

        assertEquals(List.of(call("initialize", "{\"k\":1}"), call("onUserLogin", "u1"),
                call("initialize", "{\"k\":1}"), call("onNewUser", "u1"), call("onUserInfoUpdate", info),
                call("onPause"), call("onStop"), call("onStart"), call("onResume"), call("onUserLogout"),
                call("onPause"), call("onStop"), call("onDestroy")), probe.calls);
    }

    @Test
    public void sessionIdRules() {
        ContextUtils.initialize(controller.get(), "2400", "key");
        ContextUtils.createSessionId();
        assertNull(ContextUtils.getSessionId()); // online, no uid yet

        ContextUtils.setIsOffLineMode(true);
        ContextUtils.createSessionId(); // offline without uid: the Android id, not cut to 12
        String offline = ContextUtils.getSessionId();
        assertEquals("a002400a1b2c3d4e5f60718" + ContextUtils.getSessionStartTs(), offline);
        ContextUtils.startSession("u1");
        assertEquals(offline, ContextUtils.getSessionId()); // an existing id is kept

        ContextUtils.endSession();
        ContextUtils.startSession("u1");
        assertEquals("a0024000000000000u1" + ContextUtils.getSessionStartTs(), ContextUtils.getSessionId());
    }

    @Test
    public void callsBeforeInstallWaitForIt() {
        CGSdk.enabledModules.put("probe", probe);
        CGSdk.onActivityResult(controller.get(), 7, 1, null);
        assertTrue(probe.calls.isEmpty());

        install();
        // the launch's onStart and onResume, then the result, in the order they were made
        assertEquals(List.of(call("onStart"), call("onResume"), call("onActivityResult", 7, 1, null)), probe.calls);
        CGSdk.onActivityResult(controller.get(), 8, 1, null);
        assertEquals(call("onActivityResult", 8, 1, null), probe.calls.get(3));
    }
}
