package com.caltanix.sdk.utils.VerificationTool;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.caltanix.sdk.utils.LogUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK verification check. When the game is opened with "sdk_check_settings://<host>:<port>[/path]",
 * the SDK sends what it does (install results, BI and RUM flushes, traced requests) to the checking
 * side at that address; without that launch nothing is sent.
 */
public class VerificationUtils {

    private static final String TAG = "VerificationUtils";
    private static final int TIMEOUT_MS = 5000;

    /**
     * Read on whatever thread calls sendToPc. It is volatile so that a start on one thread is seen
     * on the others.
     */
    private static volatile boolean checkStarted = false;
    /** Where the results go: http://<host>:<port><path> of the launch data. */
    private static String checkAddress;

    /**
     * One daemon thread, so the results reach the checking side in the order they were sent and
     * never keep the app's process alive.
     */
    private static final ExecutorService sender = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, TAG);
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Reads the checking side's address from the launch data, e.g.
     * "sdk_check_settings://127.0.0.1:8765" (path "/") or
     * "sdk_check_settings://127.0.0.1:8765/verification", and starts the check. Data without a
     * host and port leaves the check off.
     */
    public static void staticCheckStart(String dataStr, Activity activity) {
        Uri uri = Uri.parse(dataStr);
        // Uri.getPort returns -1 when the data has no port, so both a host and a port are
        // required.
        if (TextUtils.isEmpty(uri.getHost()) || uri.getPort() < 0) {
            LogUtil.terminal(LogUtil.LogType.e, null, TAG, "sdk check not started, no host:port in " + dataStr);
            return;
        }
        // checkAddress is written before the volatile checkStarted, so a thread that sees the flag
        // also sees the address.
        checkAddress = String.format("http://%s:%d%s", uri.getHost(), uri.getPort(),
                TextUtils.isEmpty(uri.getPath()) ? "/" : uri.getPath());
        checkStarted = true;
        LogUtil.terminal(LogUtil.LogType.d, null, TAG, "sdk check started, sending to " + checkAddress);
    }

    public static boolean isSdkVerifyCheckStart() {
        return checkStarted;
    }

    /**
     * An SDK step's result: key names the step (e.g. "result", "modules_list"), state is 1 for
     * success and 0 for failure.
     */
    public static void FunctionSendToPc(String key, String value, int state) {
        sendToPc("function", key, value, state);
    }

    /**
     * The result of a BI flush.
     */
    public static void BiSendToPc(String key, String value, int state) {
        sendToPc("bi", key, value, state);
    }

    /**
     * A traced request: the url is sent as the key and its attributes (JSON text) as the value.
     */
    public static void RequestUrlSendToPc(String json, String url, int state) {
        sendToPc("request", url, json, state);
    }

    /**
     * POSTs {"type", "key", "value", "state"} as JSON to http://<host>:<port><path> on the sender
     * thread; does nothing while the check is off. A failed send is only logged.
     */
    private static void sendToPc(String type, String key, String value, int state) {
        if (!checkStarted) {
            return;
        }
        // The message is built on the caller's thread, so it holds the values as they were at call
        // time.
        final JSONObject message = new JSONObject();
        try {
            message.put("type", type);
            message.put("key", key);
            // org.json's put with a null value removes the key, so a null value leaves "value" out
            // of the message.
            message.put("value", value);
            message.put("state", state);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // The address is taken now, so a later start with a new address does not redirect messages
        // already queued.
        final String address = checkAddress;
        sender.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(address).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(message.toString().getBytes(StandardCharsets.UTF_8));
                    // If write throws, out is left open; disconnect in finally releases the
                    // connection.
                    out.close();
                    // Reading the code waits for the reply, so each message completes before the
                    // single thread takes the next.
                    int code = connection.getResponseCode();
                    LogUtil.terminal(LogUtil.LogType.d, null, TAG, String.format("sent %s, status %d", message, code));
                } catch (IOException e) {
                    LogUtil.terminal(LogUtil.LogType.e, null, TAG, "send to checking side failed: " + e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
