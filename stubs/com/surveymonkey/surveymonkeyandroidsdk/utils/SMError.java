/*
 * Stand-in for the SurveyMonkey Android SDK class of this name (the library is not served here),
 * written from its callers in CGSurveyHelper and SimpleFragmentActivity only.
 */
package com.surveymonkey.surveymonkeyandroidsdk.utils;

/**
 * A survey error: its code (field c, one of ErrorType's values), a domain telling where it arose
 * and a description. e(...) makes errors met while loading the survey service's answers, d(...)
 * errors arising in the SDK on the device (the respondent leaving).
 */
public class SMError {
    /** Domain of errors from loading or reading the survey service's answers. */
    private static final String DOMAIN_SERVER = "SMServerErrorDomain";
    /** Domain of errors raised by the SDK itself on the device. */
    private static final String DOMAIN_SDK = "SMSDKErrorDomain";

    public final int c;
    private final String domain;
    private final String description;

    private SMError(ErrorType type, String domain, Exception exception) {
        this.c = type.getValue();
        this.domain = domain;
        this.description = exception == null ? type.description
                : type.description + ": " + exception.getMessage();
    }

    /** An error met while loading or reading the survey service's answers. */
    public static SMError e(ErrorType type, Exception exception) {
        return new SMError(type, DOMAIN_SERVER, exception);
    }

    /** An error raised by the SDK on the device, such as the respondent canceling. */
    public static SMError d(ErrorType type, Exception exception) {
        return new SMError(type, DOMAIN_SDK, exception);
    }

    /** The description. */
    public String a() {
        return description;
    }

    /** The domain. */
    public String b() {
        return domain;
    }

    /**
     * The error kinds the callers use. Values are the codes CGSurveyHelper maps onto CGError
     * (SurveyMonkey* = 3300 + code); a user cancel shares the token error's code, as
     * CGError.SurveyMonkeyToken ("Respondent token error or user cancel") reports both.
     */
    public enum ErrorType {
        ERROR_CODE_TOKEN(1, "Could not get the respondent token"),
        ERROR_CODE_COLLECTOR_CLOSED(4, "The collector for this survey has been closed"),
        ERROR_CODE_RETRIEVING_RESPONSE(5, "There was a problem retrieving the user's response to this survey"),
        ERROR_CODE_USER_CANCELED(1, "The user canceled out of the survey");

        private final int value;
        private final String description;

        ErrorType(int value, String description) {
            this.value = value;
            this.description = description;
        }

        public int getValue() {
            return value;
        }
    }
}
