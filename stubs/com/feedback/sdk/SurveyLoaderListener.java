/*
 * Stand-in for the SurveyMonkey Android SDK's loader listener, written from its callers
 * (RespondentTokenLoader, SurveyDataLoader) and its implementer SimpleFragmentActivity only.
 */
package com.feedback.sdk;

import com.surveymonkey.surveymonkeyandroidsdk.utils.SMError;

/**
 * Handed the error when a survey loader fails; called on the main thread.
 */
public interface SurveyLoaderListener {
    void handleSurveyError(SMError error);
}
