/*
 * Registers WithdrawFormFragment for Dagger's Android injection. The subcomponent builder is bound
 * into the class-keyed AndroidInjector factory map, and a lookup for WithdrawFormFragment builds
 * that subcomponent to inject the fragment's members.
 */
package pl.belnozo.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.belnozo.fragments.WithdrawFormFragment;

@Module(subcomponents = {
    FragmentBuilder_BuildWithdrawFormFragment.WithdrawFormFragmentSubcomponent.class
})
abstract public class FragmentBuilder_BuildWithdrawFormFragment {

    private FragmentBuilder_BuildWithdrawFormFragment() { }

    @Binds
    @IntoMap
    @ClassKey(WithdrawFormFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            WithdrawFormFragmentSubcomponent.Builder builder);

    // With no modules of its own, this subcomponent draws every dependency of WithdrawFormFragment
    // from the parent graph.
    @Subcomponent
    public interface WithdrawFormFragmentSubcomponent extends AndroidInjector<WithdrawFormFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<WithdrawFormFragment> { }
    }
}
