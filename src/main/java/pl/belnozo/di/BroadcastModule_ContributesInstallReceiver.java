/*
 * Registers InstallReceiver with Dagger's Android injection. The InstallReceiverSubcomponent
 * builder is bound into the map of AndroidInjector factories under the InstallReceiver class key.
 * A lookup for that class then builds the subcomponent and injects the receiver's members.
 */
package pl.belnozo.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.belnozo.install.InstallReceiver;

@Module(subcomponents = {
    BroadcastModule_ContributesInstallReceiver.InstallReceiverSubcomponent.class
})
abstract public class BroadcastModule_ContributesInstallReceiver {

    // Private, so the module cannot be subclassed; Dagger uses it only through its annotations.
    private BroadcastModule_ContributesInstallReceiver() {
    }

    @Binds
    @IntoMap
    @ClassKey(InstallReceiver.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            InstallReceiverSubcomponent.Builder builder);

    @Subcomponent
    public interface InstallReceiverSubcomponent extends AndroidInjector<InstallReceiver> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<InstallReceiver> {
        }
    }
}
