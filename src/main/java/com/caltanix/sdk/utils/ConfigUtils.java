package com.caltanix.sdk.utils;

import android.net.Uri;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.caltanix.sdk.CGError;
import com.caltanix.sdk.CGSdk;
import com.caltanix.sdk.internal.CGJsonRequest;
import com.caltanix.sdk.utils.LogUtils.CGLog;
import com.caltanix.sdk.utils.LogUtils.CGLogUtil;
import com.caltanix.sdk.utils.VerificationTool.VerificationUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the SDK config: online from the config service, or from the proConfig text bundled in
 * ddCommon.json for an offline install.
 */
public class ConfigUtils {

    /**
     * Storage key of the last config fetched online; CGSdk.loadAssetConfigs reads it at start.
     */
    private static final String KEY_CONFIG_SET = "config_set";

    private static CGLogUtil mLogUtil = new CGLogUtil("core", ConfigUtils.class.getSimpleName());

    public interface OnLoadConfigListener {
        void onSuccess(JSONObject fetchedConfigs);

        void onError(CGError error);
    }

    /**
     * GETs the config of the current game. The query carries game_id, platform, sdk_version and
     * timestamp (seconds), and the Authorization header is ContextUtils.makeSignatureV3 of those
     * four. The endpoint is the backup when one is set, and "${env}" becomes "-prod" or
     * "-sandbox" as in CGSdk.checkNetworkState. A config received is stored under "config_set"
     * before the listener hears it.
     */
    public static void loadConfig(final OnLoadConfigListener listener) {
        // The backup endpoint is used whenever isUseBackup is set, whatever the environment. Any
        // meta environment other than "production" gives "-sandbox".
        String endpoint = (RuntimeConstantsUtils.isUseBackup() ? RuntimeConstantsUtils.getConfigEndpointBackup()
                : RuntimeConstantsUtils.getConfigEndpoint(RuntimeConstantsUtils.getEnvironment()))
                .replace("${env}", CGSdk.getMetaEnvironment().equals("production") ? "-prod" : "-sandbox");

        Map<String, String> params = new HashMap<>();
        params.put("game_id", ContextUtils.getGameId());
        params.put("platform", "android");
        params.put("sdk_version", CGSdk.getSdkVersion());
        // Seconds, not milliseconds: 1700000000123 ms becomes "1700000000".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // Signed before the URL is built; the query and the signature must carry the same values,
        // so a parameter put after this line would not be signed.
        String signature = ContextUtils.makeSignatureV3(params);

        Uri.Builder builder = Uri.parse(endpoint).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        String url = builder.build().toString();
        mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("loadConfig url:" + url).build());

        CGJsonRequest request = new CGJsonRequest(Request.Method.GET, url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Saved before onSuccess, so the stored config is already in place even if the
                // listener throws.
                LocalStorageUtils.save(ContextUtils.getActiveContext(), KEY_CONFIG_SET, response.toString());
                listener.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A reply that is not JSON is a parse failure; anything else means the service
                // could not be reached or refused the request.
                CGError cgError = error instanceof ParseError ? CGError.FailedToParseConfig
                        : CGError.FailedToConnectToConfigServer;
                cgError.setExtra(error.toString());
                listener.onError(cgError);
            }
        });
        // Set before the request is queued, because Volley may start sending it as soon as it is
        // added.
        request.setAuth(signature);
        NetworkUtils.add(request);
    }

    /**
     * Parses the bundled proConfig text; text that is not a JSON object gives FailedToParseConfig.
     */
    public static void loadConfig(String proConfig, OnLoadConfigListener listener) {
        JSONObject config;
        try {
            // Text that parses as an array or a plain value also fails here; only an object is
            // accepted.
            config = new JSONObject(proConfig);
        } catch (JSONException e) {
            CGError error = CGError.FailedToParseConfig;
            error.setExtra(e.getMessage());
            listener.onError(error);
            return;
        }
        // Outside the try, so an exception thrown by onSuccess is not reported as a parse error.
        listener.onSuccess(config);
    }

    /**
     * Runs on every resume of the launch activity. While the verification check is on, it sends
     * the SDK's present state to the checking side, so the check sees where the SDK stands each
     * time the game comes back; otherwise nothing is done.
     */
    public static void handleCalibrate() {
        if (!VerificationUtils.isSdkVerifyCheckStart()) {
            return;
        }
        // Either install counts, for the flag that goes with the state.
        boolean installed = CGSdk.isSdkInstalled() || CGSdk.isSdkProInstalled();
        JSONObject state = new JSONObject();
        try {
            state.put("sdk_installed", CGSdk.isSdkInstalled());
            state.put("sdk_pro_installed", CGSdk.isSdkProInstalled());
            state.put("network_available", SystemUtil.isNetWorkAvailable);
            state.put("enabled_modules", new JSONArray(CGSdk.getEnabledModules().keySet()));
        } catch (JSONException e) {
            // A failed put is only printed; whatever was put before it is still sent.
            e.printStackTrace();
        }
        // The last argument is 1 when either install has finished, otherwise 0.
        VerificationUtils.FunctionSendToPc("calibrate", state.toString(), installed ? 1 : 0);
    }
}
