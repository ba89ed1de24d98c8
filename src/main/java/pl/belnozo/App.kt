/*
 * The application object. It builds the Dagger component, injects itself, and then serves as the
 * source of injectors for activities, services, broadcast receivers and support fragments, and of
 * the WorkManager configuration. onCreate injects first because workManagerConfiguration reads the
 * injected workerFactory. WorkManager is initialized next, and the SDK's init call runs last.
 */
package pl.belnozo

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.BroadcastReceiver
import androidx.fragment.app.Fragment
import androidx.work.Configuration
import androidx.work.WorkManager
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.HasBroadcastReceiverInjector
import dagger.android.HasServiceInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import pl.belnozo.di.DaggerAppComponent
import pl.belnozo.mobience.sdk.MobienceSDK
import pl.belnozo.service.DaggerWorkerFactory
import pl.belnozo.utils.ChannelCreator

class App : Application(), HasActivityInjector, HasServiceInjector, HasBroadcastReceiverInjector,
    HasSupportFragmentInjector, Configuration.Provider {

    /**
     * Returned by broadcastReceiverInjector to receivers that inject themselves through
     * dagger.android.
     */
    @Inject
    lateinit var dispatchBroadcastInjector: DispatchingAndroidInjector<BroadcastReceiver>

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Activity>

    @Inject
    lateinit var dispatchingServiceInjector: DispatchingAndroidInjector<Service>

    @Inject
    lateinit var dispatchingFragmentInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Created with the component, so the notification channel exists before anything posts on it.
     */
    @Inject
    lateinit var channelCreator: ChannelCreator

    @Inject
    lateinit var workerFactory: DaggerWorkerFactory

    override fun onCreate() {
        super.onCreate()
        // Injection must come first. Reading the lateinit workerFactory before it is set throws,
        // and the getInstance call below reads it through workManagerConfiguration.
        DaggerAppComponent.builder().create(this).build().inject(this)
        // Initialized here with workManagerConfiguration, before anything asks for WorkManager.
        WorkManager.getInstance(this)
        MobienceSDK.init(this)
    }

    /**
     * Workers with dependencies are built by workerFactory; the others by WorkManager itself.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    /**
     * dagger.android looks this up from the Application when an activity calls
     * AndroidInjection.inject, as MainActivity does.
     */
    override fun activityInjector(): AndroidInjector<Activity> = dispatchingAndroidInjector

    override fun serviceInjector(): AndroidInjector<Service> = dispatchingServiceInjector

    override fun broadcastReceiverInjector(): AndroidInjector<BroadcastReceiver> = dispatchBroadcastInjector

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingFragmentInjector
}
