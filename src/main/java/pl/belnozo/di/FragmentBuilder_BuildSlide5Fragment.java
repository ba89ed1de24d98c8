/*
 * Hooks Slide5Fragment into Dagger's Android injection. Its subcomponent builder is bound into the
 * class-keyed factory map, so each injection of the fragment creates a Slide5FragmentSubcomponent.
 */
package pl.belnozo.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.belnozo.fragments.Slide5Fragment;

@Module(subcomponents = {
    FragmentBuilder_BuildSlide5Fragment.Slide5FragmentSubcomponent.class
})
abstract public class FragmentBuilder_BuildSlide5Fragment {

    private FragmentBuilder_BuildSlide5Fragment() { }

    // If this binding is missing, the map has no factory for Slide5Fragment and its injection
    // cannot proceed.
    @Binds
    @IntoMap
    @ClassKey(Slide5Fragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            Slide5FragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface Slide5FragmentSubcomponent extends AndroidInjector<Slide5Fragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<Slide5Fragment> { }
    }
}
