package common;

import android.util.Log;

/**
 * The SDK's error log: a message is started with a builder and written, with its throwable, to
 * the Android log. Each member stands under the several names its callers use.
 */
public final class ErrorLogger {
    public static final String TAG = "MobienceSDK";

    private ErrorLogger() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder startLog(String start) {
        return newBuilder(start);
    }

    public static StringBuilder buildLogMessage(String start) {
        return newBuilder(start);
    }

    public static void log(Throwable e, StringBuilder message) {
        Log.w(TAG, message.append(e.getMessage()).toString(), e);
    }

    public static void appendThrowable(Throwable e, StringBuilder message) {
        log(e, message);
    }

    public static void logException(Throwable e, StringBuilder message) {
        log(e, message);
    }
}
