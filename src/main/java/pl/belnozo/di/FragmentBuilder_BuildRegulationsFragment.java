/*
 * Makes RegulationsFragment injectable through Dagger's Android support. The bound builder is
 * stored in the AndroidInjector factory map under the RegulationsFragment class, and each
 * injection creates a RegulationsFragmentSubcomponent to supply the fragment's @Inject fields.
 */
package pl.belnozo.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.belnozo.fragments.RegulationsFragment;

@Module(subcomponents = {
    FragmentBuilder_BuildRegulationsFragment.RegulationsFragmentSubcomponent.class
})
abstract public class FragmentBuilder_BuildRegulationsFragment {

    private FragmentBuilder_BuildRegulationsFragment() { }

    // Removing this binding leaves RegulationsFragment without a factory, so a lookup for it finds
    // nothing.
    @Binds
    @IntoMap
    @ClassKey(RegulationsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            RegulationsFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface RegulationsFragmentSubcomponent extends AndroidInjector<RegulationsFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RegulationsFragment> { }
    }
}
