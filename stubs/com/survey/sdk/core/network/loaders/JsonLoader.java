/*
 * Stand-in for the SurveyMonkey Android SDK's loaders, written from their caller
 * SimpleFragmentActivity only: what the two loaders share.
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
 * Loads one JSON object over HTTP; a failure is reported to the listener as an SMError of the
 * loader's error type.
 */
abstract class JsonLoader extends AsyncTaskLoader<JSONObject> {
    private final SurveyLoaderListener listener;
    private final SMError.ErrorType errorType;
    private volatile SMError error;

    JsonLoader(Context context, SurveyLoaderListener listener, SMError.ErrorType errorType) {
        super(context);
        this.listener = listener;
        this.errorType = errorType;
    }

    /** The URL to GET. */
    abstract String url() throws IOException;

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public JSONObject loadInBackground() {
        error = null;
        try {
            return getJson(url());
        } catch (IOException | JSONException e) {
            error = SMError.e(errorType, e);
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
