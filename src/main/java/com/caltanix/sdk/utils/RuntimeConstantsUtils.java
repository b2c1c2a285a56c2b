package com.caltanix.sdk.utils;

import android.text.TextUtils;

import com.caltanix.sdk.CGSdk;
import com.caltanix.sdk.CGSettings;

import java.util.HashMap;

/**
 * Values the SDK's requests depend on at run time: the environment from the install settings, the
 * config service endpoint (or the backup set from ddCommon.json) and the common request headers.
 */
public class RuntimeConstantsUtils {

    /**
     * "${env}" is filled by the caller with "-prod" or "-sandbox".
     */
    private static final String CONFIG_ENDPOINT = "https://fpcs${env}.caltanix.example/api/v1/configs";

    /**
     * This value holds until update runs.
     */
    private static String environment = "sandbox";
    private static String configEndpointBackup;

    /**
     * Keeps the environment of the settings in lower case, e.g. Production gives "production".
     */
    public static void update(CGSettings settings) {
        // A null settings or environment throws here and leaves the previous value.
        environment = settings.getEnvironment().name().toLowerCase();
    }

    public static String getEnvironment() {
        return environment;
    }

    /**
     * Both environments share one URL template; the environment is put in where "${env}" stands.
     */
    public static String getConfigEndpoint(String env) {
        return CONFIG_ENDPOINT;
    }

    public static void setConfigEndpointBackup(String backup) {
        configEndpointBackup = backup;
    }

    public static String getConfigEndpointBackup() {
        return configEndpointBackup;
    }

    /**
     * True once a non-empty backup endpoint has been set; it then replaces the config endpoint.
     */
    public static boolean isUseBackup() {
        // Both null and "" count as unset, so setting "" turns the backup off again.
        return !TextUtils.isEmpty(configEndpointBackup);
    }

    /**
     * A new map on each call, so a request may add its own headers to it.
     */
    public static HashMap<String, String> getRequestHeader() {
        HashMap<String, String> headers = new HashMap<>();
        // With no game id known yet, X-Game-Id is left out rather than sent empty.
        if (!TextUtils.isEmpty(ContextUtils.getGameId())) {
            headers.put("X-Game-Id", ContextUtils.getGameId());
        }
        // X-Sdk-Version and X-Platform are always sent.
        headers.put("X-Sdk-Version", CGSdk.getSdkVersion());
        headers.put("X-Platform", "android");
        return headers;
    }
}
