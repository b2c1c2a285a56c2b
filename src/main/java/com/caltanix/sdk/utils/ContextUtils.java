/*
 * Holds process-wide SDK state in static fields: the host application, activity and context, the
 * game id and key, the current user, offline and foreground flags, and the analytics session.
 * initialize must run first because it creates the UserInfo that startSession and onUserInfoUpdate
 * write into. startSession stores the user id and then builds the session id, which stays fixed
 * until endSession or clearSessionId clears it. The signing helpers build request signatures from
 * the game id and key stored by initialize. Recent game, server, level and VIP values are also
 * written to local storage against the current activity.
 */
package com.caltanix.sdk.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.protobuf.Message;

import com.caltanix.sdk.internal.UserInfo;
import com.caltanix.sdk.proguardkeep.Proguard;
import com.caltanix.sdk.utils.LogUtils.CGLog;
import com.caltanix.sdk.utils.LogUtils.CGLogUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

public class ContextUtils implements Proguard {

    /**
     * Public and mutable; initialize overwrites it, and it is padded into every session id and
     * signature prefix.
     */
    public static String gameId;
    public static final String KEY_SENDER_ID = "CONTEXT_UTILS_SENDER_ID";

    public static String			KEY_ISOPENANRWATCHDOG		            = "ISOPENANRWATCHDOG";
    public static String			KEY_TIMEOUTINTERVAL			            = "TIMEOUTINTERVAL";
    public static String			KEY_DURATION				            = "DURATION";


    public static final String KEY_RECENTLY_USERID = "CONTEXT_UTILS_RECENTLY_USERID";
    public static final String KEY_RECENTLY_LEVEL = "CONTEXT_UTILS_RECENTLY_LEVEL";
    public static final String KEY_RECENTLY_SERVERID = "CONTEXT_UTILS_RECENTLY_SERVERID";
    public static final String KEY_RECENTLY_VIPLEVEL = "CONTEXT_UTILS_RECENTLY_VIPLEVEL";
    public static final String KEY_RECENTLY_GAMEID = "CONTEXT_UTILS_RECENTLY_GAMEID";
    public static final String KEY_TOKEN = "CONTEXT_UTILS_TOKEN";

    private static final String LOG_TAG = "ContextUtils";

    private static String phantomFpid;
    private static String externalIp;
    private static String sessionId;
    private static long sessionStartTs;
    private static long sessionEndTs;
    private static UserInfo currentUser;
    private static WeakReference<Activity> currentActivity;
    private static Application application;
    private static WeakReference<Context> mContext;
    private static boolean isOffLineMode = false;
    private static String gameKey;
    /**
     * A Boolean object rather than a primitive, so it stays null until setIsAppInForeground is
     * first called.
     */
    private static Boolean isAppInForeground = null;

    private static CGLogUtil mLogUtil;
    static {
        // The logger is created once at class load and tagged with the "core" module and this
        // class's simple name.
        mLogUtil = new CGLogUtil("core", ContextUtils.class.getSimpleName());
    }

    /**
     * Builds the id only once per session; a later call keeps the existing id and its start time.
     */
    public static void createSessionId() {

        // The existing id is kept until clearSessionId or endSession sets it back to null.
        if (!TextUtils.isEmpty(ContextUtils.sessionId)) {
            mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder().logLevel(CGLog.LogLevel.d)
                    .logs("sessionId:has exist").build());
            return;
        }

        // In offline mode with no user id, the Android id of the current activity's device stands
        // in for the uid. An offline session that already has a uid falls through to the normal
        // branch below.
        if (  ContextUtils.isOffLineMode ) {
            if ( currentUser == null || TextUtils.isEmpty( currentUser.getUid() ) ) {
                ContextUtils.sessionStartTs = SystemClock.elapsedRealtime();
                // The id is "a", gameId left-padded with '0' to six characters, the id part padded
                // to twelve, then the start time. For example, gameId "42", uid "1234" and start
                // 98765 give "a00004200000000123498765". Longer values are not cut, so the length
                // varies.
                ContextUtils.sessionId = String.format("a%s%s%d",
                        String.format("%6s", gameId).replace(' ', '0'),
                        String.format("%12s", DeviceUtils.getAndroidId( currentActivity.get() ) ).replace(' ', '0'),
                        ContextUtils.sessionStartTs );

                return;
            }
        }

