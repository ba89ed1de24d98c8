package common;

import android.util.Log;

/**
 * The SDK's error log: a message is started with a builder and written, with its throwable, to
 * the Android log.
 */
public final class ErrorLogger {
    public static final String TAG = "MobienceSDK";

    private ErrorLogger() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static void log(Throwable e, StringBuilder message) {
        Log.w(TAG, message.append(e.getMessage()).toString(), e);
    }
}
