/*
 * Makes Slide4bGalaxyFragment injectable through Dagger's Android support. The subcomponent
 * builder is placed in the AndroidInjector factory map under the Slide4bGalaxyFragment class, and
 * a lookup for it builds the subcomponent that injects the fragment's members.
 */
package pl.belnozo.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.belnozo.fragments.Slide4bGalaxyFragment;

@Module(subcomponents = {
    FragmentBuilder_BuildSlide4bGalaxyFragment.Slide4bGalaxyFragmentSubcomponent.class
})
abstract public class FragmentBuilder_BuildSlide4bGalaxyFragment {

    private FragmentBuilder_BuildSlide4bGalaxyFragment() { }

    @Binds
    @IntoMap
    @ClassKey(Slide4bGalaxyFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            Slide4bGalaxyFragmentSubcomponent.Builder builder);

    // No module is listed here, so the fragment's dependencies have to be bound in the parent
    // graph.
    @Subcomponent
    public interface Slide4bGalaxyFragmentSubcomponent extends AndroidInjector<Slide4bGalaxyFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<Slide4bGalaxyFragment> {
        }
    }
}