        // With no user or a null uid, nothing is set and getSessionId stays null. An empty uid
        // still passes and is padded to twelve zeros.
        if ( currentUser != null && currentUser.getUid() != null) {
            mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder().logLevel(CGLog.LogLevel.d)
                    .logs("Session id created").build());
            // elapsedRealtime is milliseconds since boot, so the timestamp in the id is only
            // comparable on the same device boot.
            ContextUtils.sessionStartTs = SystemClock.elapsedRealtime();
            ContextUtils.sessionId = String.format("a%s%s%d",
                    String.format("%6s", gameId).replace(' ', '0'),
                    String.format("%12s", currentUser.getUid() ).replace(' ', '0'),
                    ContextUtils.sessionStartTs );
        }
    }

    public static void clearSessionId() {
        mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder().logLevel(CGLog.LogLevel.d)
                .logs("Session ID cleared").build());
        ContextUtils.sessionId = null;
    }

    public static void endSession() {

        mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder().logLevel(CGLog.LogLevel.d)
                .logs("Session ended").build());
        // Only the external IP and the session id are reset; sessionStartTs and sessionEndTs keep
        // their last values.
        ContextUtils.externalIp = null;
        clearSessionId();
    }

    /**
     * The lookup order is the stored Application, then the weakly held context, then the weakly
     * held activity, then null. Weak references whose targets have been collected are skipped.
     */
    public static Context getActiveContext() {
        if(application!=null) {
            return application;
        } else if (mContext != null && mContext.get() != null) {
            return mContext.get();
        } else if (currentActivity != null && currentActivity.get() != null) {
            return currentActivity.get();
        } else {
            return null;
        }
    }

    public static Application getApplication() {
        // Falls back to reflection only while setApplication has not been called, and that
        // reflected result is not cached.
        return application == null ? getCurApplication():application;
    }

    private static Application getCurApplication() {
        Application curApplication = null;
        try {
            // Reads the process's current Application through hidden framework methods: first
            // ActivityThread.currentApplication, then AppGlobals.getInitialApplication if that
            // returns null. Any reflection failure is printed and the method returns null.
            Class activityThread = Class.forName("android.app.ActivityThread");
            Method method = activityThread.getDeclaredMethod("currentApplication");
            method.setAccessible(true);
            curApplication = (Application) method.invoke(null);
            if (curApplication == null) {
                method = Class.forName("android.app.AppGlobals").getDeclaredMethod("getInitialApplication");
                method.setAccessible(true);
                curApplication = (Application) method.invoke(null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return curApplication;
    }

    public static Activity getCurrentActivity() {
        return currentActivity != null ? currentActivity.get() : null;
    }

    public static Context getCurrentContext() {
        return mContext != null ? mContext.get() : null;
    }

    public static UserInfo getCurrentUser() {
        return currentUser;
    }

    public static String getExternalIp() { return externalIp; }

    public static String getGameId() {
        return gameId;
    }

    public static String getGameKey() {
        return gameKey;
    }

    public static boolean getIsAppInForeground(){
        // Auto-unboxes the stored Boolean.
        return isAppInForeground;
    }

    public static String getPhantomFpid() { return phantomFpid; }

    public static long getSessionEndTs() { return sessionEndTs; }

    public static String getSessionId() {
        return sessionId;
    }

    /**
     * Sets sessionEndTs to the current elapsedRealtime as a side effect, so getSessionEndTs
     * afterwards reports the time of the last length query. Starting at 1000 and queried at 4000,
     * it returns 3000.
     */
    public static long getSessionLength() { return ( ContextUtils.sessionEndTs = SystemClock.elapsedRealtime() ) - ContextUtils.sessionStartTs; }

    public static long getSessionStartTs() { return sessionStartTs; }

    /**
     * Replaces currentUser with a fresh UserInfo, so any uid or profile set earlier is dropped,
     * and a new session id needs startSession again.
     */
    public static void initialize(Activity activity, String gameId, String key) {
        currentActivity = new WeakReference<>(activity);
        currentUser = new UserInfo();
        ContextUtils.gameId = gameId;
        gameKey = key;

        LocalStorageUtils.save(activity, KEY_RECENTLY_GAMEID, gameId);
    }

    public static boolean isOffLineMode() {
        return isOffLineMode;
    }

    /**
     * Hashes the protobuf ByteString's toString() text with the game key. It returns "FP
     * <gameId>:<hash>", or null if any step throws.
     */
    public static String makeProtoSignatureV3(Message request) {
        try{
            LogUtil.terminal(LogUtil.LogType.d, null, LOG_TAG, "makeProtoSignatureV3:" + new String( request.toByteArray(), "utf-8" ) );
            String hash = DeviceUtils.encryptHmacSha256(request.toByteString().toString(), getGameKey());
            return String.format("%s%s:%s", "FP ", getGameId(), hash );
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Joins the three parts as "time:url:key" before hashing with DeviceUtils.md5, so "100", "/a"
     * and "k" hash the text "100:/a:k".
     */
    public static String makeSignature(String timeStr, String url, String key) {
        String unSignedStr = String.format("%s:%s:%s",  timeStr, url, key);
        return DeviceUtils.md5( unSignedStr );
    }

    /**
     * Keys are sorted in natural String order, so the map's iteration order does not change the
     * result. For example, {b=2, a=1} becomes "a=1&b=2". A null value is appended as the text
     * "null".
     */
    public static String makeSignatureV3(Map<String, String> params) {

        StringBuilder unSignedStr = new StringBuilder();
        SortedSet<String> sortedKeys = new TreeSet<>(params.keySet());

        try {
            for (String key : sortedKeys) {
                if (unSignedStr.length() > 0) {
                    unSignedStr.append("&");
                }
                unSignedStr.append(key);
                unSignedStr.append("=");
                unSignedStr.append(params.get(key));
            }

            LogUtil.terminal(LogUtil.LogType.d, null, LOG_TAG, "makeSignature:" + unSignedStr.toString() );

            // The hash is wrapped as "FP <gameId>:<hash>" just as in makeProtoSignatureV3.
            // Exceptions are printed and give null.
            String hash = DeviceUtils.encryptHmacSha256(unSignedStr.toString(), getGameKey());
            return String.format("%s%s:%s", "FP ", getGameId(), hash );
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies the fields into the existing currentUser instead of replacing it, which keeps the uid
     * set by startSession. Server id, level and VIP level are then saved even when they are null,
     * while a null argument only logs.
     */
    public static void onUserInfoUpdate(UserInfo userInfo) {
        if (userInfo != null) {
            currentUser.update(userInfo.getGameServerId(), userInfo.getGameUserId(),
                    userInfo.getGameUserName(), userInfo.getLevel(), userInfo.getVipLevel(),
                    userInfo.isPaidUser());

            LocalStorageUtils.save(currentActivity.get(), KEY_RECENTLY_SERVERID, currentUser.getGameServerId());
            LocalStorageUtils.save(currentActivity.get(), KEY_RECENTLY_LEVEL, currentUser.getLevel());
            LocalStorageUtils.save(currentActivity.get(), KEY_RECENTLY_VIPLEVEL, currentUser.getVipLevel());
        }

        mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder().logLevel(CGLog.LogLevel.d)
                .logs("User information updated").build());
    }

    /** DON'T USE THIS! USE onUserInfoUpdate(UserInfo) INSTEAD! */
    @Deprecated
    public static void onUserInfoUpdate(Map<String, String> userInfo) {
        String userLevel = null;
        boolean isPaidUser = false;
        String gameUserId = null;
        String userVipLevel = null;
        String serverID = null;
        String gameUserName = null;
        // Absent keys stay null. Unlike the UserInfo overload, only non-null server, level and VIP
        // values are saved to local storage below.
        if ( userInfo.containsKey( "serverId")){
            serverID = userInfo.get("serverId");
        }
        if ( userInfo.containsKey( "gameUserId")){
            gameUserId = userInfo.get("gameUserId");
        }
        if ( userInfo.containsKey( "userName")){
            gameUserName = userInfo.get("userName");
        }
        if ( userInfo.containsKey( "userLevel")){
            userLevel = userInfo.get("userLevel");
        }
        if ( userInfo.containsKey( "userVipLevel")){
            userVipLevel = userInfo.get("userVipLevel");
        }
        if ( userInfo.containsKey( "isPaidUser")){
            // Only the exact lowercase text "true" marks a paid user; "TRUE", "1" or an absent key
            // all give false.
            if ( userInfo.get("isPaidUser").equals("true")){
                isPaidUser = true;
            }
        }

        if (serverID != null){
            LocalStorageUtils.save(currentActivity.get(), KEY_RECENTLY_SERVERID, serverID);
        }
        if (userLevel != null){
            LocalStorageUtils.save(currentActivity.get(), KEY_RECENTLY_LEVEL, userLevel);
        }
        if (userVipLevel != null){
            LocalStorageUtils.save(currentActivity.get(), KEY_RECENTLY_VIPLEVEL, userVipLevel);
        }

        currentUser.update(serverID, gameUserId, gameUserName, userLevel, userVipLevel, isPaidUser);


        mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder().logLevel(CGLog.LogLevel.d)
                .logs("User information updated").build());
    }

    public static void setApplication(Application application){
        ContextUtils.application = application;
    }

    /**
     * Held weakly, so the activity can be collected after it is destroyed, and getCurrentActivity
     * then returns null.
     */
    public static void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public static void setCurrentContext(Context context) {
        mContext = new WeakReference<>(context);
    }

    public static void setCurrentUser(UserInfo user) {
        currentUser = user;
    }

    @Deprecated
    public static void setExternalIp(String ip) {
        externalIp = ip;
    }

    public static void setIsAppInForeground(boolean bool){
        isAppInForeground = bool;
    }

    public static void setIsOffLineMode(boolean bool){
        isOffLineMode = bool;
    }

    public static void setPhantomFpid(String fpid) {
        ContextUtils.phantomFpid = fpid;
    }

    public static void startSession(String userId) {
        mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder().logLevel(CGLog.LogLevel.d)
                .logs("Session started").build());

        // Expects initialize or setCurrentUser to have set currentUser first. The uid must be
        // stored before createSessionId, which reads it to build the id.
        ContextUtils.currentUser.setUid(userId);
        createSessionId();
    }

}
