package com.caltanix.sdk.utils;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The store/distribution channel of the build, used as the Adjust default tracker.
 */
public class ChannelUtil {

    /**
     * The "channel" meta-data of the application in the manifest, or null when it is absent.
     */
    public static String getChannel(Activity activity) throws PackageManager.NameNotFoundException {
        // A failed package lookup throws NameNotFoundException to the caller.
        ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                PackageManager.GET_META_DATA);
        if (info.metaData == null) {
            return null;
        }
        Object channel = info.metaData.get("channel");
        // toString also covers meta-data given as a number: a channel of 1001 comes back as
        // "1001".
        return channel == null ? null : channel.toString();
    }
}
