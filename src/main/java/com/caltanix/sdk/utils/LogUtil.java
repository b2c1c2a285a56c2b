package com.caltanix.sdk.utils;

import android.text.TextUtils;
import android.util.Log;

import rum.attributes.EventAttributes;

import com.caltanix.sdk.proguardkeep.Proguard;
import com.caltanix.sdk.rum.CGRum;
import com.caltanix.sdk.rum.RumChannel;
import com.caltanix.sdk.rum.events.RumTraceNormalEvent;
import com.caltanix.sdk.utils.LogUtils.bean.CGBaseLogBean;
import com.caltanix.sdk.utils.LogUtils.bean.CGPaymentReportLog;
import com.caltanix.sdk.utils.VerificationTool.VerificationUtils;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Encapsulated android log utility class.
 */
public class LogUtil implements Proguard {

    //log tag
    private static String LOG_TAG = "🍺[centuryGame]🍺";
    //log flag
    private static boolean LOG;

    /**
     * Numbering for LogToFile entries starts at 1; STEP for server logs starts at 0.
     */
    private static AtomicInteger logCount = new AtomicInteger(1);

    /**
     * Keyed "class-method"; only the first call for each pair is kept. Null until the first
     * LogToFile or after clearLogSet.
     */
    private static volatile JSONObject logJson;//存储所有接口log

    private static String TOSERVER_NAME = "server_log";

    private static AtomicInteger STEP = new AtomicInteger(0);

    public enum LogType implements Proguard {
        v,
        d,
        w,
        e,
        m
    }

    //新增发送日志类型
    public enum NetLogType implements Proguard {
        bi,
        rum,
        bizlog
    }

    /**
     * 打印外部api接口日志
     *
     * @param methodName api定义名称
     * @param className  类名
     */
    public static synchronized void LogToFile(String params, String methodName, String className) {
        // The counter advances even for a duplicate call that is later skipped.
        String logLine = String.format("step:%d---类名：%s ---方法名：%s---参数：%s", logCount.getAndIncrement(), className, methodName, TextUtils.isEmpty(params) ? "" : params);
        terminal(LogType.d, null, LOG_TAG, "LogToFile:" + logLine);
        if (logJson == null) {
            logJson = new JSONObject();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MethodName", methodName);
            jsonObject.put("class", className);
            if (!TextUtils.isEmpty(params)) {
                jsonObject.put("params", params);
            }
            String key = String.format("%s-%s", className, methodName);
            //保证接口的唯一性
            if (logJson.has(key)) {
                // A repeated pair returns early, so it is neither stored nor sent to Rum again.
                return;
            }
            logJson.put(key, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        terminal(LogUtil.LogType.m, LogUtil.NetLogType.rum, "apiTestPrint", logLine);
    }

    public static synchronized void clearLogSet() {
        if (logJson != null) {
            logJson = null;
        }
    }

    /**
     * Write logs from a message.
     *
     * @param tag     module tag
     * @param message message value
     */
    private static void logDebug(String tag, String message) {
        if (!LOG) {
            return;
        }

        Log.d(getTag(tag), message);
    }

    /**
     * Get json format Strings
     *
     * @param log      json strings
     * @param interval spacing interval
     * @return Json format of strings
     */
    public static String getJsonFormate(String log, String interval) {

        // Builds a printable block: five spaces, newline, the interval line, newline, then the
        // message. JSON starting with "{" or "[" is re-indented by 4; unparsable text is left as
        // is.
        final String NEWLINE = System.getProperty("line.separator");

        String msg = log;
        try {
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                msg = jsonObject.toString(4);
            } else if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                msg = jsonArray.toString(4);
            }
        } catch (JSONException e) {
          //不在任何处理
        }
        msg = "     " + NEWLINE + interval + NEWLINE + msg;

        return msg;
    }

    /**
     * @return json str
     */
    public static JSONObject getLogMap() {
        return logJson;
    }

