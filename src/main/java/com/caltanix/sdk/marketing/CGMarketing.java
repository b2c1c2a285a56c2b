package com.caltanix.sdk.marketing;

import android.content.Context;
import android.content.Intent;

import com.caltanix.sdk.BaseModule;
import com.caltanix.sdk.CGCallback;
import com.caltanix.sdk.internal.UserInfo;
import com.caltanix.sdk.proguardkeep.Proguard;
import com.caltanix.sdk.utils.LogUtils.CGLog;
import com.caltanix.sdk.utils.LogUtils.CGLogUtil;
import com.caltanix.sdk.utils.ReflectionUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The "marketing" module. Its config names the helpers in "adapters" (e.g. ["adjust"]) and holds
 * each helper's config under the helper's name; every helper that initializes is kept and hears
 * every module hook in turn.
 */
public class CGMarketing extends BaseModule implements Proguard {
    private static final String LOG_TAG = CGMarketing.class.getSimpleName();
    private static CGLogUtil mLogUtil = new CGLogUtil("marketing", LOG_TAG);

    private final static CGMarketing instance = new CGMarketing();

    /**
     * The initialized helpers by adapter name, in the order the config lists them.
     */
    private final LinkedHashMap<String, BaseMarketingHelper> helpers = new LinkedHashMap<>();

    public static CGMarketing getInstance() {
        return instance;
    }

    @Override
    public void initialize(JSONObject config) throws Exception {
        // A later install (e.g. online after offline) replaces the helper set with its own list.
        helpers.clear();
        JSONArray adapters = config.getJSONArray("adapters");
        for (int i = 0; i < adapters.length(); i++) {
            // The helper class is built from the lowercased name, as CGSdk.createModule does for
            // modules: "adjust" gives com.caltanix.sdk.marketing.adjust.CGAdjustHelper.
            String name = adapters.getString(i).toLowerCase();
            String className = String.format("com.caltanix.sdk.marketing.%s.CG%c%sHelper", name,
                    Character.toUpperCase(name.charAt(0)), name.substring(1));
            BaseMarketingHelper helper = (BaseMarketingHelper) ReflectionUtils.invokeStaticMethod(className, "getInstance", null);
            if (helper == null) {
                mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder().logLevel(CGLog.LogLevel.e)
                        .logs("marketing helper not found, skipped: " + className).build());
                continue;
            }
            try {
                helper.initialize(config.getJSONObject(name));
                helpers.put(name, helper);
            } catch (Exception e) {
                mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder().logLevel(CGLog.LogLevel.e)
                        .logs("marketing helper " + name + " init fail: " + e).build());
            }
        }
        mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder().logLevel(CGLog.LogLevel.d)
                .logs("Enabled marketing helpers: " + helpers.keySet()).build());
        moduleConfig = config;
        moduleInitialized = true;
    }

    @Override
    public boolean isHelperEnabled(String name) {
        return helpers.containsKey(name.toLowerCase());
    }

    /**
     * The helpers are copied first, so a hook may not disturb the loop.
     */
    private List<BaseMarketingHelper> helperList() {
        return new ArrayList<>(helpers.values());
    }

    @Override
    public void onStart() {
        for (BaseMarketingHelper helper : helperList()) {
            helper.onStart();
        }
    }

    @Override
    public void onResume() {
        for (BaseMarketingHelper helper : helperList()) {
            helper.onResume();
        }
    }

    @Override
    public void onPause() {
        for (BaseMarketingHelper helper : helperList()) {
            helper.onPause();
        }
    }

    @Override
    public void onStop() {
        for (BaseMarketingHelper helper : helperList()) {
            helper.onStop();
        }
    }

    @Override
    public void onDestroy() {
        for (BaseMarketingHelper helper : helperList()) {
            helper.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (BaseMarketingHelper helper : helperList()) {
            helper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onUserLogin(String uid) {
        for (BaseMarketingHelper helper : helperList()) {
            helper.onUserLogin(uid);
        }
    }

    @Override
    public void onUserLogout() {
        for (BaseMarketingHelper helper : helperList()) {
            helper.onUserLogout();
        }
    }

    @Override
    public void onUserInfoUpdate(UserInfo userInfo) {
        for (BaseMarketingHelper helper : helperList()) {
            helper.onUserInfoUpdate(userInfo);
        }
    }

    @Override
    public void onNewUser(String fpid) {
        for (BaseMarketingHelper helper : helperList()) {
            helper.onNewUser(fpid);
        }
    }

    @Override
    public void onPayment(String productId, String throughCargo, String payChannel, JSONObject userInfo, JSONObject gameInfo) {
        for (BaseMarketingHelper helper : helperList()) {
            helper.onPayment(productId, throughCargo, payChannel, userInfo, gameInfo);
        }
    }

    @Override
    public void onTraceData(String eventName, JSONObject data, int priority) {
        for (BaseMarketingHelper helper : helperList()) {
            helper.onTraceData(eventName, data, priority);
        }
    }

    @Override
    public void onSocialLogin(final String socialType, final CGCallback callback) {
        for (BaseMarketingHelper helper : helperList()) {
            helper.onSocialLogin(socialType, callback);
        }
    }

    @Override
    public void onSocialUserUpdate(String socialType, CGCallback callback) {
        for (BaseMarketingHelper helper : helperList()) {
            helper.onSocialUserUpdate(socialType, callback);
        }
    }

    @Override
    public void onInstallReferrerReceiver(Context context, Intent intent) {
        for (BaseMarketingHelper helper : helperList()) {
            helper.onInstallReferrerReceiver(context, intent);
        }
    }

    @Override
    public void onSessionStart() {
        for (BaseMarketingHelper helper : helperList()) {
            helper.onSessionStart();
        }
    }

    @Override
    public void onSesseionEnd() {
        for (BaseMarketingHelper helper : helperList()) {
            helper.onSesseionEnd();
        }
    }

    @Override
    public void netWorkConnection(boolean netState) {
        for (BaseMarketingHelper helper : helperList()) {
            helper.netWorkConnection(netState);
        }
    }
}
