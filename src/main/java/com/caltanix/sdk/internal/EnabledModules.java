package com.caltanix.sdk.internal;

import android.content.Context;
import android.content.Intent;

import com.caltanix.sdk.BaseModule;
import com.caltanix.sdk.CGCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.function.Consumer;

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
    private void each(Consumer<BaseModule> hook) {
        // Runs in insertion order; putting an existing name again replaces the module but keeps
        // its first position. A hook that throws ends the loop, so the modules after it miss that
        // call.
        for (BaseModule module : new ArrayList<>(values())) {
            hook.accept(module);
        }
    }

    public void onStart() {
        each(module -> module.onStart());
    }

    public void onResume() {
        each(module -> module.onResume());
    }

    public void onPause() {
        each(module -> module.onPause());
    }

    public void onStop() {
        each(module -> module.onStop());
    }

    public void onDestroy() {
        each(module -> module.onDestroy());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        each(module -> module.onActivityResult(requestCode, resultCode, data));
    }

    public void onInstallReferrerReceiver(Context context, Intent intent) {
        each(module -> module.onInstallReferrerReceiver(context, intent));
    }

    public void onSessionStart() {
        each(module -> module.onSessionStart());
    }

    public void onSessionEnd() {
        // Forwards to the BaseModule hook under the name it has there.
        each(module -> module.onSesseionEnd());
    }

    public void onUserLogin(String uid) {
        each(module -> module.onUserLogin(uid));
    }

    public void onUserLogout() {
        each(module -> module.onUserLogout());
    }

    public void onUserInfoUpdate(UserInfo userInfo) {
        each(module -> module.onUserInfoUpdate(userInfo));
    }

    public void onNewUser(String fpid) {
        each(module -> module.onNewUser(fpid));
    }

    public void onNetworkStateChanged(boolean available) {
        // The BaseModule hook for this is netWorkConnection.
        each(module -> module.netWorkConnection(available));
    }

    public void traceData(String eventName, JSONObject data, int whichDataChannel) {
        // whichDataChannel is passed through untouched; each module reads it in its own way.
        each(module -> module.onTraceData(eventName, data, whichDataChannel));
    }

    public void loginSocial(String type, CGCallback callback) {
        // The same callback object goes to every enabled module.
        each(module -> module.onSocialLogin(type, callback));
    }

    public void socialUserUpdate(String socialType, CGCallback callback) {
        each(module -> module.onSocialUserUpdate(socialType, callback));
    }

    /**
     * The arguments reach onPayment in the same order.
     */
    public void logPayment(String sku, String currency, String price, JSONObject product,
                           JSONObject transaction) {
        each(module -> module.onPayment(sku, currency, price, product, transaction));
    }
}
