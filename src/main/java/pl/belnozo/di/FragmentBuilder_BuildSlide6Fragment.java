/*
 * Registers Slide6Fragment with Dagger's Android injection. The Slide6FragmentSubcomponent builder
 * is stored in the AndroidInjector factory map under the Slide6Fragment class, and a lookup for
 * that class builds the subcomponent.
 */
package pl.belnozo.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.belnozo.fragments.Slide6Fragment;

@Module(subcomponents = {
    FragmentBuilder_BuildSlide6Fragment.Slide6FragmentSubcomponent.class
})
abstract public class FragmentBuilder_BuildSlide6Fragment {

    private FragmentBuilder_BuildSlide6Fragment() { }

    @Binds
    @IntoMap
    @ClassKey(Slide6Fragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            Slide6FragmentSubcomponent.Builder builder);

    // The subcomponent has no modules of its own, so Slide6Fragment is injected only from bindings
    // in the parent graph.
    @Subcomponent
    public interface Slide6FragmentSubcomponent extends AndroidInjector<Slide6Fragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<Slide6Fragment> { }
    }
}
