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

import android.content.Context;

import com.feedback.sdk.SurveyLoaderListener;
import com.surveymonkey.surveymonkeyandroidsdk.utils.SMError;

/**
 * Loads the respondent token and API key for the survey the respondent has just answered.
 */
public class RespondentTokenLoader extends JsonLoader {
    private final String embedUrl;

    public RespondentTokenLoader(Context context, String embedUrl, SurveyLoaderListener listener) {
        super(context, listener, SMError.ErrorType.ERROR_CODE_TOKEN);
        this.embedUrl = embedUrl;
    }

    @Override
    String url() {
        return embedUrl;
    }
}
