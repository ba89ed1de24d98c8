/*
 * Hands out the WorkerResultReceiver returned by AppModule's provideWorkerResulrReceiver, and
 * needs nothing but the module itself. get and the static provideInstance both end in
 * proxyProvideWorkerResulrReceiver, which throws a NullPointerException with a fixed message on a
 * null result. No instance is kept here, so whether callers share one receiver is decided by the
 * module.
 */
package pl.belnozo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.belnozo.service.WorkerResultReceiver;

public final class AppModule_ProvideWorkerResulrReceiverFactory
    implements Factory<WorkerResultReceiver> {
  private final AppModule module;

  public AppModule_ProvideWorkerResulrReceiverFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public WorkerResultReceiver get() {
    return provideInstance(module);
  }

  public static WorkerResultReceiver provideInstance(AppModule module) {
    return proxyProvideWorkerResulrReceiver(module);
  }

  public static AppModule_ProvideWorkerResulrReceiverFactory create(AppModule module) {
    return new AppModule_ProvideWorkerResulrReceiverFactory(module);
  }

  public static WorkerResultReceiver proxyProvideWorkerResulrReceiver(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideWorkerResulrReceiver(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
