/*
 * Builds a general log record as key-value attributes and reads its fields back. The Builder
 * writes each setter's value under a fixed key, the same keys RumLog.toServer uses, such as
 * className to call_stack_symbols, methodName to service_name and eventParams to target_user_id,
 * and build hands back the record. Each getter returns an empty string when its key was never set.
 * The module constants are values for the module key.
 */
package com.caltanix.sdk.utils.LogUtils.bean;

import rum.attributes.EventAttributes;

import com.caltanix.sdk.utils.LogUtils.CGLog;

public class CGNormalReportLog extends CGBaseLogBean {
    //oss上报入库日志标识字段
    public static String DB_MODULE = "database";
    public static String PAYMENT_MODULE = "payment";
    public static String MARKETING_MODULE = "marketing";
    public static String FIREBASE_MODULE = "firebase";


    @Override
    public String getParamsJson() {
        return mJsonObject.toString();
    }

    @Override
    public String getTag() {
        // The tag is the class name stored under call_stack_symbols, not a separate tag key.
        if (mJsonObject.has("call_stack_symbols"))
            return mJsonObject.get("call_stack_symbols").getAsString();
        else
            return "";
    }

    @Override
    public String getType() {
        if (mJsonObject.has("log_type"))
            return mJsonObject.get("log_type").getAsString();
        else
            return "";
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
        // An empty string, not null, marks a record with no log text.
        if (mJsonObject.has("log"))
            return mJsonObject.get("log").getAsString();
        else
            return "";
    }

    public static class Builder {
        /**
         * The builder fills one record, and build returns that same object, so setters called
         * after build still change it.
         */
        private CGNormalReportLog currentLog = new CGNormalReportLog();

        public Builder() {
            currentLog.mJsonObject = new EventAttributes();
        }

        /**
         * Presets the same two keys that className and module write.
         */
        public Builder(String tag, String module) {
            currentLog.mJsonObject = new EventAttributes();
            currentLog.mJsonObject.addString("call_stack_symbols", tag);
            currentLog.mJsonObject.addString("module", module);
        }


        public CGNormalReportLog build() {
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

        public Builder currentState(String currentState) {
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

        public Builder logType(CGLog.LogType type) {
            // Enum names are stored, so renaming a constant changes the uploaded value. A null
            // type (BiEventQueue passes one when BI is not traced to RUM) sets no type.
            if (type != null) {
                currentLog.mJsonObject.addString("log_type", type.name());
            }
            return this;
        }

        /**
         * There is no null check here, unlike logType: a null level makes level.name() throw
         * NullPointerException.
         */
        public Builder logLevel(CGLog.LogLevel level) {
            currentLog.mJsonObject.addString("log_level", level.name());
            return this;
        }
    }
}
