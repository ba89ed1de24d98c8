/*
 * Registers Slide1Fragment with Dagger's Android injection by putting its subcomponent builder
 * into the class-keyed map of AndroidInjector factories. Injecting a Slide1Fragment then builds a
 * Slide1FragmentSubcomponent that fills its @Inject members.
 */
package pl.belnozo.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.belnozo.fragments.Slide1Fragment;

@Module(subcomponents = {
    FragmentBuilder_BuildSlide1Fragment.Slide1FragmentSubcomponent.class
})
abstract public class FragmentBuilder_BuildSlide1Fragment {

    // Private, so this module class is never subclassed and serves only as a holder for its
    // bindings.
    private FragmentBuilder_BuildSlide1Fragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(Slide1Fragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            Slide1FragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface Slide1FragmentSubcomponent extends AndroidInjector<Slide1Fragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<Slide1Fragment> {
        }
    }
}
