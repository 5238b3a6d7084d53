package com.zenvovan.util2;

public class LogUtil {
    /**
     * Delegates to logTagged with tag "APP", so it does nothing as well.
     */
    public static void log(Object msg) {
        logTagged("APP", msg);
    }

    // Logging is disabled: this does nothing.
    public static void logTagged(Object tag, Object msg) {
    }

}
