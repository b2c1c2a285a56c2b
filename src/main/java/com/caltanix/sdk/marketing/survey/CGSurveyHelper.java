/*
 * Keeps a single survey module that launches a survey screen for a hash and reports how it ended
 * to one registered listener. initialize must run first; until then startSurveyActivity only logs.
 * A launch stores the hash, marks a survey as running and records the start time. Later launches
 * are ignored until SimpleFragmentActivity calls setSurveyCallback, which reports success or maps
 * the error code to a CGError carrying JSON extras, clears the running flag and logs the elapsed
 * time. The listener sits in a static field, so the last registration replaces any earlier one.
 */
package com.caltanix.sdk.marketing.survey;

import android.app.Activity;
import android.text.TextUtils;

import com.caltanix.sdk.CGError;
import com.caltanix.sdk.marketing.BaseMarketingHelper;
import com.caltanix.sdk.proguardkeep.Proguard;
import com.caltanix.sdk.utils.LogUtils.CGLog;
import com.caltanix.sdk.utils.LogUtils.CGLogUtil;
import com.surveymonkey.surveymonkeyandroidsdk.utils.SMError;

import org.json.JSONException;
import org.json.JSONObject;

public class CGSurveyHelper extends BaseMarketingHelper {
    private static final CGSurveyHelper instance = new CGSurveyHelper();
    /**
     * Static, so every use of the singleton shares one listener; while it is null, outcomes are
     * only logged and no callback is made.
     */
    private static OnSurveyFinishedListener surveyFinishedListener = null;

    /**
     * Hash of the current or last launched survey. It stays set after the survey ends because
     * success reports it as the surveyId and failures put it in the hash extra.
     */
    private String mSurveyHash;
    /**
     * Wall-clock milliseconds taken at launch, read only by setSurveyCallback for the duration
     * log.
     */
    private long startTime;
    /**
     * True from launch until setSurveyCallback runs; while it is true, startSurveyActivity drops
     * new requests without calling the listener.
     */
    private boolean isExcuting;
    /**
     * Set only by initialize and never cleared, so one initialize call enables launches for the
     * life of the process.
     */
    private boolean moduleInitialized = false;

    /**
     * These values are matched against smError.c in notifySurveyError; a code outside 1..10
     * produces no CGError and no listener call.
     */
    private static final int ERROR_CODE_TOKEN = 1;
    private static final int ERROR_CODE_BAD_CONNECTION = 2;
    private static final int ERROR_CODE_RESPONSE_PARSE_FAILED = 3;
    private static final int ERROR_CODE_COLLECTOR_CLOSED = 4;
    private static final int ERROR_CODE_RETRIEVING_RESPONSE = 5;
    private static final int ERROR_CODE_SURVEY_DELETED = 6;
    private static final int ERROR_CODE_RESPONSE_LIMIT_HIT = 7;
    private static final int ERROR_CODE_RESPONDENT_EXITED_SURVEY = 8;
    private static final int ERROR_CODE_NONEXISTENT_LINK = 9;
    private static final int ERROR_CODE_INTERNAL_SERVER_ERROR = 10;

    public static final String LOG_TAG = CGSurveyHelper.class.getSimpleName();
    /**
     * Joins the two parts with a dot, giving 4.0.25.0.
     */
    private static final String SUB_MODULE_VERSION = String.format("%s.%s", "4.0.25", 0);
    private static CGLogUtil mLogUtil = new CGLogUtil("marketing", LOG_TAG);

    private CGSurveyHelper() {
    }

    public static CGSurveyHelper getInstance() {
        return instance;
    }

