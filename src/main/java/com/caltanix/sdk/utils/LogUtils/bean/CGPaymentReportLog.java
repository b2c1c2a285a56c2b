/*
 * Builds a payment log record as key-value attributes, with the same generic keys as the normal
 * log plus payment fields such as product_id, amount, transaction_id and error_msg. The
 * no-argument Builder sets module to payment and, through baseParams, captures SDK and game
 * versions, device, OS, Android ID, carrier, time zone and the current user's uid. The
 * two-argument Builder sets only tag and module. Getters read values back by key.
 */
package com.caltanix.sdk.utils.LogUtils.bean;

import android.content.Context;

import rum.attributes.EventAttributes;

import com.caltanix.sdk.CGSdk;
import com.caltanix.sdk.internal.UserInfo;
import com.caltanix.sdk.utils.ContextUtils;
import com.caltanix.sdk.utils.DeviceUtils;
import com.caltanix.sdk.utils.LogUtils.CGLog;
import com.caltanix.sdk.utils.SystemUtil;

public class CGPaymentReportLog extends CGBaseLogBean {
    @Override
    public String getParamsJson() {
        return mJsonObject.toString();
    }

    @Override
    public String getTag() {
        if (mJsonObject.has("call_stack_symbols"))
            return mJsonObject.get("call_stack_symbols").getAsString();
        else
            return "";
    }

    @Override
    public String getType() {
        // Unlike the other getters here and CGNormalReportLog.getType, a missing log_type yields
        // null rather than an empty string, so callers must check for null.
        if (mJsonObject.has("log_type"))
            return mJsonObject.get("log_type").getAsString();
        else
            return null;
    }

    @Override
    public String getLogLevel() {
        if (mJsonObject.has("log_level"))
            return mJsonObject.get("log_level").getAsString();
        else
            return "";
    }

    @Override
    public String getLogs() {
        if (mJsonObject.has("log"))
            return mJsonObject.get("log").getAsString();
        else
            return "";
    }

    public static class Builder {
        /**
         * Each builder owns one record; build returns it as is, so later setter calls still change
         * it.
         */
        private CGPaymentReportLog currentLog = new CGPaymentReportLog();

        public Builder() {
            currentLog.mJsonObject = new EventAttributes();
            currentLog.mJsonObject.addString("module", "payment");
            // baseParams runs inside the constructor, so the context values reflect the moment the
            // builder is created, not when build is called.
            baseParams();
        }

        /**
         * This constructor skips baseParams, so records built with it carry none of the device,
         * version or user keys.
         */
        public Builder(String tag, String module) {
            currentLog.mJsonObject = new EventAttributes();
            currentLog.mJsonObject.addString("call_stack_symbols", tag);
            currentLog.mJsonObject.addString("module", module);
        }

        private void baseParams() {
            Context context = ContextUtils.getActiveContext();
            UserInfo userInfo = ContextUtils.getCurrentUser();
            // With no current user, user is sent as an empty string rather than left out.
            String user = userInfo == null ? "" : userInfo.getUid();

            currentLog.mJsonObject.addString("sdk_version", CGSdk.getSdkVersion()); //sdk版本
            currentLog.mJsonObject.addNumber("game_version", DeviceUtils.getGameVersionCode(context)); //游戏主版本
            currentLog.mJsonObject.addString("os", DeviceUtils.getOsName()); //操作系统
            currentLog.mJsonObject.addString("android_id", DeviceUtils.getAndroidId(context)); //设备唯一BaseId
            currentLog.mJsonObject.addString("user", user); //游戏uid
            currentLog.mJsonObject.addString("os_version", DeviceUtils.getOsVersion()); //操作系统版本
            currentLog.mJsonObject.addString("device", DeviceUtils.getDeviceName()); //设备名
            // The gateway is fixed to googleiap for every record from the no-argument constructor;
            // no setter changes it.
            currentLog.mJsonObject.addString("gateway", "googleiap"); //支付网关
            currentLog.mJsonObject.addString("time_zone", DeviceUtils.getCurrentTimeZone()); //客户端时区
            currentLog.mJsonObject.addString("carrier", SystemUtil.getCarryName()); //设备运营商
        }

