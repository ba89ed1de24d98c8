package pl.belnozo.mobience.sdk.crash;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;

import app.crash.CrashContentProvider;
import app.crash.CrashHandler;
import pl.belnozo.mobience.sdk.room.pojo.CrashData;

/**
 * The SDK's crash and log provider. Created before the application, it installs the SDK's
 * CrashHandler, which records uncaught exceptions through it.
 */
public class CrashProvider extends CrashContentProvider {

    @Override
    public boolean onCreate() {
        boolean created = super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        return created;
    }

    public static CrashData createCrashData(Throwable e, Context context) {
        StringWriter stacktrace = new StringWriter();
        e.printStackTrace(new PrintWriter(stacktrace));
        String appVersion = null;
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new CrashData(System.currentTimeMillis(), stacktrace.toString(), Build.MANUFACTURER + " " + Build.MODEL,
                Build.VERSION.RELEASE, String.valueOf(Build.VERSION.SDK_INT), appVersion);
    }
}
