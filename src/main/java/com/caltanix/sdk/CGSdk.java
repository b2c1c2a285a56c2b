/*
 * Static entry point of the SDK. onCreate sets the current activity, environment, network receiver
 * and lifecycle callbacks; install then reads the bundled ddCommon.json, decrypts its secret block
 * and either fetches the remote config at once or, when a proConfig string is present, waits for a
 * network check and loads config from that string offline. handleConfig turns the fetched JSON
 * into modules, starting them at once or parking their configs until a user logs in or is created.
 * Calls made before either install flag is set wait in jobQueue for drainJobQueue, and all state
 * is static and shared by these paths.
 */
package com.caltanix.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.caltanix.sdk.bi.CGBi;
import com.caltanix.sdk.bi.events.BiGameInfoEvent;
import com.caltanix.sdk.bi.events.BiKpiSessionStartEvent;
import com.caltanix.sdk.dynamicproxy.ApiAnnotation;
import com.caltanix.sdk.internal.CGJsonCommonRequest;
import com.caltanix.sdk.internal.EnabledModules;
import com.caltanix.sdk.internal.JobQueue;
import com.caltanix.sdk.internal.UserInfo;
import com.caltanix.sdk.proguardkeep.Proguard;
import com.caltanix.sdk.rum.CGRum;
import com.caltanix.sdk.utils.ConfigUtils;
import com.caltanix.sdk.utils.ContextUtils;
import com.caltanix.sdk.utils.DeviceInfo;
import com.caltanix.sdk.utils.DeviceUtils;
import com.caltanix.sdk.utils.LocalStorageUtils;
import com.caltanix.sdk.utils.LogUtil;
import com.caltanix.sdk.utils.LogUtils.CGLog;
import com.caltanix.sdk.utils.LogUtils.CGLogUtil;
import com.caltanix.sdk.utils.NetworkUtils;
import com.caltanix.sdk.utils.PermissionUtil;
import com.caltanix.sdk.utils.ReflectionUtils;
import com.caltanix.sdk.utils.RuntimeConstantsUtils;
import com.caltanix.sdk.utils.SplashUtils;
import com.caltanix.sdk.utils.SuperDialog;
import com.caltanix.sdk.utils.SystemUtil;
import com.caltanix.sdk.utils.VerificationTool.VerificationUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so there is one SDK state per process, shared by every caller and
 * callback; nothing here creates an instance of the class.
 */
public class CGSdk {

    public static final String TAG = CGSdk.class.getSimpleName();
    /**
     * Either "production" or "sandbox", derived from a boolean manifest metadata flag by
     * initializeSdk, loadAssetConfigs or preInitHelpshiftConfig. install uses it to pick the
     * backup endpoint entry and the proConfig key, and loadAssetConfigs uses it to pick the
     * encrypted rum entry.
     */
    public static String metaEnvironment;
    /**
     * Read from manifest metadata; when non-empty, getSdkVersion prefixes it to the SDK version
     * string.
     */
    public static String unityVersion;
    /**
     * Set by installWithProConfig and handed to ConfigUtils by installSdk when it takes the
     * offline load path.
     */
    public static String proConfig;
    /**
     * Holds whatever SystemUtil.getLanguageCode returned in the last setGameLanguage call,
     * including null; it stays null until that method runs.
     */
    public static String languageCode;
    /**
     * Stored by install while no network check has finished, so onNetworkChanged can re-run
     * install with the same settings when installPending is set.
     */
    public static CGSettings settings;
    /**
     * Class name of the launch activity; every lifecycle callback compares the activity's class
     * name with it and ignores all other activities.
     */
    public static String launchActivityName;
    /**
     * Set true when the launch activity starts and false when it stops, through setForeground.
     */
    public static boolean foreground;

    /**
     * Requested at the start of each installSdk call when non-empty; only setExtraPermission
     * assigns it, and only on API 23 and later.
     */
    public static ArrayList<String> extraPermissions = null;

    /**
     * Raised by installWithProConfig when no network check has finished yet; onNetworkChanged
     * clears it and re-runs install on the next report, whether the network is up or down.
     */
    public static boolean installPending;

    /**
     * Built in initializeSdk with the system connectivity action and the custom action that
     * callbackHandler re-sends.
     */
    public static IntentFilter intentFilter;
    public static NetWorkCallBackImp networkReceiver;
    /**
     * Created once by initializeSdk; a message 0 sent to it makes it broadcast the custom
     * connectivity action to networkReceiver.
     */
    public static Handler callbackHandler = null;
    /**
     * Every write in this class sets it to true, from both the lost branch and the ping callback
     * of checkNetworkState, so in install and installWithProConfig it tells whether a network
     * check has already finished rather than whether the network is down.
     */
    public static volatile boolean networkLost;

    public static CGLogUtil logger = new CGLogUtil("core", TAG);

    /**
     * Holds jobs dispatched before either install flag is set; handleConfig drains it once an
     * install completes.
     */
    public static final JobQueue jobQueue = new JobQueue();
    /**
     * Keys are module names exactly as listed in the config's modules array; callApi looks them up
     * lowercased and isModuleEnabled as given.
     */
    public static final EnabledModules enabledModules = new EnabledModules();
    /**
     * Configs of modules that need a logged-in user; initModules and initModulesWithSession create
     * and initialize them, and since entries are never removed there, each later login or new-user
     * call initializes them again.
     */
    public static final Map<String, JSONObject> pendingModuleConfigs = new HashMap<>();

    /**
     * Each install branch of handleConfig sets one of these two flags true and the other false:
     * sdkInstalled after a full install, sdkProInstalled after an install from the offline
     * proConfig.
     */
    public static boolean sdkInstalled;
    public static boolean sdkProInstalled;

    /**
     * Set only by installWithProConfig; onNetworkChanged reports the online reload that follows an
     * offline pro install to it.
     */
    public static OnInstallSdkListener installListener;
    public static OnReceivePushNotificationListener pushNotificationListener;
    public static OnRequestPermissionListener requestPermissionListener;
    public static OnReceiveMarketingMessageListener marketingListener;
    /**
     * Saved by install while no network check has finished, and passed back into install when
     * onNetworkChanged resumes a parked install.
     */
    public static OnInstallSdkListener pendingInstallListener;

    /**
     * Both lists are replaced wholesale by their setters, and the getters return the stored list
     * object itself, so callers that change it change the shared list.
     */
    public static List<String> socialBindList = new ArrayList<>();
    public static List<String> socialTypeList = new ArrayList<>();
    /*
     * Install the SDK.
     */
    @ApiAnnotation(clazz = "CGSdk")
    public static void install(final CGSettings settings, final OnInstallSdkListener listener) {
        // Reads the activity held by ContextUtils, so onCreate must have set one before install is
        // called, or the asset read below fails.
        final Activity activity = ContextUtils.getCurrentActivity();

        try {
            // When onNetworkChanged re-runs install, networkLost is already true and the saved
            // listener and settings are the ones passed in, so skipping the store leaves them
            // unchanged.
            if (!networkLost) {
                pendingInstallListener = listener;
                CGSdk.settings = settings;
            }

            // Reads the whole bundled asset as UTF-8; if the asset cannot be opened an IOException
            // follows, which the catch reports as ConfigFileNotExistError.
            final String commonStr = IOUtils.toString(activity.getAssets().open("ddCommon.json"), "UTF-8");
            final String packageName = activity.getPackageName();

            JSONObject commonDict = new JSONObject(commonStr);
            // The secret field is decrypted with a key derived from the package name and parsed as
            // JSON; a decryption failure lands in the crypto branch of the catch below.
            final JSONObject secret = new JSONObject(DeviceUtils.decryptAES(commonDict.getString("secret"), String.format("%s..", packageName)));
            String appId = secret.getString("game_id");
            String appKey = secret.getString("game_key");

            JSONObject platform = commonDict.getJSONObject("platform");
            JSONObject android = platform.getJSONObject("android");
            logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs
                    (LogUtil.getJsonFormate(android.toString(), "androidJSON:")).build());
            // The backup endpoint is set only when the android block has an entry for the current
            // environment; otherwise the backup endpoint is left as it was.
            if (android.has("fpcs_url_backup")) {
                JSONObject jsonObject = android.getJSONObject("fpcs_url_backup");
                if (jsonObject.has(metaEnvironment)) {
                    setConfigEndpointBackup(jsonObject.getString(metaEnvironment));
                    logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs(String.format("%s " +
                            "configbackup:%s", metaEnvironment, jsonObject)).build());
                }
            }
            // For example, in sandbox this reads the secret key proConfig_android_sandbox; if that
            // key is missing getString throws a JSONException, which the catch reports as
            // ErrorUnspecific.
            String configStrKey = String.format("proConfig_android_%s", metaEnvironment);
            String proConfig = secret.getString(configStrKey);

