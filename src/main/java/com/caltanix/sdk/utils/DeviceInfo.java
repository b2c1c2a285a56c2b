/*
 * Takes a one-time snapshot of the device in the constructor, drawing on Build, the runtime,
 * ActivityManager and the display metrics of the given Context. toMap turns that snapshot into a
 * string map. Every field is final, so later changes, such as a rotation, are not reflected.
 */
package com.caltanix.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.caltanix.sdk.proguardkeep.Proguard;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device facts sent to the device-level query (CGSdk.queryDeviceLevel), collected from a
 * Context when created.
 */
public class DeviceInfo implements Proguard {

    private final String model;
    private final String brand;
    private final String manufacturer;
    private final String osVersion;
    private final int sdkInt;
    private final String cpuAbi;
    private final int cpuCores;
    private final long totalMemory;
    private final int screenWidth;
    private final int screenHeight;
    private final int screenDensity;

    public DeviceInfo(Context context) {
        model = Build.MODEL;
        brand = Build.BRAND;
        manufacturer = Build.MANUFACTURER;
        osVersion = Build.VERSION.RELEASE;
        sdkInt = Build.VERSION.SDK_INT;
        // SUPPORTED_ABIS is ordered by preference, so the first entry is the primary ABI. An empty
        // array leaves cpuAbi null, which toMap passes on as a null value.
        cpuAbi = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : null;
        cpuCores = Runtime.getRuntime().availableProcessors();

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // totalMem is the total RAM in bytes as ActivityManager reports it.
        totalMemory = memoryInfo.totalMem;

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixel sizes follow the current orientation, so width and height swap if the snapshot is
        // taken while the device is rotated.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenDensity = metrics.densityDpi;
    }

    /**
     * The request body: every fact as text under a snake_case key.
     */
    public Map<String, String> toMap() {
        // LinkedHashMap keeps keys in insertion order, so the body lists them the same way each
        // time.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("model", model);
        map.put("brand", brand);
        map.put("manufacturer", manufacturer);
        map.put("os_version", osVersion);
        map.put("sdk_int", String.valueOf(sdkInt));
        map.put("cpu_abi", cpuAbi);
        map.put("cpu_cores", String.valueOf(cpuCores));
        map.put("total_memory", String.valueOf(totalMemory));
        map.put("screen_width", String.valueOf(screenWidth));
        map.put("screen_height", String.valueOf(screenHeight));
        map.put("screen_density", String.valueOf(screenDensity));
        return map;
    }
}
