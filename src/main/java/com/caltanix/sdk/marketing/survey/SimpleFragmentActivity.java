/*
 * Shows one survey in a WebView and reports how it ended to CGSurveyHelper.setSurveyCallback.
 * onCreate reads the hash and custom variables from the intent, builds the survey URL and loads
 * it. When a page whose path starts with /r/embed/sdk_token begins loading, the WebView is blanked
 * and two loaders run in turn. Loader 1 fetches a respondent token and key from that page's URL,
 * and loader 2 uses them to fetch the survey data. The finished flag stops onDestroy from also
 * sending a cancel once a result has been reported.
 */
package com.caltanix.sdk.marketing.survey;

import android.app.Activity;
import android.app.LoaderManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.Loader;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.feedback.sdk.SurveyFeedbackListener;
import com.feedback.sdk.SurveyLoaderListener;
import app.survey.SurveyUrlBuilder;
import com.survey.sdk.core.network.loaders.RespondentTokenLoader;
import com.survey.sdk.core.network.loaders.SurveyDataLoader;

import com.caltanix.sdk.utils.ResourceUtils;
import com.surveymonkey.surveymonkeyandroidsdk.utils.SMError;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a survey in a WebView. When the survey page requests an SDK token, the respondent token
 * and then the survey data are loaded, and the result is reported to {@link CGSurveyHelper}.
 */
public class SimpleFragmentActivity extends Activity implements SurveyFeedbackListener, SurveyLoaderListener {

    /**
     * Parsed in onCreate. It stays null when the extra is not valid JSON, and in that case too the
     * URL builder receives null.
     */
    public JSONObject customVariables;
    public WebView webView;
    /**
     * Built once in onCreate from surveyHash and customVariables, then loaded by loadSurveyPage.
     */
    public String surveyUrl;
    public ProgressDialog loadingDialog;
    public SurveyDataLoader collectorLoader;
    public RespondentTokenLoader tokenLoader;
    /**
     * URL of the token page, captured in onPageStarted. createTokenLoader reads it, so it must be
     * set before startSurveyLoader runs.
     */
    public String embedUrl;
    /**
     * Set together with masheryApiKey in onTokenLoaded. createCollectorLoader reads both, so both
     * must be assigned before loader 2 is restarted.
     */
    public String respondentToken;
    public String masheryApiKey;

    public String surveyHash;
    public SMError lastError;
    /**
     * Set once a result has been passed to CGSurveyHelper. onDestroy checks it so that a cancel is
     * not reported on top of that result.
     */
    public boolean finished = false;

    /**
     * With a null hash neither extra is set, and onCreate then leaves customVariables null.
     */
    public static void launchSurveyActivity(Activity activity, String hash, JSONObject customVariables) {
        Intent intent = new Intent(activity, SimpleFragmentActivity.class);
        if (hash != null) {
            intent.putExtra("collectorHash", hash);
            intent.putExtra("customVariables", customVariables != null ? customVariables.toString() : new JSONObject().toString());
        }
        activity.startActivity(intent);
    }

    /**
     * Back presses also end up here. The result is reported and finished is set before finish(),
     * so the flag is already true when onDestroy runs.
     */
    @Override
    public void onSurveyError(SMError error) {
        CGSurveyHelper.getInstance().setSurveyCallback(error);
        finished = true;
        finish();
    }

    /**
     * The activity stays open only if onSurveyError throws ClassCastException. It then shows the
     * closed message when the code is collector-closed and the ended message otherwise. In that
     * case finished stays false, so onDestroy later reports a cancel.
     */
    @Override
    public void handleSurveyError(SMError error) {
        try {
            onSurveyError(error);
        } catch (ClassCastException e) {
            Log.d("SM_SDK_DEBUG", "SMFeedbackFragmentListener has not been implemented");
            if (error.c == SMError.ErrorType.ERROR_CODE_COLLECTOR_CLOSED.getValue()) {
                showSurveyClosed();
            } else {
                showSurveyEnded();
            }
        }
    }

    @Override
    public void onSurveyResponse(JSONObject response) {
        CGSurveyHelper.getInstance().setSurveyCallback(null);
        finished = true;
        finish();
    }