            // The state label is the inverse of the branch below: an empty proConfig is logged as
            // online, a non-empty one as offline.
            logger.logToTerminal(logger.setBuilder().logType(CGLog.LogType.rum).logLevel(CGLog.LogLevel.e).methodName("install")
                    .eTag("install-call").currentState(TextUtils.isEmpty(proConfig) ? "online" : "offline").logs("gameType:" + (TextUtils.isEmpty(proConfig) ? "online" : "offline")).build());
            /*
             *proConfig 取自 ddCommon.json 中的值
             */
            if (TextUtils.isEmpty(proConfig)) {
                installSdk(activity, appId, appKey, settings, listener);
            } else {
                // A non-empty proConfig switches to offline mode and, unless a network check has
                // finished, parks the install until onNetworkChanged resumes it.
                installWithProConfig(activity, appId, appKey, settings, listener, proConfig);
            }
        } catch (Exception e) {
            // The error starts as ErrorUnspecific and is narrowed: an IOException means the asset
            // could not be read, while the listed encoding and crypto exceptions mean the secret
            // could not be decrypted.
            CGError error = CGError.ErrorUnspecific;
            if (e instanceof IOException) {
                error = CGError.ConfigFileNotExistError;
                logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs(error.toJsonString()).build());
            } else {
                if ((e instanceof UnsupportedEncodingException) || (e instanceof NoSuchAlgorithmException) ||
                        (e instanceof NoSuchPaddingException) || (e instanceof InvalidKeyException) ||
                        (e instanceof BadPaddingException) || (e instanceof IllegalBlockSizeException)) {
                    error = CGError.ConfigFileParsingfailure;
                }
                // Only non-IO failures get the exception message attached and a rum log entry with
                // the settings; an IO failure is only written to the terminal log.
                error.setExtra(e.getLocalizedMessage());
                logger.logToTerminal(logger.setBuilder()
                        .logType(CGLog.LogType.rum)
                        .logLevel(CGLog.LogLevel.m)
                        .methodName("install")
                        .eTag("sdk-exception")
                        .eventParams(settings.toString())
                        .errorCode(error.getErrCode())
                        .logs(e.toString())
                        .build());
            }
            // Each caught failure is reported once through listener.onError with the chosen error,
            // after logging.
            listener.onError(error);
        }
    }

    /*
    SDK 初始化
     */
    public static void initializeSdk(Activity activity) {
        // Stored first because every later step here, loadAssetConfigs and the lifecycle callbacks
        // read the activity from ContextUtils.
        ContextUtils.setCurrentActivity(activity);
        SplashUtils.tryFlash();
        DeviceUtils.resetGameVersionInfo(activity);
        String dataStr = activity.getIntent().getDataString();
        LogUtil.terminal(LogUtil.LogType.e, null, TAG, "datastr:" + dataStr);
        // A launch URI whose data starts with sdk_check_settings starts the static verification
        // check with that whole string.
        if (dataStr != null && dataStr.startsWith("sdk_check_settings")) {
            VerificationUtils.staticCheckStart(dataStr, activity);
        }

        try {
            /*
             * environment comes from the 'dd_sdk_environment_production' meta-data in the manifest;
             * when it is missing the environment is sandbox
             */
            if (metaEnvironment == null) {
                metaEnvironment = activity.getPackageManager().getApplicationInfo(
                        activity.getPackageName(), PackageManager.GET_META_DATA).metaData
                        .getBoolean("dd_sdk_environment_production")
                        ? "production"
                        : "sandbox";
            }
            // Sandbox turns terminal logging on in both loggers and production turns it off;
            // handleConfig can later whitelist a device for logging separately.
            if (CGSdk.getMetaEnvironment().equals("sandbox")) {
                LogUtil.setLOG(true);
                logger.setLog(true);
            } else {
                LogUtil.setLOG(false);
                logger.setLog(false);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Created only once; Handler with no arguments binds to the calling thread's Looper, so
        // initializeSdk has to run on a thread that has one, such as the main thread.
        if (callbackHandler == null) {
            callbackHandler = new Handler() {//主线程handler
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // The intent carries the custom action networkReceiver is registered for
                    // below, so the delayed message 0 posted by onNetworkChanged makes
                    // networkReceiver receive that action again.
                    Intent intent = new Intent(NetWorkCallBackImp.CONNECTIVITY_CHANGE_ACTION);
                    Activity act = ContextUtils.getCurrentActivity();
                    // After onActivityDestroyed the current activity is null, so a message that
                    // still fires then sends no broadcast.
                    if (act != null) {
                        act.sendBroadcast(intent);//调用  networkReceiver.onReceive()
                    }
                }
            };
        }

        // Firebase and the analytics helper are reached by reflection, so this class has no
        // compile-time dependency on them.
        ReflectionUtils.invokeStaticMethod("com.google.firebase.FirebaseApp", "initializeApp", new Class[]{Context.class}, activity);

        ReflectionUtils.invokeInstanceMethod("com.caltanix.sdk.marketing.googleanalytics.CGGoogleanalyticsHelper", "inited", new Class[]{Context.class}, activity);
        //网络监听
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(NetWorkCallBackImp.CONNECTIVITY_CHANGE_ACTION);
        networkReceiver = new NetWorkCallBackImp();
        // Both registrations go to the Application, so they outlive a single activity; the
        // lifecycle callbacks then act only for the launch activity named below.
        activity.getApplication().registerReceiver(networkReceiver, intentFilter);
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        launchActivityName = SystemUtil.getLaunchActivityName(activity);

        SystemUtil.saveWebAgent();
    }

    /*
     * 使用 ddCommon.json 中的 proConfig 安装
     */
    public static void installWithProConfig(final Activity activity, final String gameId, final String gameKey, final CGSettings settings, final OnInstallSdkListener listener, String proConfig) {
        // Offline mode is switched on before the emptiness check, so it stays on even when the
        // call ends in ProConfigEmptyError.
        ContextUtils.setIsOffLineMode(true);
        if (TextUtils.isEmpty(proConfig)) {
            listener.onError(CGError.ProConfigEmptyError);
            return;
        }

        installListener = listener;
        CGSdk.proConfig = proConfig;
        // When a network check has already finished the install proceeds now; otherwise it is
        // parked and onNetworkChanged re-runs install from the start once the first check reports.
        if (networkLost) {
            installSdk(activity, gameId, gameKey, settings, listener);
        } else {
            installPending = true;
        }
    }
    /*
     * Install using publisher configs.
     */
    public static void installSdk(final Activity activity, final String gameId, final String gameKey, final CGSettings settings, final OnInstallSdkListener listener) {
        if (listener == null) {
            new RuntimeException("exception:" + "centurygamelistener is null");
        }

        // Extra permissions are requested on every call, before the already-installed check, so a
        // repeated install asks again.
        if (extraPermissions != null && extraPermissions.size() > 0) {
            PermissionUtil.requestPermission(activity, extraPermissions);
        }

        // A second call after a full install reports success again without reloading any config;
        // the offline pro state does not count here, so that state falls through and loads again.
        if (isSdkInstalled()) {
            logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("CGSdk.install() is called more than once, please check your codes.").build());
            listener.onSuccess();
            return;
        }

        // The game id and key from the decrypted secret, the settings and the first-launch mark
        // are all stored before any config load starts.
        ContextUtils.initialize(activity, gameId, gameKey);

        RuntimeConstantsUtils.update(settings);
        LocalStorageUtils.saveFirstLaunchIfNeed(activity);
        Log.d(TAG, "netWorkChange ContextUtils.isOffLineMode()" + ContextUtils.isOffLineMode() + "SystemUtil.isNetWorkAvailable in：" + SystemUtil.isNetWorkAvailable);
        // The stored proConfig is used only when offline mode is on and the last network check
        // found no network; in every other case the remote config is fetched, even in offline
        // mode.
        if (ContextUtils.isOffLineMode() && !SystemUtil.isNetWorkAvailable) {
            Log.d(TAG, "netWorkChange ContextUtils.isOffLineMode() && !SystemUtil.isNetWorkAvailable in");
            logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("network_change!!!NetworkUtils.isNetWorkAvailable").build());
            SystemUtil.isNetWorkAvailable = false;
            ConfigUtils.loadConfig(proConfig, new ConfigUtils.OnLoadConfigListener() {
                @Override
                public void onSuccess(JSONObject fetchedConfigs) {
                    // proInstall defaults to true; a sdk_inited value of true flips it to false,
                    // so handleConfig takes the full-install branch instead of the pro branch. A
                    // value that cannot be read as a boolean leaves it true.
                    boolean proInstall = true;
                    VerificationUtils.FunctionSendToPc("result", "offline Success to Pro Install CaltaNix SDK", 1);
                    if (fetchedConfigs.has("sdk_inited")) {
                        try {
                            proInstall = !fetchedConfigs.getBoolean("sdk_inited");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    applyConfig(fetchedConfigs, listener, proInstall);
                }

                @Override
                public void onError(CGError error) {
                    VerificationUtils.FunctionSendToPc("result", "offline Failed to install CaltaNix SDK:" + error.toJsonString(), 0);
                    logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("Failed to install CaltaNix SDK, error: " + error.toJsonString()).build());
                    listener.onError(error);
                }
            });

        } else {
            Log.d(TAG, "netWorkChange out");
            // The online path always passes false, so a successful fetch ends in a full install.
            ConfigUtils.loadConfig(new ConfigUtils.OnLoadConfigListener() {
                @Override
                public void onSuccess(JSONObject fetchedConfigs) {
                    applyConfig(fetchedConfigs, listener, false);
                }

                @Override
                public void onError(CGError error) {
                    VerificationUtils.FunctionSendToPc("result", "Failed to install CaltaNix SDK：" + error.toJsonString(), 0);
                    logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("Failed to install CaltaNix SDK, error: " + error.toJsonString()).build());
                    listener.onError(error);
                }
            });
        }
    }
    /**
     * Handle online config once fetched.
     */
    public static void applyConfig(JSONObject fetchedConfigs, OnInstallSdkListener listener, boolean sdkProInstalled) {
        // Forwards unchanged to handleConfig; the two install paths and the online reload in
        // onNetworkChanged all come through here.
        handleConfig(fetchedConfigs, listener, sdkProInstalled);
    }

    public static void handleConfig(JSONObject fetchedConfigs, OnInstallSdkListener listener, boolean sdkProInstalled) {
        try {
            // The optional config object sets log whitelisting and ANR watchdog options, and is
            // handled before any module is created.
            if (fetchedConfigs.has("config")) {
                JSONObject config = fetchedConfigs.getJSONObject("config");
                if (config != null && config.has("log_white_list")) {
                    JSONArray log_white_list = config.getJSONArray("log_white_list");
                    String androidId = DeviceUtils.getAndroidId(ContextUtils.getCurrentActivity());

                    String gameVersion = DeviceUtils.getGameVersionName(ContextUtils.getCurrentActivity());
                    // Membership is reset to false first, so a config that no longer lists this
                    // device turns whitelisted logging off again.
                    LogUtil.setInWhileList(false);
                    logger.setInWhileList(false);

                    // Matching runs on the array's JSON text with the candidate wrapped in quotes,
                    // so only a whole element matches. For example ["1.2.0"] whitelists game
                    // version 1.2.0 but not 1.2, and an element all or ALL whitelists every
                    // device; mixed case such as All does not.
                    String whiteListStr = log_white_list.toString();

                    if (whiteListStr.contains("\"all\"") || whiteListStr.contains("\"ALL\"")) {
                        logger.setInWhileList(true);
                        LogUtil.setInWhileList(true);
                    } else {
                        // The Android id is tried before the game version, and either match is
                        // enough; an empty id or version is never matched.
                        if (!TextUtils.isEmpty(androidId) && whiteListStr.contains(String.format("\"%s\"", androidId))) {
                            logger.setInWhileList(true);
                            LogUtil.setInWhileList(true);
                        } else if (!TextUtils.isEmpty(gameVersion) && whiteListStr.contains(String.format("\"%s\"", gameVersion))) {
                            logger.setInWhileList(true);
                            LogUtil.setInWhileList(true);
                        }
                    }
                }

                // The watchdog flag is saved whenever present; duration and timeout are saved only
                // while it is true, so values stored earlier stay in storage after it is switched
                // off.
                if (config.has("is_open_anr_watchdog")) {
                    boolean openAnrWatchDog = config.getBoolean("is_open_anr_watchdog");
                    LocalStorageUtils.save(ContextUtils.getCurrentActivity(), ContextUtils.KEY_ISOPENANRWATCHDOG, openAnrWatchDog);
                    if (openAnrWatchDog) {
                        if (config.has("anr_duration")) {
                            LocalStorageUtils.save(ContextUtils.getCurrentActivity(), ContextUtils.KEY_DURATION, config.getInt("anr_duration"));
                        }
                        if (config.has("anr_timeout_interval")) {
                            LocalStorageUtils.save(ContextUtils.getCurrentActivity(), ContextUtils.KEY_TIMEOUTINTERVAL, config.getInt("anr_timeout_interval"));
                        }
                    }
                    logger.logToTerminal(logger.setBuilder()
                            .logLevel(CGLog.LogLevel.w)
                            .methodName("anrWatchDogConfig")
                            .eTag("install-call")
                            .logs(config.toString())
                            .build());
                }
            }
            //模块初始化
            String modules = fetchedConfigs.getString("modules");
            VerificationUtils.FunctionSendToPc("modules_list", modules, 0);
            JSONArray modArray = fetchedConfigs.getJSONArray("modules");
            for (int i = 0; i < modArray.length(); i++) {
                String moduleName = modArray.getString(i);
                // This read sits outside the inner try, so a listed module without its own config
                // object aborts the whole method through the outer catch with SdkNotInstall.
                JSONObject configs = fetchedConfigs.getJSONObject(moduleName);
                try {
                    // Any failure to create the module is caught here, not only a missing class,
                    // and the loop goes on with the next name.
                    final BaseModule module = CGSdk.createModule(moduleName);
                    logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs(module.getModuleName() + "mode has config").build());
                    // A module that needs no login is initialized on the UI thread and added to
                    // enabledModules only if initialize does not throw. Called off the UI thread,
                    // this runs later, so the summary logged below can leave such modules out.
                    if (!module.isUserLoginRequired()) {
                        ContextUtils.getCurrentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    module.initialize(configs);
                                    enabledModules.put(moduleName, module);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // Parked until initModules or initModulesWithSession creates it for a
                        // user.
                        pendingModuleConfigs.put(moduleName, configs);
                    }
                } catch (Exception e) {
                    logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs(moduleName + " module init fail，check config again - ClassNotFoundException").build());
                }
            }

            logger.logToTerminal(logger.setBuilder()
                    .logType(CGLog.LogType.rum)
                    .logLevel(CGLog.LogLevel.w)
                    .methodName("modulesInitFormConfig")
                    .eTag("install-call")
                    .currentState(SystemUtil.isNetWorkAvailable ? "online" : "offline")
                    .logs(String.format("CaltaNix SDK version:%s " +
                                    "Enabled modules: %s " +
                                    "Pending modules: %s",
                            getSdkVersion(),
                            enabledModules.keySet(),
                            pendingModuleConfigs.keySet()))
                    .build());

            // The flag is set by onCreate when the launch intent came from a push; here it is
            // logged and reset so the push-open is reported on one install only.
            boolean isOpenNotification = LocalStorageUtils.retrieveBoolean(ContextUtils.getCurrentActivity(), "push_reback_open", false);
            if (isOpenNotification) {
                try {
                    logger.logToTerminal(logger.setBuilder()
                            .logType(CGLog.LogType.rum)
                            .logLevel(CGLog.LogLevel.d)
                            .methodName("modulesInitFormConfig")
                            .eTag("install-call")
                            .logs("pushOpen:" + isOpenNotification)
                            .build());
                    logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("push back open").build());
                    LocalStorageUtils.wipe(ContextUtils.getCurrentActivity(), "push_reback_open");
                    LocalStorageUtils.save(ContextUtils.getCurrentActivity(), "push_reback_open", Boolean.FALSE);
                    LocalStorageUtils.retrieveBoolean(ContextUtils.getCurrentActivity(), "push_reback_open", false);
                } catch (Exception e) {
                    logger.logToTerminal(logger.setBuilder()
                            .logType(CGLog.LogType.rum)
                            .logLevel(CGLog.LogLevel.e)
                            .methodName("modulesInitFormConfig")
                            .eTag("sdk-exception")
                            .logs(String.format("tag:%s,%s", TAG, e.getMessage()))
                            .build());
                }
            }

            //建立初始化回调
            if (sdkProInstalled) {
                CGSdk.sdkProInstalled = true;
                CGSdk.sdkInstalled = false;
                VerificationUtils.FunctionSendToPc("result", "Success to Install CaltaNix SDK", 1);
                listener.onSuccess();
                drainJobQueue();
                notifyNetworkState(SystemUtil.isNetWorkAvailable);
                return;
            } else if (!isSdkInstalled()) {
                CGSdk.sdkProInstalled = false;
                CGSdk.sdkInstalled = true;
                drainJobQueue();
                VerificationUtils.FunctionSendToPc("result", "Success to Install CaltaNix SDK", 1);
                listener.onSuccess();
                notifyNetworkState(SystemUtil.isNetWorkAvailable);
                checkGameVersion(fetchedConfigs);
            }
        } catch (Exception e) {
            // Any JSON error in the steps above is reported as SdkNotInstall; modules already
            // added to enabledModules stay there.
            logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("The configuration document is not in a well format.").build());
            e.printStackTrace();
            listener.onError(CGError.SdkNotInstall);
            logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("The configuration error" + e.getMessage()).build());
        }
    }

    /**
     * Drain the job queue.
     */
    public static void drainJobQueue() {
        // Polls until the queue returns null, running each job on the calling thread in the order
        // poll returns them.
        while (true) {
            JobQueue.Job job = jobQueue.poll();
            if (job == null) {
                break;
            }
            job.run();
        }
    }

    public static void dispatchJob(JobQueue.Job job) {
        // Identical to runOrQueue; callers in this class use this name.
        runOrQueue(job);
    }

    public static void runOrQueue(final JobQueue.Job job) {
        if (job != null) {
            // Either install state lets a job run at once; before that it waits in jobQueue until
            // handleConfig drains it. A null job is ignored.
            if (isSdkInstalled() || isSdkProInstalled()) {
                job.run();
            } else {
                jobQueue.add(job);
            }
        }
    }

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        // Returns at once if an activity is already set, so only the first onCreate initializes;
        // onActivityDestroyed clears the activity, which allows it again.
        if (ContextUtils.getCurrentActivity() != null) return;
        CGSdk.initializeSdk(activity);
        // Runs after initializeSdk because it reads the activity that initializeSdk stores.
        CGSdk.loadAssetConfigs();
        Intent intent = activity.getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // When the launch extras carry google.sent_time the app is flagged as opened from
                // a push; handleConfig later logs and resets that flag.
                if (extras.keySet().contains("google.sent_time")) {
                    LocalStorageUtils.save(activity, "push_reback_open", Boolean.TRUE);
                } else {
                    logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.e).logs("not google push").build());
                }
            }
        }
    }

    @ApiAnnotation(clazz = "CGSdk")
    public static void onActivityResult(Activity activity,
                                        final int requestCode,
                                        final int resultCode,
                                        final Intent data) {
        logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("onActivityResult()").build());
        // Refreshes the current activity, since results can arrive on an activity other than the
        // one stored.
        ContextUtils.setCurrentActivity(activity);
        // Request code 11334 is answered directly to the push listener with
        // DeviceUtils.isNotificationEnabled; every other result goes to the modules, queued until
        // install.
        if (requestCode == 11334) {
            if (pushNotificationListener != null) {
                pushNotificationListener.onNotificationAuthorizationStatus(DeviceUtils.isNotificationEnabled(activity));
            }
        } else {
            dispatchJob(new JobQueue.Job() {
                @Override
                public void run() {
                    enabledModules.onActivityResult(requestCode, resultCode, data);
                }
            });
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes, or with no listener registered, are dropped.
        if (requestCode == PermissionUtil.REQUEST_CODE && requestPermissionListener != null) {
            HashMap<String, Integer> permissionResult = new HashMap<>();
            // Pairs each permission with the grant result at the same index, for example
            // PERMISSION_GRANTED, which is 0, or PERMISSION_DENIED, which is -1.
            for (int i = 0; i < permissions.length; i++) {
                permissionResult.put(permissions[i], grantResults[i]);
            }
            requestPermissionListener.onRequestPermissionResult(permissionResult);
        }
    }

    /**
     * Set up marketing listener.
     */
    public static void registerMarketingListener(CGSdk.OnReceiveMarketingMessageListener listener) {
        // Replaces any earlier listener; onActivityDestroyed sets it back to null.
        marketingListener = listener;
    }

    public static void registerRequestPermissionListener(OnRequestPermissionListener listener) {
        requestPermissionListener = listener;
    }

    public static void onInstallReferrerReceiver(final Context context, final Intent intent) {
        logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("onInstallReferrerReceiver()").build());
        // Queued like other module calls, so a referrer that arrives before install reaches the
        // modules once install completes.
        dispatchJob(new JobQueue.Job() {
            @Override
            public void run() {
                enabledModules.onInstallReferrerReceiver(context, intent);
            }
        });
    }

    /*
     * 监听此应用的所在生命周期 active deactive
     */
    public static boolean setForeground(boolean foreground) {
        CGSdk.foreground = foreground;
        return foreground;
    }

    /*
     * 是否为前台回调
     */
    public static boolean isForeground() {
        return foreground;
    }


    /**
     * Called with true from the ping callback in checkNetworkState; it returns the value it was
     * given.
     */
    public static boolean setNetworkLost(boolean lost) {
        CGSdk.networkLost = lost;
        return lost;
    }

    @ApiAnnotation(clazz = "CGSdk")
    public static void onSessionStart() {
        // Forwarded at once rather than through dispatchJob, so before install only modules
        // already enabled see it.
        enabledModules.onSessionStart();
    }

    @ApiAnnotation(clazz = "CGSdk")
    public static void onSessionEnd() {
        enabledModules.onSessionEnd();
    }

    // 切换游戏语言
    @ApiAnnotation(clazz = "CGSdk")
    public static void setGameLanguage(final CGLanguage language) {
        logger.logToTerminal(logger.setBuilder()
                .logType(CGLog.LogType.rum)
                .logLevel(CGLog.LogLevel.d)
                .methodName("setGameLanguage")
                .eTag("sdk-set-language")
                .eventParams("language :" + language)
                .logs("setGameLanguage language code = " + language)
                .build());
        // A null code leaves the locale unchanged, but still replaces the stored code with null.
        languageCode = SystemUtil.getLanguageCode(language);

        if (languageCode != null) {
            Resources resources = ContextUtils.getCurrentActivity().getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration config = resources.getConfiguration();
            // zh_CN and zh_TW map to the locale constants; any other code, for example fr, becomes
            // new Locale("fr").
            Locale locale = languageCode.equals("zh_CN") ? Locale.SIMPLIFIED_CHINESE :
                    languageCode.equals("zh_TW") ? Locale.TRADITIONAL_CHINESE : new Locale(languageCode);
            config.locale = locale;
            // Updates the resources of the current activity in place, so strings loaded from them
            // afterwards use the new locale.
            resources.updateConfiguration(config, dm);
        }
    }

    public static String getGameLanguageCode() {
        return languageCode;
    }

    /*
     * bi写入订单信息
     */
    public static void logPayment(String sku, String currency, String price, JSONObject product,
                                  JSONObject transaction) {
        // Same as recordPayment.
        recordPayment(sku, currency, price, product, transaction);
    }

    /*
     * Record an in-app purchase.
     */
    public static void recordPayment(final String sku, final String currency,
                                     final String price,
                                     final JSONObject product, final JSONObject transaction) {
        // Forwarded directly, not through dispatchJob, so only modules already in enabledModules
        // see the payment.
        enabledModules.logPayment(sku, currency, price, product, transaction);
    }

    /*
     * 获取推送通知接口回调
     */
    public static OnReceivePushNotificationListener getNotificationListener() {
        return pushNotificationListener;
    }


    /**
     * Decrypts the support block of ddCommon.json with the package-derived key and hands it by
     * reflection to the support helper's initialize; it also sets metaEnvironment and
     * unityVersion, and any failure is logged instead of thrown.
     */
    public static void preInitHelpshiftConfig(Context context) {
        try {
            String packageName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            // Overwrites metaEnvironment every time, unlike initializeSdk, which fills it only
            // while null.
            metaEnvironment = ai.metaData.getBoolean("dd_sdk_environment_production")
                    ? "production"
                    : "sandbox";
            unityVersion = ai.metaData.getString("dd_sdk_unity_version");
            String commonStr = IOUtils.toString(context.getAssets().open("ddCommon.json"), "UTF-8");
            // An empty asset is treated like a missing one; the throw lands in the catch below.
            if (TextUtils.isEmpty(commonStr)) {
                throw new IllegalAccessException("[caltanix] exception: ddCommon.json is not exist");
            }
            LocalStorageUtils.retrieve(context, "config_set", null);
            JSONObject commonDict = new JSONObject(commonStr);
            if (commonDict.has("helpshift")) {
                String helpshiftStr = commonDict.getString("helpshift");
                // An empty support string is logged and skipped; a non-empty one is decrypted and
                // parsed as JSON before the reflective call.
                if (!TextUtils.isEmpty(helpshiftStr)) {
                    String helpshiftString = DeviceUtils.decryptAES(helpshiftStr, String.format("%s..", packageName));
                    LogUtil.terminal(LogUtil.LogType.e, null, TAG, LogUtil.getJsonFormate(helpshiftString, "HsString is :"));

                    ReflectionUtils.invokeInstanceMethod("com.caltanix.sdk.support.helpshift.CGHelpshiftHelper", "initialize", new Class[]{JSONObject.class}, new Object[]{new JSONObject(helpshiftString)});

                } else {
                    logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.e).logs("HsString is null").build());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.e).logs("RUM install exception:" + e.getMessage()).build());
        }
    }

    /*
     * 加载本地基础配置
     */
    public static void loadAssetConfigs() {
        // local cache
        try {
            // Relies on the activity stored by initializeSdk; a null activity throws here and the
            // catch only logs it.
            Activity currentAct = ContextUtils.getCurrentActivity();
            String packageName = currentAct.getPackageName();
            PackageManager pm = currentAct.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            metaEnvironment = ai.metaData.getBoolean("dd_sdk_environment_production")
                    ? "production"
                    : "sandbox";
            unityVersion = ai.metaData.getString("dd_sdk_unity_version");
            String commonStr = IOUtils.toString(currentAct.getAssets().open("ddCommon.json"), "UTF-8");
            if (TextUtils.isEmpty(commonStr)) {
                throw new IllegalAccessException("[caltanix] exception: ddCommon.json is not exist");
            }
            // config_set holds the cached remote config; where it has a matching section, that
            // plain JSON is used instead of the encrypted asset entry.
            String cachedConfigStr = LocalStorageUtils.retrieve(ContextUtils.getCurrentActivity(), "config_set", null);
            boolean useRemoteConfig = true;
            JSONObject commonDict = new JSONObject(commonStr);
            // For rum, a cached rum entry is used as plain JSON and initializes RUM at once;
            // otherwise the asset's rum object is indexed by metaEnvironment and that entry
            // decrypted, for example the value under production in production.
            if (commonDict.has("rum")) {
                String rumStr = commonDict.getString("rum");
                if (!TextUtils.isEmpty(cachedConfigStr)) {
                    JSONObject remoteJson = new JSONObject(cachedConfigStr);
                    if (remoteJson.has("rum")) {
                        rumStr = remoteJson.getString("rum");
                        useRemoteConfig = true;
                        CGRum.getInstance().initialize(new JSONObject(rumStr));//init rum
                    } else {
                        useRemoteConfig = false;
                    }
                } else {
                    useRemoteConfig = false;
                }
                // After the cached path this block adds nothing, since RUM was already initialized
                // above; only the asset path initializes here.
                if (!TextUtils.isEmpty(rumStr)) {
                    if (!useRemoteConfig) {
                        String rumString = DeviceUtils.decryptAES(new JSONObject(rumStr).getString(metaEnvironment), String.format("%s..", packageName));
                        CGRum.getInstance().initialize(new JSONObject(rumString));//init rum
                    }
                } else {
                    logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.e).logs("rumConfig is null").build());
                }
            }

            if (commonDict.has("tga")) {
                String tgaStr = commonDict.getString("tga");
                // Reset so the tga section does not inherit the result of the rum section.
                useRemoteConfig = true;
                if (!TextUtils.isEmpty(cachedConfigStr)) {
                    JSONObject remoteJson = new JSONObject(cachedConfigStr);
                    if (remoteJson.has("marketing")) {
                        JSONObject mktJson = remoteJson.getJSONObject("marketing");
                        // The cached marketing entry is used only when its adapters text contains
                        // the named adapter in quotes; its value under that name then becomes the
                        // config text.
                        if (mktJson.has("adapters") &&
                                mktJson.getString("adapters").contains("\"thinkinggame\"")) {
                            tgaStr = mktJson.getString("thinkinggame");
                            useRemoteConfig = true;
                        } else {
                            useRemoteConfig = false;
                        }
                    } else {
                        useRemoteConfig = false;
                    }
                } else {
                    useRemoteConfig = false;
                }

                if (!TextUtils.isEmpty(tgaStr)) {
                    // Only the asset value is encrypted, so a value taken from the cache is used
                    // as it is.
                    if (!useRemoteConfig) {
                        tgaStr = DeviceUtils.decryptAES(tgaStr, String.format("%s..", packageName));
                    }

                    logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs(LogUtil.getJsonFormate(tgaStr, "tgaString is :")).build());
                    ReflectionUtils.invokeInstanceMethod("com.caltanix.sdk.marketing.thinkinggame.CGThinkinggameHelper", "initialize", new Class[]{JSONObject.class}, new Object[]{new JSONObject(tgaStr)});
                } else {
                    logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.e).logs("tgaConfig is null").build());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.e).logs("RUM install exception:" + e.getMessage()).build());
        }
    }

    @ApiAnnotation(clazz = "CGSdk")
    public static void logUserLogin(String userId) {
        // Crashlytics is reached by reflection; when getInstance returns null, only the module
        // steps below run.
        Object firebaseCrashlytics = ReflectionUtils.invokeStaticMethod("com.google.firebase.crashlytics.FirebaseCrashlytics", "getInstance", null);
        if (null != firebaseCrashlytics) {
            try {
                ReflectionUtils.invokeInstanceMethod(firebaseCrashlytics, "setUserId", new Class[]{String.class}, userId);
                ReflectionUtils.invokeInstanceMethod(firebaseCrashlytics, "setCustomKey", new Class[]{String.class, String.class}, "cg_sdk_version", getSdkVersion());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs even if the Crashlytics calls threw, since those errors are caught above.
        initModulesWithSession(userId);
    }

    @ApiAnnotation(clazz = "CGSdk")
    public static void reportExceptionToCrashlytics(Exception exception) {
        // Same reflective lookup as logUserLogin; a null instance means the exception is not
        // recorded.
        Object firebaseCrashlytics = ReflectionUtils.invokeStaticMethod("com.google.firebase.crashlytics.FirebaseCrashlytics", "getInstance", null);
        if (null != firebaseCrashlytics) {
            try {
                ReflectionUtils.invokeInstanceMethod(firebaseCrashlytics, "recordException", new Class[]{Exception.class}, exception);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @ApiAnnotation(clazz = "CGSdk")
    public static void logNewUser(String userId) {
        // Starts a session and initializes parked modules, then calls onNewUser rather than
        // onUserLogin.
        initModules(userId);
    }

    @ApiAnnotation(clazz = "CGSdk")
    public static void setConfigEndpointBackup(String configEndpointBackup) {
        // Also called by install when the bundled config has a backup endpoint for the current
        // environment.
        RuntimeConstantsUtils.setConfigEndpointBackup(configEndpointBackup);
    }

    @ApiAnnotation(clazz = "CGSdk")
    public static void logUserInfoUpdate(UserInfo userInfo) {
        updateUserInfo(userInfo);
    }

    /**
     * Update user info.
     *
     * @param userInfo updated user info.
     */
    public static void updateUserInfo(UserInfo userInfo) {
        // ContextUtils receives the update before the modules are told.
        ContextUtils.onUserInfoUpdate(userInfo);
        enabledModules.onUserInfoUpdate(userInfo);
    }

    @ApiAnnotation(clazz = "CGSdk")
    public static void logUserLogout() {
        endSession();
    }

    public static void endSession() {
        // Modules are told about the logout before ContextUtils ends the session.
        enabledModules.onUserLogout();
        ContextUtils.endSession();
    }

    public static void setExtraPermission(Context context, ArrayList<String> permissions) {
        // Stored only when both the device and the app target API 23 or later, where runtime
        // permissions apply; otherwise the request is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            extraPermissions = permissions;
        } else {
            logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("requestExtraPermission system version or targetsdkversion low 23").build());
        }
    }

    public static void callApi(String apiNameWithModule, Bundle args, final CGCallback callback) {
        // For example Bi.trackEvent gives module bi and method trackEvent, called as
        // trackEvent(Bundle, CGCallback) on that module; a name with no dot or with more than one
        // is rejected.
        String[] apiNameArray = apiNameWithModule.split("\\.");
        if (apiNameArray == null || apiNameArray.length != 2) {
            logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("Error in callApi(), invalid api name: " + apiNameWithModule).build());
            callback.onError(CGError.ReflectionError);
            return;
        }
        String moduleName = apiNameArray[0].toLowerCase();
        String apiName = apiNameArray[1];

        // isModuleEnabled also requires a full install, so in the offline pro state every callApi
        // fails with ReflectionError.
        if (!isModuleEnabled(moduleName)) {
            logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("Error in callApi(), module not enabled: " + moduleName).build());
            callback.onError(CGError.ReflectionError);
            return;
        }

        Class[] parameterTypes = new Class[]{Bundle.class, CGCallback.class};

        try {
            // A failed reflective call reports ReflectionError; a successful one leaves calling
            // back to the invoked method.
            ReflectionUtils.invokeInstanceMethod(enabledModules.get(moduleName), apiName, parameterTypes, args, callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(CGError.ReflectionError);
        }
    }

    /**
     * Returns null for a bad name, a disabled module or a failed call, which a caller cannot tell
     * apart from a method that returned null.
     */
    public static Object callApi(String apiNameWithModule, Class[] parameterTypes, Object... args) {
        String[] apiNameArray = apiNameWithModule.split("\\.");
        if (apiNameArray == null || apiNameArray.length != 2) {
            logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("Error in callApi(), invalid api name: " + apiNameWithModule).build());
            return null;
        }
        String moduleName = apiNameArray[0].toLowerCase();
        String apiName = apiNameArray[1];

        if (!isModuleEnabled(moduleName)) {
            logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("Error in callApi(), module not enabled: " + moduleName).build());
            return null;
        }

        try {
            return ReflectionUtils.invokeInstanceMethod(enabledModules.get(moduleName), apiName, parameterTypes, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isSdkInstalled() {
        return sdkInstalled;
    }

    public static boolean isSdkProInstalled() {
        return sdkProInstalled;
    }

    public static boolean isModuleEnabled(String moduleName) {
        // True only after a full install; the offline pro state never counts.
        return isSdkInstalled() && enabledModules.containsKey(moduleName);
    }

    public static boolean isModuleHelperEnabled(String moduleName, final String helperName) {
        if (isSdkInstalled() && enabledModules.containsKey(moduleName)) {
            // Delegates the helper check to the module itself once the module is known to be
            // enabled.
            return enabledModules.get(moduleName).isHelperEnabled(helperName);
        } else {
            return false;
        }
    }

    /**
     * Checks the active network and, when it is available, pings the config endpoint host.
     */
    public static void checkNetworkState(Context context) {
        // A missing or unavailable active network goes straight to the lost path without a ping.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // The carrier name is recorded only while a network is available.
                SystemUtil.setCarryName(telephonyManager.getNetworkOperatorName());
            }
            logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("network_change:onAvailed").build());
            String[] endpointParts = (RuntimeConstantsUtils.isUseBackup() ? RuntimeConstantsUtils.getConfigEndpointBackup()
                    : RuntimeConstantsUtils.getConfigEndpoint(RuntimeConstantsUtils.getEnvironment()))
                    .replace("${env}", metaEnvironment.equals("production") ? "-prod" : "-sandbox").split("/");
            // endpointParts[2] is the host of the config endpoint URL
            SystemUtil.ping(new SystemUtil.pingCallBack() {
                @Override
                public void connect(boolean connected) {
                    Log.e(CGSdk.getTag(), "network_change:" + connected);
                    // Marks the check as finished before reporting, so a parked install that
                    // resumes sees networkLost true and goes ahead.
                    CGSdk.setNetworkLost(true);
                    CGSdk.onNetworkChanged(connected);
                }
            }, endpointParts[2]);
            return;
        }
        // The lost path sets the same state directly, without a ping, then reports the change.
        SystemUtil.isNetWorkAvailable = false;
        logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.e).logs("network_change:Lost").build());
        networkLost = true;
        onNetworkChanged(false);
    }

    /**
     * Handles a change of network availability.
     */
    public static void onNetworkChanged(boolean isAvail) {
        logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("netWorkChange").build());

        if (!isAvail) {
            SystemUtil.isNetWorkAvailable = false;
            // Posts message 0 after 5 × 60 × 1000 = 300000 ms, five minutes, so the handler
            // re-sends the custom connectivity action to networkReceiver.
            callbackHandler.sendEmptyMessageDelayed(0, 5 * 60 * 1000);
            // A parked install resumes with no network, so installSdk takes the offline proConfig
            // path.
            if (installPending) {
                installPending = false;
                install(settings, pendingInstallListener);
            }
        } else {
            SystemUtil.isNetWorkAvailable = true;
            // After an offline pro install, regaining the network fetches the remote config and
            // upgrades to a full install, reporting to installListener.
            if (isAvail && isSdkProInstalled()) {
                ConfigUtils.loadConfig(new ConfigUtils.OnLoadConfigListener() {
                    @Override
                    public void onSuccess(JSONObject fetchedConfigs) {
                        applyConfig(fetchedConfigs, installListener, false);
                    }

                    @Override
                    public void onError(CGError error) {
                        logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("Failed to install CaltaNix SDK, error: " + error.toJsonString()).build());
                        installListener.onError(error);
                    }
                });
            } else if (installPending) {
                installPending = false;
                install(settings, pendingInstallListener);
            }
        }
        // Modules hear about the new state after the install handling above, in both cases.
        notifyNetworkState(isAvail);
    }

    public static void notifyNetworkState(boolean available) {
        // Also called right after each install succeeds, so modules learn the state known at that
        // moment.
        enabledModules.onNetworkStateChanged(available);
    }

    public static OnInstallSdkListener getInstallListener() {
        return installListener;
    }

    /**
     * Registered on the Application, so it sees every activity; each handler acts only for the
     * launch activity and just logs for any other.
     */
    public static Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("onActivityCreated()").build());
        }

        @ApiAnnotation(clazz = "CGSdk")
        @Override
        public void onActivityStarted(Activity activity) {
            logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("onActivityStarted()").build());
            if (!TextUtils.isEmpty(launchActivityName) &&
                    launchActivityName.equals(activity.getClass().getName())) {
                CGSdk.setForeground(true);
                // A new session id is created on every start of the launch activity, and
                // onActivityStopped clears it.
                ContextUtils.createSessionId();
                logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("CGSdk onStart intent action =  " + activity.getIntent().getAction()).build());
                CGSdk.dispatchJob(new JobQueue.Job() {
                    @Override
                    public void run() {
                        getEnabledModules().onStart();
                    }
                });
            } else {
                logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("onActivityResumed()：" + "return").build());
            }
        }

        @ApiAnnotation(clazz = "CGSdk")
        @Override
        public void onActivityResumed(Activity activity) {
            logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("onActivityResumed()").build());
            if (!TextUtils.isEmpty(launchActivityName) &&
                    launchActivityName.equals(activity.getClass().getName())) {
                // The resumed launch activity becomes the current activity, so later calls that
                // read ContextUtils use it.
                ContextUtils.setCurrentActivity(activity);
                ContextUtils.setIsAppInForeground(true);
                //调试模块
                ConfigUtils.handleCalibrate();
                dispatchJob(new JobQueue.Job() {
                    @Override
                    public void run() {
                        enabledModules.onResume();
                    }
                });
            } else {
                logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("onActivityResumed()：" + "return").build());
            }
        }

        @ApiAnnotation(clazz = "CGSdk")
        @Override
        public void onActivityPaused(Activity activity) {
            logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("onActivityPaused()").build());
            if (!TextUtils.isEmpty(launchActivityName) &&
                    launchActivityName.equals(activity.getClass().getName())) {
                // Only the foreground flag in ContextUtils changes here; CGSdk.foreground is left
                // to onActivityStopped.
                ContextUtils.setIsAppInForeground(false);
                dispatchJob(new JobQueue.Job() {
                    @Override
                    public void run() {
                        enabledModules.onPause();
                    }
                });
            } else {
                logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("onActivityPaused()：" + "return").build());
            }
        }

        @ApiAnnotation(clazz = "CGSdk")
        @Override
        public void onActivityStopped(Activity activity) {
            logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("onActivityStopped()：" + (activity != null ? activity.getClass().getName() : "null")).build());
            if (!TextUtils.isEmpty(launchActivityName) &&
                    launchActivityName.equals(activity.getClass().getName())) {
                logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("onStop()").build());
                // The session id is cleared inside the job, after the modules stop; before
                // install, both steps wait in the queue.
                CGSdk.setForeground(false);
                CGSdk.dispatchJob(new JobQueue.Job() {
                    @Override
                    public void run() {
                        enabledModules.onStop();
                        ContextUtils.clearSessionId();
                    }
                });
            } else {
                logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("onActivityStopped()：" + "return").build());
            }
        }

        @ApiAnnotation(clazz = "CGSdk")
        @Override
        public void onActivityDestroyed(Activity activity) {
            logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("onActivityDestroyed()：" + (activity != null ? activity.getClass().getName() : "null")).build());
            if (!TextUtils.isEmpty(launchActivityName) &&
                    launchActivityName.equals(activity.getClass().getName())) {
                // Dumps and clears the collected log map before the SDK tears down.
                JSONObject map = LogUtil.getLogMap();
                if (map != null) {
                    logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("send api process test broadcast apiTestPrint mapcount123:" + map.length()).build());
                    logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("apiTestPrint:" + map.toString()).build());
                    LogUtil.clearLogSet();
                }
                CGSdk.dispatchJob(new JobQueue.Job() {
                    @Override
                    public void run() {
                        getEnabledModules().onDestroy();
                    }
                });
                // The receiver was registered on the Application, so it is unregistered there; any
                // exception from unregistering it is ignored.
                try {
                    if (null != networkReceiver) {
                        activity.getApplication().unregisterReceiver(networkReceiver);
                    }
                } catch (Exception e) {
                }
                // Clearing the activity lets a later onCreate run initializeSdk again, which
                // registers the receiver and these callbacks anew.
                ContextUtils.setCurrentActivity(null);
                CGSdk.setPushNotificationListener(null);
                CGSdk.setMarketingListener(null);
                // Unregisters these callbacks, so no further lifecycle events arrive until
                // initializeSdk registers them again.
                activity.getApplication().unregisterActivityLifecycleCallbacks(CGSdk.lifecycleCallbacks);

                // Removes a pending message 0 so the delayed connectivity broadcast does not fire
                // after teardown.
                if (getCallbackHandler() != null && getCallbackHandler().hasMessages(0)) {
                    getCallbackHandler().removeMessages(0);
                }
            } else {
                logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("onActivityDestroyed()：" + "return").build());
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("onActivitySaveInstanceState()").build());
        }
    };

    /*
     * 注册推送回调，并投递已保存的推送
     */
    public static void registerPushNotificationListener(OnReceivePushNotificationListener onReceivePushNotificationListener) {
        // Needs a current activity to read storage, so it must be called after onCreate.
        Activity activity = ContextUtils.getCurrentActivity();
        String packageName = activity.getPackageName();

        // For example package com.example.game stores a waiting push under com.example.game_push.
        String pushHolder = packageName + "_push";
        logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("read notification: " + pushHolder).build());
        String pushPayload = LocalStorageUtils.retrieve(activity, pushHolder, null);
        logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("read saved_push: " + pushPayload).build());
        if (pushPayload != null) {
            // A stored payload is delivered once, with source google and pushMessage false, then
            // wiped, and only afterwards is the listener kept.
            onReceivePushNotificationListener.onReceivePushNotification("google", false, pushPayload);
            LocalStorageUtils.wipe(activity, pushHolder);
        }

        CGSdk.pushNotificationListener = onReceivePushNotificationListener;
    }

    /*
     * 设置推送回调
     */
    public static OnReceivePushNotificationListener setPushNotificationListener(OnReceivePushNotificationListener onReceivePushNotificationListener) {
        // Returns the listener it was given; onActivityDestroyed calls it with null.
        CGSdk.pushNotificationListener = onReceivePushNotificationListener;
        return CGSdk.pushNotificationListener;
    }

    /*
     * 获取 marketing 回调
     */
    public static OnReceiveMarketingMessageListener getMarketingListener() {
        return marketingListener;
    }

    /*
     * 设置 marketing 回调
     */
    public static OnReceiveMarketingMessageListener setMarketingListener(OnReceiveMarketingMessageListener callback) {
        // Returns the listener it was given; onActivityDestroyed calls it with null.
        marketingListener = callback;
        return marketingListener;
    }

    /*
     * 获取生命周期监听
     */
    public static Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        return lifecycleCallbacks;
    }

    /**
     * Listener for marketing callbacks.
     */
    public static interface OnReceiveMarketingMessageListener extends Proguard {

        /**
         * Callback when receiving a marketing message.
         */
        public void onReceiveMarketingMessage(String appId, String source, String marketingInfo);
    }

    /**
     * Receives the permission-to-result map built in onRequestPermissionsResult.
     */
    public static interface OnRequestPermissionListener extends Proguard {
        void onRequestPermissionResult(final HashMap<String, Integer> permissionResult);
    }

    /**
     * Held in pushNotificationListener; registerPushNotificationListener replays a stored payload
     * to it and onActivityResult reports the authorization status for request code 11334.
     */
    public static interface OnReceivePushNotificationListener extends Proguard {

        //推送通知回调
        public void onReceivePushNotification(String pushSource, boolean pushMessage, String pushInfo);

        /**
         * 返回推送权限状态 页面回调
         *
         * @param isAuthorization true：打开  false：关闭
         */
        public void onNotificationAuthorizationStatus(boolean isAuthorization);

        public void onPushRegisterReady(boolean result, String token);

        public void onPushNotificationClickBack(String payload);
    }

    public static interface OnInstallSdkListener extends Proguard {

        /**
         * The CaltaNix SDK is installed successfully.
         */
        public void onSuccess();

        /**
         * CaltaNix SDK fails to be installed.
         */
        public void onError(CGError error);
    }

    public static CGLogUtil getLogger() {
        return logger;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Forwarded at once, not queued, so calls before install reach only modules already enabled.
     */
    public static void traceData(String eventName, JSONObject data, int whichDataChannel) {
        if (enabledModules != null) {
            enabledModules.traceData(eventName, data, whichDataChannel);
        }
    }

    /**
     * Forwarded at once to the modules, like traceData; the callback is handled there.
     */
    public static void loginSocial(String type, final CGCallback callback) {
        if (enabledModules != null) {
            enabledModules.loginSocial(type, callback);
        }
    }

    /**
     * Forwarded at once to the modules, like loginSocial.
     */
    public static void socialUserUpdate(String socialType, final CGCallback callback) {
        if (enabledModules != null) {
            enabledModules.socialUserUpdate(socialType, callback);
        }
    }

    public static List<String> getSocialBindList() {
        return socialBindList;
    }

    public static void setSocialBindList(List<String> bindList) {
        socialBindList = bindList;
    }

    public static List<String> getSocialTypeList() {
        return socialTypeList;
    }

    public static void setTypeList(List<String> typeList) {
        socialTypeList = typeList;
    }

    /**
     * Runs only in production and shows at most one warning dialog, checking the SDK version
     * before the game version; any JSON error is only logged.
     */
    public static void checkGameVersion(JSONObject fetchedConfigs) {
        String env = RuntimeConstantsUtils.getEnvironment();
        // Compares with the enum constant's name lowercased, so Production becomes production.
        if (!env.equals(CGSettings.EnviromentType.Production.name().toLowerCase())) {
            return;
        }
        try {
            String versionName = DeviceUtils.getGameVersionName(ContextUtils.getCurrentActivity());
            String sdkVersion = getSdkVersion();
            JSONObject configDict = fetchedConfigs.getJSONObject("config");
            logger.logToTerminal(logger.setBuilder().logType(CGLog.LogType.rum).logLevel(CGLog.LogLevel.d).methodName("checkGameVersion").eTag("checkGameVersion").eventParams(configDict.toString()).logs(
                    String.format("Game versionName: %s\nCaltaNix SDK version: %s\nCaltaNix SDK configDict: %s",
                            versionName,
                            sdkVersion,
                            configDict.toString())).build());
            // A config without a verified_sdk_version list counts as unverified.
            if (!configDict.has("verified_sdk_version")) {
                showVersionAlert("CaltaNix SDK");
                return;
            }
            JSONArray sdkVersions = configDict.getJSONArray("verified_sdk_version");
            // The SDK version must appear quoted, for example "4.0.25", or in the prefixed form
            // from getSdkVersion when a Unity version is set; all is matched without quotes, so
            // any element text containing all passes.
            if (!sdkVersions.toString().contains("all") &&
                    !sdkVersions.toString().contains(String.format("\"%s\"", sdkVersion))) {
                showVersionAlert("CaltaNix SDK");
                return;
            }
            // A config without a verified_version list warns about the game version.
            if (!configDict.has("verified_version")) {
                showVersionAlert("Game");
                return;
            }
            JSONArray versions = configDict.getJSONArray("verified_version");
            logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("Game Version:" + String.format("\"%s\"", versionName)).build());
            // Matched the same way as the SDK version, against the game's version name in quotes.
            if (!versions.toString().contains("all") &&
                    !versions.toString().contains(String.format("\"%s\"", versionName))) {
                showVersionAlert("Game");
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("The configuration error" + e.getMessage()).build());
        }
    }

    /**
     * Builds the dialog on the current activity; the listener only logs the click, whichever
     * button is pressed.
     */
    public static void showVersionAlert(String type) {
        SuperDialog.onDialogClickListener listener = new SuperDialog.onDialogClickListener() {
            @Override
            public void click(boolean isOk, int which) {
                logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("onDialogClickListener click cancel.").build());
            }
        };

        logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("CaltaNix SDK showVersionAlter!!!! ").build());
        SuperDialog dialog = new SuperDialog(ContextUtils.getCurrentActivity());
        String message = "[caltanix] " + type + " current version is under development. please contact the platform group to modify the status after the test is passed.";
        String title = "warning";
        dialog.setTitle(title).setContent(message).setListener(listener).show();

    }

    public static String getMetaEnvironment() {
        return metaEnvironment;
    }

    public static String getSdkName() {
        return "CaltaNix SDK for Android";
    }

    public static String getSdkVersion() {
        // With unityVersion 2021.3 the result is U2021.3-N4.0.25; with it null or empty, just
        // 4.0.25.
        String sdkVersion = "4.0.25";
        return TextUtils.isEmpty(CGSdk.unityVersion)
                ? sdkVersion
                : String.format("U%s-N%s", CGSdk.unityVersion, sdkVersion);
    }

    public static String getVersionInfo(Context context) {
        String versionInfo = null;
        try {
            // getIdentifier returns 0 for an unknown name, getString(0) then throws
            // Resources.NotFoundException, and the catch makes the method return null.
            int id = context.getResources().getIdentifier("fp_versionInfo", "string", context.getPackageName());

            versionInfo = context.getString(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionInfo;
    }

    @ApiAnnotation(clazz = "CGSdk")
    public static void startGameServer() {
        // Runs once per BI session: if a session is already marked started, nothing happens.
        if (CGBi.isIsSessionStarted()) {
            logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("startGameServer return").build());
            return;
        }

        if (TextUtils.isEmpty(ContextUtils.getSessionId())) {
            ContextUtils.createSessionId();
        }

        // Checked again so the session is marked started only when an id exists; otherwise a later
        // call can try again.
        if (!TextUtils.isEmpty(ContextUtils.getSessionId())) {
            logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("startGameServer sessionid!=null").build());
            CGBi.setIsSessionStarted(true);

            new BiKpiSessionStartEvent().trace();

            new BiGameInfoEvent().trace();
        }
    }

    @Deprecated
    public static void endGameServer() {
        // Only logs; no session state is changed.
        logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("endGameServer").build());
    }

    public static String getLaunchActivityName() {
        return launchActivityName;
    }

    public static EnabledModules getEnabledModules() {
        return enabledModules;
    }

    public static Handler getCallbackHandler() {
        return callbackHandler;
    }

    public static NetWorkCallBackImp getNetworkReceiver() {
        return networkReceiver;
    }

    public static BaseModule createModule(String moduleName) throws ClassNotFoundException,
            NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        // The class name is built from the lowercased name. For example, "bi" gives
        // com.caltanix.sdk.bi.CGBi, and an empty name throws StringIndexOutOfBoundsException.
        moduleName = moduleName.toLowerCase();
        return (BaseModule) ReflectionUtils.invokeStaticMethod(
                String.format("com.caltanix.sdk.%s.CG%c%s", moduleName, Character.toUpperCase(moduleName.charAt(0)),
                        moduleName.substring(1)),
                "getInstance", null);
    }

    /**
     * Starts a session, creates and initializes every parked module, then calls onNewUser; the
     * first module that fails stops the loop and skips onNewUser, since both sit in one try.
     */
    public static void initModules(String userId) {
        ContextUtils.startSession(userId);
        try {
            for (String moduleName : pendingModuleConfigs.keySet()) {
                BaseModule module = CGSdk.createModule(moduleName);
                module.initialize(pendingModuleConfigs.get(moduleName));
                enabledModules.put(moduleName, module);
            }
            logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("Enabled modules: " + enabledModules.keySet()).build());
            enabledModules.onNewUser(userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike initModules, onUserLogin runs in finally, so modules already enabled hear about the
     * login even when a parked module fails.
     */
    public static void initModulesWithSession(String userId) {
        ContextUtils.startSession(userId);
        try {
            for (String moduleName : pendingModuleConfigs.keySet()) {
                BaseModule module = CGSdk.createModule(moduleName);
                module.initialize(pendingModuleConfigs.get(moduleName));
                enabledModules.put(moduleName, module);
            }
            logger.logToTerminal(logger.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("Enabled modules: " + enabledModules.keySet()).build());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            enabledModules.onUserLogin(userId);
        }
    }


    /**
     * 设备分级 调用接口
     */
    public static void queryDeviceLevel(String gameID, final DeviceInfo deviceInfo, final DeviceUtils.OnQueryDeviceLevel callback) {
        String url = String.format("https://devcenter.vendor.example/api/devices/%s", gameID);
        // Sends deviceInfo.toMap() for the given game id through NetworkUtils; success and failure
        // are both reported through the callback.
        NetworkUtils.add(new CGJsonCommonRequest(url, deviceInfo.toMap(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // toString(4) pretty-prints with a four-space indent and can throw
                    // JSONException, which turns a received response into onQueryFail.
                    LogUtil.terminal(LogUtil.LogType.d, null, getTag(), "CGJsonCommonRequest jsonObject:" + response.toString(4));
                    callback.onQuerySuccess(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onQueryFail();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.fillInStackTrace();
                // Logs the HTTP status when the error carries a response, and otherwise says there
                // was none.
                LogUtil.terminal(LogUtil.LogType.d, null, getTag(), "CGJsonCommonRequest onErrorResponse:" + (error.networkResponse != null ? error.networkResponse.statusCode : "networkResponse null"));
                callback.onQueryFail();
            }
        }));
    }


    /**
     * Choices for setGameLanguage; SystemUtil.getLanguageCode maps each value to the code applied
     * there.
     */
    public enum CGLanguage implements Proguard {
        Arabic,
        Dutch,
        English,
        French,
        German,
        Indonesian,
        Italian,
        Japanese,
        Korean,
        Norwegian,
        Polish,
        Portuguese,
        Russian,
        SimplifiedChinese,
        Spanish,
        Swedish,
        Thai,
        TraditionalChinese,
        Turkish
    }

}
