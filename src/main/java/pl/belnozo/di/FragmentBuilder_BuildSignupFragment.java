/*
 * Registers SignUpFragment for Dagger's Android injection. The fragment's subcomponent builder
 * goes into the class-keyed map of injector factories, and a lookup for SignUpFragment builds that
 * subcomponent to inject the fragment's members.
 */
package pl.belnozo.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.belnozo.fragments.SignUpFragment;

@Module(subcomponents = {
    FragmentBuilder_BuildSignupFragment.SignUpFragmentSubcomponent.class
})
abstract public class FragmentBuilder_BuildSignupFragment {

    private FragmentBuilder_BuildSignupFragment() { }

    @Binds
    @IntoMap
    @ClassKey(SignUpFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            SignUpFragmentSubcomponent.Builder builder);

    // The subcomponent lists no modules of its own, so every dependency of SignUpFragment has to
    // come from the parent graph.
    @Subcomponent
    public interface SignUpFragmentSubcomponent extends AndroidInjector<SignUpFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SignUpFragment> { }
    }
}
