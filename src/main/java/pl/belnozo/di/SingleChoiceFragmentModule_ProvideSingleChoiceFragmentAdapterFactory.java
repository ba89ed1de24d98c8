/*
 * Wraps SingleChoiceFragmentModule.provideSingleChoiceFragmentAdapter as a Dagger Factory that
 * holds only the module, since the module method needs no inputs. get() calls provideInstance,
 * which calls the proxy, and the proxy invokes the module and checks the result for null.
 */
package pl.belnozo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.belnozo.adapters.SingleChoiceListAdapter;

public final class SingleChoiceFragmentModule_ProvideSingleChoiceFragmentAdapterFactory implements Factory<SingleChoiceListAdapter> {
  private final SingleChoiceFragmentModule module;

  public SingleChoiceFragmentModule_ProvideSingleChoiceFragmentAdapterFactory(SingleChoiceFragmentModule module) {
    this.module = module;
  }

  @Override
  public SingleChoiceListAdapter get() {
    return provideInstance(module);
  }

  public static SingleChoiceListAdapter provideInstance(SingleChoiceFragmentModule module) {
    return proxyProvideSingleChoiceFragmentAdapter(module);
  }

  public static SingleChoiceFragmentModule_ProvideSingleChoiceFragmentAdapterFactory create(SingleChoiceFragmentModule module) {
    return new SingleChoiceFragmentModule_ProvideSingleChoiceFragmentAdapterFactory(module);
  }

  /**
   * Throws a NullPointerException with the message below if the module returns null. Otherwise the
   * new adapter is returned as is.
   */
  public static SingleChoiceListAdapter proxyProvideSingleChoiceFragmentAdapter(SingleChoiceFragmentModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSingleChoiceFragmentAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
