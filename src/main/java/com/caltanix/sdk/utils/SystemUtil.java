package com.caltanix.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import com.caltanix.sdk.CGSdk;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * System and network state: the SDK's network flag, reachability ping, network type, language
 * codes, carrier, web user agent and the device facts reported by BiGameInfoEvent.
 */
public class SystemUtil {

    /**
     * The SDK's verdict on the network, written by CGSdk's network checks. It starts true: only a
     * finished check (no active network, or a failed ping of the config host) turns it false, and
     * an online install does not wait for a check.
     */
    public static boolean isNetWorkAvailable = true;

    private static final int PING_TIMEOUT_MS = 3000;
    private static final int DEFAULT_PING_PORT = 443;

    private static String carryName;
    private static String webAgent;

    public interface pingCallBack {
        void connect(boolean connected);
    }

    /**
     * Application context from ContextUtils, else its active context.
     */
    private static Context getContext() {
        // Callers below assume at least one of the two contexts is non-null.
        Context context = ContextUtils.getApplication();
        return context != null ? context : ContextUtils.getActiveContext();
    }

    /**
     * Class name of the package's launcher activity, or the given activity's class when the
     * package has none.
     */
    public static String getLaunchActivityName(Activity activity) {
        // getLaunchIntentForPackage returns null when no activity of the package handles the
        // launcher intent.
        Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (launchIntent != null && launchIntent.getComponent() != null) {
            return launchIntent.getComponent().getClassName();
        }
        return activity.getClass().getName();
    }

    /**
     * Saves the WebView default user agent; the system http.agent is used when WebView is not
     * available.
     */
    public static void saveWebAgent() {
        try {
            // This may throw when WebView is missing or being updated. http.agent then names the
            // Java HTTP stack, not a browser.
            webAgent = WebSettings.getDefaultUserAgent(getContext());
        } catch (Exception e) {
            e.printStackTrace();
            webAgent = System.getProperty("http.agent");
        }
    }

    public static String getWebAgent() {
        return webAgent;
    }

    /**
     * Locale code for the game language; the two Chinese ones give zh_CN and zh_TW. Null for a
     * null language.
     */
    public static String getLanguageCode(CGSdk.CGLanguage language) {
        // A switch on a null enum throws NullPointerException, hence this check.
        if (language == null) {
            return null;
        }
        switch (language) {
            case Arabic:
                return "ar";
            case Dutch:
                return "nl";
            case English:
                return "en";
            case French:
                return "fr";
            case German:
                return "de";
            case Indonesian:
                return "id";
            case Italian:
                return "it";
            case Japanese:
                return "ja";
            case Korean:
                return "ko";
            case Norwegian:
                // Norwegian maps to Bokmål "nb", not "no".
                return "nb";
            case Polish:
                return "pl";
            case Portuguese:
                return "pt";
            case Russian:
                return "ru";
            case SimplifiedChinese:
                // The Chinese codes use the underscore of Java locale names, not the hyphen of
                // language tags.
                return "zh_CN";
            case Spanish:
                return "es";
            case Swedish:
                return "sv";
            case Thai:
                return "th";
            case TraditionalChinese:
                return "zh_TW";
            case Turkish:
                return "tr";
            // Any CGLanguage constant without a case here gives null.
            default:
                return null;
        }
    }

    public static void setCarryName(String name) {
        carryName = name;
    }

    public static String getCarryName() {
        return carryName;
    }

    /**
     * Opens a TCP connection to host ("name" or "name:port", port 443 when absent) on a background
     * thread with a 3 s timeout, then reports the result on the main thread.
     */
    public static void ping(final pingCallBack callBack, final String host) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String name = host;
                int port = DEFAULT_PING_PORT;
                int colon = host.lastIndexOf(':');
                if (colon > 0 && colon == host.indexOf(':')) {
                    name = host.substring(0, colon);
                    // A port that is not a number throws NumberFormatException outside the try, so
                    // the callback is not reached.
                    port = Integer.parseInt(host.substring(colon + 1));
                }
                boolean connected = false;
                Socket socket = new Socket();
                try {
                    // The name is resolved in the InetSocketAddress constructor, so the 3 s
                    // timeout bounds only the connect. An unknown name becomes
                    // UnknownHostException and reports false. A port above 65535 throws
                    // IllegalArgumentException, which this catch does not take.
                    socket.connect(new InetSocketAddress(name, port), PING_TIMEOUT_MS);
                    connected = true;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // close runs on both outcomes, so a failed attempt leaves no open socket.
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                    }
                }
                final boolean result = connected;
                // The result is posted to the main looper, so connect may touch views.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.connect(result);
                    }
                });
            }
        }, "SystemUtil-ping").start();
    }

    /**
     * Milliseconds since this process started; 0 before API 24, where the start time is not
     * available.
     */
    public static long getAppLiveTime() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return 0;
        }
        // Both clocks count from boot, including deep sleep, so the difference is the process age.
        // E.g. 90000 - 30000 = 60000 ms.
        return SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
    }

    /**
     * True when the system has a connected active network and the SDK's own check has not found
     * the network lost.
     */
    public static boolean isNetworkConnected() {
        NetworkInfo info = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // isNetWorkAvailable is only what the last SDK check wrote, so it can lag the system
        // state.
        return info != null && info.isConnected() && isNetWorkAvailable;
    }

    /**
     * "none", "wifi", "mobile", or the lower-case type name of another active network.
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            default:
                // Other types use their system type name, e.g. "ETHERNET" gives "ethernet".
                return info.getTypeName().toLowerCase();
        }
    }

    /**
     * 0 no connected network, 1 wifi, 2 any other network.
     */
    public static int getNetworkState(Activity activity) {
        NetworkInfo info = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Mobile, ethernet and any other type all count as 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    /**
     * Milliseconds since boot, as decimal text.
     */
    public static String getBootTime() {
        return String.valueOf(SystemClock.elapsedRealtime());
    }

    /**
     * Real screen size in pixels, {width, height}; null without a window manager.
     */
    public static int[] getDisplay() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return null;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics includes the system bars. Width and height follow the current rotation.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * Current volume index of the given AudioManager stream type.
     */
    public static int getCurrentVolume(int streamType) {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // This is an index, not a percent: it ranges from 0 to getStreamMaxVolume of the same
        // stream.
        return audioManager.getStreamVolume(streamType);
    }

    @SuppressWarnings("deprecation")
    public static boolean isEarphonePlugin() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Any active A2DP output counts, not only headphones.
        return audioManager.isWiredHeadsetOn() || audioManager.isBluetoothA2dpOn();
    }

    /**
     * Battery level in percent from the sticky battery broadcast; -1 when there is none.
     */
    public static int getBatteryStatus() {
        Intent battery = getBatteryIntent();
        if (battery == null) {
            return -1;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // E.g. level 45 of scale 50 gives 90. Integer division rounds down.
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    public static boolean isCharging() {
        Intent battery = getBatteryIntent();
        if (battery == null) {
            return false;
        }
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery also counts as charging.
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    private static Intent getBatteryIntent() {
        // A null receiver reads the sticky broadcast once and registers nothing, so nothing needs
        // unregistering.
        return getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * System screen brightness setting (0-255); -1 when the setting is absent.
     */
    public static int getScreenBrightness() {
        return Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
    }

    public static boolean isAppInstall(String packageName) {
        try {
            // From API 30 on, only packages visible to this app are found, so an installed package
            // can read as absent.
            getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