    @Override
    public void initialize(JSONObject params) throws Exception {
        mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder().logLevel(CGLog.LogLevel.d).
                                   logs(String.format("Module:%s,Version:%s", LOG_TAG, SUB_MODULE_VERSION)).build());
        mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder().logLevel(CGLog.LogLevel.d).
                                   logs("caltanix survey init!").build());
        moduleInitialized = true;
    }

    @Override
    public boolean isUserLoginRequired() {
        return false;
    }

    /**
     * Only the first customVariables object is passed on, and any further ones are ignored. A null
     * or empty hash calls the listener's fail callback straight away without setting the running
     * flag, so a later call with a real hash can still launch.
     */
    public void startSurveyActivity(Activity activity, String surveyHash, JSONObject... customVariables) {
        if (!moduleInitialized) {
            mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder().logLevel(CGLog.LogLevel.d).logs("[caltanix error]: survey module isn`t inited").build());
            return;
        }
        if (!isExcuting) {
            if (TextUtils.isEmpty(surveyHash)) {
                OnSurveyFinishedListener listener = getSurveyFinishedListener();
                if (listener != null) {
                    listener.OnSurveySubmitFail(CGError.SurveyMonkeyUnknown);
                }
            } else {
                mSurveyHash = surveyHash;
                gotoSMActivity(activity, customVariables.length > 0 ? customVariables[0] : null);
            }
        }
    }

    public void registerSurveyFinishedListener(OnSurveyFinishedListener surveyFinishedListener) {
        CGSurveyHelper.surveyFinishedListener = surveyFinishedListener;
    }

    public OnSurveyFinishedListener getSurveyFinishedListener() {
        return surveyFinishedListener;
    }
    /**
     * The running flag and start time are set after startActivity returns. startActivity only
     * queues the launch, so both are in place before the new activity can report a result.
     */
    private void gotoSMActivity(Activity activity, JSONObject customVariables) {
        SimpleFragmentActivity.launchSurveyActivity(activity, mSurveyHash, customVariables);
        isExcuting = true;
        startTime = System.currentTimeMillis();
        mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder().logLevel(CGLog.LogLevel.d).
                                   logs("invoke survey hash:" + mSurveyHash + ",pass param:" + (customVariables == null ? null :
                                                                                                customVariables.toString())).build());
    }

    /**
     * Called by SimpleFragmentActivity with null on success, and with an error on failure or
     * cancel. A non-null error goes through notifySurveyError, which may call no listener if its
     * code is not mapped. The running flag is cleared in every case, so the next
     * startSurveyActivity is accepted.
     */
    public void setSurveyCallback(SMError error) {
        OnSurveyFinishedListener surveyFinishedListener = getSurveyFinishedListener();
        if (error == null) {
            notifySurveySuccessful(surveyFinishedListener, mSurveyHash);
        } else {
            notifySurveyError(surveyFinishedListener, error);
        }
        isExcuting = false;
        // Duration is measured from the startTime set at launch, e.g. launch at 1000 ms and
        // callback at 4500 ms logs 3500.
        mLogUtil.logToTerminal(mLogUtil.setBuilder().logType(CGLog.LogType.rum).logLevel(CGLog.LogLevel.d).methodName("onActivityResult").eTag("survey-load-finished").
                                   logs(String.format("current hash: %s, state: %s, duration time: %d", mSurveyHash,
                                                      error == null ? "successful" : "failed", (System.currentTimeMillis() - startTime))).build());
    }

    private void notifySurveySuccessful(OnSurveyFinishedListener listener, String surveyId) {
        if (listener != null) {
            listener.OnSurveySubmitSuccess(surveyId);
        }
        mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder().logLevel(CGLog.LogLevel.d).
                                   logs("submit successful:" + mSurveyHash).build());
    }

    /**
     * Example: smError.c equal to 7 selects the response-limit error, which then goes to
     * dispatchError together with the original error for its extras.
     */
    private void notifySurveyError(OnSurveyFinishedListener listener, SMError smError) {
        CGError cgError = null;
        switch (smError.c) {
            case ERROR_CODE_TOKEN:
                cgError = CGError.SurveyMonkeyToken;
                break;
            case ERROR_CODE_BAD_CONNECTION:
                cgError = CGError.SurveyMonkeyBadConnection;
                break;
            case ERROR_CODE_COLLECTOR_CLOSED:
                cgError = CGError.SurveyMonkeyCollectorClosed;
                break;
            case ERROR_CODE_RESPONSE_PARSE_FAILED:
                cgError = CGError.SurveyMonkeyResponseParseFailed;
                break;
            case ERROR_CODE_RETRIEVING_RESPONSE:
                cgError = CGError.SurveyMonkeyRetrievingResponse;
                break;
            case ERROR_CODE_SURVEY_DELETED:
                cgError = CGError.SurveyMonkeySurveyDeleted;
                break;
            case ERROR_CODE_RESPONSE_LIMIT_HIT:
                cgError = CGError.SurveyMonkeyResponseLimitHit;
                break;
            case ERROR_CODE_RESPONDENT_EXITED_SURVEY:
                cgError = CGError.SurveyMonkeyRespondentExitedSurvey;
                break;
            case ERROR_CODE_NONEXISTENT_LINK:
                cgError = CGError.SurveyMonkeyNonExistentLink;
                break;
            case ERROR_CODE_INTERNAL_SERVER_ERROR:
                cgError = CGError.SurveyMonkeyInternalServerError;
                break;
        }
        if (cgError != null) {
            dispatchError(listener, cgError, smError);
        }
    }

    /**
     * Builds the extra JSON from smError's two accessors under the keys domain and description,
     * plus the current hash, stores it on cgError as a string, then calls the listener. If a
     * JSONException occurs, only the stack trace is printed, and the keys already put are still
     * sent.
     */
    private void dispatchError(OnSurveyFinishedListener listener, CGError cgError, SMError smError) {
        JSONObject extra = new JSONObject();
        try {
            if (smError != null) {
                extra.put("domain", smError.b());
                extra.put("description", smError.a());
            }
            extra.put("hash", mSurveyHash);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cgError.setExtra(extra.toString());
        if (listener != null) {
            listener.OnSurveySubmitFail(cgError);
        }
        mLogUtil.logToTerminal(mLogUtil.setTerminalBuilder().logLevel(CGLog.LogLevel.d).
                                   logs("error code:" + cgError.getErrCode() + ",error body：" + cgError.toJsonString()).build());
    }


    /**
     * Implemented by the host app. Success receives the launched hash. Failure receives a CGError
     * whose extra holds the JSON built in dispatchError; the empty-hash path in
     * startSurveyActivity sends its error without calling setExtra.
     */
    public interface OnSurveyFinishedListener extends Proguard {
        void OnSurveySubmitSuccess(String surveyId);

        void OnSurveySubmitFail(CGError cgError);
    }
}
