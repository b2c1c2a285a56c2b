/*
 * Tests the marketing module and its Adjust helper, using the config served for game 2400. setUp
 * replaces Adjust's activity handler with a proxy that records the config Adjust is started with,
 * each tracked event and each offline mode switch; it then installs the SDK and waits for the
 * adjust helper. attribute() feeds an attribution to the listener held in that recorded config,
 * which is how Adjust reports one. The tests check the start config, the events that user calls
 * produce, how attribution is stored and passed to the marketing listener, the ad group markers of
 * high-quality users, traceData's channel bit and offline mode.
 */
package com.caltanix.sdk.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustFactory;
import com.adjust.sdk.IActivityHandler;
import com.caltanix.game.evaluation.WebActivity;
import com.caltanix.sdk.CGSdk;
import com.caltanix.sdk.CGSettings;
import com.caltanix.sdk.internal.UserInfo;
import com.caltanix.sdk.marketing.adjust.CGAdjustHelper;
import com.caltanix.sdk.utils.ContextUtils;
import com.caltanix.sdk.utils.LocalStorageUtils;
import com.caltanix.testsupport.AppHost;
import com.caltanix.testsupport.InstallResults;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The marketing module and the Adjust helper, from the served config of game 2400. */
@RunWith(RobolectricTestRunner.class)
public class MarketingTest {
    private WebActivity activity;
    /** The config the helper started Adjust with, and what it then asked of Adjust. */
    private AdjustConfig adjustConfig;
    private final List<AdjustEvent> events = new ArrayList<>();
    /**
     * Each value passed to setOfflineMode, in call order.
     */
    private final List<Boolean> offline = new ArrayList<>();
    /**
     * Each call of the marketing listener, as "appId,source,info".
     */
    private final List<String> messages = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppHost.resetSdk();
        // Adjust's own test hook: its activity handler, which would send, only records here
        AdjustFactory.setActivityHandler((IActivityHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IActivityHandler.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "init": adjustConfig = (AdjustConfig) args[0]; break;
                        case "trackEvent": events.add((AdjustEvent) args[0]); break;
                        case "setOfflineMode": offline.add((Boolean) args[0]); break;
                        default:
                    }
                    // Methods that return boolean get false, because null cannot unbox to a
                    // primitive; all other methods get null.
                    return method.getReturnType() == boolean.class ? false : null;
                }));
        AppHost.standIn();
        activity = AppHost.launch().get();
        CGSdk.install(new CGSettings(CGSettings.EnviromentType.Sandbox), new InstallResults());
        // Once the helper is enabled, init has run and adjustConfig is set.
        assertTrue(AppHost.idleUntil(() -> CGSdk.isModuleHelperEnabled("marketing", "adjust")));
    }

    private void attribute(String clickLabel, String network, String adgroup) {
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.adid = "adid-" + clickLabel;
        attribution.clickLabel = clickLabel;
        attribution.network = network;
        attribution.campaign = "spring";
        attribution.adgroup = adgroup;
        // Calls the listener that the helper set on the config.
        adjustConfig.onAttributionChangedListener.onAttributionChanged(attribution);
    }

    @Test
    public void servedConfigStartsAdjustAndItsEvents() {
        assertFalse(CGSdk.isModuleHelperEnabled("marketing", "survey"));
        assertEquals("fr33pl4y2400", adjustConfig.appToken);
        assertEquals("sandbox", adjustConfig.environment);

        CGSdk.logNewUser("fp1");
        CGSdk.logUserLogin("fp1");
        UserInfo info = new UserInfo();
        info.update("s1", "role9", "name", "3", "0", false);
        CGSdk.logUserInfoUpdate(info);
        CGSdk.logUserInfoUpdate(info);
        // Of the four calls only two events are tracked: new user and the first info update, so
        // the repeated update adds none.
        assertEquals(2, events.size());
        assertEquals("nu2400", events.get(0).eventToken);
        assertEquals("fp1", events.get(0).callbackParameters.get("fpid"));
        assertEquals("fl2400", events.get(1).eventToken);
        assertEquals("role9", events.get(1).callbackParameters.get("role_id"));
        assertEquals("fp1", events.get(1).callbackParameters.get("fpid"));
        assertTrue(events.get(1).callbackParameters.containsKey("distinct_id"));
    }

    @Test
    public void attributionIsStoredAndReachesMarketingListener() {
        CGSdk.registerMarketingListener((appId, source, info) -> messages.add(appId + "," + source + "," + info));
        attribute("promo", "Facebook", "g1");
        // The listener is not called before a user logs in.
        assertTrue(messages.isEmpty());
        assertEquals("adid-promo", CGAdjustHelper.getInstance().getAdjustId());
        assertEquals("spring", LocalStorageUtils.retrieve(activity, LocalStorageUtils.KEY_INSTALL_SOURCE, null));
        assertEquals("g1", LocalStorageUtils.retrieve(activity, LocalStorageUtils.KEY_ADJUST_ATTRIBUTION, null));

        CGSdk.logUserLogin("fp7");
        // After login it receives the helper name, the click label and the fpid.
        assertEquals(List.of("adjust,promo,fp7"), messages);

        // a later attribution reaches a logged-in user at once; an empty network keeps the stored one
        attribute("promo2", "", "g2");
        assertEquals(List.of("adjust,promo,fp7", "adjust,promo2,fp7"), messages);
        // The network stays Facebook, stored from the first attribution.
        assertEquals("Facebook", LocalStorageUtils.retrieve(activity, LocalStorageUtils.KEY_INSTALL_SOURCE_NETWORK, null));
    }

    @Test
    public void highQualityUserFromAdGroupMarkers() {
        CGAdjustHelper adjust = CGAdjustHelper.getInstance();
        assertFalse(adjust.isHighQualityUserFromAds());
        // Markers that count: VO_Test, aeo, 2.5 and 3.0; lowercase vo_test and 30 do not, so case
        // and the decimal point matter.
        String[] high = {"Spring_VO_Test", "a_aeo_b", "a_2.5_b", "a_3.0_b"};
        for (String adgroup : high) {
            attribute(null, null, adgroup);
            assertTrue(adgroup, adjust.isHighQualityUserFromAds());
        }
        for (String adgroup : new String[]{"vo_test", "a_30_b"}) {
            attribute(null, null, adgroup);
            assertFalse(adgroup, adjust.isHighQualityUserFromAds());
        }
    }

    @Test
    public void traceDataGoesToAdjustOnItsChannelBit() throws Exception {
        // Bit 0x10 routes to Adjust: lvl and buy are tracked, while rumOnly (8) and all (-1, with
        // every bit set) produce no Adjust event.
        CGSdk.traceData("lvl", new JSONObject().put("stage", 5), 0x10);
        CGSdk.traceData("buy", null, 0x10 | 8);
        CGSdk.traceData("rumOnly", null, 8);
        CGSdk.traceData("all", null, -1);
        assertEquals(2, events.size());
        assertEquals("lvl", events.get(0).eventToken);
        // The integer 5 arrives as the string "5".
        assertEquals("5", events.get(0).callbackParameters.get("stage"));
        assertEquals("buy", events.get(1).eventToken);
    }

    @Test
    public void offlineModeFollowsNetworkOnlyInOfflineInstall() {
        // Before offline mode is set, network changes never reach Adjust; afterwards false then
        // true reach it in order.
        CGSdk.notifyNetworkState(false);
        assertTrue(offline.isEmpty());
        ContextUtils.setIsOffLineMode(true);
        CGSdk.notifyNetworkState(false);
        CGSdk.notifyNetworkState(true);
        assertEquals(List.of(true, false), offline);
    }
}
