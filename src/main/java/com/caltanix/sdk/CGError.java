/*
 * Enumerates the SDK's error kinds, each pairing a numeric code with a default English message,
 * grouped in numeric ranges by area: configuration, account, login, sign-in providers, payment
 * stores, surveys, ads, remote config and links. Callers map a numeric code back to a constant
 * with fromCode, fetch a localized message from Android string resources with
 * getLocalizedErrorMsg, and serialize an error with toJsonString. Each constant is a single shared
 * instance, so the message, extra text and payment details set on it persist and are seen by every
 * later holder of that constant.
 */
package com.caltanix.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.caltanix.sdk.proguardkeep.Proguard;
import com.caltanix.sdk.utils.ContextUtils;
import com.caltanix.sdk.utils.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public enum CGError implements Proguard {
    /**
     * Codes 100–111 report setup failures: installing the SDK, reaching the config server or
     * parsing its response, reflection, and checks on the local config file.
     */
    SdkNotInstall(100, "SDK install failed"),
    FailedToConnectToConfigServer(101, "Failed to connect to config server"),
    InvalidConfigRequestData(102, "Config server request data failed"),
    FailedToParseConfig(103, "Parse config failed"),
    InvalidConfigData(104, "Invalid game config"),
    ReflectionError(105, "Reflection error"),
    NoLocalConfigFound(106, "No local configuration found"),
    LoginCancel(107, "login cancel"),
    ProConfigEmptyError(108, "[AcmePlay error]: proConfig is empty,please check config"),
    ProConfigWrongEnviroment(109, "[AcmePlay error]: proConfig has wrong enviroment ,please change proConfig to right enviroment"),
    ConfigFileNotExistError(110, "[AcmePlay error]: config file is not exist,please check config is in assets or not"),
    ConfigFileParsingfailure(111, "[AcmePlay error]: config file parses fail,please check ddCommon.json file or package name is correct or not"),

    /**
     * The only code in the 400s, a general network failure not tied to one service.
     */
    FailToConnectInternet(400, "Network link failed"),

    // Account 1100 ~ 1199
    WrongSignature(1101, "Signature incorrect"),
    FailedCreateID(1102, "Failed to create AcmePlay ID, please try again later"),
    WrongGameID(1103, "Incorrect game ID"),
    WrongEmail(1104, "Invalid email or mobile"),
    WrongPassword(1105, "Incorrect password"),
    WrongGUID(1106, "Invalid GUID"),
    EmailExisted(1107, "Email has already been used"),
    FailedCreateAccount(1108, "Failed to create account"),
    AccountBound(1109, "This account has already been bound"),
    EmailNotFound(1110, "Unable to find email"),
    LoginFailed(1111, "Login failed"),
    PasswordLength(1112, "Password length error"),
    FailedResetPassword(1113, "Reset password failed"),
    WrongResetPasswordToken(1114, "Reset password failed due to invalid token"),
    EmptyResetPasswordToken(1115, "Reset password failed due to empty token"),
    PasswordNotChanged(1116, "New password is similar to old one"),
    FailedChangePassword(1117, "Change password failed"),
    FailedAccountNotFound(1118, "Account not found"),
    FailedResetPasswordEmail(1119, "Couldn't send password reset email to your email address"),
    FailedWrongGameSetting(1120, "Invalid game settings"),
    FailedResetPasswordTemp(1121, "You have reset your password too many times, please try again later"),
    EmptyFPID(1122, "Empty FPID"),
    WrongPlatformId(1123, "Incorrect platform ID"),
    FailedToBindWithSocialID(1124, "Bind with Social ID failed"),
    ReachLoginLimit(1125, "Login limit exceeded"),
    EmailTooLong(1126, "Email too long"),
    EmptySession(1127, "Session is empty"),
    SessionNotFound(1128, "Session not found"),
    SessionExpired(1129, "Session expired"),
    SessionAppMismatch(1130, "Session and current game ID mismatch"),
    BadPlatformToken(1131, "Platform token error"),
    BadPlatformType(1132, "Platform type error"),
    InvalidPlatformToken(1133, "Platform token invalid"),
    PlatformIdFpidMismatch(1134, "Platform ID and AcmePlay ID do not match"),
    PlatformInfoNotFound(1135, "Platform information is not found"),
    GetSocialBindINfoError(1144, "Request social bind informations error."),
    EmailInvalid(1145, "Email invalid"),

    IpStateLocked(1250, "The number of registrations has reached the limit"),
    /**
     * Mobile-number and SMS verification errors run from 1151 to 1164 with 1160 unassigned, so
     * fromCode(1160) yields ErrorUnspecific.
     */
    MultipleTimes(1151, "Send multiple times with the same mobile phone number within 1 minute"),
    SMSSendingFailed(1152, "SMS sending failed"),
    DeviceNotExist(1153, "The device does not exist"),
    MobileIsExist(1154, "The mobile number does not exist"),
    VerificationCodeFailed(1155, "Verification code failed"),
    VerificationCodeExpired(1156, "Verification code expired"),
    MobileNotExist(1157, "Mobile number does not exist"),
    AccountNotExist(1158, "Account does not exist"),
    TokenIsInvalid(1159, "Token is invalid"),
    MobileIsEmpty(1161, "Mobile number is empty"),
    ReachedCaptchaCheckTimes(1162, "Verification code check times reached"),
    AccountBindError(1163, "Account binding error"),
    RepeatPassword(1164, "Repeat the password"),


    // Login 12XX
    UnknownAccountType(1200, "Account type unknown"),
    UserNotLoggedIn(1201, "User not logged in"),
    UserAlreadyLoggedIn(1202, "User already logged in"),
    LoginInProgress(1203, "Another login currently in progress"),
    WrongLoginParams(1204, "Login parameters invalid"),
    FailedLoginAccount(1205, "Login failed"),
    AccountBoundToOther(1206, "Bind account failed"),
    FailedToConnectToAccountServer(1207, "Connect to account server failed"),
    FailedToParseAccountResponse(1208, "Failed to parse account response data"),

    // Short Link Error 13XX
    ShortLinkNotExist(1350, "Game short chain configuration does not exist"),
    FailedToGetShortLink(1351, "Failed to get short link"),
    CodeIsInvalid(1352, "The code is invalid"),

    // Facebook
    FacebookSDKNotInited(2099, "Facebook: SDK not inited"),
    FacebookNotLoggedIn(2100, "Facebook: User not logged in"),
    FacebookLoginFailed(2101, "Facebook: User login failed"),
    FacebookGetUserDataFailed(2102, "Facebook: Failed to get user data"),
    FacebookSendRequestError(2103, "Facebook: Failed to send game invite"),
    FacebookUserCanceledAction(2104, "Facebook: User cancelled action"),
    FacebookException(2105, "Facebook: User action exception"),
    FacebookAccountBoundToOther(2106, "Facebook: AcmePlay ID is already bound to another account"),
    FacebookGetFriendsDataFailed(2107, "Facebook: Get friends data failed"),
    FacebookNeedUserFriendsPermission(2108, "Facebook: Friends permission required"),
    FacebookAppUnInstallError(2109, "Facebook: facebook app uninstall"),
    FacebookAskNullPermissionNullError(2110, "Facebook: ask facebook permission list null "),
    FacebookNoUserFriendsPermissionError(2111, "Facebook: no user friends permission error "),
    AppNotInStalled(2119, "Facebook messenger not installed"),

    // GoogleSignIn
    GoogleCurrentPersonIsNull(2400, "Google SignIn: Get current user data failed"),
    GoogleGetAccessTokenFailed(2401, "Google SignIn: Get user token failed"),
    GoogleConnectionFailed(2402, "Google SignIn: Connection failed"),
    GoogleAccountBoundToOther(2403, "Google SignIn: AcmePlay ID is already bound to another account"),
    GoogleSignInModeUnInit(2404, "Google SignIn: google signin mode isn't init complete"),
    GoogleSignInAlreadyLogin(2405, "Google SignIn: google signin already login"),
    GoogleSignInUserCancel(2406, "Google SignIn: current user cancel"),


    /**
     * Codes 2500–2502 cover another social sign-in provider: login failure, an ID already bound to
     * another account, and cancellation by the user.
     */
    NaverLoginFail(2500, "naver sdk login fail"),
    NaverAccountBoundToOther(2501, "Naver: AcmePlay ID is already bound to another account"),
    NaverLoginCannel(2502, "Naver: Login cannel by user"),


    /**
     * Codes 2600–2608 cover sign-in and sharing, including failures to download a network image or
     * find an image file during a share.
     */
    TwitterLoginFail(2600, "Twitter sdk login fail"),
    TwitterAccountBoundToOther(2601, "Twitter: AcmePlay ID is already bound to another account"),
    TwitterLoginCannel(2602, "Twitter: Login cannel by user"),
    TwitterGetUserDataFailed(2603, "Twitter: Failed to get user data"),
    TwitterShareFailed(2604, "Twitter: Failed to share"),
    TwitterShareCannel(2605, "Twitter: share cannel"),
    TwitterUnAuthorization(2606, "Twitter: share failed, twitter UnAuthorization"),
    TwitterShareDownloadImageError(2607, "Twitter: share failed, download network image error"),
    TwitterShareImageFileNotFoundError(2608, "Twitter: share failed,  image file not found error"),


    // HuaWei SignIn  2620 ~ 2629
    HuaWeiSignInFail(2620, "HuaWei: sign in fail"),
    HuaWeiSignInCancel(2621, "HuaWei: sign in cancel"),
    HuaWeiSignInNotSupportGameService(2622, "HuaWei: Game service is not supported in current region"),
    HuaWeiSignInDeviceNotSupport(2623, "HuaWei: current device is not supported huawei signIn"),

    // Payment
    FailedToConnectPaymentServer(3000, "Connection to payment server failed"),
    InvalidPaymentRequestData(3001, "Payment request data invalid"),
    FailedToParsePaymentResponse(3002, "Failed to parse payment response data"),
    UnsuccessfulPaymentResponsedata(3003, "Payment server response invalid"),
    UnsuccessfulPaymentUnLogin(3004, "Payment fail ,login first"),
    ProductInPurchase(3009, "Product in purchasing"),
    ProductHasPurchase(3010, "Product has been purchased"),


    // getLocalPackages response data 3900 ~ 3909
    NonSuccessGetLocalPackagesResponse(3900, "Non-successful get_local_pacakges response"),
    ErrorParsingGetLocalPackagesResponse(3901, "Error parsing get_local_pacakges response"),
    ErrorSendingGetLocalPackagesRequest(3902, "Error sending get_local_pacakges request"),


    // Google Iab info from google service 3100 ~ 3199
    InitGoogleIabFailed(3100, "Google Iab: Initialization error"),
    GoogleIabFailedToBuy(3101, "Google Iab: Purchase failed"),
    GoogleAccountNotConfigured(3102, "Google Iab: Google account not configured"),
    GoogleIabFailedToConsume(3103, "Google Iab: Unable to complete purchase"),
    GoogleIabUserCanceled(3104, "Google Iab: User canceld the purchase"),
    GoogleIabItemUnavailable(3105, "Google Iab: The item is not available"),
    GoogleIabAlreadyOwned(3106, "Google Iab: The item is already owned, you could try restart the game to get the item"),
    UnsuccessfulPaymentCurrencyUnAvailable(3107,"Google Iab:This currency does not support purchases"),
    // Google Iab local error 31XX
    GoogleIabConnectionFailed(3108, "Google Iab service: Connection failed"),
    DeviceUnSupportGoogleService(3109, "Google Iab service: Device UnSupport Google play Service"),
    GoogleBillingClientIsNull(3110, "Google Iab service: Google billing client is null"),
    GoogleBillingServiceDisConnect(3111, "Google Iab service: Google billing service disconnect"),
    GoogleBillingProductListIsNullFormGame(3112, "Google Iab service: product list is null from game "),
    GoogleBillingRequestSKUDetailListIsNull(3113, "Google Iab service: There wasn't available product id use to buy, because request SKU detail list is null"),
    GoogleBillingBuyingSKUNotInDetailList(3114, "Google Iab service: the product id isn't in product list"),
    GoogleBillingConsumeForSub(3115, "Google Iab service: consume subscript sku fail to request google service"),
    GoogleBillingConsumeForInApp(3116, "Google Iab service: consume InApp sku fail to request google service"),
    GoogleServiceUnavailableToPurchase(3117, "Google Iab service: Google Service Unavailable To Purchase"),
    GoogleBillingUnavailableOnDevice(3118, "Google Iab service: Billing service unavailable on device.(3)"),
    GoogleBillingServiceTimeOut(3119, "Google Iab service: Billing service unavailable ,connection timeout"),
    InitGoogleIabFailedUnLogin(3120, "Google Iab: Initialization error , Unlogin"),

    //google iab balance debiting
    GoogleIabDebiting(3121, "Google Iab: Waiting for deduction"),

    // Hauwei IAP
    HuaweiIapProductListIsNullFormGame(3150, "HuaWei Iap service: product list is null from game "),
    InitHuaWeiIapMissSDKAccount(3151, "HuaWei Iap:  Initialization error , Unlogin"),
    HuaweiIapOrderAccountAreaNotSupported(3152, "HuaWei Iap:  order account area not supported pay "),
    HuaweiIapUserCanceled(3153, "HuaWei Iap: User canceld the purchase"),
    HuaweiIapUnKnowError(3154, "HuaWei Iap: Unknow error"),
    HuaweiIapAlreadyOwned(3155, "HuaWei Iap: The item is already owned, you could try restart the game to get the item"),
    HuaweiIapParamError(3156, "HuaWei Iap: request huawei end server params error"),
    HuaweiIapDeviceNotHuaWeiLoggedIn(3157, "HuaWei Iap: this device has not huawei logged in"),
    HuaweiIapClientIsNull(3158, "HuaWei Iap: HuaWei Iap client is null"),
    HuaweiIapFailedToBuy(3159, "HuaWei Iap: Purchase failed"),
    HuaweiIapBuyingSKUNotInDetailList(3160, "HuaWei Iap: the product id isn't in product list"),
    HuaweiIapHuaWeiLoggedInSuccessTryAgain(3161, "HuaWei Iap: huawei logged in success ,buy again"),
    HuaweiIapHuaWeiLoggedInFailTryAgain(3162, "HuaWei Iap: huawei logged in fail"),


    // Mycard Iab info
    MycardIabSystemCanceled(3501, "Mycard Iab: System canceled the purchase"),
    MycardIabAuthCodeFailed(3502, "Mycard Iab: Per-build order failed, can not obtain auth code"),
    MycardIabVerifyFailed(3503, "Mycard Iab: verify order failed, please check detail reason by error message"),
    MycardIabMyCardParseError(3504, "Mycard Iab: System response data parse error"),
    MycardIabMyCardPayFail(3505, "Mycard Iab: System purchase error, please check detail reason by error message"),
    /**
     * Three constants share code 3505; fromCode scans values() in declaration order, so
     * fromCode(3505) returns MycardIabMyCardPayFail, never this constant or the next one.
     */
    InitMycardIabFailed(3505, "Mycard Iab: init failed"),
    MycardIabParamsNullFailed(3505, "Mycard Iab: SDK Config params null(paymentAppId,paymentVerifyUrl,paymentAuthUrl)"),
    MycardIabAlreadyOwned(3506, "Mycard Iab: The item is already owned, you could try restart the game to get the item"),



    //Amazon
    AmazonIABRequestSKUDetailListIsNull(3400, "Amazon Iab service: There wasn't available product id use to buy, because request SKU detail list is null"),
    AmazonIABServiceUnSupportOnDevice(3401, "Amazon Iab service: There wasn't support iab service on device"),
    AmazonIABServiceGetUserDateFail(3402, "Amazon Iab service: obtain amazon user data fail"),
    AmazonIABServiceGetProductDetailFail(3403, "Amazon Iab service: get product Detail fail"),
    AmazonIABServiceConsumeReceiptFail(3404, "Amazon Iab service: consume receipt id fail from amazon"),
    AmazonIABServiceBuyingInvalidSku(3405, "Amazon Iab service: the sku is invalid"),
    AmazonIABServiceAlreadyPurchased(3406, "Amazon Iab service: product id has already purchased"),
    AmazonIABServicePurchasedFail(3407, "Amazon Iab service:  purchased fail"),
    AmazonIABProductListIsNullFormGame(3408, "Amazon Iab service: product list is null from game "),
    AmazonIABCheckFromPaymentServerFail(3409, "Amazon Iab service: check result from payment server fail "),
    InitAmazonIABFailed(3410, "Amazon Iab: Initialization error"),


    // CdKey
    InitCdKeyFailed(3200, "CD-key : Initialization error"),
    CdKeyIsEmptyFailed(3201, "CD-key : cd-key is empty error"),
    CdKeyGameSendProductsFailed(3202, "CD-key : game send products failed"),
    CdKeySDKServerError(3203, "CD-key : sdk cd-key server error"),
    CdKeyNotExistError(3204, "CD-key : cd-key not exist"),
    CdKeySDKParamsError(3205, "CD-key : SDK params error,for example: gameid,platform,serverid etc"),
    CdKeyWrongSignatureError(3206, "CD-key : wrong signature"),
    CdKeySDKParamsDismissError(3207, "CD-key : SDK params dismiss error"),
    CdKeyCodeReusedError(3208, "CD-key : cd-key code reused"),
    CdKeyCodeReachedTheUpperlimitError(3209, "CD-key : cd-key code used Reached the upper limit"),
    CdKeyExchangeCloseError(3210, "CD-key : cd-key exchange close"),
    CdKeyExchangeOutTime(3211, "CD-key : cd-key exchange out time"),
    /**
     * Shares 3211 with CdKeyExchangeOutTime declared just above, so fromCode(3211) returns that
     * constant; this one is reached only by direct reference.
     */
    CdKeyExchangeUnKnownError(3211, "CD-key : cd-key exchange unknown error"),


    // SurveyMonkey
    SurveyMonkeyUnknown(3300, "Survey monkey unknown error"),
    SurveyMonkeyToken(3301, "Respondent token error or user cancel.  Check extra error messages"),
    SurveyMonkeyBadConnection(3302, "There was an error connecting to the server"),
    SurveyMonkeyResponseParseFailed(3303, "There was an error parsing the response from the server"),
    SurveyMonkeyCollectorClosed(3304, "The collector for this survey has been closed"),
    SurveyMonkeyRetrievingResponse(3305, "There was a problem retrieving the user's response to this survey"),
    SurveyMonkeySurveyDeleted(3306, "This survey has been deleted"),
    SurveyMonkeyResponseLimitHit(3307, "Response limit exceeded for your plan. Upgrade to access more responses through the SDK"),
    SurveyMonkeyRespondentExitedSurvey(3308, "The user canceled out of the survey"),
    SurveyMonkeyNonExistentLink(3309, "Custom link no longer exists"),
    SurveyMonkeyInternalServerError(3310, "Internal server error"),
    /**
     * Has the same message as SurveyMonkeyRespondentExitedSurvey but its own code; 3312 is
     * unassigned, so the next constant is 3313.
     */
    SurveyMonkeyUserCanceled(3311, "The user canceled out of the survey"),
    SurveyMonkeyDataException(3313, "server return data is null"),

    // ad consent dialog 333X
    AdCalledFail(3330, "ad module: calling advertising fail"),
    AdShowDialogNotRequired(3331, "ad module:: show consent dialog is not required"),
    AdShowDialogNotInit(3332, "ad module: current Personal Info config error"),
    AdShowDialogLoadError(3333, "ad module: load consent dialog fail"),

    // ad  334X
    HuaWeiIdNullError(3340, "HuaWeiad: reward id is null"),
    HuaWeiLoadingAdFail(3341, "HuaWeiad: loading advertising fail"),
    HuaWeiShowAdFail(3342, "HuaWeiad: show advertising fail"),

    //mopub  335X
    MopubIdNullError(3350, "Mopub: reward id is null"),
    MopubLoadingAdFail(3351, "Mopub: loading advertising fail"),
    MopubShowAdFail(3352, "Mopub: show advertising fail"),

    //admob 336x
    AdmobIdNullError(3360, "Mopub: reward id is null"),
    AdmobLoadingAdFail(3361, "Mopub: loading advertising fail"),
    AdmobShowAdFail(3362, "Mopub: show advertising fail"),
    /**
     * 3370 and 3371 follow the ad codes: a failure to load the consent dialog, and an ad request
     * made before the user has logged in.
     */
    AdShowDialogCommonError(3370, "unity ad module : load GDPR consent dialog fail"),
    AdmobShowAdFailNotLogin(3371, "ad module : user has not login, please login first"),

    // Remote config  355X

    RemoteConfigFetchFail(3550, "Remote Config: config fetch fail"),
    RemoteConfigActivateFail(3551,"Remote Config: config activate fail"),
    RemoteConfigFetchAndActivateFail(3552,"Remote Config: fetch and activate fail"),
    RemoteConfigTemplateFail(3553,"Remote Config: config template fail"),


    // dynamic link built short link 36XX
    DynamicLinkBuildFail(3600, "build short link fail"),
    DynamicLinkRequestPayloadFail(3601, "payload is null or not exist"),
    /**
     * ParamsError and ErrorUnspecific sit outside every area range; 9999 is the constant that
     * fromCode returns when nothing matches and that both create methods return.
     */
    ParamsError(8888, "Parameter error"),
    ErrorUnspecific(9999, "Unspecific error"),
    /**
     * The lone semicolon ends the constant list; it is required because fields and methods follow.
     */
    ;



    /**
     * errorCode and errorMsg start as the constructor arguments, while extra and mPaymentError
     * start null and are filled only through the setters.
     */
    private int errorCode;
    private String errorMsg;
    private String extra;

    /**
     * Payment details for a failed purchase; toJsonString nests them only when they are present.
     */
    private PaymentError mPaymentError;

    /**
     * An enum constructor runs once per constant when the class loads, so each constant's starting
     * code and message come from its declaration.
     */
    CGError(int errCode, String errMsg) {
        errorCode = errCode;
        errorMsg = errMsg;
    }

    /**
     * create new error
     * @param  errMsg  error msg
     * @return         error
     */
    public static CGError createNewError(String errMsg) {
        CGError error = ErrorUnspecific;
        error.errorMsg = errMsg;
        return error ;
    }

    /**
     * create new unknown error
     * @param  errMsg  error msg
     * @return         error
     */
    public static CGError createUnKonwError(int unknownErrorCode, String errMsg) {
        CGError error = ErrorUnspecific;
        error.errorMsg = errMsg;
        error.errorCode = unknownErrorCode;
        return error ;
    }

    /**
     * match error from error code
     * @param  errCode  error code
     * @return          error
     */
    public static CGError fromCode(int errCode) {
        // Starting from ErrorUnspecific means an unmatched code, such as 5000, returns that
        // constant instead of null.
        CGError error = ErrorUnspecific;
        // values() lists constants in declaration order and break stops at the first match, which
        // decides the result when codes repeat, as with 3211 and 3505.
        for (CGError e : values()) {
            if (e.getErrCode() == errCode) {
                error = e;
                break;
            }
        }
        return error;
    }

    /**
     * get localized error message from error code
     * @param   code    error code
     * @return          localized error message
     */
    public static String getLocalizedErrorMsg(int code) {
        // The current activity supplies the resources; any exception thrown by the lookup is
        // caught below and replaced by a fallback message.
        Activity activity = ContextUtils.getCurrentActivity();
        // Integer division by 1000 is zero for codes below 1000, which get one leading zero: 400
        // becomes "0400", while 1101 stays "1101".
        String errName = code / 1000 == 0 ? "0" + code : String.valueOf(code);
        String errorMsg = "";
        try {
            // The resource is looked up by name, so code 400 reads the string named
            // fp__error_0400.
            errorMsg = ResourceUtils.getString(activity, "fp__error_" + errName);
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to ErrorUnspecific's message rather than returning the empty starting
            // value.
            errorMsg = ErrorUnspecific.errorMsg;
        }
        return errorMsg;
    }

    private String getErrorMsg() {
        return errorMsg + (TextUtils.isEmpty(extra) ? "" : ("," + extra));
    }

    /**
     * get error code
     * @return  error code
     */
    public int getErrCode() {
        return errorCode;
    }

    /**
     * setExtra
     * @param  extra           extra msg
     */
    public void setExtra(String extra) {
        // The extra text stays on this constant until it is set again, and toJsonString writes it
        // under the "extra" key.
        this.extra = extra;
    }

    /**
     * setPaymentError
     * @param  paymentError           paymentError msg
     */
    public void setPaymentError(PaymentError paymentError) {
        // Stays on this constant until replaced, so a later toJsonString call on the same constant
        // still includes these details.
        this.mPaymentError = paymentError;
    }

    public PaymentError getPaymentError() {
        return mPaymentError;
    }

    /**
     * error as json string
     * @return           json errormsg, or null if it can't be built
     */
    public String toJsonString() {
        // The message text is not written; the JSON carries errorCode, plus extra and paymentError
        // when set, for example {"errorCode":1111,"extra":"timeout"}.
        JSONObject json = new JSONObject();
        try {
            json.put("errorCode", errorCode);
            // A null extra is omitted, but an empty string is still written as "extra":"".
            if (extra != null)
                json.put("extra", extra);

            // The payment details go in as a JSON string rather than a nested object, so a reader
            // must parse the paymentError value a second time.
            if (mPaymentError != null)
                json.put("paymentError", mPaymentError.toJsonString());

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return json.toString();
    }


    /**
     * Pairs a product id with a pass-through cargo string for a failed payment; there are no
     * setters, so both values are fixed at construction.
     */
    public static class PaymentError {
        private String mProductId;
        private String mThroughCargo;

        public PaymentError(String productId, String throughCargo) {
            this.mProductId = productId;
            this.mThroughCargo = throughCargo;
        }

        public String getProductId() {
            return mProductId;
        }

        public String getThroughCargo() {
            return mThroughCargo;
        }

        /**
         * Builds a flat JSON object with product_id and through_cargo keys.
         */
        public String toJsonString() {
            JSONObject json = new JSONObject();

            try {
                json.put("product_id", mProductId);
                // Empty or null cargo is passed as null, and JSONObject.put removes the key for a
                // null value, so ("sku1", "") gives {"product_id":"sku1"}.
                json.put("through_cargo", TextUtils.isEmpty(mThroughCargo) ? null : mThroughCargo);
            } catch (JSONException e) {
                // The failure is only logged, and the method still returns the object as built so
                // far.
                e.printStackTrace();
            }

            return json.toString();
        }
    }
}
