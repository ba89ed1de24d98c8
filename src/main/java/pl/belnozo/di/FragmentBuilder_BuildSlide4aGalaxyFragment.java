/*
 * Registers Slide4aGalaxyFragment for Dagger's Android injection. Its subcomponent builder is
 * bound into the class-keyed map of AndroidInjector factories, so injecting that fragment builds a
 * Slide4aGalaxyFragmentSubcomponent and fills its @Inject members.
 */
package pl.belnozo.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.belnozo.fragments.Slide4aGalaxyFragment;

@Module(subcomponents = {
    FragmentBuilder_BuildSlide4aGalaxyFragment.Slide4aGalaxyFragmentSubcomponent.class
})
abstract public class FragmentBuilder_BuildSlide4aGalaxyFragment {

    private FragmentBuilder_BuildSlide4aGalaxyFragment() { }

    // Each fragment class may have only one entry in the factory map, so a second binding under
    // this key causes a duplicate-key error.
    @Binds
    @IntoMap
    @ClassKey(Slide4aGalaxyFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            Slide4aGalaxyFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface Slide4aGalaxyFragmentSubcomponent extends AndroidInjector<Slide4aGalaxyFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<Slide4aGalaxyFragment> {
        }
    }
}
