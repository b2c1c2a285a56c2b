/*
 * Registers a module named "probe" that requires a user login. Every hook call, with its
 * arguments, is appended to a public list that tests read. The single static instance is shared
 * across tests, so calls build up until a test clears the list.
 */
package com.caltanix.sdk.probe;

import android.content.Intent;
import android.os.Bundle;

import com.caltanix.sdk.BaseModule;
import com.caltanix.sdk.CGCallback;
import com.caltanix.sdk.internal.UserInfo;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test module "probe" (CGSdk.createModule("probe") finds it by name): needs a login and records
 * each hook it hears with its arguments.
 */
public class CGProbe extends BaseModule {
    private static final CGProbe instance = new CGProbe();
    /**
     * Each entry is a list whose first element names the hook, for example [onUserLogin, "u1"].
     * CopyOnWriteArrayList lets a test iterate a snapshot while hooks keep adding.
     */
    public final List<List<Object>> calls = new CopyOnWriteArrayList<>();

    public static CGProbe getInstance() {
        return instance;
    }

    private void record(Object... call) {
        // Arrays.asList wraps the varargs array. A null argument stays a null element, and the
        // entry's size matches the hook's argument count plus one.
        calls.add(Arrays.asList(call));
    }

    /**
     * The config is recorded as text, so later changes to the object don't show; a null config
     * would throw here.
     */
    @Override public void initialize(JSONObject config) { record("initialize", config.toString()); }
    /**
     * Returning true marks the module as one that needs a logged-in user.
     */
    @Override public boolean isUserLoginRequired() { return true; }
    /**
     * ping is not an override. It records the callback without invoking it, so a caller waiting on
     * that callback never hears back.
     */
    public void ping(Bundle args, CGCallback callback) { record("ping", args, callback); }

    @Override public void onStart() { record("onStart"); }
    @Override public void onResume() { record("onResume"); }
    @Override public void onPause() { record("onPause"); }
    @Override public void onStop() { record("onStop"); }
    @Override public void onDestroy() { record("onDestroy"); }
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { record("onActivityResult", requestCode, resultCode, data); }
    @Override public void onUserLogin(String uid) { record("onUserLogin", uid); }
    @Override public void onUserLogout() { record("onUserLogout"); }
    @Override public void onUserInfoUpdate(UserInfo userInfo) { record("onUserInfoUpdate", userInfo); }
    @Override public void onNewUser(String fpid) { record("onNewUser", fpid); }
    @Override public void onPayment(String sku, String currency, String price, JSONObject product, JSONObject transaction) { record("onPayment", sku, currency, price, product, transaction); }
    @Override public void onTraceData(String eventName, JSONObject data, int whichDataChannel) { record("onTraceData", eventName, data, whichDataChannel); }
    @Override public void onSocialLogin(String socialType, CGCallback callback) { record("onSocialLogin", socialType, callback); }
    @Override public void onSocialUserUpdate(String socialType, CGCallback callback) { record("onSocialUserUpdate", socialType, callback); }
}
