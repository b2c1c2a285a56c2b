/*
 * Singleton RUM module that reads app credentials, upload URLs and sampling rules from a config
 * JSON, then turns lifecycle, network, service-monitoring and forwarded data-channel callbacks
 * into RumTraceNormalEvent objects. Every traced event ends in traceEvent, which filters it
 * through RumSampler and queues it on a RumEventUploader, flushing when the network is up.
 * initialize must run before events can be kept, since it is the only place the uploader is built.
 * Payment-channel batches bypass the uploader: sendEventAction signs them with the payment tag and
 * key and posts them straight to the current endpoint.
 */
package com.caltanix.sdk.rum;

import android.text.TextUtils;

import rum.reporting.RumSampler;
import rum.reporting.RumEventUploader;
import rum.attributes.EventAttributes;
import rum.attributes.EventAttributesParser;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.caltanix.sdk.BaseModule;
import com.caltanix.sdk.CGSdk;
import com.caltanix.sdk.internal.CGStringRequest;
import com.caltanix.sdk.proguardkeep.Proguard;
import com.caltanix.sdk.rum.events.RumBaseEvent;
import com.caltanix.sdk.rum.events.RumTraceNormalEvent;
import com.caltanix.sdk.utils.ContextUtils;
import com.caltanix.sdk.utils.DateReqestNetworkUtils;
import com.caltanix.sdk.utils.LogUtils.CGLog;
import com.caltanix.sdk.utils.LogUtils.CGLogUtil;
import com.caltanix.sdk.utils.SystemUtil;
import com.caltanix.sdk.utils.VerificationTool.VerificationUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CGRum extends BaseModule implements Proguard {
    private static final String LOG_TAG = CGRum.class.getSimpleName();
    private static CGLogUtil mLogUtil = new CGLogUtil("rum", LOG_TAG);

    /**
     * These fields are filled only by initialize, so the getters return null before it succeeds.
     */
    private String appId;
    private String appVersion;
    private String appTag;
    private String appKey;
    private String endpoint;
    /**
     * Optional alternate upload URL; when present, initialize pings the primary host first and
     * replaces endpoint with this value if the ping fails.
     */
    private String endPointBackUp = null;
    /**
     * Built by initialize, either directly or from the ping callback, and read by traceEvent and
     * onDestroy; while it is null traceEvent keeps nothing.
     */
    private RumEventUploader eventUploader;
    /**
     * Stays null when the config has no log_levels array.
     */
    private List<String> log_levels;
    /**
     * Last known network type, seeded in initialize and swapped on each reconnect so
     * netWorkConnection can report both the previous and the new state.
     */
    private String oldNetWorkState = null;

    /**
     * Credentials for the Payment channel; sendEventAction returns without sending unless both are
     * non-empty.
     */
    private String paymentAppTag;
    private String paymentAppKey;

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private final static CGRum instance = new CGRum();

    public static CGRum getInstance() {
        return instance;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppTag() {
        return appTag;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getPaymentAppTag() {
        return paymentAppTag;
    }

    public String getPaymentAppKey() {
        return paymentAppKey;
    }

    public String getEndpoint() {
        return endpoint;
    }

    /**
     * Required keys are read with getString, which throws when a key is missing; the catch below
     * only logs that, so the method returns normally with no uploader built.
     */
    @Override
    public synchronized void initialize(JSONObject configJson) throws Exception {
        try {
            //noinspection ConstantConditions
            String appId = configJson.getString("rum_app_id");
            //noinspection ConstantConditions
            final String appTag = configJson.getString("rum_app_tag");
            //noinspection ConstantConditions
            final String appKey = configJson.getString("rum_app_key");
            //noinspection ConstantConditions
            String appVersion = configJson.getString("rum_version");
            //noinspection ConstantConditions
            this.endpoint = configJson.getString("log_agent_url");
            // The credential fields are assigned only after every required key, including
            // log_agent_url, was read without error.
            this.appId = appId;
            this.appVersion = appVersion;
            this.appTag = appTag;
            this.appKey = appKey;

            if(configJson.has("log_agent_url_backup")){
                endPointBackUp =configJson.getString("log_agent_url_backup");
            }
            if (configJson.has("cache_threshold")) {
                @SuppressWarnings("unused")
                int needThreshold = configJson.getInt("cache_threshold");
            }

            if (configJson.has("rum_payment_app_tag")) {
                paymentAppTag = configJson.getString("rum_payment_app_tag");
            }
            if (configJson.has("rum_payment_app_key")) {
                paymentAppKey = configJson.getString("rum_payment_app_key");
            }

            // optJSONObject yields null when the sampling key is absent, and that null is passed
            // on to RumSampler unchanged.
            JSONObject samplingConfigJson = configJson.optJSONObject("sampling");
            RumSampler.getInstance().updateConfig(samplingConfigJson);
            // With a backup URL set, the uploader is created only inside the ping callback, so
            // moduleInitialized and eventUploader stay unset until the ping answers; events traced
            // before that are dropped by traceEvent.
            if (!TextUtils.isEmpty(endPointBackUp)) {
                String[] urlStrings = endpoint.split("/");
                if (urlStrings.length > 0) {
                    String uri = urlStrings[2];
                    // The choice between primary and backup happens in this callback, so endpoint
                    // can still change after initialize returns; getEndpoint and sendEventAction
                    // read whichever value is current at the time.
                    SystemUtil.ping(new SystemUtil.pingCallBack() {
                        @Override
                        public void connect(boolean isConnect) {
                            if (!isConnect) {
                                endpoint = endPointBackUp; //ping不通用备份地址
                            }
                            // appTag and appKey here are the final locals captured above, and the
                            // uploader is bound to the current activity as its context.
                            eventUploader = new RumEventUploader(ContextUtils.getCurrentActivity(), appTag, appKey, endpoint);
                            moduleInitialized = true;
                        }
                    }, uri);
                }
            } else {
                eventUploader = new RumEventUploader(ContextUtils.getCurrentActivity(), appTag, appKey, endpoint);
                moduleInitialized = true;
            }
            log_levels = getJsonList(configJson.optJSONArray("log_levels"));
            // Seeds the state that the first reconnect will report as source_state.
            oldNetWorkState = SystemUtil.getNetworkType(ContextUtils.getCurrentActivity());
        } catch (Exception e) {
            e.printStackTrace();
            mLogUtil.logToTerminal(
                    mLogUtil.setTerminalBuilder()
                            .logLevel(CGLog.LogLevel.d)
                            .logs("RUM module initialize failed").
                            build());
        }
    }

    /**
     * optString gives a string for each in-range index, so every entry is kept; a null array
     * yields null rather than an empty list.
     */
    private List<String> getJsonList(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            final String item = jsonArray.optString(i);
            if (item != null) {
                list.add(item);
            }

        }
        return list;
    }

    public void flush() {

    }

    /**
     * Each resume and pause is traced right away, so it passes through sampling and the uploader
     * like any other event.
     */
    @Override
    public void onResume() {
        (new RumTraceNormalEvent("app_foreground")).trace();
    }

    @Override
    public void onPause() {
        (new RumTraceNormalEvent("app_background")).trace();
    }


    public void appForeGround() {
        new RumTraceNormalEvent("app_foreground");
    }
    public void appBackGround() {
        new RumTraceNormalEvent("app_background");
    }
    public void appCrashEvent(EventAttributes attributes) {
        new RumTraceNormalEvent("app_crash_event", attributes);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Skipped when no uploader exists, for example while the backup ping has not answered or
        // after a failed initialize.
        if (eventUploader != null) {
            eventUploader.shutdown();
        }
    }

    /*------------------------------------------------- 数据监听  -----------------------------------------------------*/
    @Override
    public void netWorkConnection(boolean isConnect) {
        // Only reconnections are reported, and only once the SDK is installed; the stored type is
        // swapped first, so source_state is the type recorded at the previous reconnect or at
        // initialize.
        if (isConnect && CGSdk.isSdkInstalled()) {
            String newNetWorkType = SystemUtil.getNetworkType(ContextUtils.getCurrentActivity());
            String sourceNetWorkState = oldNetWorkState;
            oldNetWorkState = newNetWorkType;
            mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("Network changed: " + (sourceNetWorkState + "-->" + newNetWorkType)).build());
            EventAttributes attributes = new EventAttributes();
            attributes.addString("source_state", sourceNetWorkState);
            attributes.addString("current_state", newNetWorkType);
            new RumTraceNormalEvent("network_switch", attributes).trace();
        }
    }

    @Override
    public void onTraceData(String eventName, JSONObject eventJson, int whichDataChannel) {
        mLogUtil.logToTerminal(
                mLogUtil.setTerminalBuilder()
                        .logLevel(CGLog.LogLevel.d)
                        .logs(String.format("[century game] thinking game onTraceData whichDataChannel:%d, whichDataChannel & CGDataChannelType.THINKINGGAME:%d",
                                whichDataChannel, whichDataChannel & 8))
                        .build()
        );
        // -1 means every channel, bit 8 is the thinking game channel
        if (whichDataChannel != -1 &&
                (whichDataChannel & 8) == 0) {
            // For example a mask of 12 (8|4) gets past this check, while 4 returns here.
            return;
        }

        if (eventJson == null) {
            traceEvent(new RumTraceNormalEvent(eventName));
        } else {
            // The payload is serialized and parsed into EventAttributes, which RumTraceNormalEvent
            // then merges into the event's properties; this path calls traceEvent directly, so the
            // per-event debug log in trace is not written.
            traceEvent(new RumTraceNormalEvent(eventName, new EventAttributesParser().parse(eventJson.toString()).build()));
        }
    }

    /**
     * Records one HTTP call as a service_monitoring event, stamping the network type current at
     * the moment of the call.
     */
    public void traceServiceMonitoring(String serviceName, String httpUrl, String httpStatus, int httpLatency, int requestSize, int responseSize) {

        EventAttributes attributes = new EventAttributes();
        attributes.addString("service_name", serviceName);
        attributes.addString("http_url", httpUrl);
        attributes.addString("http_status", httpStatus);
        attributes.addNumber("http_latency", httpLatency);
        attributes.addNumber("request_size", requestSize);
        attributes.addNumber("response_size", responseSize);
        attributes.addString("current_state", SystemUtil.getNetworkType(ContextUtils.getCurrentActivity()));
        new RumTraceNormalEvent("service_monitoring", attributes)
                .trace();
    }

    /**
     * Adds request ids, server id and both timestamps to the basic fields, includes the error text
     * as log only when it is non-empty, and passes the attributes string to VerificationUtils
     * before tracing the same attributes.
     */
    public void traceServiceMonitoring(String serviceName, String httpUrl, String httpStatus, int httpLatency, int requestSize, int responseSize, String targetUserId, String reqId, String gameServerId, long reqTime, long resTime, String error) {

        EventAttributes attributes = new EventAttributes();
        attributes.addString("service_name", serviceName);
        attributes.addString("http_url", httpUrl);
        attributes.addString("http_status", httpStatus);
        attributes.addNumber("http_latency", httpLatency);
        attributes.addNumber("request_size", requestSize);
        attributes.addNumber("response_size", responseSize);
        attributes.addString("current_state", SystemUtil.getNetworkType(ContextUtils.getCurrentActivity()));
        attributes.addString("target_user_id", targetUserId);
        attributes.addString("req_id", reqId);
        attributes.addString("gameserver_id", gameServerId);
        attributes.addNumber("request_ts", reqTime);
        attributes.addNumber("received_ts", resTime);
        if(!TextUtils.isEmpty(error)){
            attributes.addString("log", error);
        }

        VerificationUtils.RequestUrlSendToPc(attributes.toString(),httpUrl,1);

        //统计 serviceMonitoring 事件
        new RumTraceNormalEvent("service_monitoring", attributes)
                .trace();
    }

    /**
     * Events named server_log skip RumSampler; all others must be allowed by it. An accepted event
     * is serialized with toString, which nests its properties, and queued; a flush is requested
     * only while connected, otherwise the event waits in the uploader's queue.
     */
    public void traceEvent(RumBaseEvent event) {
        // 日志上报不采用采样
        boolean sampleJudge = event.eventName.equals("server_log")
                || RumSampler.getInstance().isEventAllowed(event);
        if (eventUploader != null && sampleJudge) {
            eventUploader.enqueue(event.toString());

            if (SystemUtil.isNetworkConnected()) {
                eventUploader.flush();
            }
        }
    }

    public void sendEventAction(String eventJsonListStr, RumChannel channel) {
        String processAppTag = null;
        String processAppKey = null;
        // Only Payment has credentials here; any other channel leaves tag and key null and returns
        // at the check below.
        if (RumChannel.Payment.equals(channel)) {
            processAppTag = paymentAppTag;
            processAppKey = paymentAppKey;
        }

        if (TextUtils.isEmpty(processAppTag) || TextUtils.isEmpty(processAppKey)) {
            return;
        }

        // One timestamp read feeds both the signature and the URL's timestamp parameter, so the
        // two values always match.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String signature = ContextUtils.makeSignature(processAppTag, timeStamp, processAppKey);
        // Reads the singleton's endpoint, which after the ping callback may be the backup URL.
        String endpoint = getInstance().getEndpoint();

        if (endpoint == null) {
            mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("PAYMENT RUM events flushed, endpoint==null").build());
        } else {
            // Double newlines are collapsed before counting, so num counts the newline-separated
            // events; e.g. "a\n\nb" becomes "a\nb" and num is 2.
            String replaceStr = eventJsonListStr.replaceAll("\n\n", "\n");
            int num = TextUtils.split(replaceStr, "\n").length;
            String postUrl = new StringBuilder(endpoint).append("?tag=")
                    .append(processAppTag)
                    .append("&timestamp=")
                    .append(timeStamp)
                    .append("&num=")
                    .append(num)
                    .append("&signature=")
                    .append(signature)
                    .toString();

            Response.Listener<String> stringListener = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("PAYMENT RUM element flushed success: " + eventJsonListStr).build());
                }
            };
            // The body is collapsed the same way as the counted string, so num describes exactly
            // what is posted.
            CGStringRequest stringCGStringRequest = new CGStringRequest(
                    postUrl,
                    eventJsonListStr.replaceAll("\n\n", "\n"),
                    stringListener,
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.fillInStackTrace();
                            mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("PAYMENT RUM element flushed, request error: " + error.toString()).build());
                        }
                    });

            // The request is built either way but queued only while connected; offline, this
            // method neither sends nor keeps the batch.
            if (SystemUtil.isNetworkConnected()) {
                DateReqestNetworkUtils.add(stringCGStringRequest);
            }
        }
    }
}
