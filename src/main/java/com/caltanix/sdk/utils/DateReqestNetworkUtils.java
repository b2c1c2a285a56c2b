package com.caltanix.sdk.utils;

import com.android.volley.RequestQueue;

import com.caltanix.sdk.internal.CGStringRequest;

/**
 * A Volley queue of its own for the data-report uploads (BI batches, RUM events), so their sends
 * and retries do not hold the dispatchers of NetworkUtils' queue.
 */
public class DateReqestNetworkUtils {

    private static RequestQueue requestQueue;

    /**
     * Created on first use with the application context from ContextUtils.
     */
    private static synchronized RequestQueue getRequestQueue() {
        // Synchronized, so concurrent first adds share one queue; the queue holds the application
        // context and lasts for the process.
        if (requestQueue == null) {
            requestQueue = NetworkUtils.newRequestQueue(ContextUtils.getApplication(), "volley-data");
        }
        return requestQueue;
    }

    public static void add(CGStringRequest request) {
        getRequestQueue().add(request);
    }
}
