package com.caltanix.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustFactory;
import com.caltanix.game.evaluation.WebActivity;
import com.caltanix.sdk.CGSdk;
import com.caltanix.sdk.marketing.survey.CGSurveyHelper;
import com.caltanix.sdk.bi.CGBi;
import com.caltanix.sdk.db.CGDBInstance;
import com.caltanix.sdk.utils.ContextUtils;
import com.caltanix.sdk.utils.SystemUtil;
import com.caltanix.sdk.utils.VerificationTool.VerificationUtils;
import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import standin.BackEndStandIn;

/** Starts the app the way the launcher does and drives the main looper while the back end answers. */
public final class AppHost {
    private AppHost() {
    }

    /** The SDK keeps its state in statics, which outlive one Robolectric application. */
    public static void resetSdk() {
        // Each flag goes back to its first-launch value, so install runs from the start.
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
        CGSdk.extraPermissions = null;
        CGSdk.pushNotificationListener = null;
        CGSdk.requestPermissionListener = null;
        ContextUtils.setCurrentActivity(null);
        ContextUtils.setCurrentUser(null);
        ContextUtils.clearSessionId();
        ContextUtils.setIsOffLineMode(false);
        SystemUtil.isNetWorkAvailable = true;
        CGSdk.setMarketingListener(null);
        // Adjust keeps one started instance; the next install starts it again
        Adjust.getDefaultInstance().teardown();
        AdjustFactory.setActivityHandler(null);
        CGSurveyHelper.getInstance().registerSurveyFinishedListener(null);
        // If left set, the not-initialized case in SurveyTest would see a module an earlier test
        // initialized.
        setField(CGSurveyHelper.class, CGSurveyHelper.getInstance(), "moduleInitialized", false);
        // A survey still counted as running would keep the next one from starting.
        setField(CGSurveyHelper.class, CGSurveyHelper.getInstance(), "isExcuting", false);
        // a verification check started by one launch stays on for the process
        setField(VerificationUtils.class, null, "checkStarted", false);
        CGBi.setIsSessionStarted(false);
        // the database helper is bound to the application that first used it
        setField(CGDBInstance.class, null, "instance", null);
    }

    /** Resets a private field that only the app's own flow changes. */
    private static void setField(Class<?> owner, Object target, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails setup loudly instead of leaving state behind.
            throw new IllegalStateException(e);
        }
    }

    public static BackEndStandIn standIn() throws Exception {
        BackEndStandIn standIn = BackEndStandIn.start();
        // Drops requests an earlier test left, so received() sees only this test's lines.
        standIn.clear();
        return standIn;
    }

    /**
     * Robolectric does not start the manifest's content providers as Android does; the Facebook
     * SDK initializes itself from its provider.
     */
    public static ActivityController<WebActivity> launch() {
        return launch(null);
    }

    /** Launches with this intent (its data, say); null launches as the launcher does. */
    public static ActivityController<WebActivity> launch(Intent intent) {
        // Only once, because FacebookSdk stays initialized through resetSdk.
        if (!FacebookSdk.isInitialized()) {
            Robolectric.setupContentProvider(FacebookInitProvider.class, "com.topgames.freeplay.FacebookInitProvider");
        }
        // a device has an Android id; Robolectric's starts without one
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // Android grants the manifest's normal permissions at install; Robolectric does not
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // Adjust's hosts are not reachable here: it starts offline (sandbox from the settings)
        Adjust.setOfflineMode(true);
        // setup() runs create, start and resume, as a launch does.
        return Robolectric.buildActivity(WebActivity.class, intent).setup();
    }

    /**
     * Runs the main looper until the condition holds; false after ten seconds. The wait is real
     * time (the back end answers on its own threads), and Robolectric's clock moves with it.
     */
    public static boolean idleUntil(BooleanSupplier condition) {
        // Measured in wall time, since answers come from real threads and not from Robolectric's
        // clock.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // Parks the test thread 20 ms so back-end threads can answer, then moves Robolectric's
            // clock by the same 20 ms so timed messages come due.
            LockSupport.parkNanos(20_000_000);
            SystemClock.sleep(20);
        }
        // One last check after the deadline, so a condition that has just become true still
        // passes.
        return condition.getAsBoolean();
    }
}
