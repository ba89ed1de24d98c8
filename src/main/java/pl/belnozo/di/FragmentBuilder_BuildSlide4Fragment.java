/*
 * Connects Slide4Fragment to Dagger's Android injection. The bound builder goes into the
 * AndroidInjector factory map under the Slide4Fragment class, and each injection builds a
 * Slide4FragmentSubcomponent.
 */
package pl.belnozo.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.belnozo.fragments.Slide4Fragment;

@Module(subcomponents = {
    FragmentBuilder_BuildSlide4Fragment.Slide4FragmentSubcomponent.class
})
abstract public class FragmentBuilder_BuildSlide4Fragment {

    private FragmentBuilder_BuildSlide4Fragment() { }

    @Binds
    @IntoMap
    @ClassKey(Slide4Fragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            Slide4FragmentSubcomponent.Builder builder);

    // Without modules of its own, this subcomponent takes every dependency of Slide4Fragment from
    // the parent graph.
    @Subcomponent
    public interface Slide4FragmentSubcomponent extends AndroidInjector<Slide4Fragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<Slide4Fragment> { }
    }
}
