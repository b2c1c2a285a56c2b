package com.caltanix.game.evaluation;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.caltanix.sdk.CGError;
import com.caltanix.sdk.CGSdk;
import com.caltanix.sdk.CGSettings;
import com.caltanix.sdk.rum.CGRum;
import com.caltanix.sdk.utils.ContextUtils;
import com.caltanix.sdk.utils.DeviceInfo;
import com.caltanix.sdk.utils.DeviceUtils;
import com.caltanix.testsupport.AppHost;
import com.topgames.freeplay.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.stream.Collectors;

import standin.BackEndStandIn;

/**
 * The app's start (README: mvn -B test -Dtest=AppStart): Robolectric creates CGSDKApplication,
 * launches WebActivity from the manifest with the back-end stand-in running, then makes the SDK
 * calls a game makes, and prints what happened.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Prints one labelled line to standard output; start asserts nothing, so this output is all
     * the run produces.
     */
    private static void say(String what, Object value) {
        System.out.println("[app] " + what + ": " + value);
    }

    @Test
    public void start() throws Exception {
        BackEndStandIn standIn = AppHost.standIn();
        WebActivity activity = AppHost.launch().get();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.web_view));
        say("application", activity.getApplication().getClass().getName());
        say("environment", CGSdk.getMetaEnvironment());
        say("RUM app id (ddCommon.json)", CGRum.getInstance().getAppId());
        say("page loaded", web.getLastLoadedUrl());
        say("bridge caltaNix", web.getJavascriptInterface("caltaNix"));
        // The empty-bag log arrives asynchronously after the launch; without this wait the print
        // below could show an empty list.
        AppHost.idleUntil(() -> !standIn.received("empty_bag_log").isEmpty());
        say("empty-bag log received by the studio stand-in", standIn.received("empty_bag_log"));

        CGSdk.install(new CGSettings(CGSettings.EnviromentType.Sandbox), new CGSdk.OnInstallSdkListener() {
            @Override
            public void onSuccess() {
                say("install", "onSuccess");
            }

            @Override
            public void onError(CGError error) {
                say("install", "onError " + error.toJsonString());
            }
        });
        // The install answers through the listener. The wait also needs three enabled modules,
        // because the next line reads their names.
        AppHost.idleUntil(() -> CGSdk.isSdkInstalled() && CGSdk.getEnabledModules().size() == 3);
        say("enabled modules", CGSdk.getEnabledModules().keySet());
        say("callApi rum.getAppId", CGSdk.callApi("rum.getAppId", new Class[]{}));
        say("marketing helper adjust enabled", CGSdk.isModuleHelperEnabled("marketing", "adjust"));

        // A one-element array, so the anonymous callback can store the answer that the wait below
        // reads; it stays null until either callback runs.
        final String[] level = new String[1];
        CGSdk.queryDeviceLevel("2400", new DeviceInfo(activity), new DeviceUtils.OnQueryDeviceLevel() {
            @Override
            public void onQuerySuccess(JSONObject json) {
                level[0] = json.toString();
            }

            @Override
            public void onQueryFail() {
                level[0] = "query failed";
            }
        });
        AppHost.idleUntil(() -> level[0] != null);
        say("device level", level[0]);

        CGSdk.logUserLogin("u1001");
        say("logUserLogin session id", ContextUtils.getSessionId());
        CGSdk.startGameServer();
        // Waits for at least two BI entries at the collector before printing them.
        AppHost.idleUntil(() -> standIn.received("bi").size() >= 2);
        // The regex keeps only the value of a leading event field. For example, a line beginning
        // {"event":"login", prints as login, and a line not shaped that way prints whole.
        say("logUserLogin, startGameServer: BI events received by the collector",
                standIn.received("bi").stream().map(line -> line.replaceAll("^\\{\"event\":\"([^\"]*)\".*", "$1")).collect(Collectors.toList()));
    }
}
