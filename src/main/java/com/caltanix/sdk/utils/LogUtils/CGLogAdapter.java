package com.caltanix.sdk.utils.LogUtils;

/**
 * Way of handling one log's params; RumLog is the implementation.
 */
public abstract class CGLogAdapter {

    public abstract void logToFile(LogParams params);

    /**
     * CGLogUtil.logToTerminal hands every log here, whether or not it has a log type.
     */
    public abstract void logToTerminal(LogParams params);
}
