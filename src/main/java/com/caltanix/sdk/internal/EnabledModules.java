package com.caltanix.sdk.internal;

import android.content.Context;
import android.content.Intent;

import com.caltanix.sdk.BaseModule;
import com.caltanix.sdk.CGCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The initialized modules by config name, in the order they were enabled. Each void method passes
 * one CGSdk call on to the matching BaseModule hook of every enabled module.
 */
public class EnabledModules extends LinkedHashMap<String, BaseModule> {

    /**
     * The modules are copied first, so a hook that enables another module does not disturb the
     * loop; a module added that way hears the next call.
     */
    private List<BaseModule> snapshot() {
        return new ArrayList<>(values());
    }

    public void onStart() {
        for (BaseModule module : snapshot()) {
            module.onStart();
        }
    }

    public void onResume() {
        for (BaseModule module : snapshot()) {
            module.onResume();
        }
    }

    public void onPause() {
        for (BaseModule module : snapshot()) {
            module.onPause();
        }
    }

    public void onStop() {
        for (BaseModule module : snapshot()) {
            module.onStop();
        }
    }

    public void onDestroy() {
        for (BaseModule module : snapshot()) {
            module.onDestroy();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (BaseModule module : snapshot()) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onInstallReferrerReceiver(Context context, Intent intent) {
        for (BaseModule module : snapshot()) {
            module.onInstallReferrerReceiver(context, intent);
        }
    }

    public void onSessionStart() {
        for (BaseModule module : snapshot()) {
            module.onSessionStart();
        }
    }

    public void onSessionEnd() {
        for (BaseModule module : snapshot()) {
            module.onSesseionEnd();
        }
    }

    public void onUserLogin(String uid) {
        for (BaseModule module : snapshot()) {
            module.onUserLogin(uid);
        }
    }

    public void onUserLogout() {
        for (BaseModule module : snapshot()) {
            module.onUserLogout();
        }
    }

    public void onUserInfoUpdate(UserInfo userInfo) {
        for (BaseModule module : snapshot()) {
            module.onUserInfoUpdate(userInfo);
        }
    }

    public void onNewUser(String fpid) {
        for (BaseModule module : snapshot()) {
            module.onNewUser(fpid);
        }
    }

    public void onNetworkStateChanged(boolean available) {
        for (BaseModule module : snapshot()) {
            module.netWorkConnection(available);
        }
    }

    public void traceData(String account, JSONObject param, int diff) {
        for (BaseModule module : snapshot()) {
            module.onTraceData(account, param, diff);
        }
    }

    public void loginSocial(String type, CGCallback callback) {
        for (BaseModule module : snapshot()) {
            module.onSocialLogin(type, callback);
        }
    }

    public void socialUserUpdate(String socialType, CGCallback callback) {
        for (BaseModule module : snapshot()) {
            module.onSocialUserUpdate(socialType, callback);
        }
    }

    /**
     * The arguments reach onPayment in the same order.
     */
    public void logPayment(String sku, String currency, String price, JSONObject product,
                           JSONObject transaction) {
        for (BaseModule module : snapshot()) {
            module.onPayment(sku, currency, price, product, transaction);
        }
    }
}
