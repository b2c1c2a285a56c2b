/*
 * Sends a caller-supplied string as the raw request body and delivers the reply decoded as text,
 * with no parsing. Both constructors copy the shared runtime request headers into a per-request
 * map at construction, and getHeaders returns that map as is.
 */
package com.caltanix.sdk.internal;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.caltanix.sdk.proguardkeep.Proguard;
import com.caltanix.sdk.utils.RuntimeConstantsUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class CGStringRequest extends Request<String> implements Proguard {
    private Response.Listener<String> listener;

    private String body;
    private Map<String, String> headers;

    public CGStringRequest(String url, String body,
                           Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.body = body;


        headers = new HashMap<>();
        HashMap<String, String> requestHeader = RuntimeConstantsUtils.getRequestHeader();
        if (requestHeader != null && requestHeader.size() > 0) {
            headers.putAll(requestHeader);
        }

        // Waits 10 seconds, then 20 on its one retry; the other constructor sets no policy, so
        // Volley's default retry policy applies there.
        setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));
    }
    public CGStringRequest(int method,String url, String body,
                           Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.body = body;


        headers = new HashMap<>();
        HashMap<String, String> requestHeader = RuntimeConstantsUtils.getRequestHeader();
        if (requestHeader != null && requestHeader.size() > 0) {
            headers.putAll(requestHeader);
        }
    }

    @Override
    public void deliverResponse(String response) {
        listener.onResponse(response);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Encoded with the platform default charset; the Content-Type is Volley's default form
        // type, since getBodyContentType is not overridden.
        return body.getBytes();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Without a charset in the Content-Type header, Volley's parser decodes the bytes as
            // ISO-8859-1.
            String data = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));

            // Any bytes succeed here; the error path is taken only for an unsupported charset
            // name.
            return Response.success(data,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException ne) {
            return Response.error(new ParseError(ne));
        }
    }
}
