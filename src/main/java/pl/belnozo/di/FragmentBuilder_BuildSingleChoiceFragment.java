/*
 * Hooks SingleChoiceFragment into Dagger's Android injection. The subcomponent builder is bound
 * into the AndroidInjector factory map under the SingleChoiceFragment class, so injecting that
 * fragment builds a SingleChoiceFragmentSubcomponent.
 */
package pl.belnozo.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.belnozo.fragments.survey.SingleChoiceFragment;

@Module(subcomponents = {
    FragmentBuilder_BuildSingleChoiceFragment.SingleChoiceFragmentSubcomponent.class
})
abstract public class FragmentBuilder_BuildSingleChoiceFragment {

    private FragmentBuilder_BuildSingleChoiceFragment() { }

    @Binds
    @IntoMap
    @ClassKey(SingleChoiceFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            SingleChoiceFragmentSubcomponent.Builder builder);

    // SingleChoiceFragmentModule is added to this subcomponent, so bindings from it, as well as
    // the parent graph's, can be injected into the fragment.
    @Subcomponent(modules = SingleChoiceFragmentModule.class)
    public interface SingleChoiceFragmentSubcomponent extends AndroidInjector<SingleChoiceFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SingleChoiceFragment> {
        }
    }
}
