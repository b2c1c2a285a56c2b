/*
 * Copies a built log's attribute values into final fields once, in the constructor, so an adapter
 * reads plain typed getters instead of the attribute map. The level and type texts are turned back
 * into CGLog enum constants here.
 */
package com.caltanix.sdk.utils.LogUtils;

import com.caltanix.sdk.utils.LogUtils.bean.CGBaseLogBean;
import com.google.gson.JsonElement;

import rum.attributes.EventAttributes;

/**
 * Values of one built log as a CGLogAdapter reads them, taken from the keys the log builders
 * write. An absent key reads as null; an absent error code as 0.
 */
public class LogParams {
    private final String tag;
    private final String module;
    private final String className;
    private final String method;
    private final String event;
    private final String state;
    private final String log;
    private final int errorCode;
    private final CGLog.LogLevel logLevel;
    private final CGLog.LogType logType;

    public LogParams(CGBaseLogBean logBean) {
        EventAttributes json = logBean.mJsonObject;
        tag = getString(json, "config_etag");
        module = getString(json, "module");
        // Class name, method and event come from the keys call_stack_symbols, service_name and
        // target_user_id, so any change to those keys must be matched here.
        className = getString(json, "call_stack_symbols");
        method = getString(json, "service_name");
        event = getString(json, "target_user_id");
        state = getString(json, "current_state");
        log = getString(json, "log");
        errorCode = json.has("error_code") ? json.get("error_code").getAsInt() : 0;
        String level = getString(json, "log_level");
        // Enum.valueOf needs the exact constant name, so a level such as "D" instead of "d" throws
        // IllegalArgumentException and the constructor fails.
        logLevel = level == null ? null : CGLog.LogLevel.valueOf(level);
        String type = getString(json, "log_type");
        logType = type == null ? null : CGLog.LogType.valueOf(type);
    }

    private static String getString(EventAttributes json, String key) {
        JsonElement value = json.get(key);
        // A key that is present with a JSON null value also reads as null, the same as an absent
        // key.
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    public String getTag() {
        return tag;
    }

    public String getModule() {
        return module;
    }

    public String getClassName() {
        return className;
    }

    public String getMethod() {
        return method;
    }

    public String getEvent() {
        return event;
    }

    public String getState() {
        return state;
    }

    public String getLog() {
        return log;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public CGLog.LogLevel getLogLevel() {
        return logLevel;
    }

    public CGLog.LogType getLogType() {
        return logType;
    }
}
