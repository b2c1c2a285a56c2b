/*
 * Builds form-encoded HTTP requests whose reply is parsed as a JSON object, and reports each call
 * to the RUM service-monitoring tracer. Constructors add fixed domain and SDK-version entries to
 * the caller's parameter map. They also copy the shared runtime request headers into a per-request
 * map, to which setAuth adds the token. Volley calls getHeaders and getBody to send the call,
 * parseNetworkResponse on a worker thread to decode and trace the reply, and deliverResponse to
 * hand the object, with its timing, to the listener. Network and parse failures go through
 * sendFailureServiceMonitoring, which traces them before the error reaches the error listener.
 */
package com.caltanix.sdk.internal;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.caltanix.sdk.CGSdk;
import com.caltanix.sdk.proguardkeep.Proguard;
import com.caltanix.sdk.rum.CGRum;
import com.caltanix.sdk.utils.DeviceUtils;
import com.caltanix.sdk.utils.LogUtil;
import com.caltanix.sdk.utils.RuntimeConstantsUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CGJsonRequest extends Request<JSONObject> implements Proguard {
    private Response.Listener<JSONObject> listener;

    private Map<String, String> parameters;
    private Map<String, String> headers;
    private long  netWorkTimeMs = 0;
    /**
     * Wall-clock time at construction, reported to the tracer as the start of the call, so it
     * includes any time spent queued.
     */
    private long requestStartTs = 0;

    public CGJsonRequest(int method, String url, Map<String, String> parameters,
                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.requestStartTs = System.currentTimeMillis();
        this.listener = listener;
        if (parameters != null){
            // Writes into the caller's map, so a map reused for another request already carries
            // these keys; with a null map the field stays null.
            parameters.put("domain", "funsdk");
            parameters.put("sdk_version", CGSdk.getSdkVersion());
            this.parameters = parameters;
        }


        headers = new HashMap<>();
        // Copied at construction, so headers set later in RuntimeConstantsUtils do not reach this
        // request, and setAuth changes only this copy.
        HashMap<String, String> requestHeader = RuntimeConstantsUtils.getRequestHeader();
        if (requestHeader != null && requestHeader.size() > 0) {
            headers.putAll(requestHeader);
        }

        // This any-method constructor waits 20 seconds on the first attempt and the POST
        // constructor below waits 10; with one retry and multiplier 1.0, the retry waits twice as
        // long.
        setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0f));
    }
    public CGJsonRequest(String url, Map<String, String> parameters,
                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.requestStartTs = System.currentTimeMillis();
        this.listener = listener;
        if (parameters != null){
            parameters.put("domain", "funsdk");
            parameters.put("sdk_version", CGSdk.getSdkVersion());
            this.parameters = parameters;
        }


        headers = new HashMap<>();
        HashMap<String, String> requestHeader = RuntimeConstantsUtils.getRequestHeader();
        if (requestHeader != null && requestHeader.size() > 0) {
            headers.putAll(requestHeader);
        }

        setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));
    }

    public void setAuth(String authToken) {
        // Replaces any Authorization value copied from the shared headers; call it before the
        // request is queued, since getHeaders returns this map when sending.
        headers.put("Authorization", authToken);
    }
    @Override
    public void deliverResponse(JSONObject jsonObject) {
        try {
            if (this.netWorkTimeMs > 0){
                jsonObject.put("network_time_ms",netWorkTimeMs);
            }
            listener.onResponse(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onResponse(jsonObject);
        }

    }
    @Override
    public byte[] getBody() throws AuthFailureError {
        // Builds an application/x-www-form-urlencoded body, which matches Volley's default content
        // type since getBodyContentType is not overridden. For example, {name=a b, n=1} becomes
        // name=a+b&n=1, in the map's iteration order.
        StringBuilder encodedParams = new StringBuilder();
        String encodedString = "";
        try {
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                if (encodedParams.length() > 0) {
                    encodedParams.append('&');
                }
                encodedParams.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            encodedString = encodedParams.toString();
            LogUtil.terminal(LogUtil.LogType.d, null, CGJsonRequest.class.getSimpleName(),
                    String.format("report getBody:%s",
                            encodedString));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // A null body makes Volley send the request without one.
            return null;
        }
        return encodedString.getBytes();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return this.headers;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        return parameters;
    }
    private void sendFailureServiceMonitoring(Exception e){
        try {
            JSONObject jsonObject = new JSONObject(getParams());
            // Requests without a service_name parameter are traced under "unknown".
            String service_name = "unknown";
            if (jsonObject.has("service_name")){
                service_name = getParams().get("service_name");
            }
            // Reports a failure with the parameter JSON as the request and its length, zero
            // response bytes, a fresh id, the construction time as start and now as end.
            // netWorkTimeMs is still zero if no response was parsed.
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
            // Any error while building or sending the trace is printed and dropped, so the Volley
            // error is still returned.
            ex.printStackTrace();
        }

    }
    @Override
    public VolleyError parseNetworkError(VolleyError volleyError) {
        // Traces first, then Volley's default handling returns the error unchanged.
        sendFailureServiceMonitoring(volleyError);

        return super.parseNetworkError(volleyError);
    }
    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            this.netWorkTimeMs = response.networkTimeMs;
            String jsonData = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            String url = getUrl();
            // requests to the tracing endpoint are not traced themselves
            if (!"https://devops-ts.example/ts".equals(url)) {
                try {
                    String service_name = "";
                    // The name stays empty when the parameter is absent, unlike the "unknown" used
                    // for failures.
                    if (getParams().containsKey("service_name")){
                        service_name = getParams().get("service_name");
                    }
                    JSONObject jsonObject = new JSONObject(getParams());
                    LogUtil.terminal(LogUtil.LogType.d, null, CGJsonRequest.class.getSimpleName(),
                            String.format("report original data:%s", ((TextUtils.isEmpty(jsonData)) ? "null" : jsonData)));
                    // Only status 200 counts as success; any other status Volley hands here as a
                    // response, such as 204, is traced as failure.
                    CGRum.getInstance().traceServiceMonitoring(
                            service_name,
                            getUrl(),
                            ((response.statusCode == 200) ? "success" : "failure"),
                            (int)netWorkTimeMs,
                            jsonObject.toString().length(),
                            jsonData.length(),
                            jsonObject.toString(),
                            DeviceUtils.createUuid(),
                            "sdk",
                            requestStartTs,
                            System.currentTimeMillis(),
                            jsonData);

                } catch (AuthFailureError ae) {
                    ae.printStackTrace();
                }
            } else {
                LogUtil.terminal(LogUtil.LogType.d, null, CGJsonRequest.class.getSimpleName(),
                        String.format("report original data:%s", ((TextUtils.isEmpty(jsonData)) ? "null" : jsonData)));
            }
            // Tracing runs before this parse, so a 200 reply that is not JSON is first traced as
            // success and then traced again as failure in the catch.
            return Response.success(new JSONObject(jsonData),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException ne) {
            sendFailureServiceMonitoring(ne);
            return Response.error(new ParseError(ne));
        }
    }
}
