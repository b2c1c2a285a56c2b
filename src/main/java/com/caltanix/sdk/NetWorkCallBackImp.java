package com.caltanix.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetWorkCallBackImp extends BroadcastReceiver {
    /**
     * Public and non-final, so other code can replace the action string this receiver is matched
     * against.
     */
    public static  String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE.dd";
    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast delivered here runs the network check, whatever its action or extras.
        CGSdk.checkNetworkState(context);
    }
}
