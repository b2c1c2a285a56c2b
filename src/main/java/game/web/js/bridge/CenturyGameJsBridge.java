package game.web.js.bridge;

import android.app.Activity;

/**
 * The object WebActivity gives its WebView under the name "caltaNix". It holds the activity that
 * hosts the page; no page call is defined on it yet.
 */
public class CenturyGameJsBridge {

    /**
     * The hosting activity, held for as long as the WebView keeps this bridge.
     */
    private final Activity activity;

    public CenturyGameJsBridge(Activity activity) {
        this.activity = activity;
    }
}
