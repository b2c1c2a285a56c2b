package com.caltanix.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.caltanix.game.evaluation.WebActivity;
import com.caltanix.sdk.CGSdk;
import com.caltanix.sdk.bi.CGBi;
import com.caltanix.sdk.db.CGDBInstance;
import com.caltanix.sdk.utils.ContextUtils;
import com.caltanix.sdk.utils.SystemUtil;
import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import standin.BackEndStandIn;

/** Starts the app the way the launcher does and drives the main looper while the back end answers. */
public final class AppHost {
    private AppHost() {
    }

    /** The SDK keeps its state in statics, which outlive one Robolectric application. */
    public static void resetSdk() {
        CGSdk.sdkInstalled = false;
        CGSdk.sdkProInstalled = false;
        CGSdk.installPending = false;
        CGSdk.networkLost = false;
        CGSdk.metaEnvironment = null;
        CGSdk.callbackHandler = null;
        CGSdk.enabledModules.clear();
        CGSdk.pendingModuleConfigs.clear();
        while (CGSdk.jobQueue.poll() != null) {
            // drop what an earlier test queued
        }
        ContextUtils.setCurrentActivity(null);
        ContextUtils.setIsOffLineMode(false);
        SystemUtil.isNetWorkAvailable = true;
        ContextUtils.clearSessionId();
        CGBi.setIsSessionStarted(false);
        // the database helper is bound to the application that first used it
        try {
            Field db = CGDBInstance.class.getDeclaredField("instance");
            db.setAccessible(true);
            db.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static BackEndStandIn standIn() throws Exception {
        BackEndStandIn standIn = BackEndStandIn.start();
        standIn.clear();
        return standIn;
    }

    /**
     * Robolectric does not start the manifest's content providers as Android does; the Facebook
     * SDK initializes itself from its provider.
     */
    public static ActivityController<WebActivity> launch() {
        if (!FacebookSdk.isInitialized()) {
            Robolectric.setupContentProvider(FacebookInitProvider.class, "com.topgames.freeplay.FacebookInitProvider");
        }
        // a device has an Android id; Robolectric's starts without one
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        return Robolectric.buildActivity(WebActivity.class).setup();
    }

    /** Runs the main looper until the condition holds; false after ten seconds. */
    public static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            SystemClock.sleep(20);
        }
        return condition.getAsBoolean();
    }
}
