/*
 * Registers MainFragment with dagger.android by binding the MainFragmentSubcomponent builder into
 * the map of AndroidInjector factories under the MainFragment class key. That subcomponent
 * includes MainFragmentModule, so the adapter binding is visible only inside it.
 */
package pl.belnozo.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.belnozo.fragments.MainFragment;

@Module(subcomponents = FragmentBuilder_BuildMainFragment.MainFragmentSubcomponent.class)
public abstract class FragmentBuilder_BuildMainFragment {
  /**
   * The private constructor prevents instances; the class holds only an abstract binding.
   */
  private FragmentBuilder_BuildMainFragment() {}

  @Binds
  @IntoMap
  @ClassKey(MainFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = MainFragmentModule.class)
  public interface MainFragmentSubcomponent extends AndroidInjector<MainFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainFragment> {}
  }
}
