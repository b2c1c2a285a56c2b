package com.caltanix.testsupport;

import com.caltanix.sdk.CGError;
import com.caltanix.sdk.CGSdk;

import java.util.ArrayList;

/** An install listener that keeps what it heard: "success" or the CGError, in order. */
public class InstallResults extends ArrayList<Object> implements CGSdk.OnInstallSdkListener {
    @Override
    public void onSuccess() {
        add("success");
    }

    @Override
    public void onError(CGError error) {
        // The error object itself is kept, not its text, so tests can compare it directly.
        add(error);
    }
}