        public CGPaymentReportLog build() {
            return currentLog;
        }

        public Builder className(String className) {
            currentLog.mJsonObject.addString("call_stack_symbols", className);
            return this;
        }

        public Builder module(String module) {
            currentLog.mJsonObject.addString("module", module);
            return this;
        }

        public Builder methodName(String methodName) {
            currentLog.mJsonObject.addString("service_name", methodName);
            return this;
        }

        public Builder currentState(String currentState) { //当前状态
            currentLog.mJsonObject.addString("current_state", currentState);
            return this;
        }

        public Builder eTag(String etag) {
            currentLog.mJsonObject.addString("config_etag", etag);
            return this;
        }

        public Builder eventParams(String eventParams) {
            currentLog.mJsonObject.addString("target_user_id", eventParams);
            return this;
        }

        public Builder errorCode(int errorcode) {
            currentLog.mJsonObject.addNumber("error_code", errorcode);
            return this;
        }

        public Builder logs(String log) {
            currentLog.mJsonObject.addString("log", log);
            return this;
        }

        /**
         * Unlike the normal log builder, there is no null check: a null type makes type.name()
         * throw NullPointerException.
         */
        public Builder logType(CGLog.LogType type) {
            currentLog.mJsonObject.addString("log_type", type.name());
            return this;
        }

        public Builder logLevel(CGLog.LogLevel level) {
            currentLog.mJsonObject.addString("log_level", level.name());
            return this;
        }


        //=====================上报基本参数===========================================
        public Builder serverId(String serverId) {
            currentLog.mJsonObject.addString("server_id", serverId);
            return this;
        }

        public Builder productId(String productId) {
            currentLog.mJsonObject.addString("product_id", productId);
            return this;
        }

        /**
         * amount is stored as the caller's string, so its formatting and precision are sent
         * unchanged.
         */
        public Builder amount(String amount) {
            currentLog.mJsonObject.addString("amount", amount);
            return this;
        }

        public Builder currencyCode(String isoCountryCurrencyCode) {
            currentLog.mJsonObject.addString("currency_code", isoCountryCurrencyCode);
            return this;
        }

        /**
         * created is stored as a number in whatever unit the caller passes.
         */
        public Builder created(long time) {
            currentLog.mJsonObject.addNumber("created", time);
            return this;
        }

        public Builder path(String path) {
            currentLog.mJsonObject.addString("path", path);
            return this;
        }

        public Builder clickId(String clickId) {
            currentLog.mJsonObject.addString("click_id", clickId);
            return this;
        }

        public Builder clickType(String clickType) {
            currentLog.mJsonObject.addString("click_type", clickType);
            return this;
        }

        public Builder response(String response) {
            currentLog.mJsonObject.addString("response", response);
            return this;
        }

        public Builder transactionId(String transactionId) {
            currentLog.mJsonObject.addString("transaction_id", transactionId);
            return this;
        }

        public Builder paymentAppId(String appid) {
            // The payment app id goes under the plain key appid.
            currentLog.mJsonObject.addString("appid", appid);
            return this;
        }

        public Builder cgRequestId(String cgRequestId) {
            currentLog.mJsonObject.addString("cg_request_id", cgRequestId);
            return this;
        }

        /**
         * state is a numeric key separate from the string current_state set by currentState.
         */
        public Builder state(int state) {
            currentLog.mJsonObject.addNumber("state", state);
            return this;
        }

        public Builder throughCargo(String throughCargo) {
            currentLog.mJsonObject.addString("through_cargo", throughCargo);
            return this;
        }

        /**
         * error_msg is kept apart from both error_code and the log text.
         */
        public Builder errorMsg(String msg) {
            currentLog.mJsonObject.addString("error_msg", msg);
            return this;
        }
    }
}
