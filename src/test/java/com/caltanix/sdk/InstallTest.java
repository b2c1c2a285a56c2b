package com.caltanix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.AssetManager;

import com.caltanix.game.evaluation.WebActivity;
import com.caltanix.sdk.utils.ContextUtils;
import com.caltanix.sdk.utils.DeviceInfo;
import com.caltanix.sdk.utils.DeviceUtils;
import com.caltanix.sdk.utils.LocalStorageUtils;
import com.caltanix.testsupport.AppHost;
import com.caltanix.testsupport.InstallResults;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.BackEndStandIn;

/** Online install and device level, through the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InstallTest {
    private BackEndStandIn standIn;
    private WebActivity activity;
    /**
     * Shared by every install in a test, so it holds all results in call order.
     */
    private final InstallResults results = new InstallResults();

    @Before
    public void setUp() throws Exception {
        AppHost.resetSdk();
        standIn = AppHost.standIn();
        activity = AppHost.launch().get();
    }

    private static CGSettings sandbox() {
        return new CGSettings(CGSettings.EnviromentType.Sandbox);
    }

    @Test
    public void onlineInstallEnablesServedModulesOnce() throws Exception {
        CGSdk.install(sandbox(), results);
        // The wait is on the three enabled modules, and the listener's result is checked only
        // after it.
        assertTrue(AppHost.idleUntil(() -> CGSdk.enabledModules.size() == 3));
        assertEquals(List.of("success"), results);
        assertTrue(CGSdk.isSdkInstalled());
        assertTrue(CGSdk.enabledModules.keySet().containsAll(List.of("bi", "rum", "marketing")));
        // The served config is persisted under config_set; the check only looks for its modules
        // key.
        assertTrue(LocalStorageUtils.retrieve(activity, "config_set", "").contains("\"modules\""));

        // A second install reports success again but adds nothing: the module count stays three.
        CGSdk.install(sandbox(), results);
        assertEquals(List.of("success", "success"), results);
        assertEquals(3, CGSdk.enabledModules.size());
    }

    @Test
    public void refusedConfigServiceReportsError() {
        standIn.refuseGame("2400", true);
        try {
            CGSdk.install(sandbox(), results);
            assertTrue(AppHost.idleUntil(() -> !results.isEmpty()));
            // A refused service gives exactly one result, FailedToConnectToConfigServer, and
            // enables no module.
            assertEquals(List.of(CGError.FailedToConnectToConfigServer), results);
            assertTrue(CGSdk.enabledModules.isEmpty());
        } finally {
            standIn.refuseGame("2400", false);
        }
    }

    @Test
    public void installErrorsFromDdCommon() {
        // Each install runs with a different current activity set in ContextUtils. The first, with
        // replaced assets, expects ConfigFileNotExistError; the second, with another package name,
        // expects ConfigFileParsingfailure, in that order.
        ContextUtils.setCurrentActivity(Robolectric.buildActivity(NoAssetsActivity.class).get());
        CGSdk.install(sandbox(), results);
        ContextUtils.setCurrentActivity(Robolectric.buildActivity(OtherPackageActivity.class).get());
        CGSdk.install(sandbox(), results);
        assertEquals(List.of(CGError.ConfigFileNotExistError, CGError.ConfigFileParsingfailure), results);
    }

    @Test
    public void moduleListedWithoutConfigFailsInstall() throws Exception {
        // Initialises the context directly instead of installing, so handleConfig runs on this
        // config alone.
        ContextUtils.initialize(activity, "2400", "key");
        // bi is listed in modules but has no entry of its own. The result is SdkNotInstall, and
        // the SDK stays uninstalled.
        CGSdk.handleConfig(new JSONObject("{\"modules\":[\"rum\",\"bi\"],\"rum\":{}}"), results, false);
        assertEquals(List.of(CGError.SdkNotInstall), results);
        assertTrue(!CGSdk.isSdkInstalled());
    }

    @Test
    public void deviceLevelFromDevcenter() {
        // Holds a level string or "fail" per answer. The size waits make each query answer before
        // the next starts.
        List<Object> answers = new ArrayList<>();
        DeviceUtils.OnQueryDeviceLevel callback = new DeviceUtils.OnQueryDeviceLevel() {
            @Override
            public void onQuerySuccess(JSONObject json) {
                answers.add(json.optString("level"));
            }

            @Override
            public void onQueryFail() {
                answers.add("fail");
            }
        };
        CGSdk.queryDeviceLevel("2400", new DeviceInfo(activity), callback);
        assertTrue(AppHost.idleUntil(() -> answers.size() == 1));
        CGSdk.queryDeviceLevel("9999", new DeviceInfo(activity), callback);
        assertTrue(AppHost.idleUntil(() -> answers.size() == 2));
        // The first answer may be any of the three levels.
        assertTrue(List.of("low", "medium", "high").contains(answers.get(0)));
        assertEquals("fail", answers.get(1));
        assertEquals(1, standIn.received("device_level").size());
    }

    /** An app whose APK lacks ddCommon.json. */
    public static class NoAssetsActivity extends Activity {
        @Override
        public AssetManager getAssets() {
            try {
                // Built by reflection; a reflection failure becomes an IllegalStateException, so
                // the test errors instead of running with the normal assets.
                return AssetManager.class.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Another package: its key cannot decrypt this app's secret. */
    public static class OtherPackageActivity extends Activity {
        @Override
        public String getPackageName() {
            // Only the package name differs; everything else is the plain Activity's.
            return "com.other.game";
        }
    }
}
