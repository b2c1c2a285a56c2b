/*
 * Stand-in for the SurveyMonkey Android SDK's respondent-token loader, written from its caller
 * SimpleFragmentActivity only.
 *
 * Request:  GET <embedUrl>, the survey page's intercepted ".../r/embed/sdk_token?..." URL as is.
 * Answer:   200 with a JSON object {"respondent_token": "<token>", "mashery_api_key": "<key>"}.
 * Failure:  an HTTP status of 400 or more, no connection, or a body that is not a JSON object:
 *           the listener gets SMError.e(ERROR_CODE_TOKEN, cause) and the result is null.
 */
package com.survey.sdk.core.network.loaders;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.feedback.sdk.SurveyLoaderListener;
import com.surveymonkey.surveymonkeyandroidsdk.utils.SMError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the respondent token and API key for the survey the respondent has just answered.
 */
public class RespondentTokenLoader extends AsyncTaskLoader<JSONObject> {
    private final String embedUrl;
    private final SurveyLoaderListener listener;
    private volatile SMError error;

    public RespondentTokenLoader(Context context, String embedUrl, SurveyLoaderListener listener) {
        super(context);
        this.embedUrl = embedUrl;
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
            return getJson(embedUrl);
        } catch (IOException | JSONException e) {
            error = SMError.e(SMError.ErrorType.ERROR_CODE_TOKEN, e);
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

    /**
     * GETs a URL and reads the answer body as a JSON object; a status of 400 or more is an
     * IOException.
     */
    static JSONObject getJson(String url) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Accept", "application/json");
            int status = connection.getResponseCode();
            if (status >= 400) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            in.close();
            return new JSONObject(body.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
