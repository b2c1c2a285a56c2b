/*
 * Sends a POST whose body is the parameter map serialized as one JSON object, and hands the parsed
 * JSON reply to a listener. Volley calls parseNetworkResponse on a worker thread. That method
 * records the network time in a field and decodes the reply. deliverResponse then receives that
 * object, adds the recorded time to it and passes it on. Server errors are only logged, with the
 * reply body pretty-printed when it is JSON, and Volley's default handling then passes them to the
 * error listener.
 */
package com.caltanix.sdk.internal;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.caltanix.sdk.proguardkeep.Proguard;
import com.caltanix.sdk.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CGJsonCommonRequest extends Request<JSONObject> implements Proguard {
    private Response.Listener<JSONObject> listener;

    private Map<String, String> parameters;
    /**
     * Zero until a response is parsed; deliverResponse adds it only when above zero, so a reply
     * timed at under a millisecond carries no timing key.
     */
    private long  netWorkTimeMs = 0;
    public CGJsonCommonRequest(String url, Map<String, String> parameters,
                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.parameters = parameters;
        // Volley's DefaultRetryPolicy allows one retry and grows the timeout by the multiplier, so
        // the first attempt waits 10 seconds and the retry 20.
        setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));
    }
    @Override
    public void deliverResponse(JSONObject jsonObject) {
        try {
            if (this.netWorkTimeMs > 0){
                // A 350 ms round trip, for example, gives the listener an extra member
                // "network_time_ms":350.
                jsonObject.put("network_time_ms",netWorkTimeMs);
            }
            listener.onResponse(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            // If adding the timing fails, the listener still gets the object, just without that
            // key.
            listener.onResponse(jsonObject);
        }

    }
    @Override
    public byte[] getBody() throws AuthFailureError {
        // Each map entry becomes a string member, e.g. {a=1} is sent as {"a":"1"};
        // getBodyContentType declares it as UTF-8 JSON.
        return new JSONObject(parameters).toString().getBytes();

    }

    @Override
    public String getBodyContentType() {
        return String.format("application/json; charset=%s", "utf-8");
    }


    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // The body does not come from this map's form encoding, because getBody builds JSON
        // itself.
        return parameters;
    }

    @Override
    public VolleyError parseNetworkError(VolleyError volleyError) {
        NetworkResponse networkResponse = volleyError.networkResponse;
        if(volleyError instanceof ServerError) {
            if(networkResponse != null) {
                try {
                    String responseBody = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                    LogUtil.terminal(LogUtil.LogType.e, LogUtil.NetLogType.rum, CGJsonCommonRequest.class.getSimpleName(),
                            String.format("response.data:%s,response.headers:%s,response.code:%d",networkResponse.data,networkResponse.headers,networkResponse.statusCode));
                    // Parsed only for the pretty-printed log; a body that is not JSON ends in the
                    // catch below and the error still goes on.
                    JSONObject jsonObject = new JSONObject(responseBody);
                    LogUtil.terminal(LogUtil.LogType.e, LogUtil.NetLogType.rum, CGJsonCommonRequest.class.getSimpleName(),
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
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            this.netWorkTimeMs = response.networkTimeMs;
            String url = getUrl();
            LogUtil.terminal(LogUtil.LogType.m, LogUtil.NetLogType.rum, CGJsonRequest.class.getSimpleName(),
                    String.format("report original url:%s", ((TextUtils.isEmpty(url)) ? "null" : url)));
            String jsonData = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            LogUtil.terminal(LogUtil.LogType.m, LogUtil.NetLogType.rum, CGJsonCommonRequest.class.getSimpleName(),
                    String.format("report original data:%s", ((TextUtils.isEmpty(jsonData)) ? "null" : jsonData)));
            // A body that is not a JSON object becomes a ParseError for the error listener rather
            // than a success.
            return Response.success(new JSONObject(jsonData),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
}