    /**
     * Get the full log tag.
     *
     * @param tag module tag
     * @return
     */
    private static String getTag(String tag) {
        return String.format(LOG_TAG + "-%s", tag);
    }

    //是否只设置打印白名单
    private static boolean IN_WHILE_LIST = false;


    public static void setInWhileList(boolean inWhileList) {
        IN_WHILE_LIST = inWhileList;
    }

    /**
     * Set whether the open log.
     *
     * @param logAble :  true or false
     */
    public static void setLOG(boolean logAble) {
        // Logging stays on while SDK verification is running, whatever logAble says.
        LOG = VerificationUtils.isSdkVerifyCheckStart() || logAble;
    }

    /**
     * Write the log.
     *
     * @param logType    log level type
     * @param netLogType  access to the server log of type
     * @param msgTag        message
     * @param msg        msg json type
     */
    public static void terminal(LogType logType, NetLogType netLogType, String msgTag, String msg) {

        // Errors always print; other levels need LOG or the whitelist flag.
        if (LOG || IN_WHILE_LIST || logType == LogType.e) {
            switch (logType) {
                case v:
                    Log.v(getTag(msgTag), msg);
                    break;
                // d falls through to m; both go through logDebug, which checks LOG again, so under
                // the whitelist flag alone d and m print nothing.
                case d:

                case m:
                    logDebug(msgTag, msg);
                    break;

                case w:
                    Log.w(getTag(msgTag), msg);
                    break;

                case e:
                    Log.e(getTag(msgTag), msg);
                    break;
            }
        }

        //present non send server
        if (netLogType == null) {
            return;
        }

        // Server sending is independent of the local print checks.
        toServer(netLogType, msgTag, logType, String.format("formTag:%s,msg:%s", msgTag, msg));
    }

    /**
     * Output a log bean by its log level.
     * @param logBean
     */
    public static void terminal(CGBaseLogBean logBean){
        //log bean cannot be null
        if (logBean == null){
            terminal(LogType.e, null, LOG_TAG, "trace log fail: log bean is null");
            return;
        }

        String level = logBean.getLogLevel();
        String logTag= logBean.getTag();
        String logMsg= logBean.getLogs();

        // Here too d and m print only when LOG is set.
        if (LOG || IN_WHILE_LIST || level.equals("e")){
            switch (level) {
                case "e":
                    Log.e(getTag(logTag), logMsg);
                    break;
                case "m":
                    logDebug(logTag, logMsg);
                    break;
                case "d":
                    logDebug(logTag, logMsg);
                    break;
                case "v":
                    Log.v(getTag(logTag), logMsg);
                    break;
                case "w":
                    Log.w(getTag(logTag), logMsg);
                    break;
            }
        }

        //payment logs are also sent to Rum
        if (logBean instanceof CGPaymentReportLog){
            CGRum.getInstance().sendEventAction(logBean.getParamsJson(), RumChannel.Payment);
        }

        //rum type logs are traced to the server
        if("rum".equals(logBean.getType())){
            CGRum.getInstance().traceEvent(new RumTraceNormalEvent(TOSERVER_NAME,logBean.mJsonObject));
        }
    }

    /**
     * send log to server
     *
     * @param logType   log level type
     * @param msgTag       message
     * @param netLogType netLogType to server type
     * @param msg       access to the information log
     */
    private static void toServer(NetLogType netLogType, String msgTag, LogType logType, String msg) {
        // Only the rum type is sent; bi and bizlog are dropped.
        switch (netLogType) {
            case rum:
                EventAttributes attributes = new EventAttributes();
                attributes.addString("log", msg);
                attributes.addString("config_etag", msgTag);
                attributes.addString("log_level", logType.name());
                // STEP gives each sent entry a rising index across the process.
                attributes.addNumber("step", STEP.getAndIncrement());
                CGRum.getInstance().traceEvent(new RumTraceNormalEvent(TOSERVER_NAME,attributes));
                break;

        }
    }

}
