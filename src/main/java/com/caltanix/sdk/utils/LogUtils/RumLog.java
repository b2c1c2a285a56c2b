/*
 * Sends each log record to Android logcat and, when its type is rum, also uploads it as a RUM
 * trace event named server_log. One shared instance holds static state: enable and IN_WHILE_LIST
 * decide which levels reach logcat, mDisabledReports lists class-name tags whose uploads are
 * skipped, and STEP numbers the uploads. logToFile passes its record to logToTerminal, which does
 * both steps.
 */
package com.caltanix.sdk.utils.LogUtils;

import android.util.Log;

import rum.attributes.EventAttributes;

import com.caltanix.sdk.rum.CGRum;
import com.caltanix.sdk.rum.events.RumTraceNormalEvent;
import com.caltanix.sdk.utils.VerificationTool.VerificationUtils;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 日志的处理方式类
 */

public class RumLog extends CGLogAdapter {

	private static String LOG_TAG = "🍺[centuryGame]🍺";
	private static boolean enable = false;
    private static boolean IN_WHILE_LIST = false;
    private static RumLog mInstance = new RumLog();
    private static CopyOnWriteArrayList<String> mDisabledReports = new CopyOnWriteArrayList<>();
    private static String EVENT_NAME = "server_log";
    private static AtomicInteger STEP = new AtomicInteger(0);

    private RumLog() {
    }

    public static RumLog getInstance() {
        return mInstance;
    }

    private String getTag(String tag) {
        // LOG_TAG is joined into the format string itself, so tag Pay becomes LOG_TAG followed by
        // -Pay.
        return String.format(LOG_TAG + "-%s", tag);
    }

    private void toServer(LogParams params) {
        EventAttributes json = new EventAttributes();
        json.addString("config_etag", params.getTag());
        json.addString("log_level", params.getLogLevel().name());
        json.addString("module", params.getModule());
        json.addString("call_stack_symbols", params.getClassName());
        json.addString("service_name", params.getMethod());
        if (params.getEvent() != null)
            json.addString("target_user_id", params.getEvent());
        if (params.getState() != null) json.addString("current_state", params.getState());
        if (params.getErrorCode() != 0) json.addNumber("error_code", params.getErrorCode());
        if (params.getLog() != null) json.addString("log", params.getLog());
        // STEP is static and never reset, so uploads from any thread are numbered 0, 1, 2 and on,
        // in the order they reach this line.
        json.addNumber("step",STEP.getAndIncrement());
        CGRum.getInstance().traceEvent(new RumTraceNormalEvent(EVENT_NAME, json));
    }

    public void addDisabledReport(String tag) {
        // addIfAbsent keeps each tag once; the copy-on-write list lets logToTerminal read it while
        // another thread adds.
        mDisabledReports.addIfAbsent(tag);
    }


    @Override
    public void logToFile(LogParams params) {
        //暂未实现存储到文件的逻辑
        logToTerminal(params);
    }

    @Override
    public void logToTerminal(LogParams params) {
        CGLog.LogLevel level = params.getLogLevel();
        String tag = params.getClassName();
        String msg = params.getLog();
        CGLog.LogType type = params.getLogType();
        // Error level always prints. Other levels need enable or the whitelist flag, and d and m
        // need enable itself, so the whitelist alone shows only e, w and v.
        if (enable || IN_WHILE_LIST || CGLog.LogLevel.e.equals(level)) {
            switch (level) {
                case d:
                case m:
                    if (enable) Log.d(getTag(tag), msg);
                    break;
                case e:
                    Log.e(getTag(tag), msg);
                    break;
                case w:
                    Log.w(getTag(tag), msg);
                    break;
                case v:
                    Log.v(getTag(tag), msg);
                    break;
            }
        }

        // The upload does not depend on the logcat flags above; it is skipped only when this class
        // name was passed to addDisabledReport.
        if (CGLog.LogType.rum.equals(type) && !mDisabledReports.contains(tag)) {
            toServer(params);
        }
    }

    public void setInWhileList(boolean has) {
        IN_WHILE_LIST = has;
    }

    public void setLog(boolean enabled) {
        // While the SDK verification check runs, logging is forced on whatever the argument.
        enable = VerificationUtils.isSdkVerifyCheckStart() || enabled;
    }
}
