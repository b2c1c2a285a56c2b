/*
 * Defines the base type that SDK modules extend: a subclass must supply initialize(JSONObject) and
 * may override any of the no-op hooks for activity lifecycle, login and user changes, payments,
 * event tracing, social sign-in, install referrer, session start and end, and network state. The
 * module's config and initialized flag are public fields that other code can read and write
 * directly.
 */
package com.caltanix.sdk;

import android.content.Context;
import android.content.Intent;

import com.caltanix.sdk.internal.UserInfo;
import com.caltanix.sdk.proguardkeep.Proguard;

import org.json.JSONObject;

public abstract class BaseModule implements Proguard {

    public JSONObject moduleConfig = null;
    /**
     * Nothing in this class sets this flag; isModuleInitialized only reports it, so it stays false
     * unless other code assigns it.
     */
    public boolean moduleInitialized = false;

    /**
     * Declared to throw any Exception, so callers must catch failures from a module's setup.
     */
    public abstract void initialize(JSONObject moduleConfig) throws Exception;

    public String getModuleName() {
        // Uses the runtime subclass, not BaseModule, so a module class named SurveyModule yields
        // "surveymodule".
        String className = this.getClass().getSimpleName();
        String name = className.replaceAll("Acme Play", "");
        name = name.toLowerCase();
        return name;
    }

    public boolean isModuleInitialized() {
        return moduleInitialized;
    }

    // Developer API
    public boolean isUserLoginRequired() {
        // Defaults to false; a module that needs a signed-in user overrides this.
        return false;
    }

    // Activity Life Cycle
    public void onStart() {}
    public void onResume() {}
    public void onPause() {}
    public void onStop() {}
    public void onDestroy() {}
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}


    // User Interface
    public void onUserLogin(String uid) {}
    public void onUserLogout() {}
    public void onUserInfoUpdate(UserInfo userInfo) {}
    public void onNewUser(String fpid) {}
    /**
     * Reports every helper name as disabled unless a subclass overrides it.
     */
    public boolean isHelperEnabled(String name) { return false; }
    public void onPayment(String sku, String currency, String price, JSONObject product, JSONObject transaction) {}
    public void onTraceData(String eventName, JSONObject data, int whichDataChannel) {}
    public void onSocialLogin(final String socialType, final CGCallback callback) {}
    public void onSocialUserUpdate(String socialType, CGCallback callback) {}

    //onInstallReferrerReceiver
    public void onInstallReferrerReceiver(Context context,Intent intent) {}

    //open and close session
    public void onSessionStart() {}
    public void onSesseionEnd() {}

    //net work connection
    public void netWorkConnection(boolean netState) {}
}
