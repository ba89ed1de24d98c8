package app.crash;

import pl.belnozo.mobience.sdk.crash.CrashProvider;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final CrashProvider provider;

    public CrashHandler(CrashProvider provider) {
        this.provider = provider;
    }

    /**
     * Only stores the crash; nothing here passes it to another handler or ends the process.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Store the crash through the provider
        provider.saveCrash(CrashProvider.createCrashData(e, provider.getContext()));
    }
}
