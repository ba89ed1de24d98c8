/*
 * Registers Slide4bMiuiFragment with dagger.android by binding its subcomponent builder into the
 * map of AndroidInjector factories under the fragment's class key. Unlike the MainFragment
 * registration, this subcomponent lists no modules, so it can inject only bindings inherited from
 * its parent.
 */
package pl.belnozo.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.belnozo.fragments.Slide4bMiuiFragment;

@Module(subcomponents = FragmentBuilder_BuiltSlide4bMiuiFragment.Slide4bMiuiFragmentSubcomponent.class)
public abstract class FragmentBuilder_BuiltSlide4bMiuiFragment {
  private FragmentBuilder_BuiltSlide4bMiuiFragment() {}

  @Binds
  @IntoMap
  @ClassKey(Slide4bMiuiFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(Slide4bMiuiFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface Slide4bMiuiFragmentSubcomponent extends AndroidInjector<Slide4bMiuiFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<Slide4bMiuiFragment> {}
  }
}
