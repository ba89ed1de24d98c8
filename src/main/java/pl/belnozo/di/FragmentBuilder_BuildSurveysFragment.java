/*
 * Makes SurveysFragment injectable through Dagger's Android support. Its subcomponent builder goes
 * into the AndroidInjector factory map under the SurveysFragment class, and each injection builds
 * a SurveysFragmentSubcomponent.
 */
package pl.belnozo.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.belnozo.fragments.SurveysFragment;

@Module(subcomponents = {
    FragmentBuilder_BuildSurveysFragment.SurveysFragmentSubcomponent.class
})
abstract public class FragmentBuilder_BuildSurveysFragment {

    private FragmentBuilder_BuildSurveysFragment() { }

    @Binds
    @IntoMap
    @ClassKey(SurveysFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            SurveysFragmentSubcomponent.Builder builder);

    // SurveysFragmentModule is installed in this subcomponent, so its bindings can reach
    // SurveysFragment together with those of the parent graph.
    @Subcomponent(modules = SurveysFragmentModule.class)
    public interface SurveysFragmentSubcomponent extends AndroidInjector<SurveysFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SurveysFragment> { }
    }
}
