package com.caltanix.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetWorkCallBackImp extends BroadcastReceiver {
    /**
     * Public and non-final, so other code can replace the action string this receiver is matched
     * against.
     */
    public static  String connectivityChangeAction = "android.net.conn.CONNECTIVITY_CHANGE.dd";
    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast delivered here is forwarded, whatever its action or extras.
        CGSdk.onNetworkChanged(context);
    }
}
