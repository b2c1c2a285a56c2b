package com.caltanix.sdk.utils.LogUtils;

import com.caltanix.sdk.proguardkeep.Proguard;
import com.caltanix.sdk.utils.LogUtils.bean.CGBaseLogBean;
import com.caltanix.sdk.utils.LogUtils.bean.CGNormalReportLog;

/**
 * One module's logger: hands out log builders preset with its module and tag (class name) and
 * passes each built log to RumLog, which prints it by level and uploads rum-type logs.
 */
public class CGLogUtil implements Proguard {
    private final String module;
    private final String tag;

    public CGLogUtil(String module, String tag) {
        this.module = module;
        this.tag = tag;
    }

    /**
     * Builder for a full log; set logType(rum) to have it uploaded.
     */
    public CGNormalReportLog.Builder setBuilder() {
        return new CGNormalReportLog.Builder(tag, module);
    }

    /**
     * Builder for a terminal-only log: callers set only level and text, no log type, so it is
     * printed and never uploaded.
     */
    public CGNormalReportLog.Builder setTerminalBuilder() {
        // This is the same builder as setBuilder's. A log stays terminal-only only while no log
        // type is set on it.
        return new CGNormalReportLog.Builder(tag, module);
    }

    public void logToTerminal(CGBaseLogBean log) {
        // LogParams is built here, so a level or type text that is no enum constant throws
        // IllegalArgumentException at this call.
        RumLog.getInstance().logToTerminal(new LogParams(log));
    }

    /**
     * RumLog's print switches are process-wide, so every CGLogUtil shares them.
     */
    public void setLog(boolean enabled) {
        RumLog.getInstance().setLog(enabled);
    }

    public void setInWhileList(boolean inWhileList) {
        // Like setLog, this is a process-wide switch on RumLog.
        RumLog.getInstance().setInWhileList(inWhileList);
    }
}
