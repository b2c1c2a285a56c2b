/*
 * Loads the marketing helpers named in its config by reflection and initializes each with its own
 * config section. Only the helpers that succeed are kept in an EnabledModules map. After that,
 * every module hook passes straight through that map to the helpers, in config order. The map
 * starts empty, so no helper hears anything until initialize has run. isHelperEnabled checks the
 * map by lowercased name.
 */
package com.caltanix.sdk.marketing;

import android.content.Context;
import android.content.Intent;

import com.caltanix.sdk.BaseModule;
import com.caltanix.sdk.CGCallback;
import com.caltanix.sdk.internal.EnabledModules;
import com.caltanix.sdk.internal.UserInfo;
import com.caltanix.sdk.proguardkeep.Proguard;
import com.caltanix.sdk.utils.LogUtils.CGLog;
import com.caltanix.sdk.utils.LogUtils.CGLogUtil;
import com.caltanix.sdk.utils.ReflectionUtils;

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

    /**
     * Eager singleton returned by getInstance, so every caller shares one helper map.
     */
    private final static CGMarketing instance = new CGMarketing();

    /**
     * The initialized helpers by adapter name, in the order the config lists them; each hook is
     * handed on to them as CGSdk hands it on to the modules.
     */
    private final EnabledModules helpers = new EnabledModules();

    public static CGMarketing getInstance() {
        return instance;
    }

    @Override
    public void initialize(JSONObject config) throws Exception {
        // A later install (e.g. online after offline) replaces the helper set with its own list.
        helpers.clear();
        // getJSONArray throws when "adapters" is missing. The exception leaves initialize before
        // moduleConfig or moduleInitialized is set, and the helper map has already been emptied.
        JSONArray adapters = config.getJSONArray("adapters");
        for (int i = 0; i < adapters.length(); i++) {
            // The helper class is built from the lowercased name, as CGSdk.createModule does for
            // modules: "adjust" gives com.caltanix.sdk.marketing.adjust.CGAdjustHelper.
            String name = adapters.getString(i).toLowerCase();
            // %c takes the uppercased first letter and %s the rest, so "survey" gives
            // com.caltanix.sdk.marketing.survey.CGSurveyHelper. An empty name throws at charAt(0)
            // and escapes initialize.
            String className = String.format("com.caltanix.sdk.marketing.%s.CG%c%sHelper", name,
                    Character.toUpperCase(name.charAt(0)), name.substring(1));
            // A null result skips this adapter with an error log. A result that is not a
            // BaseMarketingHelper throws ClassCastException here, outside the try below.
            BaseMarketingHelper helper = (BaseMarketingHelper) ReflectionUtils.invokeStaticMethod(className, "getInstance", null);
            if (helper == null) {
                mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder().logLevel(CGLog.LogLevel.e)
                        .logs("marketing helper not found, skipped: " + className).build());
                continue;
            }
            try {
                // getJSONObject throws when the config has no section under the helper's name.
                // That lands in the catch just like a failing initialize, so the helper is left
                // out and the next adapter is tried.
                helper.initialize(config.getJSONObject(name));
                // Put only after a successful initialize. A name listed twice is initialized again
                // but keeps its first position in the map.
                helpers.put(name, helper);
            } catch (Exception e) {
                mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder().logLevel(CGLog.LogLevel.e)
                        .logs("marketing helper " + name + " init fail: " + e).build());
            }
        }
        mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder().logLevel(CGLog.LogLevel.d)
                .logs("Enabled marketing helpers: " + helpers.keySet()).build());
        // Set only after the loop, so a helper that fails or is missing never stops the module
        // itself from counting as initialized.
        moduleConfig = config;
        moduleInitialized = true;
    }

    @Override
    public boolean isHelperEnabled(String name) {
        // Keys are stored lowercased, so "Adjust" and "adjust" both match; a null name throws.
        return helpers.containsKey(name.toLowerCase());
    }

    @Override
    public void onStart() {
        // Each lifecycle hook forwards unchanged; when no helper is enabled, the call does
        // nothing.
        helpers.onStart();
    }

    @Override
    public void onResume() {
        helpers.onResume();
    }

    @Override
    public void onPause() {
        helpers.onPause();
    }

    @Override
    public void onStop() {
        helpers.onStop();
    }

    @Override
    public void onDestroy() {
        helpers.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        helpers.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onUserLogin(String uid) {
        helpers.onUserLogin(uid);
    }

    @Override
    public void onUserLogout() {
        helpers.onUserLogout();
    }

    @Override
    public void onUserInfoUpdate(UserInfo userInfo) {
        helpers.onUserInfoUpdate(userInfo);
    }

    @Override
    public void onNewUser(String fpid) {
        helpers.onNewUser(fpid);
    }

    @Override
    public void onPayment(String sku, String currency, String price, JSONObject product, JSONObject transaction) {
        helpers.logPayment(sku, currency, price, product, transaction);
    }

    @Override
    public void onTraceData(String eventName, JSONObject data, int whichDataChannel) {
        helpers.traceData(eventName, data, whichDataChannel);
    }

    @Override
    public void onSocialLogin(final String socialType, final CGCallback callback) {
        helpers.loginSocial(socialType, callback);
    }

    @Override
    public void onSocialUserUpdate(String socialType, CGCallback callback) {
        helpers.socialUserUpdate(socialType, callback);
    }

    @Override
    public void onInstallReferrerReceiver(Context context, Intent intent) {
        helpers.onInstallReferrerReceiver(context, intent);
    }

    @Override
    public void onSessionStart() {
        helpers.onSessionStart();
    }

    @Override
    public void onSesseionEnd() {
        // onSesseionEnd is the BaseModule hook. Helpers get it through
        // EnabledModules.onSessionEnd, which calls their onSesseionEnd.
        helpers.onSessionEnd();
    }

    @Override
    public void netWorkConnection(boolean netState) {
        // Reaches the helpers as EnabledModules.onNetworkStateChanged, which calls each helper's
        // netWorkConnection with the same flag.
        helpers.onNetworkStateChanged(netState);
    }
}
