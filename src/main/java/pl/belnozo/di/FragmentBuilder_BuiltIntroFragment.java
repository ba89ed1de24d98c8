/*
 * Adds IntroFragment to Dagger's Android injection. Its subcomponent builder is stored in the
 * AndroidInjector factory map under the IntroFragment class, so each injection of the fragment
 * builds an IntroFragmentSubcomponent and fills its @Inject members.
 */
package pl.belnozo.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.belnozo.fragments.IntroFragment;

@Module(subcomponents = {
    FragmentBuilder_BuiltIntroFragment.IntroFragmentSubcomponent.class
})
abstract public class FragmentBuilder_BuiltIntroFragment {

    private FragmentBuilder_BuiltIntroFragment() { }

    // If this binding is left out, no factory exists for IntroFragment and its injection fails.
    @Binds
    @IntoMap
    @ClassKey(IntroFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            IntroFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface IntroFragmentSubcomponent extends AndroidInjector<IntroFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<IntroFragment> { }
    }
}