    /**
     * Same pattern as handleSurveyError: if the success path throws ClassCastException, the
     * activity stays open with the ended message and finished stays false.
     */
    public final void processSurveyData(final JSONObject data) {
        try {
            onSurveyResponse(data);
        } catch (ClassCastException e) {
            Log.d("SM_SDK_DEBUG", "SMFeedbackFragmentListener has not been implemented");
            showSurveyEnded();
        }
    }

    // Sets the survey ended message
    public final void showSurveyEnded() {
        // Views are looked up by resource name at runtime, so the layout set in onCreate must
        // contain both ids.
        findViewById(ResourceUtils.getId(this, "sm_feedback_survey_ended")).setVisibility(View.VISIBLE);
        findViewById(ResourceUtils.getId(this, "sm_feedback_webview")).setVisibility(View.GONE);
    }

    // Sets the survey closed message
    public final void showSurveyClosed() {
        findViewById(ResourceUtils.getId(this, "sm_feedback_survey_closed")).setVisibility(View.VISIBLE);
        findViewById(ResourceUtils.getId(this, "sm_feedback_webview")).setVisibility(View.GONE);
    }

    /**
     * Must run after setContentView, because the view is found by its resource name. JavaScript
     * and DOM storage are enabled so that the survey page can run in the view.
     */
    public final void configureWebView() {
        webView = findViewById(ResourceUtils.getId(this, "sm_feedback_webview"));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    // Instantiate the webView, and load the survey url
    public final void loadSurveyPage() {
        configureWebView();

        WebViewClient webClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }
        };

