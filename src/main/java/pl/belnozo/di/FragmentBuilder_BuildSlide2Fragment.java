/*
 * Makes Slide2Fragment injectable through Dagger's Android support. The Slide2FragmentSubcomponent
 * builder is bound into the factory map under the Slide2Fragment class, so each injection builds a
 * subcomponent.
 */
package pl.belnozo.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.belnozo.fragments.Slide2Fragment;

@Module(subcomponents = {
    FragmentBuilder_BuildSlide2Fragment.Slide2FragmentSubcomponent.class
})
abstract public class FragmentBuilder_BuildSlide2Fragment {

    private FragmentBuilder_BuildSlide2Fragment() { }

    @Binds
    @IntoMap
    @ClassKey(Slide2Fragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            Slide2FragmentSubcomponent.Builder builder);

    // The subcomponent has no module of its own, so every dependency of Slide2Fragment must
    // already be bound in the parent graph.
    @Subcomponent
    public interface Slide2FragmentSubcomponent extends AndroidInjector<Slide2Fragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<Slide2Fragment> { }
    }
}
