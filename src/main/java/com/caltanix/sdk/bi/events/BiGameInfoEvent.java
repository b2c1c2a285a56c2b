/*
 * Builds the core "dsc_gameinfo" event from device state read at construction: uptime, carrier,
 * screen size, network, audio, battery, brightness, storage, memory, the WebView user agent and
 * whether three apps are installed. The values come from SystemUtil, DeviceUtils and the current
 * Activity from ContextUtils. All reads share one try, so the first read that throws ends the
 * collection and keeps only the properties added before it.
 */
package com.caltanix.sdk.bi.events;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Build;

import com.caltanix.sdk.bi.events.BaseBiEvent;

import com.caltanix.sdk.proguardkeep.Proguard;
import com.caltanix.sdk.utils.ContextUtils;
import com.caltanix.sdk.utils.DeviceUtils;
import com.caltanix.sdk.utils.SystemUtil;

/**
 * dsc游戏基本信息上报event
 */

public class BiGameInfoEvent extends BaseBiEvent implements Proguard {
    public BiGameInfoEvent() {
        super("dsc_gameinfo", EventTag.Core);

        Activity activity = ContextUtils.getCurrentActivity();

        try {
            properties.addString("elapsed_time", SystemUtil.getBootTime());
            properties.addString("carrier", SystemUtil.getCarryName());
            // getDisplay is called once for the null check and again for each index. Width is
            // element 0 and height is element 1, and both are skipped when it returns null.
            if (SystemUtil.getDisplay() != null) {
                properties.addString("screen_width", String.valueOf(SystemUtil.getDisplay()[0]));
                properties.addString("screen_height", String.valueOf(SystemUtil.getDisplay()[1]));
            }
            properties.addString("manufacturer", Build.MANUFACTURER);

            int state = SystemUtil.getNetworkState(activity);
            String netType = "";
            // Maps the network state code: 0 gives "none", 1 gives "wifi", and any other value,
            // such as 2, gives "mobile".
            switch (state) {
                case 0:
                    netType = "none";
                    break;
                case 1:
                    netType = "wifi";
                    break;
                default:
                    netType = "mobile";
                    break;
            }
            properties.addString("network_type", netType);
            properties.addString("volume_level", String.valueOf(SystemUtil.getCurrentVolume(AudioManager.STREAM_SYSTEM)));
            properties.addString("is_earphone", String.valueOf(SystemUtil.isEarphonePlugin() ? 1 : 0));
            properties.addString("battery_level", String.valueOf(SystemUtil.getBatteryStatus()));
            properties.addString("screen_luminance", String.valueOf(SystemUtil.getScreenBrightness()));
            properties.addString("is_earphone", String.valueOf(SystemUtil.isEarphonePlugin() ? 1 : 0));
            properties.addString("is_charging", String.valueOf(SystemUtil.isCharging() ? 1 : 0));
            // Each figure sums the results for the true and false flags. For example, 3000 and 500
            // bytes free are reported as free_storage 3500.
            long freeDiskSpace = DeviceUtils.getFreeDiskSpaceBytes(activity, true) + DeviceUtils.getFreeDiskSpaceBytes(activity, false);
            long totalDiskSpace = DeviceUtils.getTotalDiskSpaceBytes(activity, true) + DeviceUtils.getTotalDiskSpaceBytes(activity, false);
            properties.addString("total_storage", String.valueOf(totalDiskSpace));
            properties.addString("free_storage", String.valueOf(freeDiskSpace));
            properties.addString("total_memory", DeviceUtils.getTotalMemory(activity));
            properties.addString("available_memory", DeviceUtils.getAvailableMemory(activity));
            properties.addString("webview_useragent", SystemUtil.getWebAgent());
            // These three package checks are stored as booleans, unlike the 1/0 strings used for
            // the earphone and charging flags.
            properties.addBoolean("is_facebook_app_installed", SystemUtil.isAppInstall("com.facebook.katana"));
            properties.addBoolean("is_facebook_messenger_installed", SystemUtil.isAppInstall("com.facebook.orca"));
            properties.addBoolean("is_whatsapp_installed", SystemUtil.isAppInstall("com.whatsapp"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
