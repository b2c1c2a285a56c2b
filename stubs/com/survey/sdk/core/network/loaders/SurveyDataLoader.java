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

import android.content.Context;

import com.feedback.sdk.SurveyLoaderListener;
import com.surveymonkey.surveymonkeyandroidsdk.utils.SMError;

import java.io.IOException;
import java.net.URLEncoder;

/**
 * Loads the survey data (the respondent's response) for a respondent token.
 */
public class SurveyDataLoader extends JsonLoader {
    private final String respondentToken;
    private final String masheryApiKey;

    public SurveyDataLoader(Context context, String respondentToken, String masheryApiKey, SurveyLoaderListener listener) {
        super(context, listener, SMError.ErrorType.ERROR_CODE_RETRIEVING_RESPONSE);
        this.respondentToken = respondentToken;
        this.masheryApiKey = masheryApiKey;
    }

    @Override
    String url() throws IOException {
        String base = System.getProperty("survey.api.base", "https://api.surveymonkey.com");
        return String.format("%s/v3/respondent/%s/survey?api_key=%s", base,
                URLEncoder.encode(respondentToken, "UTF-8"), URLEncoder.encode(masheryApiKey, "UTF-8"));
    }
}
