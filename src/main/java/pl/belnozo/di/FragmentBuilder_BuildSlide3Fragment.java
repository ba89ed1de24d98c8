/*
 * Adds Slide3Fragment to Dagger's Android injection. Its subcomponent builder is stored in the
 * class-keyed AndroidInjector factory map, and a lookup for Slide3Fragment builds that
 * subcomponent to fill the fragment's members.
 */
package pl.belnozo.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.belnozo.fragments.Slide3Fragment;

@Module(subcomponents = {
    FragmentBuilder_BuildSlide3Fragment.Slide3FragmentSubcomponent.class
})
abstract public class FragmentBuilder_BuildSlide3Fragment {

    private FragmentBuilder_BuildSlide3Fragment() { }

    // The key must be Slide3Fragment itself, because lookups use the class of the fragment being
    // injected.
    @Binds
    @IntoMap
    @ClassKey(Slide3Fragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            Slide3FragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface Slide3FragmentSubcomponent extends AndroidInjector<Slide3Fragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<Slide3Fragment> { }
    }
}
