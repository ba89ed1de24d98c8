/*
 * Supplies DaggerWorkerFactory instances to Dagger, giving each one a map from ListenableWorker
 * subclasses to providers of DaggerWorkerFactory.ChildWorkerFactory. The map itself comes from a
 * provider, so it is resolved only when get runs, and each call builds a new DaggerWorkerFactory
 * around whatever map that provider returns.
 */
package pl.belnozo.service;

import androidx.work.ListenableWorker;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerWorkerFactory_Factory implements Factory<DaggerWorkerFactory> {
  /**
   * Holds a provider of the whole map rather than the map, so the map is not assembled until a
   * factory is requested.
   */
  private final Provider<Map<Class<? extends ListenableWorker>, Provider<DaggerWorkerFactory.ChildWorkerFactory>>> workerFactoriesProvider;

  public DaggerWorkerFactory_Factory(
      Provider<Map<Class<? extends ListenableWorker>, Provider<DaggerWorkerFactory.ChildWorkerFactory>>> workerFactoriesProvider) {
    this.workerFactoriesProvider = workerFactoriesProvider;
  }

  @Override
  public DaggerWorkerFactory get() {
    return provideInstance(workerFactoriesProvider);
  }

  public static DaggerWorkerFactory provideInstance(
      Provider<Map<Class<? extends ListenableWorker>, Provider<DaggerWorkerFactory.ChildWorkerFactory>>> workerFactoriesProvider) {
    return new DaggerWorkerFactory(workerFactoriesProvider.get());
  }

  public static DaggerWorkerFactory_Factory create(
      Provider<Map<Class<? extends ListenableWorker>, Provider<DaggerWorkerFactory.ChildWorkerFactory>>> workerFactoriesProvider) {
    return new DaggerWorkerFactory_Factory(workerFactoriesProvider);
  }

  /**
   * Takes the map directly, for callers that already hold the worker-class-to-factory map.
   */
  public static DaggerWorkerFactory newDaggerWorkerFactory(
      Map<Class<? extends ListenableWorker>, Provider<DaggerWorkerFactory.ChildWorkerFactory>> workerFactories) {
    return new DaggerWorkerFactory(workerFactories);
  }
}
