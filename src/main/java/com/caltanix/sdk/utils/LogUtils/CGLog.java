package com.caltanix.sdk.utils.LogUtils;

import com.caltanix.sdk.proguardkeep.Proguard;

/**
 * Log kinds used by the log builders: the level decides terminal printing, the type (only rum)
 * marks a log for upload; a log with no type is terminal-only.
 */
public abstract class CGLog implements Proguard {

    /**
     * LogParams reads these names back with valueOf, so renaming a constant breaks the parsing of
     * logs.
     */
    public enum LogLevel implements Proguard {
        d,
        e,
        w,
        m,
        v
    }

    public enum LogType implements Proguard {
        rum
    }
}
