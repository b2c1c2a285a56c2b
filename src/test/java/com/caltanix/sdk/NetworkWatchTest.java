package com.caltanix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.caltanix.game.evaluation.WebActivity;
import com.caltanix.sdk.utils.ContextUtils;
import com.caltanix.sdk.utils.SystemUtil;
import com.caltanix.testsupport.AppHost;
import com.caltanix.testsupport.InstallResults;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.BackEndStandIn;

/** The offline (pro) install from ddCommon.json's production proConfig and the network watch. */
@RunWith(RobolectricTestRunner.class)
public class NetworkWatchTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final InstallResults results = new InstallResults();
    private final Probe probe = new Probe();
    private ActivityController<WebActivity> controller;

    @Before
    public void setUp() throws Exception {
        AppHost.resetSdk();
        AppHost.standIn();
        // the shipped bundled proConfig is the production one
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putBoolean("dd_sdk_environment_production", true);
        controller = AppHost.launch();
        // Put into enabledModules without an install, so it hears network states from the first
        // broadcast on.
        CGSdk.enabledModules.put("probe", probe);
    }

    @After
    public void restartStandIn() throws Exception {
        BackEndStandIn.start();
    }

    private void noActiveNetwork() {
        // With the active network info set to null, connectivity checks find no network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private void connectivityChanged() {
        // Sends the connectivity action that the SDK's receiver listens for, which starts a
        // network check.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void proInstallOfflineThenOnlineWhenBackEndComesUp() throws Exception {
        // With the back end down, a production install stays pending in offline mode and reports
        // nothing yet.
        BackEndStandIn.stop();
        CGSdk.install(new CGSettings(CGSettings.EnviromentType.Production), results);
        assertTrue(CGSdk.installPending);
        assertTrue(ContextUtils.isOffLineMode());
        assertTrue(results.isEmpty());

        // The broadcast runs the pending install from the bundled proConfig. The SDK ends
        // pro-installed, not installed, with the network flag false.
        connectivityChanged();
        assertTrue(AppHost.idleUntil(() -> CGSdk.isSdkProInstalled()));
        assertEquals(List.of("success"), results);
        assertFalse(CGSdk.isSdkInstalled());
        assertFalse(SystemUtil.isNetWorkAvailable);
        assertTrue(CGSdk.enabledModules.keySet().containsAll(List.of("bi", "rum", "marketing")));

        AppHost.standIn();
        connectivityChanged();
        assertTrue(AppHost.idleUntil(() -> CGSdk.isSdkInstalled()));
        assertFalse(CGSdk.isSdkProInstalled());
        assertTrue(SystemUtil.isNetWorkAvailable);
        assertEquals(List.of("success", "success"), results);
        // The probe heard false twice while the back end was down, then true twice after it
        // returned, in that order.
        assertEquals(List.of(false, false, true, true), probe.heard);
    }

    @Test
    public void noNetworkRunsPendingInstallAndSchedulesRecheck() {
        // With no active network, the first broadcast runs the pending install from proConfig at
        // once.
        noActiveNetwork();
        CGSdk.install(new CGSettings(CGSettings.EnviromentType.Production), results);
        connectivityChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CGSdk.isSdkProInstalled());
        assertEquals(List.of("success"), results);
        assertEquals(List.of(false, false), probe.heard);

        // the re-check comes five minutes later, as a broadcast the receiver takes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5).minusSeconds(1));
        assertEquals(2, probe.heard.size());
        // The last second delivers it, adding one more false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of(false, false, false), probe.heard);

        // leaving the launch activity cancels the next one
        assertTrue(CGSdk.getCallbackHandler().hasMessages(0));
        controller.pause().stop().destroy();
        assertFalse(CGSdk.getCallbackHandler().hasMessages(0));
    }

    @Test
    public void installWithProConfigEmptyOrSdkInited() {
        CGSettings settings = new CGSettings(CGSettings.EnviromentType.Production);
        // An empty proConfig fails with ProConfigEmptyError, still sets offline mode and leaves no
        // install pending.
        CGSdk.installWithProConfig(controller.get(), "2400", "key", settings, results, "");
        assertEquals(List.of(CGError.ProConfigEmptyError), results);
        assertTrue(ContextUtils.isOffLineMode());
        assertFalse(CGSdk.installPending);

        // once a check found no network, a proConfig with "sdk_inited": true installs at once, as a regular install
        noActiveNetwork();
        connectivityChanged();
        shadowOf(Looper.getMainLooper()).idle();
        // Results accumulate: the first call's error stays ahead of this success. With an empty
        // modules list, the SDK counts as installed but not pro-installed.
        CGSdk.installWithProConfig(controller.get(), "2400", "key", settings, results,
                "{\"sdk_inited\": true, \"modules\": []}");
        assertEquals(List.of(CGError.ProConfigEmptyError, "success"), results);
        assertTrue(CGSdk.isSdkInstalled());
        assertFalse(CGSdk.isSdkProInstalled());
    }

    /** A module that records what the SDK tells modules about the network. */
    static class Probe extends BaseModule {
        /**
         * Entries in call order, each the netState that one netWorkConnection call passed.
         */
        final List<Boolean> heard = new ArrayList<>();

        @Override
        public void initialize(JSONObject moduleConfig) {
        }

        @Override
        public void netWorkConnection(boolean netState) {
            heard.add(netState);
        }
    }
}
