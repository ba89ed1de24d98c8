/*
 * Connects SlideThankYouFragment to Dagger's Android injection. The subcomponent builder is bound
 * into the class-keyed map of AndroidInjector factories, so injecting that fragment builds a
 * SlideThankYouFragmentSubcomponent that fills its @Inject members.
 */
package pl.belnozo.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.belnozo.fragments.SlideThankYouFragment;

@Module(subcomponents = {
    FragmentBuilder_BuildSlideThankYouFragment.SlideThankYouFragmentSubcomponent.class
})
abstract public class FragmentBuilder_BuildSlideThankYouFragment {

    private FragmentBuilder_BuildSlideThankYouFragment() { }

    // The ClassKey must name SlideThankYouFragment exactly, because lookups use the injected
    // fragment's own class.
    @Binds
    @IntoMap
    @ClassKey(SlideThankYouFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            SlideThankYouFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface SlideThankYouFragmentSubcomponent extends AndroidInjector<SlideThankYouFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SlideThankYouFragment> { }
    }
}