        webView.setWebViewClient(webClient);
        // This call replaces the client set on the line above, so SurveyWebViewClient is the one
        // that handles page events and link clicks.
        webView.setWebViewClient(new SurveyWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
            }

        }); // Allows javascript alerts and confirms
        // Page loads start from here. The token page is caught in
        // SurveyWebViewClient.onPageStarted.
        webView.loadUrl(surveyUrl);
    }

    /**
     * Callbacks for loader id 1, restarted by startSurveyLoader; onLoaderReset does nothing.
     */
    LoaderManager.LoaderCallbacks<JSONObject> tokenLoaderCallback = new LoaderManager.LoaderCallbacks<JSONObject>() {
        @Override
        public Loader<JSONObject> onCreateLoader(int id, Bundle args) {
            return createTokenLoader(id, args);
        }

        @Override
        public void onLoadFinished(Loader<JSONObject> loader, JSONObject data) {
            onTokenLoaded(loader, data);
        }

        @Override
        public void onLoaderReset(Loader<JSONObject> loader) {
        }
    };


    public RespondentTokenLoader createTokenLoader(int id, Bundle args) {
        tokenLoader = new RespondentTokenLoader(this, embedUrl, this);
        return tokenLoader;
    }

    /**
     * Null data ends this step with no callback and no second loader, so the activity stays open.
     * Both keys must be present, because a missing one throws JSONException; that exception is
     * turned into a token error and reported through handleSurveyError. The fields are assigned
     * before restartLoader(2) because createCollectorLoader reads them.
     */
    public void onTokenLoaded(Loader<JSONObject> loader, JSONObject data) {
        if (data != null) {
            try {
                respondentToken = data.getString("respondent_token");
                masheryApiKey = data.getString("mashery_api_key");

                getLoaderManager().restartLoader(2, null, collectorLoaderCallback);

            } catch (JSONException e) {
                lastError = SMError.e(SMError.ErrorType.ERROR_CODE_TOKEN, e);
                Log.d("SM_SDK_DEBUG", lastError.a());
                handleSurveyError(lastError);
            }
        }
        // Cleared on every outcome, whether the token step succeeded, failed or returned null.
        tokenLoader = null;
    }


    /**
     * Callbacks for loader id 2, which is restarted only from onTokenLoaded after the token fields
     * are set.
     */
    LoaderManager.LoaderCallbacks<JSONObject> collectorLoaderCallback = new LoaderManager.LoaderCallbacks<JSONObject>() {
        @Override
        public Loader<JSONObject> onCreateLoader(int id, Bundle args) {
            return createCollectorLoader(id, args);
        }

        @Override
        public void onLoadFinished(Loader<JSONObject> loader, JSONObject data) {
            onCollectorLoaded(loader, data);
        }

        @Override
        public void onLoaderReset(Loader<JSONObject> loader) {
        }
    };


    public SurveyDataLoader createCollectorLoader(int id, Bundle args) {
        collectorLoader = new SurveyDataLoader(this, respondentToken, masheryApiKey, this);
        return collectorLoader;
    }

    /**
     * The survey result is the data object nested in the response. If it is missing, the failure
     * is reported as a retrieving-response error. Null data sends nothing and leaves the activity
     * open.
     */
    public void onCollectorLoaded(Loader<JSONObject> loader, JSONObject data) {
        if (data != null) {
            try {
                processSurveyData(data.getJSONObject("data"));
            } catch (JSONException e) {
                lastError = SMError.e(SMError.ErrorType.ERROR_CODE_RETRIEVING_RESPONSE, e);
                Log.d("SM_SDK_DEBUG", lastError.a());
                handleSurveyError(lastError);
            }
        }
        collectorLoader = null;
    }


    @Override
    public void onBackPressed() {
        // Treated as a user cancel. The activity finishes through onSurveyError rather than
        // through super.onBackPressed.
        lastError = SMError.d(SMError.ErrorType.ERROR_CODE_USER_CANCELED, null);
        Log.d("SM_SDK_DEBUG", lastError.a());
        onSurveyError(lastError);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(this, "fragment_smfeedback"));
        // Shown as soon as the activity is created. It is dismissed in onPageFinished or
        // onDestroy, and shown again in onPageStarted.
        loadingDialog = ProgressDialog.show(this, null, ResourceUtils.getString(this, "sm_loading_status"));
        Intent intent = getIntent();
        surveyHash = intent.getStringExtra("collectorHash");
        try {
            // A missing extra leaves customVariables null for the URL builder.
            String variables = intent.getStringExtra("customVariables");
            if (variables != null) {
                customVariables = new JSONObject(variables);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // surveyHash can be null here when the launcher passed no hash, because
        // launchSurveyActivity then sets no extras.
        surveyUrl = SurveyUrlBuilder.buildSurveyUrl(surveyHash, customVariables);

        loadSurveyPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed here so that the dialog window is not left attached to a destroyed activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Leaving without a result counts as a cancel; a configuration change recreates the
        // activity, which goes on with the survey.
        if (!finished && !isChangingConfigurations()) {
            lastError = SMError.d(SMError.ErrorType.ERROR_CODE_USER_CANCELED, null);
            Log.d("SM_SDK_DEBUG", lastError.a());
            CGSurveyHelper.getInstance().setSurveyCallback(lastError);
        }
    }

    public final void startSurveyLoader() {
        // restartLoader, unlike initLoader, discards any earlier loader 1. Each time the token
        // page appears, a fresh fetch starts from the current embedUrl.
        getLoaderManager().restartLoader(1, null, tokenLoaderCallback); //Fetch token from token loader callback
    }

    /**
     * Inner class, so it reads and writes the activity's fields and calls its loader methods
     * directly.
     */
    public class SurveyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The checks stop the dialog from being shown while the activity is finishing or
            // already destroyed.
            if (!isFinishing() && !isDestroyed() && loadingDialog != null) {
                loadingDialog.show();
            }

            URL urlObject = null;
            try {
                urlObject = new URL(url);
            } catch (MalformedURLException exception) {
                exception.printStackTrace();
            }
            // getPath excludes the query string, so parameters on the token URL do not affect the
            // match. Any longer path under the prefix matches too. A malformed URL leaves
            // urlObject null, and the page then loads normally.
            if (urlObject != null && urlObject.getPath() != null && urlObject.getPath().startsWith("/r/embed/sdk_token")) {
                // Stopping and then loading a blank page keeps the token page from being shown;
                // its URL is kept for the token loader.
                view.stopLoading();
                view.loadUrl("about:blank");
                embedUrl = url;
                startSurveyLoader();
            } else {
                super.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!isFinishing() && !isDestroyed() && loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // URLs without this marker are handed to another app through ACTION_VIEW and do not
            // load in the WebView. Matching URLs load in place.
            if (!url.contains("surveymonkey.com/r/")) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
