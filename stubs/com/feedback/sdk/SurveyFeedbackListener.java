/*
 * Stand-in for the SurveyMonkey Android SDK's feedback listener, written from its implementer
 * SimpleFragmentActivity only.
 */
package com.feedback.sdk;

import com.surveymonkey.surveymonkeyandroidsdk.utils.SMError;

import org.json.JSONObject;

/**
 * Told how a survey ended: with the respondent's response, or with an error.
 */
public interface SurveyFeedbackListener {
    void onSurveyResponse(JSONObject response);

    void onSurveyError(SMError error);
}
