/*
 * Wraps MainFragmentModule.provideMainFragmentAdapter as a Dagger Factory. It takes no providers
 * because the module method has no parameters. get() goes through provideInstance to the proxy,
 * which calls the module and throws a NullPointerException if the result is null. Each get()
 * therefore returns a new adapter.
 */
package pl.belnozo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.belnozo.adapters.MainFragmentAdapter;

public final class MainFragmentModule_ProvideMainFragmentAdapterFactory implements Factory<MainFragmentAdapter> {
  private final MainFragmentModule module;

  public MainFragmentModule_ProvideMainFragmentAdapterFactory(MainFragmentModule module) {
    this.module = module;
  }

  @Override
  public MainFragmentAdapter get() {
    return provideInstance(module);
  }

  public static MainFragmentAdapter provideInstance(MainFragmentModule module) {
    return proxyProvideMainFragmentAdapter(module);
  }

  public static MainFragmentModule_ProvideMainFragmentAdapterFactory create(MainFragmentModule module) {
    return new MainFragmentModule_ProvideMainFragmentAdapterFactory(module);
  }

  public static MainFragmentAdapter proxyProvideMainFragmentAdapter(MainFragmentModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMainFragmentAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
