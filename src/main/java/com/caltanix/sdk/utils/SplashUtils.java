package com.caltanix.sdk.utils;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Shows the game's splash image over the launch activity for a moment when the SDK starts.
 */
public class SplashUtils {

    /**
     * How long the splash stays on screen.
     */
    private static final long SPLASH_DURATION_MS = 1500;

    /**
     * Looks for a drawable named "fp_splash" in the app; without one there is nothing to show.
     * With one, it covers the current activity's window (CGSdk.initializeSdk sets that activity
     * first) and is taken away after SPLASH_DURATION_MS.
     */
    public static void tryFlash() {
        // If ContextUtils has no current activity yet, the next line throws NullPointerException.
        Activity activity = ContextUtils.getCurrentActivity();
        // getIdentifier returns 0 when the app has no drawable of that name.
        int resId = activity.getResources().getIdentifier("fp_splash", "drawable", activity.getPackageName());
        if (resId == 0) {
            return;
        }
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        final ImageView splash = new ImageView(activity);
        splash.setImageResource(resId);
        splash.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The splash is the last child added to the decor view, so it draws over the activity's
        // content. Like any view change, this must run on the main thread.
        decorView.addView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The removal is posted on the splash view itself, so it runs on the main thread after the
        // delay.
        splash.postDelayed(new Runnable() {
            @Override
            public void run() {
                decorView.removeView(splash);
            }
        }, SPLASH_DURATION_MS);
    }
}
