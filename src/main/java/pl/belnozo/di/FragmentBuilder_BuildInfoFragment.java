/*
 * Wires InfoFragment into Dagger's Android injection. Its subcomponent builder is bound into the
 * class-keyed map of AndroidInjector factories, so injecting an InfoFragment builds an
 * InfoFragmentSubcomponent and fills the fragment's @Inject members.
 */
package pl.belnozo.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.belnozo.fragments.InfoFragment;

@Module(subcomponents = {
    FragmentBuilder_BuildInfoFragment.InfoFragmentSubcomponent.class
})
abstract public class FragmentBuilder_BuildInfoFragment {

    private FragmentBuilder_BuildInfoFragment() { }

    // The ClassKey has to name InfoFragment itself, or a lookup by that class finds no factory.
    @Binds
    @IntoMap
    @ClassKey(InfoFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            InfoFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface InfoFragmentSubcomponent extends AndroidInjector<InfoFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<InfoFragment> { }
    }
}
