// Stand-in for LogUtils (com.apkfuns.logutils): the log configuration, set up by chained calls.
package com.apkfuns.logutils;

public class LogConfig {

    boolean allowLog = true;
    String tagPrefix = "LogUtils";

    public LogConfig configAllowLog(boolean allowLog) {
        this.allowLog = allowLog;
        return this;
    }

    public LogConfig configTagPrefix(String tagPrefix) {
        this.tagPrefix = tagPrefix;
        return this;
    }
}
