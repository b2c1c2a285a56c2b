package com.caltanix.sdk.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The process-wide Volley queue for the SDK's and the app's requests.
 */
public class NetworkUtils {

    /**
     * Guarded by the class lock through getRequestQueue.
     */
    private static RequestQueue requestQueue;

    /**
     * Created on first use with the application context from ContextUtils.
     */
    private static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // If ContextUtils has no application yet, the call on the null context throws
            // NullPointerException on the first add.
            requestQueue = newRequestQueue(ContextUtils.getApplication(), "volley");
        }
        return requestQueue;
    }

    /**
     * A started queue over HttpURLConnection. Volley.newRequestQueue is not used: it links the
     * Apache HTTP client of old Android versions, which current ones no longer have.
     */
    static RequestQueue newRequestQueue(Context context, String cacheName) {
        RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), cacheName)),
                new BasicNetwork(new HurlStack()));
        // Without start, added requests are never dispatched. start brings up the cache and
        // network dispatcher threads.
        queue.start();
        return queue;
    }

    public static void add(Request<?> request) {
        getRequestQueue().add(request);
    }
}
