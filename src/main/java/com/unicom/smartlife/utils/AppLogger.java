/*
 * Static logging entry points for verbose, debug, info, error and warn levels, each with an
 * optional Throwable, plus private helpers that turn a stack frame into a tag and a
 * method-prefixed message.
 */
package com.unicom.smartlife.utils;

public class AppLogger {
    public static void v(String msg) {
    }

    public static void v(String msg, Throwable e) {
    }

    public static void d(String msg) {
    }

    public static void d(String msg, Throwable e) {
    }

    public static void i(String msg) {
    }

    public static void i(String msg, Throwable e) {
    }

    public static void e(String msg) {
    }

    public static void e(String msg, Throwable e) {
    }

    public static void w(String msg) {
    }

    public static void w(String msg, Throwable e) {
    }

    public static void w(Throwable e) {
    }

    private static String getTAG(StackTraceElement stackTraceElement) {
        String TAG = stackTraceElement.getClassName();
        // A null class name becomes an empty tag.
        return TAG == null ? "" : TAG;
    }

    private static String getMsg(StackTraceElement stackTraceElement, String msg) {
        String format = "%s():%s";
        String methodName = stackTraceElement.getMethodName();
        // With methodName "onCreate" and msg "start" the result is "onCreate():start"; if either
        // is null the unformatted pattern itself is returned.
        if (!(msg == null || methodName == null)) {
            format = String.format(format, new Object[]{methodName, msg});
        }
        return format;
    }
}
