/*
 * Connects the Adjust attribution library to the SDK's marketing-helper lifecycle through one
 * shared instance. initialize reads tokens, flags and an optional signature from a JSON config,
 * and builds an AdjustConfig whose listeners log and report each tracking result. It then starts
 * the library. The attribution listener saves the adid, network, campaign and ad group to local
 * storage, where getAdjustId, getCampaign and isHighQualityUserFromAds read them later. The click
 * label is held in a static field and passed to the marketing listener whether attribution arrives
 * before or after login. onUserLogin must run before onUserInfoUpdate for the first-launch event
 * to carry a user id.
 */
package com.caltanix.sdk.marketing.adjust;

import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;
import com.adjust.sdk.LogLevel;
import com.caltanix.sdk.CGSdk;
import com.caltanix.sdk.dynamicproxy.ApiAnnotation;
import com.caltanix.sdk.internal.UserInfo;
import com.caltanix.sdk.marketing.BaseMarketingHelper;
import com.caltanix.sdk.utils.ChannelUtil;
import com.caltanix.sdk.utils.ContextUtils;
import com.caltanix.sdk.utils.DeviceUtils;
import com.caltanix.sdk.utils.LocalStorageUtils;
import com.caltanix.sdk.utils.LogUtils.CGLog;
import com.caltanix.sdk.utils.LogUtils.CGLogUtil;
import com.caltanix.sdk.utils.RuntimeConstantsUtils;
import com.caltanix.sdk.utils.SystemUtil;
import com.caltanix.sdk.utils.VerificationTool.VerificationUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CGAdjustHelper extends BaseMarketingHelper {
    private static final String LOG_TAG = "CGAdjustHelper";
    private static final String SUB_MODULE_VERSION = String.format("%s.%s", "4.0.25", 0);
    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private static final CGAdjustHelper instance = new CGAdjustHelper();
    private static CGLogUtil mLogUtil = new CGLogUtil("marketing", LOG_TAG);
    /**
     * Storage key for the last adid seen by the attribution listener; getAdjustId falls back to
     * it.
     */
    private static final String KEY_ADJUST_ID = "FP_MARKETING_ADJUST_ID";
    private String appToken;
    private String firstLaunchEventToken;
    private String newUserEventToken;
    private boolean isResendEventEnabled;
    /**
     * Static so a label received before any login is still there when onUserLogin runs; it is
     * never cleared.
     */
    private static String adjustClickLabel;
    /**
     * Set by onUserLogin and sent as fpid by onUserInfoUpdate; it stays null until the first
     * login.
     */
    private String mUid;
    /**
     * Lazy cache filled by getCampaign from the "install_source" storage entry.
     */
    private String campaign = null;

    public static CGAdjustHelper getInstance() {
        return instance;
    }

    @ApiAnnotation(
            clazz = LOG_TAG
    )
    public void adjustTrackEvent(String eventToken) {
        mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder()
                .logLevel(CGLog.LogLevel.d)
                .logs("adjust helper trace event token = " + eventToken)
                .build());

        // Sends the event with no callback parameters.
        Adjust.trackEvent(new AdjustEvent(eventToken));
    }

    @ApiAnnotation(
            clazz = LOG_TAG
    )
    public void adjustTrackEvent(String eventToken, HashMap<String, String> parameters) {
        AdjustEvent event = new AdjustEvent(eventToken);

        // A null or empty map sends the event with no callback parameters; any other map adds each
        // entry as a callback parameter.
        if (parameters != null && parameters.size() > 0) {
            for (String key : parameters.keySet()) {
                event.addCallbackParameter(key, parameters.get(key));
            }
        }

        Adjust.trackEvent(event);
    }

    public String getAdjustId() {
        // The library can return null before it has an adid; the stored copy is then used, and the
        // result is null if neither exists.
        String adjustId = Adjust.getAdid();
        if (adjustId == null) {
            adjustId = LocalStorageUtils.retrieve(ContextUtils.getCurrentActivity(), KEY_ADJUST_ID, null);
        }

        return adjustId;
    }

    public String getCampaign() {
        // Only a non-empty value is cached, so each call reads storage again until the attribution
        // listener has saved a campaign.
        if (TextUtils.isEmpty(campaign)) {
            campaign = LocalStorageUtils.retrieve(ContextUtils.getCurrentActivity(), "install_source", null);
        }

        return campaign;
    }

    @Override
    public void initialize(JSONObject config) throws Exception {
        mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder()
                .logLevel(CGLog.LogLevel.d)
                .logs("adjust helper init with config data, adjust library version = " + Adjust.getSdkVersion())
                .build());

        mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder()
                .logLevel(CGLog.LogLevel.d)
                .logs(String.format("Module:%s,Version:%s", LOG_TAG, SUB_MODULE_VERSION))
                .build());

        // getString throws when either required key is missing. initialize then exits before
        // helperInitialized is set; the optional keys below are checked with has first.
        appToken = config.getString("app_token");
        firstLaunchEventToken = config.getString("first_launch_event_token");

        if (config.has("new_user_event_token")) {
            newUserEventToken = config.getString("new_user_event_token");
        }

        if (config.has("enable_resend_event")) {
            isResendEventEnabled = config.getBoolean("enable_resend_event");
        }

        // The zero defaults stand for "no signature"; the secretId > 0 check further down relies
        // on this.
        long secretId = 0;
        long info1 = 0;
        long info2 = 0;
        long info3 = 0;
        long info4 = 0;

        if (config.has("signature")) {
            JSONObject signature = config.getJSONObject("signature");
            secretId = signature.getLong("secretId");
            info1 = signature.getLong("info1");
            info2 = signature.getLong("info2");
            info3 = signature.getLong("info3");
            info4 = signature.getLong("info4");
            mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder()
                    .logLevel(CGLog.LogLevel.d)
                    .logs("adjust signature:" + info1 + "," + info2 + "," + info3 + "," + info4)
                    .build());
        }

        // Uses the current activity as the context and the runtime environment setting.
        AdjustConfig adjustConfig = new AdjustConfig(ContextUtils.getCurrentActivity(), appToken, RuntimeConstantsUtils.getEnvironment());
        adjustConfig.setLogLevel(LogLevel.VERBOSE);
        // Turns buffering off, so events are sent as they are tracked instead of being held for
        // batching.
        adjustConfig.setEventBufferingEnabled(Boolean.FALSE);
        // Each of the four tracking listeners logs the library's JSON response and reports it
        // through VerificationUtils, with 1 for success and 0 for failure.
        adjustConfig.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
            @Override
            public void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData) {
                mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder()
                        .logLevel(CGLog.LogLevel.d)
                        .logs(String.format("adjust EventTrackingSucceeded: %s", eventSuccessResponseData.jsonResponse))
                        .build());

                VerificationUtils.FunctionSendToPc(
                        "result",
                        String.format("adjust EventTrackingSucceeded: %s", eventSuccessResponseData.jsonResponse),
                        1
                );
            }
        });

        adjustConfig.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {
            @Override
            public void onFinishedEventTrackingFailed(AdjustEventFailure eventFailureResponseData) {
                mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder()
                        .logLevel(CGLog.LogLevel.d)
                        .logs(String.format("adjust EventTrackingFailed: %s", eventFailureResponseData.jsonResponse))
                        .build());
                VerificationUtils.FunctionSendToPc(
                        "result",
                        String.format("adjust EventTrackingFailed: %s", eventFailureResponseData.jsonResponse),
                        0
                );
            }
        });

        adjustConfig.setOnSessionTrackingSucceededListener(new OnSessionTrackingSucceededListener() {
            @Override
            public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccessResponseData) {
                mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder()
                        .logLevel(CGLog.LogLevel.d)
                        .logs(String.format("adjust OnSessionTrackingSucceeded: %s", sessionSuccessResponseData.jsonResponse))
                        .build());
                VerificationUtils.FunctionSendToPc(
                        "result",
                        String.format("adjust OnSessionTrackingSucceeded: %s", sessionSuccessResponseData.jsonResponse),
                        1
                );
            }
        });

        adjustConfig.setOnSessionTrackingFailedListener(new OnSessionTrackingFailedListener() {
            @Override
            public void onFinishedSessionTrackingFailed(AdjustSessionFailure sessionFailureResponseData) {
                mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder()
                        .logLevel(CGLog.LogLevel.d)
                        .logs(String.format("adjust OnSessionTrackingFailed: %s", sessionFailureResponseData.jsonResponse))
                        .build());
                VerificationUtils.FunctionSendToPc(
                        "result",
                        String.format("adjust OnSessionTrackingFailed: %s", sessionFailureResponseData.jsonResponse),
                        0
                );
            }
        });

        // A failing channel lookup is caught, so initialization goes on without a default tracker.
        try {
            String channel = ChannelUtil.getChannel(ContextUtils.getCurrentActivity());
            if (!TextUtils.isEmpty(channel)) {
                mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder()
                        .logLevel(CGLog.LogLevel.d)
                        .logs(String.format("adjust track: %s", channel))
                        .build());
                adjustConfig.setDefaultTracker(channel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The app signature is only applied when a secret id was configured
        if (secretId > 0) {
            adjustConfig.setAppSecret(secretId, info1, info2, info3, info4);
        }

        adjustConfig.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                mLogUtil.logToTerminal(mLogUtil.setBuilder()
                        .eTag("onReceiveMarketingMessage")
                        .logType(CGLog.LogType.rum)
                        .logLevel(CGLog.LogLevel.d)
                        .logs(String.format("adjustAttribution = %s", attribution.toString()))
                        .build());

                // A null adid leaves the stored value unchanged, so getAdjustId keeps the last
                // known one.
                if(null != attribution.adid) {
                    LocalStorageUtils.save(ContextUtils.getCurrentActivity(), KEY_ADJUST_ID, attribution.adid);
                }

                String clickLabel = attribution.clickLabel;
                // The label is stored even with no logged-in user. The listener is only called
                // when the current user has a uid; otherwise onUserLogin delivers it later.
                if (null != clickLabel) {
                    adjustClickLabel = clickLabel;
                    if (null != ContextUtils.getCurrentUser().getUid()) {
                        CGSdk.OnReceiveMarketingMessageListener listener = CGSdk.getMarketingListener();
                        if (null != listener) {
                            listener.onReceiveMarketingMessage("adjust", adjustClickLabel, ContextUtils.getCurrentUser().getUid());
                        }
                    }
                }

                // Empty values are skipped, so earlier stored network, campaign and ad group
                // values are kept.
                String network = attribution.network;
                if (!TextUtils.isEmpty(network)) {
                    LocalStorageUtils.save(ContextUtils.getCurrentActivity(), "install_source_network", network);
                }

                String campaign = attribution.campaign;
                if (!TextUtils.isEmpty(campaign)) {
                    LocalStorageUtils.save(ContextUtils.getCurrentActivity(), "install_source", campaign);
                }

                // The ad group saved here is the value that isHighQualityUserFromAds matches
                // against.
                String adGroup = attribution.adgroup;
                if (!TextUtils.isEmpty(adGroup)) {
                    LocalStorageUtils.save(ContextUtils.getCurrentActivity(), "adjust_attribution", adGroup);
                }
            }
        });

        Adjust.onCreate(adjustConfig);

        // In offline mode with no network at start, the library is put into the same state as
        // netWorkConnection(false) would set. This call must come after Adjust.onCreate has received the
        // config.
        if (ContextUtils.isOffLineMode() && !SystemUtil.isNetWorkAvailable) {
            Adjust.setOfflineMode(true);
        }

        // The config is recorded and the helper marked initialized only after every earlier step
        // has completed without throwing.
        helperConfig = config;
        helperInitialized = true;
    }

    public boolean isHighQualityUserFromAds() {
        String attribution = LocalStorageUtils.retrieve(ContextUtils.getCurrentActivity(), "adjust_attribution", null);

        mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder()
                .logLevel(CGLog.LogLevel.d)
                .logs("isHighQualityUser = " + (TextUtils.isEmpty(attribution) ? "null" : attribution))
                .build());

        // The stored ad group is lowercased and checked for any of four markers. For example,
        // "US_VO_Group" becomes "us_vo_group", which contains "_vo_", so the result is true;
        // "brand_search" gives false, and a missing or empty value gives false.
        return !TextUtils.isEmpty(attribution) && (attribution.toLowerCase().contains("_vo_") || attribution.toLowerCase().contains("_aeo_") || attribution.toLowerCase().contains("_2.5_") || attribution.toLowerCase().contains("_3.0_"));
    }

    @Override
    public void netWorkConnection(boolean isConnected) {
        // Only acts in offline mode: losing the connection puts the library offline, and regaining
        // it brings the library back online.
        if (ContextUtils.isOffLineMode()) {
            Adjust.setOfflineMode(!isConnected);
        }
    }

    @Override
    public void onNewUser(String userId) {
        // No event is sent when no new-user token was configured.
        if (TextUtils.isEmpty(newUserEventToken))
            return;

        HashMap<String, String> parameters = new HashMap<>();
        // fpid and distinct_id are each added only when non-empty, so the event may carry neither.
        if (!TextUtils.isEmpty(userId))
            parameters.put("fpid", userId);

        String distinctId = DeviceUtils.getUuid(ContextUtils.getCurrentActivity());
        if (!TextUtils.isEmpty(distinctId))
            parameters.put("distinct_id", distinctId);

        adjustTrackEvent(newUserEventToken, parameters);
    }

    @Override
    public void onPause() {
        // Forwards the pause to the library so it can end the session.
        Adjust.onPause();
    }

    @Override
    public void onResume() {
        // Forwards the resume to the library so it can continue or start a session.
        Adjust.onResume();
    }

    @Override
    public void onTraceData(String eventId, JSONObject eventParameters, int whichDataChannel) {
        mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder()
                .logLevel(CGLog.LogLevel.d)
                .logs(String.format("[century game] adjust onTraceData whichDataChannel:%d, whichDataChannel & CGDataChannelType.ADJUST:%d", whichDataChannel, (whichDataChannel & 0x10)))
                .build());

        // -1 must be rejected here because -1 & 0x10 is non-zero and would otherwise pass the bit
        // test below.
        if (whichDataChannel == -1)
            return;

        // 0x10 is the Adjust data channel bit
        if ((whichDataChannel & 0x10) != 0) {
            // Examples: a channel value of 0x11 gives 0x11 & 0x10 = 0x10, so the event is sent;
            // 0x01 gives 0, so it is ignored.
            if (eventParameters == null) {
                adjustTrackEvent(eventId);
            } else {
                // Each value is read with getString; a key whose read throws is left out, and the
                // other parameters are still sent.
                Iterator<String> keys = eventParameters.keys();
                HashMap<String, String> parameters = new HashMap<>();
                while (keys.hasNext()) {
                    try {
                        String key = keys.next();
                        parameters.put(key, eventParameters.getString(key));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                adjustTrackEvent(eventId, parameters);
            }
        }
    }

    @Override
    public void onUserInfoUpdate(UserInfo userInfo) {
        // Runs when the stored flag is not yet set, or every time when resend is enabled. The flag
        // is saved after each send, so without resend the event goes once per stored state.
        if (!LocalStorageUtils.retrieveBoolean(ContextUtils.getCurrentActivity(), "ADJUST_FIRST_OPEN_SEND", false) || isResendEventEnabled) {
            HashMap<String, String> parameters = new HashMap<>();
            // Put even when mUid is null, which happens if no login has occurred yet.
            parameters.put("fpid", mUid);

            String distinctId = DeviceUtils.getUuid(ContextUtils.getCurrentActivity());
            if (!TextUtils.isEmpty(distinctId))
                parameters.put("distinct_id", distinctId);

            String roleId = userInfo.getGameUserId();
            // role_id is added only when the user info carries a non-empty game user id.
            if (!TextUtils.isEmpty(roleId))
                parameters.put("role_id", roleId);
            adjustTrackEvent(firstLaunchEventToken, parameters);
            LocalStorageUtils.save(ContextUtils.getCurrentActivity(), "ADJUST_FIRST_OPEN_SEND", Boolean.TRUE);
        }
    }

    @Override
    public void onUserLogin(String uid) {
        // Kept for the fpid parameter of the first-launch event in onUserInfoUpdate.
        mUid = uid;

        mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder()
                .logLevel(CGLog.LogLevel.d)
                .logs("Adjust helper onUserLogin.")
                .build());

        // Delivers a click label that attribution saved earlier. Since the label is not cleared,
        // every later login with a non-null uid notifies the listener again.
        if (null != uid && null != adjustClickLabel) {
            mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder()
                    .logLevel(CGLog.LogLevel.d)
                    .logs("Adjust helper onReceiveMarketingMessage.")
                    .build());
            CGSdk.OnReceiveMarketingMessageListener listener = CGSdk.getMarketingListener();
            if (null != listener) {
                listener.onReceiveMarketingMessage("adjust", adjustClickLabel, uid);
            }
        }
    }

    public void setPushToken(String token) {
        // Null or empty tokens are ignored and never passed to the library.
        if (!TextUtils.isEmpty(token)) {
            Adjust.setPushToken(token, ContextUtils.getCurrentActivity());
        }
    }
}
