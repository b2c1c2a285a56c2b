/*
 * Stand-in for the SurveyMonkey Android SDK's survey-data loader, written from its caller
 * SimpleFragmentActivity only.
 *
 * Request:  GET <base>/v3/respondent/<respondentToken>/survey?api_key=<masheryApiKey> (token and
 *           key URL-encoded); <base> is the system property "survey.api.base", read at each load,
 *           default "https://api.surveymonkey.com".
 * Answer:   200 with a JSON object {"data": {...the respondent's survey response...}}; the caller
 *           hands "data" on as the survey result.
 * Failure:  an HTTP status of 400 or more, no connection, or a body that is not a JSON object:
 *           the listener gets SMError.e(ERROR_CODE_RETRIEVING_RESPONSE, cause) and the result is
 *           null.
 */
package com.survey.sdk.core.network.loaders;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.feedback.sdk.SurveyLoaderListener;
import com.surveymonkey.surveymonkeyandroidsdk.utils.SMError;

import java.io.IOException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the survey data (the respondent's response) for a respondent token.
 */
public class SurveyDataLoader extends AsyncTaskLoader<JSONObject> {
    private final String respondentToken;
    private final String masheryApiKey;
    private final SurveyLoaderListener listener;
    private volatile SMError error;

    public SurveyDataLoader(Context context, String respondentToken, String masheryApiKey, SurveyLoaderListener listener) {
        super(context);
        this.respondentToken = respondentToken;
        this.masheryApiKey = masheryApiKey;
        this.listener = listener;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public JSONObject loadInBackground() {
        error = null;
        try {
            String base = System.getProperty("survey.api.base", "https://api.surveymonkey.com");
            String url = String.format("%s/v3/respondent/%s/survey?api_key=%s", base,
                    URLEncoder.encode(respondentToken, "UTF-8"), URLEncoder.encode(masheryApiKey, "UTF-8"));
            return RespondentTokenLoader.getJson(url);
        } catch (IOException | JSONException e) {
            error = SMError.e(SMError.ErrorType.ERROR_CODE_RETRIEVING_RESPONSE, e);
            return null;
        }
    }

    /**
     * Runs on the main thread; a failed load is handed to the listener after its null result.
     */
    @Override
    public void deliverResult(JSONObject data) {
        super.deliverResult(data);
        if (error != null) {
            listener.handleSurveyError(error);
        }
    }
}
