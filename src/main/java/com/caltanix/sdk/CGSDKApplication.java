/*
 * Starts SDK-wide services when the Android application process is created, in a fixed order.
 * First it registers the application with ContextUtils, then runs the CGSdk pre-initialisation,
 * then creates the AdmobOpenFunction singleton by reflection. Last, it starts an ANR watchdog, but
 * only when a locally stored flag enables it. The watchdog's thresholds come from the same local
 * storage, and each detected hang is sent through LogUtil as an error-level rum log carrying
 * device details and the main-thread stack trace.
 */
package com.caltanix.sdk;

import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;
import com.caltanix.sdk.proguardkeep.Proguard;
import com.caltanix.sdk.utils.ContextUtils;
import com.caltanix.sdk.utils.DeviceUtils;
import com.caltanix.sdk.utils.LocalStorageUtils;
import com.caltanix.sdk.utils.LogUtil;
import com.caltanix.sdk.utils.LogUtils.CGLog;
import com.caltanix.sdk.utils.LogUtils.bean.CGBaseLogBean;
import com.caltanix.sdk.utils.LogUtils.bean.CGNormalReportLog;
import com.caltanix.sdk.utils.ReflectionUtils;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;
import org.json.JSONObject;

public class CGSDKApplication extends MultiDexApplication implements Proguard{
    private static final String TAG = "CGSDKApplication";
    /**
     * Seconds the main thread must stay blocked before an ANR is reported; onCreate replaces it
     * with the stored value, defaulting to 5.
     */
    private int anrDuration = 5;

    /**
     * Seconds between the watchdog's checks of the main thread; multiplied by 1000 when the
     * watchdog is built, defaulting to 1.
     */
    private int timeoutInterval = 1;

    private boolean isOpenAnrWatchDog = false;
    private ANRWatchDog anrWatchDog = null;
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered first, so that the later steps can look the application up through
        // ContextUtils.
        ContextUtils.setApplication(this);

        CGSdk.preInitHelpshiftConfig(this);

        /* 预初始化admob */
        try {
            // Calling getInstance by reflection with no arguments creates the singleton without a
            // compile-time dependency; each reflective failure is only printed, so startup goes on
            // if the class is absent.
            ReflectionUtils.invokePrivateStaticMethod("com.caltanix.sdk.advertising.admob.AdmobOpenFunction","getInstance",null);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        try {
            // The watchdog is opt-in: with no stored flag the default false skips the whole setup.
            isOpenAnrWatchDog = LocalStorageUtils.retrieveBoolean(getApplicationContext(), ContextUtils.KEY_ISOPENANRWATCHDOG, false);
            if (isOpenAnrWatchDog) {
                Context applicationContext = getApplicationContext();
                anrDuration = LocalStorageUtils.retrieveInt(applicationContext, ContextUtils.KEY_DURATION, 5);
                timeoutInterval = LocalStorageUtils.retrieveInt(applicationContext, ContextUtils.KEY_TIMEOUTINTERVAL, 1);

                // Guards against starting a second watchdog thread while one created earlier is
                // still alive.
                if (null == anrWatchDog || !anrWatchDog.isAlive()) {
                    ANRWatchDog watchDog = new ANRWatchDog(timeoutInterval * 1000);
                    watchDog.setANRListener(new ANRWatchDog.ANRListener() {
                        @Override
                        public void onAppNotResponding(ANRError error) {
                            JSONObject properties = new JSONObject();
                            // A JSONException here only leaves out the remaining properties; the
                            // report is still built and sent.
                            try {
                                properties.put("GameVersionName", DeviceUtils.getGameVersionName(getApplicationContext()));
                                properties.put("PackageName", DeviceUtils.getPackageName(getApplicationContext()));
                                properties.put("DeviceName", DeviceUtils.getDeviceName());
                                properties.put("OsVersion", DeviceUtils.getOsVersion());
                                properties.put("AvailableMemory", DeviceUtils.getAvailableMemory(getApplicationContext()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            CGBaseLogBean log = new CGNormalReportLog
                                    .Builder(CGSDKApplication.class.getSimpleName(), "ANR")
                                    .logType(CGLog.LogType.rum)
                                    .logLevel(CGLog.LogLevel.e)
                                    .methodName("ANRWatchDog")
                                    .eTag("Detected Application Not Responding!")
                                    .eventParams(properties.toString())
                                    .logs(Log.getStackTraceString(error))
                                    .build();
                            LogUtil.terminal(log);
                        }
                    });

                    // Only report once the main thread has been blocked for anrDuration seconds
                    watchDog.setANRInterceptor(new ANRWatchDog.ANRInterceptor() {
                        @Override
                        public long intercept(long duration) {
                            // A positive return postpones the report by that many milliseconds,
                            // and zero or less lets it through. With anrDuration 5, a check at
                            // 1000 ms of blocking returns 4000, and the report fires once duration
                            // reaches 5000.
                            return anrDuration * 1000 - duration;
                        }
                    });
                    anrWatchDog = watchDog;
                    anrWatchDog.start();
                }
            }
        }
        catch (Exception e){
            CGBaseLogBean cgLog = new CGNormalReportLog
                    .Builder(CGSDKApplication.class.getSimpleName(), "ANR")
                    .logType(CGLog.LogType.rum)
                    .logLevel(CGLog.LogLevel.e)
                    .methodName("ANRWatchDog")
                    .eTag("ANRWatchDog install Error")
                    .eventParams("ANRWatchDog")
                    .logs(Log.getStackTraceString(e))
                    .build();
            LogUtil.terminal(cgLog);
        }
    }
}
