/*
 * Connects NotificationFragment to Dagger's Android injection. The
 * NotificationFragmentSubcomponent builder is placed in the class-keyed factory map, so each
 * injection of that fragment builds a subcomponent and fills its @Inject members.
 */
package pl.belnozo.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.belnozo.fragments.NotificationFragment;

@Module(subcomponents = {
    FragmentBuilder_BuildNotificationFragment.NotificationFragmentSubcomponent.class
})
abstract public class FragmentBuilder_BuildNotificationFragment {

    private FragmentBuilder_BuildNotificationFragment() { }

    @Binds
    @IntoMap
    @ClassKey(NotificationFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            NotificationFragmentSubcomponent.Builder builder);

    // NotificationFragmentModule is installed in this subcomponent, so its bindings can be
    // injected into NotificationFragment together with those of the parent graph.
    @Subcomponent(modules = NotificationFragmentModule.class)
    public interface NotificationFragmentSubcomponent extends AndroidInjector<NotificationFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<NotificationFragment> { }
    }
}
