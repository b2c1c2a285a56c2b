/*
 * Sends a protobuf message as a POST body, parses the reply bytes into the given response message
 * class and hands the result to a listener. parseNetworkResponse gets a builder for that class by
 * calling its static newBuilder method through reflection. Each reply that reaches
 * parseNetworkResponse is also rendered as JSON text and reported, with the request, to the RUM
 * service-monitoring tracer. Network errors are traced as failures and logged before Volley's
 * default handling. Headers come from the caller or a new map, and the protobuf content headers
 * are forced on each send.
 */
package com.caltanix.sdk.internal;

import com.google.protobuf.Message;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.caltanix.sdk.proguardkeep.Proguard;
import com.caltanix.sdk.rum.CGRum;
import com.caltanix.sdk.utils.DeviceUtils;
import com.caltanix.sdk.utils.LogUtil;
import com.caltanix.sdk.utils.LogUtils.CGLog;
import com.caltanix.sdk.utils.LogUtils.bean.CGNormalReportLog;
import com.googlecode.protobuf.format.JsonFormat;
import com.googlecode.protobuf.format.ProtobufFormatter;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CGProtoBufRequest<Req extends Message, Resp extends Message> extends Request<Resp> implements Proguard {
    private static final String LOG_TAG = CGProtoBufRequest.class.getSimpleName();
    private static final int SOCKET_TIMEOUT = 30000; //30 second timeout
    private static final String PROTOCOL_CONTENT_TYPE = "application/x-protobuf";
    private final Response.Listener<Resp> listener;
    private Req request;
    private final Class<Resp> responseType;
    private Map<String, String> mHeaders;
    private long  netWorkTimeMs = 0;
    private long requestStartTs = 0;
    /**
     * One instance per request; getRetryPolicy explains why returning the same instance matters.
     */
    private final RetryPolicy retryPolicy = new DefaultRetryPolicy(SOCKET_TIMEOUT, 1, 1f);

    public CGProtoBufRequest(String url, Req req, Class<Resp> responseType,
                             Response.Listener<Resp> listener,
                             Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, errorListener);
        this.requestStartTs = System.currentTimeMillis();
        this.listener = listener;
        this.request = req;
        this.responseType = responseType;
        // In this constructor the field is still null here, so each request gets its own empty
        // header map.
        if (this.mHeaders == null) {
            this.mHeaders = new HashMap<>();
        }
    }
    /**
     * @param headers pass headers in
     */
    public CGProtoBufRequest(String url, Req req, Map<String, String> headers, Class<Resp> responseType,
                             Response.Listener<Resp> listener,
                             Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, errorListener);
        this.requestStartTs = System.currentTimeMillis();
        this.listener = listener;
        this.request = req;
        this.responseType = responseType;
        if (headers != null && headers.size() > 0) {
            // A non-empty caller map is kept as is, not copied, so setAuth and getHeaders write
            // into the caller's map; a null or empty one is replaced by a new map.
            this.mHeaders = headers;
        }
        if (this.mHeaders == null) {
            this.mHeaders = new HashMap<>();
        }
    }

    public void setAuth(String authToken) {
        // Stored in the map getHeaders returns, so it must be set before Volley sends the request.
        this.mHeaders.put("Authorization", authToken);
    }
    private void sendFailureServiceMonitoring(Exception e){
        try {
            // getParams is not overridden here, so the base Request gives null and an empty map is
            // used; service_name falls back to "unknow".
            Map<String, String> params = getParams();
            // With no params the traced request body is "{}", so the reported request size is 2.
            JSONObject jsonObject = new JSONObject(params == null ? new HashMap<String, String>() : params);
            String service_name = "unknow";
            if (jsonObject.has("service_name")){
                service_name = params.get("service_name");
            }
            CGRum.getInstance().traceServiceMonitoring(
                    service_name,
                    getUrl(),
                    "failure",
                    (int)netWorkTimeMs,
                    jsonObject.toString().length(),
                    0,
                    jsonObject.toString(),
                    DeviceUtils.createUuid(),
                    "sdk",
                    requestStartTs,
                    System.currentTimeMillis(),
                    String.format("parseNetworkError data:%s",e.toString()));
            LogUtil.terminal(LogUtil.LogType.d, LogUtil.NetLogType.rum, CGJsonRequest.class.getSimpleName(),
                    String.format("service_name: %s,parseNetworkError data:%s",service_name,e.toString()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    @Override
    public void deliverResponse(Resp response) {
        listener.onResponse(response);
    }

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }
    @Override
    public byte[] getBody() throws AuthFailureError {
        // Serializes the message in protobuf wire format; with no message, Volley's base getBody
        // encodes getParams, which is null here, so no body is sent.
        return this.request == null ? super.getBody() : this.request.toByteArray();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        final Map<String, String> headers = this.mHeaders == null ? new HashMap<String, String>() : this.mHeaders;
        // Set on every call, overwriting any caller values for these three keys.
        headers.put("Charset", "UTF-8");
        headers.put("Content-Type", PROTOCOL_CONTENT_TYPE);
        headers.put("Accept", PROTOCOL_CONTENT_TYPE);
        return headers;
    }
    @Override
    public RetryPolicy getRetryPolicy() {
        // The same policy is returned on each call, so its retry count holds across retries;
        // setRetryPolicy has no effect: 30 seconds, one retry.
        return retryPolicy;
    }

    @Override
    public VolleyError parseNetworkError(VolleyError volleyError) {
        // Traced before the logging below, once for each error Volley passes to this method.
        sendFailureServiceMonitoring(volleyError);
        NetworkResponse networkResponse = volleyError.networkResponse;
        if(volleyError instanceof ServerError) {
            if(networkResponse != null) {
                try {
                    String responseBody = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                    LogUtil.terminal(LogUtil.LogType.e, LogUtil.NetLogType.rum, LOG_TAG,
                            String.format("response.data:%s,response.headers:%s,response.code:%d",networkResponse.data,
                                    networkResponse.headers,networkResponse.statusCode));
                    // Parsed only to pretty-print for the log; a non-JSON body goes to the catch
                    // and the error is still returned.
                    JSONObject jsonObject = new JSONObject(responseBody);
                    LogUtil.terminal(LogUtil.LogType.e, LogUtil.NetLogType.rum, LOG_TAG,
                            "parseNetworkError jsonObject:"+jsonObject.toString(4));

                } catch (UnsupportedEncodingException encodingException) {
                    encodingException.printStackTrace();
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
        }

        return super.parseNetworkError(volleyError);
    }
    @Override
    @SuppressWarnings("unchecked")
    public Response<Resp> parseNetworkResponse(NetworkResponse response) {
        // Stays empty if decoding fails before the JSON rendering, so the finally block then
        // reports a zero response length and an empty response.
        String msg = "";
        ProtobufFormatter protobufFormatter = new JsonFormat();
        try {
            this.netWorkTimeMs = response.networkTimeMs;
            if (this.responseType == null) {
                throw new IllegalArgumentException("The response type was never provided.");
            }
            // invoke the newBuilder method for the inner response type <Resp>
            Message.Builder builder = (Message.Builder) this.responseType.getMethod("newBuilder").invoke(null);
            // builder.build() is an empty message whose newBuilderForType gives a fresh builder;
            // here the reply bytes are decoded only to produce the JSON text for the log and
            // trace.
            msg = protobufFormatter.printToString(builder.build().newBuilderForType().mergeFrom(response.data).build());
            LogUtil.terminal(new CGNormalReportLog.Builder(LOG_TAG, "netRequest").logLevel(CGLog.LogLevel.d).logs(" response.data json:" + msg).build());
            // Decodes the same bytes a second time for the result, which Volley passes to
            // deliverResponse on success.
            Resp parsed = (Resp) builder.build().newBuilderForType().mergeFrom(response.data).build();
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, from reflection or from bytes that are not a valid message, reaches the
            // error listener as a ParseError.
            return Response.error(new ParseError(e));
        } finally {
            try {
                LogUtil.terminal(new CGNormalReportLog.Builder(LOG_TAG, "netRequest").logLevel(CGLog.LogLevel.d).logs(" response.data json finally").build());
                // Runs after both the success and error returns. The service name is all URL text
                // after the first "method=", so "?method=login&x=1" gives "login&x=1". A URL
                // without it makes index 1 throw, and the catch skips the trace.
                String serviceName = getUrl().split("method=")[1];
                String requestBodyJson = protobufFormatter.printToString(request);
                // The request size is the byte length of the request's JSON rendering, while the
                // response size is the character count of msg.
                CGRum.getInstance().traceServiceMonitoring(serviceName, getUrl(),
                        ((response.statusCode == 200) ? "success" : "failure"), (int)this.netWorkTimeMs,
                        requestBodyJson.getBytes().length, msg.length(), requestBodyJson, DeviceUtils.createUuid(),
                        "sdk", requestStartTs, System.currentTimeMillis(), msg);

            } catch (Exception e2) {
                // Trace errors are only printed, so they never change the Response already chosen
                // above.
                e2.printStackTrace();
            }

        }
    }
}
