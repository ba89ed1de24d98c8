/*
 * Hooks Slide4aMiuiFragment into Dagger's Android injection. The subcomponent builder is bound
 * into the class-keyed map of AndroidInjector factories, so a lookup for that fragment builds a
 * Slide4aMiuiFragmentSubcomponent to inject its members.
 */
package pl.belnozo.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.belnozo.fragments.Slide4aMiuiFragment;

@Module(subcomponents = {
    FragmentBuilder_BuiltSlide4aMiuiFragment.Slide4aMiuiFragmentSubcomponent.class
})
abstract public class FragmentBuilder_BuiltSlide4aMiuiFragment {

    private FragmentBuilder_BuiltSlide4aMiuiFragment() { }

    @Binds
    @IntoMap
    @ClassKey(Slide4aMiuiFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            Slide4aMiuiFragmentSubcomponent.Builder builder);

    // No module is attached, so every dependency of Slide4aMiuiFragment must be bound in the
    // parent graph.
    @Subcomponent
    public interface Slide4aMiuiFragmentSubcomponent extends AndroidInjector<Slide4aMiuiFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<Slide4aMiuiFragment> { }
    }
}
