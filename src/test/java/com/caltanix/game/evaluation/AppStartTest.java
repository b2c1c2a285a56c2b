package com.caltanix.game.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.caltanix.sdk.CGSdk;
import com.caltanix.sdk.NetWorkCallBackImp;
import com.caltanix.sdk.rum.CGRum;
import com.caltanix.testsupport.AppHost;
import com.topgames.freeplay.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWebView;

import standin.BackEndStandIn;

/** The app's start, as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private BackEndStandIn standIn;

    @Before
    public void setUp() throws Exception {
        // The SDK is used through static calls, so its state outlives a test; it is reset before
        // each one.
        AppHost.resetSdk();
        standIn = AppHost.standIn();
    }

    @Test
    public void launchAttachesBridgeLoadsPageAndStartsSdk() throws Exception {
        WebActivity activity = AppHost.launch().get();

        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.web_view));
        assertNotNull(web.getJavascriptInterface("caltaNix"));
        // The loaded page must be exactly the URL in the webview_url string resource.
        assertEquals(activity.getString(R.string.webview_url), web.getLastLoadedUrl());

        assertEquals("sandbox", CGSdk.getMetaEnvironment());
        assertEquals("rum-2400-freeplay", CGRum.getInstance().getAppId());

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Passes only if some registered receiver is the SDK's network callback and its filter
        // carries the connectivity-change action.
        assertTrue(app.getRegisteredReceivers().stream()
                .anyMatch(r -> r.getBroadcastReceiver() instanceof NetWorkCallBackImp
                        && r.getIntentFilter().hasAction(NetWorkCallBackImp.CONNECTIVITY_CHANGE_ACTION)));
        // the lifecycle callbacks follow the launch activity
        assertTrue(CGSdk.isForeground());

        // idleUntil's boolean result is asserted, so a wait that ends without the log fails here
        // instead of at get(0) on an empty list.
        assertTrue(AppHost.idleUntil(() -> !standIn.received("empty_bag_log").isEmpty()));
        JSONObject log = new JSONObject(standIn.received("empty_bag_log").get(0));
        assertEquals("com.topgames.freeplay", log.getString("package_name"));
        // Only requires device_id to be non-empty; its value is not checked.
        assertTrue(log.getString("device_id").length() > 0);
    }
}
