/*
 * Builds and wires the app's object graph with Dagger. A Builder takes the Application, and the
 * constructor's initialize step assigns every provider field once, in dependency order, so later
 * lookups only read fields. App-wide objects such as the preference wrapper, the database and its
 * DAO, Gson, the two Retrofit instances and the repositories are wrapped in DoubleCheck, so each
 * is built on first use and then shared. inject(App) gives the App four dispatching injectors that
 * share one class-to-subcomponent-builder map, plus a worker factory backed by a
 * class-to-worker-factory map. When a component is injected through those dispatchers, the
 * matching nested builder is seeded with that instance and built into a subcomponent, which sets
 * the instance's fields from the shared providers and, for some, from a ViewModelFactory or a
 * fragment module.
 */
package pl.belnozo.di;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;

import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import pl.belnozo.App;
import pl.belnozo.App_MembersInjector;
import pl.belnozo.MainActivity;
import pl.belnozo.MainActivity_MembersInjector;
import pl.belnozo.SurveyActivity;
import pl.belnozo.SurveyActivity_MembersInjector;
import pl.belnozo.api.LogsRepository;
import pl.belnozo.api.LogsWebApi;
import pl.belnozo.api.SurveyRepository;
import pl.belnozo.api.WebApi;
import pl.belnozo.db.MyDao;
import pl.belnozo.db.MyDatabase;
import pl.belnozo.firebase.MyMessagingService;
import pl.belnozo.firebase.MyMessagingService_MembersInjector;
import pl.belnozo.fragments.InfoFragment;
import pl.belnozo.fragments.InfoFragment_MembersInjector;
import pl.belnozo.fragments.IntroFragment;
import pl.belnozo.fragments.IntroFragment_MembersInjector;
import pl.belnozo.fragments.MainFragment;
import pl.belnozo.fragments.MainFragment_MembersInjector;
import pl.belnozo.fragments.NotificationFragment;
import pl.belnozo.fragments.NotificationFragment_MembersInjector;
import pl.belnozo.fragments.RegulationsFragment;
import pl.belnozo.fragments.RegulationsFragment_MembersInjector;
import pl.belnozo.fragments.SignUpFragment;
import pl.belnozo.fragments.SignUpFragment_MembersInjector;
import pl.belnozo.fragments.Slide1Fragment;
import pl.belnozo.fragments.Slide1Fragment_MembersInjector;
import pl.belnozo.fragments.Slide2Fragment;
import pl.belnozo.fragments.Slide2Fragment_MembersInjector;
import pl.belnozo.fragments.Slide3Fragment;
import pl.belnozo.fragments.Slide3Fragment_MembersInjector;
import pl.belnozo.fragments.Slide4Fragment;
import pl.belnozo.fragments.Slide4Fragment_MembersInjector;
import pl.belnozo.fragments.Slide4aGalaxyFragment;
import pl.belnozo.fragments.Slide4aGalaxyFragment_MembersInjector;
import pl.belnozo.fragments.Slide4aMiuiFragment;
import pl.belnozo.fragments.Slide4aMiuiFragment_MembersInjector;
import pl.belnozo.fragments.Slide4bGalaxyFragment;
import pl.belnozo.fragments.Slide4bGalaxyFragment_MembersInjector;
import pl.belnozo.fragments.Slide4bMiuiFragment;
import pl.belnozo.fragments.Slide4bMiuiFragment_MembersInjector;
import pl.belnozo.fragments.Slide5Fragment;
import pl.belnozo.fragments.Slide5Fragment_MembersInjector;
import pl.belnozo.fragments.Slide6Fragment;
import pl.belnozo.fragments.Slide6Fragment_MembersInjector;
import pl.belnozo.fragments.SlideThankYouFragment;
import pl.belnozo.fragments.SlideThankYouFragment_MembersInjector;
import pl.belnozo.fragments.SurveysFragment;
import pl.belnozo.fragments.SurveysFragment_MembersInjector;
import pl.belnozo.fragments.WithdrawFormFragment;
import pl.belnozo.fragments.WithdrawFormFragment_MembersInjector;
import pl.belnozo.fragments.survey.SingleChoiceFragment;
import pl.belnozo.fragments.survey.SingleChoiceFragment_MembersInjector;
import pl.belnozo.install.InstallReceiver;
import pl.belnozo.install.InstallReceiver_MembersInjector;
import pl.belnozo.repository.AppFlowWorker;
import pl.belnozo.service.AccelerometerService;
import pl.belnozo.service.AccelerometerService_MembersInjector;
import pl.belnozo.service.AppUpdateCheckerWorker;
import pl.belnozo.service.AppUpdateCheckerWorker_Factory_Factory;
import pl.belnozo.service.DaggerWorkerFactory;
import pl.belnozo.service.FormSenderWorker;
import pl.belnozo.service.FormSenderWorker_Factory_Factory;
import pl.belnozo.service.ReferrerWorker;
import pl.belnozo.service.ReferrerWorker_Factory_Factory;
import pl.belnozo.service.RegisterTokenWorker;
import pl.belnozo.service.RegisterTokenWorker_Factory_Factory;
import pl.belnozo.service.SendImmobilityWorker;
import pl.belnozo.service.SendImmobilityWorker_Factory_Factory;
import pl.belnozo.service.SendTokenWorker;
import pl.belnozo.service.SendTokenWorker_Factory_Factory;
import pl.belnozo.service.SendTransitionWorker;
import pl.belnozo.service.SendTransitionWorker_Factory_Factory;
import pl.belnozo.service.SurveySenderWorker;
import pl.belnozo.service.SurveySenderWorker_Factory_Factory;
import pl.belnozo.service.TransitionJobIntentService;
import pl.belnozo.service.TransitionJobIntentService_MembersInjector;
import pl.belnozo.service.WorkerResultReceiver;
import pl.belnozo.sigmashit.SurveyDownloaderRepeaterWorker;
import pl.belnozo.sigmashit.SurveyDownloaderRepeaterWorker_Factory_Factory;
import pl.belnozo.sigmashit.SurveyReminderWorker;
import pl.belnozo.sigmashit.SurveyReminderWorker_Factory_Factory;
import pl.belnozo.utils.ChannelCreator;
import pl.belnozo.utils.MySharedPrefs;
import pl.belnozo.utils.PermissionHelper;
import pl.belnozo.viewmodel.MainActivityVieModel;
import pl.belnozo.viewmodel.MainActivityVieModel_Factory;
import pl.belnozo.viewmodel.MainFragmentViewModel;
import pl.belnozo.viewmodel.MainFragmentViewModel_Factory;
import pl.belnozo.viewmodel.NotificationViewModel;
import pl.belnozo.viewmodel.NotificationViewModel_Factory;
import pl.belnozo.viewmodel.RegulationsViewModel;
import pl.belnozo.viewmodel.RegulationsViewModel_Factory;
import pl.belnozo.viewmodel.SurveyActivityViewModel;
import pl.belnozo.viewmodel.SurveyActivityViewModel_Factory;
import pl.belnozo.viewmodel.SurveysFragmentViewModel;
import pl.belnozo.viewmodel.SurveysFragmentViewModel_Factory;
import pl.belnozo.viewmodel.ViewModelFactory;

import retrofit2.Retrofit;

/**
 * Root component: it owns every application-wide provider as a field, and the nested subcomponent
 * classes read those fields directly. Because they are inner classes, each subcomponent resolves
 * app-wide objects through this instance, so two subcomponents asking for the same scoped object
 * receive the same one.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each get() on this provider returns a brand-new builder, so one injection request never sees
   * the seed of another. The same holds for every other subcomponent builder provider declared
   * below.
   */
  private Provider<ServiceBuilder_ContributeAccelerometerService$app_mobienceRelease.AccelerometerServiceSubcomponent.Builder>
      accelerometerServiceSubcomponentBuilderProvider;

  /**
   * Holds the Application passed to Builder.create. It is the root of the graph: channel creator,
   * shared preferences, database, permission helper, app flow worker, the Context provider and
   * every view model factory start from it.
   */
  private Provider<Application> applicationInstanceProvider;

  /**
   * Worker factory providers are kept as concrete factory types and are not wrapped in
   * DoubleCheck. Every get() therefore asks the factory again and is not cached here, unlike the
   * app-wide objects further down.
   */
  private SurveyDownloaderRepeaterWorker_Factory_Factory surveyDownloaderRepeaterWorkerFactoryProvider;

  private SendTransitionWorker_Factory_Factory sendTransitionWorkerFactoryProvider;

  private SurveyReminderWorker_Factory_Factory surveyReminderWorkerFactoryProvider;

  private SurveySenderWorker_Factory_Factory surveySenderWorkerFactoryProvider;

  private FormSenderWorker_Factory_Factory formSenderWorkerFactoryProvider;

  private AppUpdateCheckerWorker_Factory_Factory appUpdateCheckerWorkerFactoryProvider;

  private ReferrerWorker_Factory_Factory referrerWorkerFactoryProvider;

  private SendTokenWorker_Factory_Factory sendTokenWorkerFactoryProvider;

  private RegisterTokenWorker_Factory_Factory registerTokenWorkerFactoryProvider;

  private SendImmobilityWorker_Factory_Factory sendImmobilityWorkerFactoryProvider;

  /**
   * Builder providers for fragments, activities, services and the install receiver all feed the
   * single map returned by getMapOfClassOfAndProviderOfFactoryOf, which is how the dispatching
   * injectors find them.
   */
  private Provider<FragmentBuilder_BuildInfoFragment.InfoFragmentSubcomponent.Builder>
      infoFragmentSubcomponentBuilderProvider;

  private Provider<BroadcastModule_ContributesInstallReceiver.InstallReceiverSubcomponent.Builder>
      installReceiverSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BuiltIntroFragment.IntroFragmentSubcomponent.Builder>
      introFragmentSubcomponentBuilderProvider;

  private Provider<ActivityBuilder_BuildMainActivityBinding.MainActivitySubcomponent.Builder>
      mainActivitySubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BuildMainFragment.MainFragmentSubcomponent.Builder>
      mainFragmentSubcomponentBuilderProvider;

  private Provider<ServiceBuilder_ContributeMyService$app_mobienceRelease.MyMessagingServiceSubcomponent.Builder>
      myMessagingServiceSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BuildNotificationFragment.NotificationFragmentSubcomponent.Builder>
      notificationFragmentSubcomponentBuilderProvider;

  /**
   * Shared AppFlowWorker, built from the preference wrapper, the permission helper and the
   * Application. It is only handed to MainActivityVieModel factories in the shown code.
   */
  private Provider<AppFlowWorker> provideAppFlowWorkerProvider;

  /**
   * Context produced by AppModule from the Application. Subcomponents inject this into the fields
   * named mContext, while view model factories receive applicationInstanceProvider instead, so the
   * two can refer to different objects depending on what AppModule returns.
   */
  private Provider<Context> provideApplicationProvider;

  /**
   * OkHttp client built from the logging interceptor. It is used only by the logs Retrofit
   * instance, not by the one that backs WebApi.
   */
  private Provider<OkHttpClient> provideBasicAuthClientProvider;

  /**
   * One ChannelCreator shared by App and MyMessagingService, because the provider is wrapped in
   * DoubleCheck.
   */
  private Provider<ChannelCreator> provideChannelCreatorProvider;

  /**
   * The DAO is the most widely shared dependency: the survey and logs repositories, several
   * workers, most view models and three services read it through this one cached provider.
   */
  private Provider<MyDao> provideDaoProvider;

  /**
   * Only read to build the DAO. Because of DoubleCheck, a single database object backs every DAO
   * request.
   */
  private Provider<MyDatabase> provideDatabaseProvider;

  /**
   * A single Gson instance serves both Retrofit instances and WithdrawFormFragment.
   */
  private Provider<Gson> provideGsonProvider;

  private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

  private Provider<LogsRepository> provideLogsRepositoryProvider;

  private Provider<LogsWebApi> provideLogsWebApiProvider;

  private Provider<MySharedPrefs> provideMyPrefsProvider;

  private Provider<PermissionHelper> providePermissionHelperProvider;

  /**
   * WebApi built from provideRetrofitInterfaceProvider. The survey repository depends on it.
   */
  private Provider<WebApi> providePostApiProvider;

  /**
   * Retrofit built from Gson alone. Compare provideRetrofitInterfaceLogsProvider, which also takes
   * the basic-auth OkHttp client.
   */
  private Provider<Retrofit> provideRetrofitInterfaceProvider;

  /**
   * Second Retrofit instance for the logs API, built from Gson and the basic-auth client. Keeping
   * two Provider<Retrofit> fields lets each API get its own configuration.
   */
  private Provider<Retrofit> provideRetrofitInterfaceLogsProvider;

  /**
   * Raw SharedPreferences obtained from the Application. In the shown code it is read only to
   * build the MySharedPrefs wrapper.
   */
  private Provider<SharedPreferences> provideSharedPrefsProvider;

  /**
   * Survey repository built from WebApi and the DAO. It is shared by the survey workers, the token
   * registration worker and two view models.
   */
  private Provider<SurveyRepository> provideSurveyRepositoryProvider;

  /**
   * Shared WorkerResultReceiver, built by AppModule with no further dependencies. Only
   * MainFragment receives it here.
   */
  private Provider<WorkerResultReceiver> provideWorkerResulrReceiverProvider;

  private Provider<FragmentBuilder_BuildRegulationsFragment.RegulationsFragmentSubcomponent.Builder>
      regulationsFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BuildSignupFragment.SignUpFragmentSubcomponent.Builder>
      signUpFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BuildSingleChoiceFragment.SingleChoiceFragmentSubcomponent.Builder>
      singleChoiceFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BuildSlide1Fragment.Slide1FragmentSubcomponent.Builder>
      slide1FragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BuildSlide2Fragment.Slide2FragmentSubcomponent.Builder>
      slide2FragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BuildSlide3Fragment.Slide3FragmentSubcomponent.Builder>
      slide3FragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BuildSlide4Fragment.Slide4FragmentSubcomponent.Builder>
      slide4FragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BuildSlide4aGalaxyFragment.Slide4aGalaxyFragmentSubcomponent.Builder>
      slide4aGalaxyFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BuiltSlide4aMiuiFragment.Slide4aMiuiFragmentSubcomponent.Builder>
      slide4aMiuiFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BuildSlide4bGalaxyFragment.Slide4bGalaxyFragmentSubcomponent.Builder>
      slide4bGalaxyFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BuiltSlide4bMiuiFragment.Slide4bMiuiFragmentSubcomponent.Builder>
      slide4bMiuiFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BuildSlide5Fragment.Slide5FragmentSubcomponent.Builder>
      slide5FragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BuildSlide6Fragment.Slide6FragmentSubcomponent.Builder>
      slide6FragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BuildSlideThankYouFragment.SlideThankYouFragmentSubcomponent.Builder>
      slideThankYouFragmentSubcomponentBuilderProvider;

  private Provider<ActivityBuilder_BuildSurveyActivityBinding.SurveyActivitySubcomponent.Builder>
      surveyActivitySubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BuildSurveysFragment.SurveysFragmentSubcomponent.Builder>
      surveysFragmentSubcomponentBuilderProvider;

  private Provider<ServiceBuilder_ContributTransitionIntentService$app_mobienceRelease.TransitionJobIntentServiceSubcomponent.Builder>
      transitionJobIntentServiceSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BuildWithdrawFormFragment.WithdrawFormFragmentSubcomponent.Builder>
      withdrawFormFragmentSubcomponentBuilderProvider;

  /**
   * Private so that instances come only from Builder.build, which has already checked that an
   * Application was given before initialize reads builder.application.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point: callers get a Builder, pass the Application to create, then call build to obtain
   * the AppComponent.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Maps each injectable Android class to the provider of its subcomponent builder. There are 26
   * entries, matching the expected size passed to newMapBuilder, and each class appears once. The
   * raw Provider casts let a builder provider stand where a Provider of AndroidInjector.Factory is
   * expected. A new map is built on every call, but the values are the same provider fields
   * assigned in initialize, so the map must not be built before initialize has run.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(26)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
        .put(SurveyActivity.class, (Provider) surveyActivitySubcomponentBuilderProvider)
        .put(RegulationsFragment.class, (Provider) regulationsFragmentSubcomponentBuilderProvider)
        .put(InfoFragment.class, (Provider) infoFragmentSubcomponentBuilderProvider)
        .put(MainFragment.class, (Provider) mainFragmentSubcomponentBuilderProvider)
        .put(
            NotificationFragment.class,
            (Provider) notificationFragmentSubcomponentBuilderProvider)
        .put(Slide3Fragment.class, (Provider) slide3FragmentSubcomponentBuilderProvider)
        .put(Slide1Fragment.class, (Provider) slide1FragmentSubcomponentBuilderProvider)
        .put(Slide2Fragment.class, (Provider) slide2FragmentSubcomponentBuilderProvider)
        .put(Slide6Fragment.class, (Provider) slide6FragmentSubcomponentBuilderProvider)
        .put(Slide4Fragment.class, (Provider) slide4FragmentSubcomponentBuilderProvider)
        .put(
            Slide4aGalaxyFragment.class,
            (Provider) slide4aGalaxyFragmentSubcomponentBuilderProvider)
        .put(
            Slide4bGalaxyFragment.class,
            (Provider) slide4bGalaxyFragmentSubcomponentBuilderProvider)
        .put(Slide5Fragment.class, (Provider) slide5FragmentSubcomponentBuilderProvider)
        .put(
            SlideThankYouFragment.class,
            (Provider) slideThankYouFragmentSubcomponentBuilderProvider)
        .put(SurveysFragment.class, (Provider) surveysFragmentSubcomponentBuilderProvider)
        .put(SingleChoiceFragment.class, (Provider) singleChoiceFragmentSubcomponentBuilderProvider)
        .put(SignUpFragment.class, (Provider) signUpFragmentSubcomponentBuilderProvider)
        .put(WithdrawFormFragment.class, (Provider) withdrawFormFragmentSubcomponentBuilderProvider)
        .put(IntroFragment.class, (Provider) introFragmentSubcomponentBuilderProvider)
        .put(Slide4aMiuiFragment.class, (Provider) slide4aMiuiFragmentSubcomponentBuilderProvider)
        .put(Slide4bMiuiFragment.class, (Provider) slide4bMiuiFragmentSubcomponentBuilderProvider)
        .put(MyMessagingService.class, (Provider) myMessagingServiceSubcomponentBuilderProvider)
        .put(AccelerometerService.class, (Provider) accelerometerServiceSubcomponentBuilderProvider)
        .put(
            TransitionJobIntentService.class,
            (Provider) transitionJobIntentServiceSubcomponentBuilderProvider)
        .put(InstallReceiver.class, (Provider) installReceiverSubcomponentBuilderProvider)
        .build();
  }

  /**
   * Dispatcher for broadcast receivers. It shares the full map with the other three dispatchers,
   * so it also holds activity, fragment and service entries, but those keys cannot match a
   * receiver's class. The second map is passed empty, so only the class-keyed entries can match.
   */
  private DispatchingAndroidInjector<BroadcastReceiver>
      getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
  }

  /**
   * Dispatcher for activities. For example, injecting a MainActivity looks up MainActivity.class,
   * takes a fresh MainActivitySubcomponentBuilder from its provider, seeds it with the activity,
   * builds MainActivitySubcomponentImpl and calls its inject.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
  }

  /**
   * Dispatcher for services. It resolves MyMessagingService, AccelerometerService and
   * TransitionJobIntentService through the same shared map.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
  }

  /**
   * Dispatcher for androidx fragments. All fragment subcomponents, from RegulationsFragment to
   * Slide4bMiuiFragment, are reached through this one.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
  }

  /**
   * Maps each worker class to the provider of its child worker factory. There are ten entries,
   * matching newMapBuilder(10). The raw casts let each concrete _Factory_Factory stand in as a
   * Provider of DaggerWorkerFactory.ChildWorkerFactory. The providers read here are assigned in
   * initialize, so this map is only valid after construction.
   */
  private Map<Class<? extends ListenableWorker>, Provider<DaggerWorkerFactory.ChildWorkerFactory>>
      getMapOfClassOfAndProviderOfChildWorkerFactory() {
    return MapBuilder
        .<Class<? extends ListenableWorker>, Provider<DaggerWorkerFactory.ChildWorkerFactory>>newMapBuilder(10)
        .put(
            SurveyDownloaderRepeaterWorker.class,
            (Provider) surveyDownloaderRepeaterWorkerFactoryProvider)
        .put(SurveyReminderWorker.class, (Provider) surveyReminderWorkerFactoryProvider)
        .put(SurveySenderWorker.class, (Provider) surveySenderWorkerFactoryProvider)
        .put(FormSenderWorker.class, (Provider) formSenderWorkerFactoryProvider)
        .put(AppUpdateCheckerWorker.class, (Provider) appUpdateCheckerWorkerFactoryProvider)
        .put(ReferrerWorker.class, (Provider) referrerWorkerFactoryProvider)
        .put(SendTokenWorker.class, (Provider) sendTokenWorkerFactoryProvider)
        .put(RegisterTokenWorker.class, (Provider) registerTokenWorkerFactoryProvider)
        .put(SendImmobilityWorker.class, (Provider) sendImmobilityWorkerFactoryProvider)
        .put(SendTransitionWorker.class, (Provider) sendTransitionWorkerFactoryProvider)
        .build();
  }

  /**
   * Wraps the worker map in a new DaggerWorkerFactory on every call. App receives it through
   * injectApp.
   */
  private DaggerWorkerFactory getDaggerWorkerFactory() {
    return new DaggerWorkerFactory(getMapOfClassOfAndProviderOfChildWorkerFactory());
  }

  /**
   * Assigns every provider field. Order matters: each create call captures the provider fields
   * passed to it at that moment, so a dependency must be assigned before anything that uses it.
   * For example, provideSharedPrefsProvider is set before provideMyPrefsProvider, and
   * provideDaoProvider before provideSurveyRepositoryProvider. Moving a line above its dependency
   * would hand a null provider to the factory. The anonymous builder providers come first because
   * they depend on nothing.
   */
  private void initialize(final Builder builder) {
    // Anonymous providers return a new nested builder on each get(). Because the builder classes
    // are inner classes, each one implicitly holds this component, which is how the subcomponents
    // later reach its providers.
    this.mainActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_BuildMainActivityBinding.MainActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_BuildMainActivityBinding.MainActivitySubcomponent.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };
    this.surveyActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_BuildSurveyActivityBinding.SurveyActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_BuildSurveyActivityBinding.SurveyActivitySubcomponent.Builder get() {
            return new SurveyActivitySubcomponentBuilder();
          }
        };
    this.regulationsFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BuildRegulationsFragment.RegulationsFragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuilder_BuildRegulationsFragment.RegulationsFragmentSubcomponent.Builder get() {
            return new RegulationsFragmentSubcomponentBuilder();
          }
        };
    this.infoFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BuildInfoFragment.InfoFragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuilder_BuildInfoFragment.InfoFragmentSubcomponent.Builder get() {
            return new InfoFragmentSubcomponentBuilder();
          }
        };
    this.mainFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BuildMainFragment.MainFragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuilder_BuildMainFragment.MainFragmentSubcomponent.Builder get() {
            return new MainFragmentSubcomponentBuilder();
          }
        };
    this.notificationFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BuildNotificationFragment.NotificationFragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuilder_BuildNotificationFragment.NotificationFragmentSubcomponent.Builder get() {
            return new NotificationFragmentSubcomponentBuilder();
          }
        };
    this.slide3FragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BuildSlide3Fragment.Slide3FragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuilder_BuildSlide3Fragment.Slide3FragmentSubcomponent.Builder get() {
            return new Slide3FragmentSubcomponentBuilder();
          }
        };
    this.slide1FragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BuildSlide1Fragment.Slide1FragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuilder_BuildSlide1Fragment.Slide1FragmentSubcomponent.Builder get() {
            return new Slide1FragmentSubcomponentBuilder();
          }
        };
    this.slide2FragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BuildSlide2Fragment.Slide2FragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuilder_BuildSlide2Fragment.Slide2FragmentSubcomponent.Builder get() {
            return new Slide2FragmentSubcomponentBuilder();
          }
        };
    this.slide6FragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BuildSlide6Fragment.Slide6FragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuilder_BuildSlide6Fragment.Slide6FragmentSubcomponent.Builder get() {
            return new Slide6FragmentSubcomponentBuilder();
          }
        };
    this.slide4FragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BuildSlide4Fragment.Slide4FragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuilder_BuildSlide4Fragment.Slide4FragmentSubcomponent.Builder get() {
            return new Slide4FragmentSubcomponentBuilder();
          }
        };
    this.slide4aGalaxyFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BuildSlide4aGalaxyFragment.Slide4aGalaxyFragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuilder_BuildSlide4aGalaxyFragment.Slide4aGalaxyFragmentSubcomponent.Builder get() {
            return new Slide4aGalaxyFragmentSubcomponentBuilder();
          }
        };
    this.slide4bGalaxyFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BuildSlide4bGalaxyFragment.Slide4bGalaxyFragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuilder_BuildSlide4bGalaxyFragment.Slide4bGalaxyFragmentSubcomponent.Builder get() {
            return new Slide4bGalaxyFragmentSubcomponentBuilder();
          }
        };
    this.slide5FragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BuildSlide5Fragment.Slide5FragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuilder_BuildSlide5Fragment.Slide5FragmentSubcomponent.Builder get() {
            return new Slide5FragmentSubcomponentBuilder();
          }
        };
    this.slideThankYouFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BuildSlideThankYouFragment.SlideThankYouFragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuilder_BuildSlideThankYouFragment.SlideThankYouFragmentSubcomponent.Builder get() {
            return new SlideThankYouFragmentSubcomponentBuilder();
          }
        };
    this.surveysFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BuildSurveysFragment.SurveysFragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuilder_BuildSurveysFragment.SurveysFragmentSubcomponent.Builder get() {
            return new SurveysFragmentSubcomponentBuilder();
          }
        };
    this.singleChoiceFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BuildSingleChoiceFragment.SingleChoiceFragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuilder_BuildSingleChoiceFragment.SingleChoiceFragmentSubcomponent.Builder get() {
            return new SingleChoiceFragmentSubcomponentBuilder();
          }
        };
    this.signUpFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BuildSignupFragment.SignUpFragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuilder_BuildSignupFragment.SignUpFragmentSubcomponent.Builder get() {
            return new SignUpFragmentSubcomponentBuilder();
          }
        };
    this.withdrawFormFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BuildWithdrawFormFragment.WithdrawFormFragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuilder_BuildWithdrawFormFragment.WithdrawFormFragmentSubcomponent.Builder get() {
            return new WithdrawFormFragmentSubcomponentBuilder();
          }
        };
    this.introFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BuiltIntroFragment.IntroFragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuilder_BuiltIntroFragment.IntroFragmentSubcomponent.Builder get() {
            return new IntroFragmentSubcomponentBuilder();
          }
        };
    this.slide4aMiuiFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BuiltSlide4aMiuiFragment.Slide4aMiuiFragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuilder_BuiltSlide4aMiuiFragment.Slide4aMiuiFragmentSubcomponent.Builder get() {
            return new Slide4aMiuiFragmentSubcomponentBuilder();
          }
        };
    this.slide4bMiuiFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BuiltSlide4bMiuiFragment.Slide4bMiuiFragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuilder_BuiltSlide4bMiuiFragment.Slide4bMiuiFragmentSubcomponent.Builder get() {
            return new Slide4bMiuiFragmentSubcomponentBuilder();
          }
        };
    this.myMessagingServiceSubcomponentBuilderProvider =
        new Provider<ServiceBuilder_ContributeMyService$app_mobienceRelease.MyMessagingServiceSubcomponent.Builder>() {
          @Override
          public ServiceBuilder_ContributeMyService$app_mobienceRelease.MyMessagingServiceSubcomponent.Builder get() {
            return new MyMessagingServiceSubcomponentBuilder();
          }
        };
    this.accelerometerServiceSubcomponentBuilderProvider =
        new Provider<ServiceBuilder_ContributeAccelerometerService$app_mobienceRelease.AccelerometerServiceSubcomponent.Builder>() {
          @Override
          public ServiceBuilder_ContributeAccelerometerService$app_mobienceRelease.AccelerometerServiceSubcomponent.Builder get() {
            return new AccelerometerServiceSubcomponentBuilder();
          }
        };
    this.transitionJobIntentServiceSubcomponentBuilderProvider =
        new Provider<ServiceBuilder_ContributTransitionIntentService$app_mobienceRelease.TransitionJobIntentServiceSubcomponent.Builder>() {
          @Override
          public ServiceBuilder_ContributTransitionIntentService$app_mobienceRelease.TransitionJobIntentServiceSubcomponent.Builder get() {
            return new TransitionJobIntentServiceSubcomponentBuilder();
          }
        };
    this.installReceiverSubcomponentBuilderProvider =
        new Provider<BroadcastModule_ContributesInstallReceiver.InstallReceiverSubcomponent.Builder>() {
          @Override
          public BroadcastModule_ContributesInstallReceiver.InstallReceiverSubcomponent.Builder get() {
            return new InstallReceiverSubcomponentBuilder();
          }
        };
    // InstanceFactory hands back the same Application object on every get(). Builder.build has
    // already thrown if it was missing.
    this.applicationInstanceProvider = InstanceFactory.create(builder.application);
    // DoubleCheck memoizes: the AppModule factory runs on the first get() and its result is
    // returned on every later call. Every AppModule-backed provider below is wrapped the same way.
    this.provideChannelCreatorProvider =
        DoubleCheck.provider(
            AppModule_ProvideChannelCreatorFactory.create(
                builder.appModule, applicationInstanceProvider));
    // Must be assigned before provideMyPrefsProvider, which receives this provider.
    this.provideSharedPrefsProvider =
        DoubleCheck.provider(
            AppModule_ProvideSharedPrefsFactory.create(builder.appModule, applicationInstanceProvider));
    // MySharedPrefs wraps the cached SharedPreferences. It is the most injected object in the
    // graph: the App's fragments, services, receiver and most view models take it.
    this.provideMyPrefsProvider =
        DoubleCheck.provider(
            AppModule_ProvideMyPrefsFactory.create(builder.appModule, provideSharedPrefsProvider));
    // Gson has no dependencies besides the module, so it can be built first in the networking
    // chain.
    this.provideGsonProvider =
        DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));
    // Tracing the first request for WebApi: providePostApiProvider asks this provider, which asks
    // provideGsonProvider. Each result is cached, so a later WebApi request reuses the same
    // Retrofit and Gson.
    this.provideRetrofitInterfaceProvider =
        DoubleCheck.provider(
            AppModule_ProvideRetrofitInterfaceFactory.create(
                builder.appModule, provideGsonProvider));
    // WebApi depends only on the Gson-based Retrofit, so it must come after
    // provideRetrofitInterfaceProvider.
    this.providePostApiProvider =
        DoubleCheck.provider(
            AppModule_ProvidePostApiFactory.create(
                builder.appModule, provideRetrofitInterfaceProvider));
    // The database needs only the Application, and it is created lazily on the first DAO request,
    // not during initialize.
    this.provideDatabaseProvider =
        DoubleCheck.provider(
            AppModule_ProvideDatabaseFactory.create(builder.appModule, applicationInstanceProvider));
    // Built from the cached database, so every DAO handed out refers to the same database object.
    this.provideDaoProvider =
        DoubleCheck.provider(
            AppModule_ProvideDaoFactory.create(builder.appModule, provideDatabaseProvider));
    // Needs both WebApi and the DAO, so it is placed after the two chains that build them.
    this.provideSurveyRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideSurveyRepositoryFactory.create(
                builder.appModule, providePostApiProvider, provideDaoProvider));
    // First worker factory, given prefs, the survey repository and the DAO. These worker factory
    // providers are not wrapped in DoubleCheck.
    this.surveyDownloaderRepeaterWorkerFactoryProvider =
        SurveyDownloaderRepeaterWorker_Factory_Factory.create(
            provideMyPrefsProvider, provideSurveyRepositoryProvider, provideDaoProvider);
    // Reminder worker factory needs only prefs and the DAO, with no network dependency.
    this.surveyReminderWorkerFactoryProvider =
        SurveyReminderWorker_Factory_Factory.create(provideMyPrefsProvider, provideDaoProvider);
    // Sender worker factory needs prefs and the survey repository.
    this.surveySenderWorkerFactoryProvider =
        SurveySenderWorker_Factory_Factory.create(
            provideMyPrefsProvider, provideSurveyRepositoryProvider);
    // Logging interceptor heads the second network chain: interceptor, OkHttp client, logs
    // Retrofit, logs API, logs repository.
    this.provideLoggingInterceptorProvider =
        DoubleCheck.provider(
            AppModule_ProvideLoggingInterceptorFactory.create(builder.appModule));
    // Must follow the interceptor provider, which it receives.
    this.provideBasicAuthClientProvider =
        DoubleCheck.provider(
            AppModule_ProvideBasicAuthClientFactory.create(
                builder.appModule, provideLoggingInterceptorProvider));
    // Combines the shared Gson with the basic-auth client. The survey-side Retrofit above uses
    // Gson alone.
    this.provideRetrofitInterfaceLogsProvider =
        DoubleCheck.provider(
            AppModule_ProvideRetrofitInterfaceLogsFactory.create(
                builder.appModule, provideGsonProvider, provideBasicAuthClientProvider));
    // Logs API is created from the logs Retrofit, never from provideRetrofitInterfaceProvider.
    this.provideLogsWebApiProvider =
        DoubleCheck.provider(
            AppModule_ProvideLogsWebApiFactory.create(
                builder.appModule, provideRetrofitInterfaceLogsProvider));
    // The logs repository shares the same cached DAO as the survey repository, so both write to
    // one database.
    this.provideLogsRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideLogsRepositoryFactory.create(
                builder.appModule, provideLogsWebApiProvider, provideDaoProvider));
    // Form sender, update checker, referrer and token sender factories all depend only on the logs
    // repository, so all four must come after provideLogsRepositoryProvider.
    this.formSenderWorkerFactoryProvider =
        FormSenderWorker_Factory_Factory.create(provideLogsRepositoryProvider);
    this.appUpdateCheckerWorkerFactoryProvider =
        AppUpdateCheckerWorker_Factory_Factory.create(provideLogsRepositoryProvider);
    this.referrerWorkerFactoryProvider =
        ReferrerWorker_Factory_Factory.create(provideLogsRepositoryProvider);
    this.sendTokenWorkerFactoryProvider =
        SendTokenWorker_Factory_Factory.create(provideLogsRepositoryProvider);
    // The token registration worker uses the survey repository, not the logs repository like the
    // neighbouring token sender.
    this.registerTokenWorkerFactoryProvider =
        RegisterTokenWorker_Factory_Factory.create(provideSurveyRepositoryProvider);
    // Immobility and transition senders need both the logs repository and the DAO.
    this.sendImmobilityWorkerFactoryProvider =
        SendImmobilityWorker_Factory_Factory.create(
            provideLogsRepositoryProvider, provideDaoProvider);
    this.sendTransitionWorkerFactoryProvider =
        SendTransitionWorker_Factory_Factory.create(
            provideLogsRepositoryProvider, provideDaoProvider);
    // Needs only the Application. It is assigned here, after the worker factories, because nothing
    // above depends on it.
    this.providePermissionHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvidePermissionHelperFactory.create(
                builder.appModule, applicationInstanceProvider));
    // Must follow both provideMyPrefsProvider and providePermissionHelperProvider, which it
    // captures.
    this.provideAppFlowWorkerProvider =
        DoubleCheck.provider(
            AppModule_ProvideAppFlowWorkerFactory.create(
                builder.appModule,
                provideMyPrefsProvider,
                providePermissionHelperProvider,
                applicationInstanceProvider));
    // Distinct from applicationInstanceProvider: this is the AppModule-produced Context that
    // subcomponents inject into their mContext fields.
    this.provideApplicationProvider =
        DoubleCheck.provider(
            AppModule_ProvideApplicationFactory.create(builder.appModule, applicationInstanceProvider));
    // Last provider assigned, since it depends on nothing but the module and only MainFragment
    // reads it.
    this.provideWorkerResulrReceiverProvider =
        DoubleCheck.provider(AppModule_ProvideWorkerResulrReceiverFactory.create(builder.appModule));
  }

  /**
   * The App calls this once it exists, so that its dispatchers and worker factory are in place
   * before any component asks them for injection.
   */
  @Override
  public void inject(App instance) {
    injectApp(instance);
  }

  /**
   * Sets four dispatching injectors, the shared ChannelCreator and a worker factory on the App.
   * Each getDispatchingAndroidInjector call builds its own map, so the four dispatchers hold
   * separate but equal maps. The ChannelCreator is resolved here, so the first call builds it.
   */
  private App injectApp(App instance) {
    App_MembersInjector.injectDispatchBroadcastInjector(
        instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    App_MembersInjector.injectDispatchingAndroidInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    App_MembersInjector.injectDispatchingServiceInjector(
        instance, getDispatchingAndroidInjectorOfService());
    App_MembersInjector.injectDispatchingFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    // get() on the DoubleCheck provider builds the ChannelCreator on first use. MyMessagingService
    // later receives the same instance.
    App_MembersInjector.injectChannelCreator(instance, provideChannelCreatorProvider.get());
    // A new DaggerWorkerFactory with a new worker map is built on every injectApp call.
    App_MembersInjector.injectWorkerFactory(instance, getDaggerWorkerFactory());
    return instance;
  }

  /**
   * Collects the MainActivity to inject. The dispatcher calls seedInstance and then build, so
   * build can require the seed.
   */
  private final class MainActivitySubcomponentBuilder
      extends ActivityBuilder_BuildMainActivityBinding.MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public ActivityBuilder_BuildMainActivityBinding.MainActivitySubcomponent build() {
      // build fails with IllegalStateException naming MainActivity if seedInstance was never
      // called. The same check appears in every subcomponent builder below.
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      // Preconditions.checkNotNull throws NullPointerException on null, so the seed field can only
      // hold an instance or stay unset. Every builder's seedInstance works the same way.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Per-activity subcomponent. It keeps its own six view model factories but resolves every
   * app-wide object through the enclosing component's scoped providers.
   */
  private final class MainActivitySubcomponentImpl
      implements ActivityBuilder_BuildMainActivityBinding.MainActivitySubcomponent {
    /**
     * The view model factories are per-subcomponent and unscoped, so each get() can produce a new
     * view model. They all sit in the ViewModelFactory map.
     */
    private MainActivityVieModel_Factory mainActivityVieModelProvider;

    private MainFragmentViewModel_Factory mainFragmentViewModelProvider;

    private NotificationViewModel_Factory notificationViewModelProvider;

    private RegulationsViewModel_Factory regulationsViewModelProvider;

    private SurveyActivityViewModel_Factory surveyActivityViewModelProvider;

    private SurveysFragmentViewModel_Factory surveysFragmentViewModelProvider;

    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Six entries keyed by view model class, sized to match newMapBuilder(6). The raw casts let
     * each concrete factory serve as a Provider<ViewModel>. Every call builds a new map, but the
     * values are the fields set in initialize.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(6)
          .put(MainFragmentViewModel.class, (Provider) mainFragmentViewModelProvider)
          .put(MainActivityVieModel.class, (Provider) mainActivityVieModelProvider)
          .put(RegulationsViewModel.class, (Provider) regulationsViewModelProvider)
          .put(NotificationViewModel.class, (Provider) notificationViewModelProvider)
          .put(SurveysFragmentViewModel.class, (Provider) surveysFragmentViewModelProvider)
          .put(SurveyActivityViewModel.class, (Provider) surveyActivityViewModelProvider)
          .build();
    }

    /**
     * Returns a fresh ViewModelFactory around a fresh map on each call. Only the class keys above
     * can be served, so a view model class outside these six has no entry.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Builds the six view model factories from the enclosing component's providers.
     * MainActivityVieModel takes the most: prefs, the Application, the permission helper, the app
     * flow worker, the survey repository and the DAO.
     */
    private void initialize(final MainActivitySubcomponentBuilder builder) {
      this.mainFragmentViewModelProvider =
          MainFragmentViewModel_Factory.create(
              provideMyPrefsProvider, applicationInstanceProvider);
      this.mainActivityVieModelProvider =
          MainActivityVieModel_Factory.create(
              provideMyPrefsProvider,
              applicationInstanceProvider,
              providePermissionHelperProvider,
              provideAppFlowWorkerProvider,
              provideSurveyRepositoryProvider,
              provideDaoProvider);
      this.regulationsViewModelProvider =
          RegulationsViewModel_Factory.create(provideMyPrefsProvider, applicationInstanceProvider);
      this.notificationViewModelProvider =
          NotificationViewModel_Factory.create(applicationInstanceProvider, provideDaoProvider);
      this.surveysFragmentViewModelProvider =
          SurveysFragmentViewModel_Factory.create(
              applicationInstanceProvider, provideDaoProvider, provideSurveyRepositoryProvider);
      this.surveyActivityViewModelProvider =
          SurveyActivityViewModel_Factory.create(
              provideMyPrefsProvider, applicationInstanceProvider, provideDaoProvider);
    }

    @Override
    public void inject(MainActivity instance) {
      injectMainActivity(instance);
    }

    /**
     * Sets prefs, a new ViewModelFactory, the shared permission helper and the shared DAO on the
     * activity. The activity ends up with the same prefs, permission helper and DAO objects that
     * its view models receive.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectPrefs(instance, provideMyPrefsProvider.get());
      // getViewModelFactory runs here, so the activity's factory is created at injection time from
      // this subcomponent's view model factories.
      MainActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      MainActivity_MembersInjector.injectPermissionHelper(instance, providePermissionHelperProvider.get());
      MainActivity_MembersInjector.injectDb(instance, provideDaoProvider.get());
      return instance;
    }
  }

  /**
   * Collects the SurveyActivity to inject. build refuses to proceed without a seed.
   */
  private final class SurveyActivitySubcomponentBuilder
      extends ActivityBuilder_BuildSurveyActivityBinding.SurveyActivitySubcomponent.Builder {
    private SurveyActivity seedInstance;

    @Override
    public ActivityBuilder_BuildSurveyActivityBinding.SurveyActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SurveyActivity.class.getCanonicalName() + " must be set");
      }
      return new SurveyActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SurveyActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Same six view model factories as the MainActivity subcomponent, built separately.
   * SurveyActivity receives only the ViewModelFactory from them.
   */
  private final class SurveyActivitySubcomponentImpl
      implements ActivityBuilder_BuildSurveyActivityBinding.SurveyActivitySubcomponent {
    private MainActivityVieModel_Factory mainActivityVieModelProvider;

    private MainFragmentViewModel_Factory mainFragmentViewModelProvider;

    private NotificationViewModel_Factory notificationViewModelProvider;

    private RegulationsViewModel_Factory regulationsViewModelProvider;

    private SurveyActivityViewModel_Factory surveyActivityViewModelProvider;

    private SurveysFragmentViewModel_Factory surveysFragmentViewModelProvider;

    private SurveyActivitySubcomponentImpl(SurveyActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Same six keys as every other view model map in this component, so any of these view models
     * can be requested from a SurveyActivity factory.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(6)
          .put(MainFragmentViewModel.class, (Provider) mainFragmentViewModelProvider)
          .put(MainActivityVieModel.class, (Provider) mainActivityVieModelProvider)
          .put(RegulationsViewModel.class, (Provider) regulationsViewModelProvider)
          .put(NotificationViewModel.class, (Provider) notificationViewModelProvider)
          .put(SurveysFragmentViewModel.class, (Provider) surveysFragmentViewModelProvider)
          .put(SurveyActivityViewModel.class, (Provider) surveyActivityViewModelProvider)
          .build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Each create call only captures providers. Nothing is built until the ViewModelFactory asks
     * for a view model.
     */
    private void initialize(final SurveyActivitySubcomponentBuilder builder) {
      this.mainFragmentViewModelProvider =
          MainFragmentViewModel_Factory.create(
              provideMyPrefsProvider, applicationInstanceProvider);
      this.mainActivityVieModelProvider =
          MainActivityVieModel_Factory.create(
              provideMyPrefsProvider,
              applicationInstanceProvider,
              providePermissionHelperProvider,
              provideAppFlowWorkerProvider,
              provideSurveyRepositoryProvider,
              provideDaoProvider);
      this.regulationsViewModelProvider =
          RegulationsViewModel_Factory.create(provideMyPrefsProvider, applicationInstanceProvider);
      this.notificationViewModelProvider =
          NotificationViewModel_Factory.create(applicationInstanceProvider, provideDaoProvider);
      this.surveysFragmentViewModelProvider =
          SurveysFragmentViewModel_Factory.create(
              applicationInstanceProvider, provideDaoProvider, provideSurveyRepositoryProvider);
      this.surveyActivityViewModelProvider =
          SurveyActivityViewModel_Factory.create(
              provideMyPrefsProvider, applicationInstanceProvider, provideDaoProvider);
    }

    @Override
    public void inject(SurveyActivity instance) {
      injectSurveyActivity(instance);
    }

    /**
     * SurveyActivity receives only a ViewModelFactory. Its data reaches it through the view
     * models, which already hold prefs, the DAO or the repository.
     */
    private SurveyActivity injectSurveyActivity(SurveyActivity instance) {
      SurveyActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Collects the RegulationsFragment to inject.
   */
  private final class RegulationsFragmentSubcomponentBuilder
      extends FragmentBuilder_BuildRegulationsFragment.RegulationsFragmentSubcomponent.Builder {
    private RegulationsFragment seedInstance;

    @Override
    public FragmentBuilder_BuildRegulationsFragment.RegulationsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            RegulationsFragment.class.getCanonicalName() + " must be set");
      }
      return new RegulationsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RegulationsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Fragment subcomponent with its own ViewModelFactory map, built the same way as the activity
   * ones.
   */
  private final class RegulationsFragmentSubcomponentImpl
      implements FragmentBuilder_BuildRegulationsFragment.RegulationsFragmentSubcomponent {
    private MainActivityVieModel_Factory mainActivityVieModelProvider;

    private MainFragmentViewModel_Factory mainFragmentViewModelProvider;

    private NotificationViewModel_Factory notificationViewModelProvider;

    private RegulationsViewModel_Factory regulationsViewModelProvider;

    private SurveyActivityViewModel_Factory surveyActivityViewModelProvider;

    private SurveysFragmentViewModel_Factory surveysFragmentViewModelProvider;

    private RegulationsFragmentSubcomponentImpl(RegulationsFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(6)
          .put(MainFragmentViewModel.class, (Provider) mainFragmentViewModelProvider)
          .put(MainActivityVieModel.class, (Provider) mainActivityVieModelProvider)
          .put(RegulationsViewModel.class, (Provider) regulationsViewModelProvider)
          .put(NotificationViewModel.class, (Provider) notificationViewModelProvider)
          .put(SurveysFragmentViewModel.class, (Provider) surveysFragmentViewModelProvider)
          .put(SurveyActivityViewModel.class, (Provider) surveyActivityViewModelProvider)
          .build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * RegulationsViewModel is built from prefs and the Application, the same inputs as
     * MainFragmentViewModel.
     */
    private void initialize(final RegulationsFragmentSubcomponentBuilder builder) {
      this.mainFragmentViewModelProvider =
          MainFragmentViewModel_Factory.create(
              provideMyPrefsProvider, applicationInstanceProvider);
      this.mainActivityVieModelProvider =
          MainActivityVieModel_Factory.create(
              provideMyPrefsProvider,
              applicationInstanceProvider,
              providePermissionHelperProvider,
              provideAppFlowWorkerProvider,
              provideSurveyRepositoryProvider,
              provideDaoProvider);
      this.regulationsViewModelProvider =
          RegulationsViewModel_Factory.create(provideMyPrefsProvider, applicationInstanceProvider);
      this.notificationViewModelProvider =
          NotificationViewModel_Factory.create(applicationInstanceProvider, provideDaoProvider);
      this.surveysFragmentViewModelProvider =
          SurveysFragmentViewModel_Factory.create(
              applicationInstanceProvider, provideDaoProvider, provideSurveyRepositoryProvider);
      this.surveyActivityViewModelProvider =
          SurveyActivityViewModel_Factory.create(
              provideMyPrefsProvider, applicationInstanceProvider, provideDaoProvider);
    }

    @Override
    public void inject(RegulationsFragment instance) {
      injectRegulationsFragment(instance);
    }

    /**
     * Injects prefs, a ViewModelFactory and the Context. Prefs here is the same cached object its
     * RegulationsViewModel receives.
     */
    private RegulationsFragment injectRegulationsFragment(RegulationsFragment instance) {
      RegulationsFragment_MembersInjector.injectPrefs(instance, provideMyPrefsProvider.get());
      RegulationsFragment_MembersInjector.injectFactory(instance, getViewModelFactory());
      // mContext is the AppModule-provided Context, not the Application from
      // applicationInstanceProvider.
      RegulationsFragment_MembersInjector.injectMContext(instance, provideApplicationProvider.get());
      return instance;
    }
  }

  /**
   * Collects the InfoFragment to inject.
   */
  private final class InfoFragmentSubcomponentBuilder
      extends FragmentBuilder_BuildInfoFragment.InfoFragmentSubcomponent.Builder {
    private InfoFragment seedInstance;

    @Override
    public FragmentBuilder_BuildInfoFragment.InfoFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(InfoFragment.class.getCanonicalName() + " must be set");
      }
      return new InfoFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(InfoFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Holds no state of its own: InfoFragment needs only app-wide providers, so there is no view
   * model map here.
   */
  private final class InfoFragmentSubcomponentImpl
      implements FragmentBuilder_BuildInfoFragment.InfoFragmentSubcomponent {
    private InfoFragmentSubcomponentImpl(InfoFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(InfoFragment instance) {
      injectInfoFragment(instance);
    }

    /**
     * Both values come from the enclosing component's cached providers, so every InfoFragment
     * shares them.
     */
    private InfoFragment injectInfoFragment(InfoFragment instance) {
      InfoFragment_MembersInjector.injectPrefs(instance, provideMyPrefsProvider.get());
      InfoFragment_MembersInjector.injectMContext(instance, provideApplicationProvider.get());
      return instance;
    }
  }

  /**
   * Besides the seed, this builder carries the MainFragmentModule that supplies the fragment's
   * adapter.
   */
  private final class MainFragmentSubcomponentBuilder
      extends FragmentBuilder_BuildMainFragment.MainFragmentSubcomponent.Builder {
    private MainFragmentModule mainFragmentModule;

    private MainFragment seedInstance;

    @Override
    public FragmentBuilder_BuildMainFragment.MainFragmentSubcomponent build() {
      // Only build assigns mainFragmentModule in the shown builder, so each build creates a fresh
      // MainFragmentModule. Each MainFragment subcomponent therefore has its own module. The same
      // default applies to the Notification, Surveys and SingleChoice builders.
      if (mainFragmentModule == null) {
        this.mainFragmentModule = new MainFragmentModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(MainFragment.class.getCanonicalName() + " must be set");
      }
      return new MainFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Keeps the builder's module, so adapters for this fragment come from the module created for
   * this subcomponent.
   */
  private final class MainFragmentSubcomponentImpl
      implements FragmentBuilder_BuildMainFragment.MainFragmentSubcomponent {
    private MainFragmentModule mainFragmentModule;

    private MainActivityVieModel_Factory mainActivityVieModelProvider;

    private MainFragmentViewModel_Factory mainFragmentViewModelProvider;

    private NotificationViewModel_Factory notificationViewModelProvider;

    private RegulationsViewModel_Factory regulationsViewModelProvider;

    private SurveyActivityViewModel_Factory surveyActivityViewModelProvider;

    private SurveysFragmentViewModel_Factory surveysFragmentViewModelProvider;

    private MainFragmentSubcomponentImpl(MainFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(6)
          .put(MainFragmentViewModel.class, (Provider) mainFragmentViewModelProvider)
          .put(MainActivityVieModel.class, (Provider) mainActivityVieModelProvider)
          .put(RegulationsViewModel.class, (Provider) regulationsViewModelProvider)
          .put(NotificationViewModel.class, (Provider) notificationViewModelProvider)
          .put(SurveysFragmentViewModel.class, (Provider) surveysFragmentViewModelProvider)
          .put(SurveyActivityViewModel.class, (Provider) surveyActivityViewModelProvider)
          .build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private void initialize(final MainFragmentSubcomponentBuilder builder) {
      // Copied from the builder before anything else, so injectMainFragment can call the module.
      this.mainFragmentModule = builder.mainFragmentModule;
      this.mainFragmentViewModelProvider =
          MainFragmentViewModel_Factory.create(
              provideMyPrefsProvider, applicationInstanceProvider);
      this.mainActivityVieModelProvider =
          MainActivityVieModel_Factory.create(
              provideMyPrefsProvider,
              applicationInstanceProvider,
              providePermissionHelperProvider,
              provideAppFlowWorkerProvider,
              provideSurveyRepositoryProvider,
              provideDaoProvider);
      this.regulationsViewModelProvider =
          RegulationsViewModel_Factory.create(provideMyPrefsProvider, applicationInstanceProvider);
      this.notificationViewModelProvider =
          NotificationViewModel_Factory.create(applicationInstanceProvider, provideDaoProvider);
      this.surveysFragmentViewModelProvider =
          SurveysFragmentViewModel_Factory.create(
              applicationInstanceProvider, provideDaoProvider, provideSurveyRepositoryProvider);
      this.surveyActivityViewModelProvider =
          SurveyActivityViewModel_Factory.create(
              provideMyPrefsProvider, applicationInstanceProvider, provideDaoProvider);
    }

    @Override
    public void inject(MainFragment instance) {
      injectMainFragment(instance);
    }

    /**
     * Sets a ViewModelFactory, an adapter, the Context and the shared WorkerResultReceiver.
     */
    private MainFragment injectMainFragment(MainFragment instance) {
      MainFragment_MembersInjector.injectFactory(instance, getViewModelFactory());
      // The module's adapter method is called on every injection without any caching here, so
      // injecting the same fragment twice asks the module twice.
      MainFragment_MembersInjector.injectAdapter(instance,
                                                 MainFragmentModule_ProvideMainFragmentAdapterFactory.proxyProvideMainFragmentAdapter(
                                                     mainFragmentModule));
      MainFragment_MembersInjector.injectMContext(instance, provideApplicationProvider.get());
      // The receiver comes from a DoubleCheck provider, so every MainFragment gets the same
      // WorkerResultReceiver.
      MainFragment_MembersInjector.injectWorkerResultReceiver(instance, provideWorkerResulrReceiverProvider.get());
      return instance;
    }
  }

  /**
   * Carries a NotificationFragmentModule alongside the seed. build creates the module when none
   * was set.
   */
  private final class NotificationFragmentSubcomponentBuilder
      extends FragmentBuilder_BuildNotificationFragment.NotificationFragmentSubcomponent.Builder {
    private NotificationFragmentModule notificationFragmentModule;

    private NotificationFragment seedInstance;

    @Override
    public FragmentBuilder_BuildNotificationFragment.NotificationFragmentSubcomponent build() {
      if (notificationFragmentModule == null) {
        this.notificationFragmentModule = new NotificationFragmentModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(
            NotificationFragment.class.getCanonicalName() + " must be set");
      }
      return new NotificationFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NotificationFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Combines the full view model map with the module that produces the notification adapter.
   */
  private final class NotificationFragmentSubcomponentImpl
      implements FragmentBuilder_BuildNotificationFragment.NotificationFragmentSubcomponent {
    private NotificationFragmentModule notificationFragmentModule;

    private MainActivityVieModel_Factory mainActivityVieModelProvider;

    private MainFragmentViewModel_Factory mainFragmentViewModelProvider;

    private NotificationViewModel_Factory notificationViewModelProvider;

    private RegulationsViewModel_Factory regulationsViewModelProvider;

    private SurveyActivityViewModel_Factory surveyActivityViewModelProvider;

    private SurveysFragmentViewModel_Factory surveysFragmentViewModelProvider;

    private NotificationFragmentSubcomponentImpl(NotificationFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(6)
          .put(MainFragmentViewModel.class, (Provider) mainFragmentViewModelProvider)
          .put(MainActivityVieModel.class, (Provider) mainActivityVieModelProvider)
          .put(RegulationsViewModel.class, (Provider) regulationsViewModelProvider)
          .put(NotificationViewModel.class, (Provider) notificationViewModelProvider)
          .put(SurveysFragmentViewModel.class, (Provider) surveysFragmentViewModelProvider)
          .put(SurveyActivityViewModel.class, (Provider) surveyActivityViewModelProvider)
          .build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private void initialize(final NotificationFragmentSubcomponentBuilder builder) {
      // Takes the builder's module first, since injectNotificationFragment reads it.
      this.notificationFragmentModule = builder.notificationFragmentModule;
      this.mainFragmentViewModelProvider =
          MainFragmentViewModel_Factory.create(
              provideMyPrefsProvider, applicationInstanceProvider);
      this.mainActivityVieModelProvider =
          MainActivityVieModel_Factory.create(
              provideMyPrefsProvider,
              applicationInstanceProvider,
              providePermissionHelperProvider,
              provideAppFlowWorkerProvider,
              provideSurveyRepositoryProvider,
              provideDaoProvider);
      this.regulationsViewModelProvider =
          RegulationsViewModel_Factory.create(provideMyPrefsProvider, applicationInstanceProvider);
      this.notificationViewModelProvider =
          NotificationViewModel_Factory.create(applicationInstanceProvider, provideDaoProvider);
      this.surveysFragmentViewModelProvider =
          SurveysFragmentViewModel_Factory.create(
              applicationInstanceProvider, provideDaoProvider, provideSurveyRepositoryProvider);
      this.surveyActivityViewModelProvider =
          SurveyActivityViewModel_Factory.create(
              provideMyPrefsProvider, applicationInstanceProvider, provideDaoProvider);
    }

    @Override
    public void inject(NotificationFragment instance) {
      injectNotificationFragment(instance);
    }

    /**
     * The factory is set before the adapter here. The injected values do not depend on each other,
     * so the order of these calls does not change what is injected.
     */
    private NotificationFragment injectNotificationFragment(NotificationFragment instance) {
      NotificationFragment_MembersInjector.injectFactory(instance, getViewModelFactory());
      NotificationFragment_MembersInjector.injectMContext(instance, provideApplicationProvider.get());
      // The adapter comes from this subcomponent's own NotificationFragmentModule, called once per
      // injection.
      NotificationFragment_MembersInjector.injectAdapter(instance,
                                                         NotificationFragmentModule_ProvideNotificationAdapterFactory.proxyProvideNotificationAdapter(
                                                             notificationFragmentModule));
      return instance;
    }
  }

  /**
   * Collects the Slide3Fragment to inject.
   */
  private final class Slide3FragmentSubcomponentBuilder
      extends FragmentBuilder_BuildSlide3Fragment.Slide3FragmentSubcomponent.Builder {
    private Slide3Fragment seedInstance;

    @Override
    public FragmentBuilder_BuildSlide3Fragment.Slide3FragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(Slide3Fragment.class.getCanonicalName() + " must be set");
      }
      return new Slide3FragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(Slide3Fragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * No fields or initialize step: injection reads only the enclosing component's providers.
   */
  private final class Slide3FragmentSubcomponentImpl
      implements FragmentBuilder_BuildSlide3Fragment.Slide3FragmentSubcomponent {
    private Slide3FragmentSubcomponentImpl(Slide3FragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(Slide3Fragment instance) {
      injectSlide3Fragment(instance);
    }

    /**
     * Slide3Fragment receives prefs and the Context. Slide6Fragment receives the same pair, while
     * most other slides receive only the Context.
     */
    private Slide3Fragment injectSlide3Fragment(Slide3Fragment instance) {
      Slide3Fragment_MembersInjector.injectPrefs(instance, provideMyPrefsProvider.get());
      Slide3Fragment_MembersInjector.injectMContext(instance, provideApplicationProvider.get());
      return instance;
    }
  }

  /**
   * Collects the Slide1Fragment to inject.
   */
  private final class Slide1FragmentSubcomponentBuilder
      extends FragmentBuilder_BuildSlide1Fragment.Slide1FragmentSubcomponent.Builder {
    private Slide1Fragment seedInstance;

    @Override
    public FragmentBuilder_BuildSlide1Fragment.Slide1FragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(Slide1Fragment.class.getCanonicalName() + " must be set");
      }
      return new Slide1FragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(Slide1Fragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Stateless subcomponent for Slide1Fragment.
   */
  private final class Slide1FragmentSubcomponentImpl
      implements FragmentBuilder_BuildSlide1Fragment.Slide1FragmentSubcomponent {
    private Slide1FragmentSubcomponentImpl(Slide1FragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(Slide1Fragment instance) {
      injectSlide1Fragment(instance);
    }

    /**
     * Only the Context is injected, taken from the cached AppModule provider.
     */
    private Slide1Fragment injectSlide1Fragment(Slide1Fragment instance) {
      Slide1Fragment_MembersInjector.injectMContext(instance, provideApplicationProvider.get());
      return instance;
    }
  }

  /**
   * Collects the Slide2Fragment to inject.
   */
  private final class Slide2FragmentSubcomponentBuilder
      extends FragmentBuilder_BuildSlide2Fragment.Slide2FragmentSubcomponent.Builder {
    private Slide2Fragment seedInstance;

    @Override
    public FragmentBuilder_BuildSlide2Fragment.Slide2FragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(Slide2Fragment.class.getCanonicalName() + " must be set");
      }
      return new Slide2FragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(Slide2Fragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Stateless subcomponent for Slide2Fragment.
   */
  private final class Slide2FragmentSubcomponentImpl
      implements FragmentBuilder_BuildSlide2Fragment.Slide2FragmentSubcomponent {
    private Slide2FragmentSubcomponentImpl(Slide2FragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(Slide2Fragment instance) {
      injectSlide2Fragment(instance);
    }

    /**
     * Context only, the same object every slide receives.
     */
    private Slide2Fragment injectSlide2Fragment(Slide2Fragment instance) {
      Slide2Fragment_MembersInjector.injectMContext(instance, provideApplicationProvider.get());
      return instance;
    }
  }

  /**
   * Collects the Slide6Fragment to inject.
   */
  private final class Slide6FragmentSubcomponentBuilder
      extends FragmentBuilder_BuildSlide6Fragment.Slide6FragmentSubcomponent.Builder {
    private Slide6Fragment seedInstance;

    @Override
    public FragmentBuilder_BuildSlide6Fragment.Slide6FragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(Slide6Fragment.class.getCanonicalName() + " must be set");
      }
      return new Slide6FragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(Slide6Fragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Stateless subcomponent for Slide6Fragment.
   */
  private final class Slide6FragmentSubcomponentImpl
      implements FragmentBuilder_BuildSlide6Fragment.Slide6FragmentSubcomponent {
    private Slide6FragmentSubcomponentImpl(Slide6FragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(Slide6Fragment instance) {
      injectSlide6Fragment(instance);
    }

    /**
     * Prefs and Context, like Slide3Fragment. Both are cached, so all slides share the same
     * MySharedPrefs.
     */
    private Slide6Fragment injectSlide6Fragment(Slide6Fragment instance) {
      Slide6Fragment_MembersInjector.injectPrefs(instance, provideMyPrefsProvider.get());
      Slide6Fragment_MembersInjector.injectMContext(instance, provideApplicationProvider.get());
      return instance;
    }
  }

  /**
   * Collects the Slide4Fragment to inject.
   */
  private final class Slide4FragmentSubcomponentBuilder
      extends FragmentBuilder_BuildSlide4Fragment.Slide4FragmentSubcomponent.Builder {
    private Slide4Fragment seedInstance;

    @Override
    public FragmentBuilder_BuildSlide4Fragment.Slide4FragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(Slide4Fragment.class.getCanonicalName() + " must be set");
      }
      return new Slide4FragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(Slide4Fragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Stateless subcomponent for Slide4Fragment.
   */
  private final class Slide4FragmentSubcomponentImpl
      implements FragmentBuilder_BuildSlide4Fragment.Slide4FragmentSubcomponent {
    private Slide4FragmentSubcomponentImpl(Slide4FragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(Slide4Fragment instance) {
      injectSlide4Fragment(instance);
    }

    /**
     * Context only.
     */
    private Slide4Fragment injectSlide4Fragment(Slide4Fragment instance) {
      Slide4Fragment_MembersInjector.injectMContext(instance, provideApplicationProvider.get());
      return instance;
    }
  }

  /**
   * Collects the Slide4aGalaxyFragment to inject.
   */
  private final class Slide4aGalaxyFragmentSubcomponentBuilder
      extends FragmentBuilder_BuildSlide4aGalaxyFragment.Slide4aGalaxyFragmentSubcomponent.Builder {
    private Slide4aGalaxyFragment seedInstance;

    @Override
    public FragmentBuilder_BuildSlide4aGalaxyFragment.Slide4aGalaxyFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            Slide4aGalaxyFragment.class.getCanonicalName() + " must be set");
      }
      return new Slide4aGalaxyFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(Slide4aGalaxyFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Stateless subcomponent for Slide4aGalaxyFragment.
   */
  private final class Slide4aGalaxyFragmentSubcomponentImpl
      implements FragmentBuilder_BuildSlide4aGalaxyFragment.Slide4aGalaxyFragmentSubcomponent {
    private Slide4aGalaxyFragmentSubcomponentImpl(Slide4aGalaxyFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(Slide4aGalaxyFragment instance) {
      injectSlide4aGalaxyFragment(instance);
    }

    /**
     * Context only.
     */
    private Slide4aGalaxyFragment injectSlide4aGalaxyFragment(Slide4aGalaxyFragment instance) {
      Slide4aGalaxyFragment_MembersInjector.injectMContext(instance, provideApplicationProvider.get());
      return instance;
    }
  }

  /**
   * Collects the Slide4bGalaxyFragment to inject.
   */
  private final class Slide4bGalaxyFragmentSubcomponentBuilder
      extends FragmentBuilder_BuildSlide4bGalaxyFragment.Slide4bGalaxyFragmentSubcomponent.Builder {
    private Slide4bGalaxyFragment seedInstance;

    @Override
    public FragmentBuilder_BuildSlide4bGalaxyFragment.Slide4bGalaxyFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            Slide4bGalaxyFragment.class.getCanonicalName() + " must be set");
      }
      return new Slide4bGalaxyFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(Slide4bGalaxyFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Stateless subcomponent for Slide4bGalaxyFragment.
   */
  private final class Slide4bGalaxyFragmentSubcomponentImpl
      implements FragmentBuilder_BuildSlide4bGalaxyFragment.Slide4bGalaxyFragmentSubcomponent {
    private Slide4bGalaxyFragmentSubcomponentImpl(Slide4bGalaxyFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(Slide4bGalaxyFragment instance) {
      injectSlide4bGalaxyFragment(instance);
    }

    /**
     * Context only.
     */
    private Slide4bGalaxyFragment injectSlide4bGalaxyFragment(Slide4bGalaxyFragment instance) {
      Slide4bGalaxyFragment_MembersInjector.injectMContext(instance, provideApplicationProvider.get());
      return instance;
    }
  }

  /**
   * Collects the Slide5Fragment to inject.
   */
  private final class Slide5FragmentSubcomponentBuilder
      extends FragmentBuilder_BuildSlide5Fragment.Slide5FragmentSubcomponent.Builder {
    private Slide5Fragment seedInstance;

    @Override
    public FragmentBuilder_BuildSlide5Fragment.Slide5FragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(Slide5Fragment.class.getCanonicalName() + " must be set");
      }
      return new Slide5FragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(Slide5Fragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Stateless subcomponent for Slide5Fragment.
   */
  private final class Slide5FragmentSubcomponentImpl
      implements FragmentBuilder_BuildSlide5Fragment.Slide5FragmentSubcomponent {
    private Slide5FragmentSubcomponentImpl(Slide5FragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(Slide5Fragment instance) {
      injectSlide5Fragment(instance);
    }

    /**
     * Context only.
     */
    private Slide5Fragment injectSlide5Fragment(Slide5Fragment instance) {
      Slide5Fragment_MembersInjector.injectMContext(instance, provideApplicationProvider.get());
      return instance;
    }
  }

  /**
   * Collects the SlideThankYouFragment to inject.
   */
  private final class SlideThankYouFragmentSubcomponentBuilder
      extends FragmentBuilder_BuildSlideThankYouFragment.SlideThankYouFragmentSubcomponent.Builder {
    private SlideThankYouFragment seedInstance;

    @Override
    public FragmentBuilder_BuildSlideThankYouFragment.SlideThankYouFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            SlideThankYouFragment.class.getCanonicalName() + " must be set");
      }
      return new SlideThankYouFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SlideThankYouFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Stateless subcomponent for SlideThankYouFragment.
   */
  private final class SlideThankYouFragmentSubcomponentImpl
      implements FragmentBuilder_BuildSlideThankYouFragment.SlideThankYouFragmentSubcomponent {
    private SlideThankYouFragmentSubcomponentImpl(
        SlideThankYouFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(SlideThankYouFragment instance) {
      injectSlideThankYouFragment(instance);
    }

    /**
     * Context only.
     */
    private SlideThankYouFragment injectSlideThankYouFragment(SlideThankYouFragment instance) {
      SlideThankYouFragment_MembersInjector.injectMContext(instance, provideApplicationProvider.get());
      return instance;
    }
  }

  /**
   * Carries a SurveysFragmentModule with the seed. build creates the module when absent.
   */
  private final class SurveysFragmentSubcomponentBuilder
      extends FragmentBuilder_BuildSurveysFragment.SurveysFragmentSubcomponent.Builder {
    private SurveysFragmentModule surveysFragmentModule;

    private SurveysFragment seedInstance;

    @Override
    public FragmentBuilder_BuildSurveysFragment.SurveysFragmentSubcomponent build() {
      if (surveysFragmentModule == null) {
        this.surveysFragmentModule = new SurveysFragmentModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(SurveysFragment.class.getCanonicalName() + " must be set");
      }
      return new SurveysFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SurveysFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Holds its module plus the six view model factories, so SurveysFragment can obtain
   * SurveysFragmentViewModel through its factory.
   */
  private final class SurveysFragmentSubcomponentImpl
      implements FragmentBuilder_BuildSurveysFragment.SurveysFragmentSubcomponent {
    private SurveysFragmentModule surveysFragmentModule;

    private MainActivityVieModel_Factory mainActivityVieModelProvider;

    private MainFragmentViewModel_Factory mainFragmentViewModelProvider;

    private NotificationViewModel_Factory notificationViewModelProvider;

    private RegulationsViewModel_Factory regulationsViewModelProvider;

    private SurveyActivityViewModel_Factory surveyActivityViewModelProvider;

    private SurveysFragmentViewModel_Factory surveysFragmentViewModelProvider;

    private SurveysFragmentSubcomponentImpl(SurveysFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(6)
          .put(MainFragmentViewModel.class, (Provider) mainFragmentViewModelProvider)
          .put(MainActivityVieModel.class, (Provider) mainActivityVieModelProvider)
          .put(RegulationsViewModel.class, (Provider) regulationsViewModelProvider)
          .put(NotificationViewModel.class, (Provider) notificationViewModelProvider)
          .put(SurveysFragmentViewModel.class, (Provider) surveysFragmentViewModelProvider)
          .put(SurveyActivityViewModel.class, (Provider) surveyActivityViewModelProvider)
          .build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private void initialize(final SurveysFragmentSubcomponentBuilder builder) {
      // The module must be copied before injection, because injectSurveysFragment calls it.
      this.surveysFragmentModule = builder.surveysFragmentModule;
      this.mainFragmentViewModelProvider =
          MainFragmentViewModel_Factory.create(
              provideMyPrefsProvider, applicationInstanceProvider);
      this.mainActivityVieModelProvider =
          MainActivityVieModel_Factory.create(
              provideMyPrefsProvider,
              applicationInstanceProvider,
              providePermissionHelperProvider,
              provideAppFlowWorkerProvider,
              provideSurveyRepositoryProvider,
              provideDaoProvider);
      this.regulationsViewModelProvider =
          RegulationsViewModel_Factory.create(provideMyPrefsProvider, applicationInstanceProvider);
      this.notificationViewModelProvider =
          NotificationViewModel_Factory.create(applicationInstanceProvider, provideDaoProvider);
      // SurveysFragmentViewModel is given the Application, the shared DAO and the shared survey
      // repository.
      this.surveysFragmentViewModelProvider =
          SurveysFragmentViewModel_Factory.create(
              applicationInstanceProvider, provideDaoProvider, provideSurveyRepositoryProvider);
      this.surveyActivityViewModelProvider =
          SurveyActivityViewModel_Factory.create(
              provideMyPrefsProvider, applicationInstanceProvider, provideDaoProvider);
    }

    @Override
    public void inject(SurveysFragment instance) {
      injectSurveysFragment(instance);
    }

    /**
     * Sets a ViewModelFactory, the Context and an adapter from this subcomponent's module.
     */
    private SurveysFragment injectSurveysFragment(SurveysFragment instance) {
      SurveysFragment_MembersInjector.injectFactory(instance, getViewModelFactory());
      SurveysFragment_MembersInjector.injectMContext(instance, provideApplicationProvider.get());
      // The module's adapter method is called again on each injection, with no caching at this
      // level.
      SurveysFragment_MembersInjector.injectAdapter(instance,
                                                    SurveysFragmentModule_ProvideSurveysAdapterFactory.proxyProvideSurveysAdapter(
                                                        surveysFragmentModule));
      return instance;
    }
  }

  /**
   * Carries a SingleChoiceFragmentModule with the seed. build creates the module when absent.
   */
  private final class SingleChoiceFragmentSubcomponentBuilder
      extends FragmentBuilder_BuildSingleChoiceFragment.SingleChoiceFragmentSubcomponent.Builder {
    private SingleChoiceFragmentModule singleChoiceFragmentModule;

    private SingleChoiceFragment seedInstance;

    @Override
    public FragmentBuilder_BuildSingleChoiceFragment.SingleChoiceFragmentSubcomponent build() {
      if (singleChoiceFragmentModule == null) {
        this.singleChoiceFragmentModule = new SingleChoiceFragmentModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(
            SingleChoiceFragment.class.getCanonicalName() + " must be set");
      }
      return new SingleChoiceFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SingleChoiceFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Holds only its module: SingleChoiceFragment takes no view models, so no view model map is
   * built.
   */
  private final class SingleChoiceFragmentSubcomponentImpl
      implements FragmentBuilder_BuildSingleChoiceFragment.SingleChoiceFragmentSubcomponent {
    private SingleChoiceFragmentModule singleChoiceFragmentModule;

    private SingleChoiceFragmentSubcomponentImpl(SingleChoiceFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private void initialize(final SingleChoiceFragmentSubcomponentBuilder builder) {
      // Copied first so that injectSingleChoiceFragment can use the module.
      this.singleChoiceFragmentModule = builder.singleChoiceFragmentModule;
    }

    @Override
    public void inject(SingleChoiceFragment instance) {
      injectSingleChoiceFragment(instance);
    }

    /**
     * The adapter comes from the module and the Context from the enclosing component's cached
     * provider.
     */
    private SingleChoiceFragment injectSingleChoiceFragment(SingleChoiceFragment instance) {
      SingleChoiceFragment_MembersInjector.injectAdapter(instance,
                                                         SingleChoiceFragmentModule_ProvideSingleChoiceFragmentAdapterFactory.proxyProvideSingleChoiceFragmentAdapter(
                                                             singleChoiceFragmentModule));
      SingleChoiceFragment_MembersInjector.injectMContext(instance, provideApplicationProvider.get());
      return instance;
    }
  }

  /**
   * Collects the SignUpFragment to inject.
   */
  private final class SignUpFragmentSubcomponentBuilder
      extends FragmentBuilder_BuildSignupFragment.SignUpFragmentSubcomponent.Builder {
    private SignUpFragment seedInstance;

    @Override
    public FragmentBuilder_BuildSignupFragment.SignUpFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SignUpFragment.class.getCanonicalName() + " must be set");
      }
      return new SignUpFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SignUpFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Stateless subcomponent for SignUpFragment.
   */
  private final class SignUpFragmentSubcomponentImpl
      implements FragmentBuilder_BuildSignupFragment.SignUpFragmentSubcomponent {
    private SignUpFragmentSubcomponentImpl(SignUpFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(SignUpFragment instance) {
      injectSignUpFragment(instance);
    }

    /**
     * Prefs and Context, both shared app-wide.
     */
    private SignUpFragment injectSignUpFragment(SignUpFragment instance) {
      SignUpFragment_MembersInjector.injectPrefs(instance, provideMyPrefsProvider.get());
      SignUpFragment_MembersInjector.injectMContext(instance, provideApplicationProvider.get());
      return instance;
    }
  }

  /**
   * Collects the WithdrawFormFragment to inject.
   */
  private final class WithdrawFormFragmentSubcomponentBuilder
      extends FragmentBuilder_BuildWithdrawFormFragment.WithdrawFormFragmentSubcomponent.Builder {
    private WithdrawFormFragment seedInstance;

    @Override
    public FragmentBuilder_BuildWithdrawFormFragment.WithdrawFormFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            WithdrawFormFragment.class.getCanonicalName() + " must be set");
      }
      return new WithdrawFormFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WithdrawFormFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Needs the full view model map because the fragment receives a ViewModelFactory alongside
   * prefs, Context and Gson.
   */
  private final class WithdrawFormFragmentSubcomponentImpl
      implements FragmentBuilder_BuildWithdrawFormFragment.WithdrawFormFragmentSubcomponent {
    private MainActivityVieModel_Factory mainActivityVieModelProvider;

    private MainFragmentViewModel_Factory mainFragmentViewModelProvider;

    private NotificationViewModel_Factory notificationViewModelProvider;

    private RegulationsViewModel_Factory regulationsViewModelProvider;

    private SurveyActivityViewModel_Factory surveyActivityViewModelProvider;

    private SurveysFragmentViewModel_Factory surveysFragmentViewModelProvider;

    private WithdrawFormFragmentSubcomponentImpl(WithdrawFormFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(6)
          .put(MainFragmentViewModel.class, (Provider) mainFragmentViewModelProvider)
          .put(MainActivityVieModel.class, (Provider) mainActivityVieModelProvider)
          .put(RegulationsViewModel.class, (Provider) regulationsViewModelProvider)
          .put(NotificationViewModel.class, (Provider) notificationViewModelProvider)
          .put(SurveysFragmentViewModel.class, (Provider) surveysFragmentViewModelProvider)
          .put(SurveyActivityViewModel.class, (Provider) surveyActivityViewModelProvider)
          .build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * The same six view model factories as elsewhere, created afresh for this subcomponent.
     */
    private void initialize(final WithdrawFormFragmentSubcomponentBuilder builder) {
      this.mainFragmentViewModelProvider =
          MainFragmentViewModel_Factory.create(
              provideMyPrefsProvider, applicationInstanceProvider);
      this.mainActivityVieModelProvider =
          MainActivityVieModel_Factory.create(
              provideMyPrefsProvider,
              applicationInstanceProvider,
              providePermissionHelperProvider,
              provideAppFlowWorkerProvider,
              provideSurveyRepositoryProvider,
              provideDaoProvider);
      this.regulationsViewModelProvider =
          RegulationsViewModel_Factory.create(provideMyPrefsProvider, applicationInstanceProvider);
      this.notificationViewModelProvider =
          NotificationViewModel_Factory.create(applicationInstanceProvider, provideDaoProvider);
      this.surveysFragmentViewModelProvider =
          SurveysFragmentViewModel_Factory.create(
              applicationInstanceProvider, provideDaoProvider, provideSurveyRepositoryProvider);
      this.surveyActivityViewModelProvider =
          SurveyActivityViewModel_Factory.create(
              provideMyPrefsProvider, applicationInstanceProvider, provideDaoProvider);
    }

    @Override
    public void inject(WithdrawFormFragment instance) {
      injectWithdrawFormFragment(instance);
    }

    /**
     * Sets four fields. The only value built fresh here is the ViewModelFactory; prefs, Context
     * and Gson come from cached providers.
     */
    private WithdrawFormFragment injectWithdrawFormFragment(WithdrawFormFragment instance) {
      WithdrawFormFragment_MembersInjector.injectPrefs(instance, provideMyPrefsProvider.get());
      WithdrawFormFragment_MembersInjector.injectMContext(instance, provideApplicationProvider.get());
      // The same Gson instance that both Retrofit instances use.
      WithdrawFormFragment_MembersInjector.injectGson(instance, provideGsonProvider.get());
      WithdrawFormFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Collects the IntroFragment to inject.
   */
  private final class IntroFragmentSubcomponentBuilder
      extends FragmentBuilder_BuiltIntroFragment.IntroFragmentSubcomponent.Builder {
    private IntroFragment seedInstance;

    @Override
    public FragmentBuilder_BuiltIntroFragment.IntroFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(IntroFragment.class.getCanonicalName() + " must be set");
      }
      return new IntroFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(IntroFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Stateless subcomponent for IntroFragment.
   */
  private final class IntroFragmentSubcomponentImpl
      implements FragmentBuilder_BuiltIntroFragment.IntroFragmentSubcomponent {
    private IntroFragmentSubcomponentImpl(IntroFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(IntroFragment instance) {
      injectIntroFragment(instance);
    }

    /**
     * IntroFragment receives prefs only, without the Context.
     */
    private IntroFragment injectIntroFragment(IntroFragment instance) {
      IntroFragment_MembersInjector.injectPrefs(instance, provideMyPrefsProvider.get());
      return instance;
    }
  }

  /**
   * Collects the Slide4aMiuiFragment to inject.
   */
  private final class Slide4aMiuiFragmentSubcomponentBuilder
      extends FragmentBuilder_BuiltSlide4aMiuiFragment.Slide4aMiuiFragmentSubcomponent.Builder {
    private Slide4aMiuiFragment seedInstance;

    @Override
    public FragmentBuilder_BuiltSlide4aMiuiFragment.Slide4aMiuiFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            Slide4aMiuiFragment.class.getCanonicalName() + " must be set");
      }
      return new Slide4aMiuiFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(Slide4aMiuiFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Stateless subcomponent for Slide4aMiuiFragment.
   */
  private final class Slide4aMiuiFragmentSubcomponentImpl
      implements FragmentBuilder_BuiltSlide4aMiuiFragment.Slide4aMiuiFragmentSubcomponent {
    private Slide4aMiuiFragmentSubcomponentImpl(Slide4aMiuiFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(Slide4aMiuiFragment instance) {
      injectSlide4aMiuiFragment(instance);
    }

    /**
     * Context only.
     */
    private Slide4aMiuiFragment injectSlide4aMiuiFragment(Slide4aMiuiFragment instance) {
      Slide4aMiuiFragment_MembersInjector.injectMContext(instance, provideApplicationProvider.get());
      return instance;
    }
  }

  /**
   * Collects the Slide4bMiuiFragment to inject.
   */
  private final class Slide4bMiuiFragmentSubcomponentBuilder
      extends FragmentBuilder_BuiltSlide4bMiuiFragment.Slide4bMiuiFragmentSubcomponent.Builder {
    private Slide4bMiuiFragment seedInstance;

    @Override
    public FragmentBuilder_BuiltSlide4bMiuiFragment.Slide4bMiuiFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            Slide4bMiuiFragment.class.getCanonicalName() + " must be set");
      }
      return new Slide4bMiuiFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(Slide4bMiuiFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Stateless subcomponent for Slide4bMiuiFragment.
   */
  private final class Slide4bMiuiFragmentSubcomponentImpl
      implements FragmentBuilder_BuiltSlide4bMiuiFragment.Slide4bMiuiFragmentSubcomponent {
    private Slide4bMiuiFragmentSubcomponentImpl(Slide4bMiuiFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(Slide4bMiuiFragment instance) {
      injectSlide4bMiuiFragment(instance);
    }

    /**
     * Context only.
     */
    private Slide4bMiuiFragment injectSlide4bMiuiFragment(Slide4bMiuiFragment instance) {
      Slide4bMiuiFragment_MembersInjector.injectMContext(instance, provideApplicationProvider.get());
      return instance;
    }
  }

  /**
   * Collects the MyMessagingService to inject. It is reached through the Service dispatcher.
   */
  private final class MyMessagingServiceSubcomponentBuilder
      extends ServiceBuilder_ContributeMyService$app_mobienceRelease.MyMessagingServiceSubcomponent.Builder {
    private MyMessagingService seedInstance;

    @Override
    public ServiceBuilder_ContributeMyService$app_mobienceRelease.MyMessagingServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            MyMessagingService.class.getCanonicalName() + " must be set");
      }
      return new MyMessagingServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MyMessagingService instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Stateless subcomponent for the messaging service.
   */
  private final class MyMessagingServiceSubcomponentImpl
      implements ServiceBuilder_ContributeMyService$app_mobienceRelease.MyMessagingServiceSubcomponent {
    private MyMessagingServiceSubcomponentImpl(MyMessagingServiceSubcomponentBuilder builder) {}

    @Override
    public void inject(MyMessagingService instance) {
      injectMyMessagingService(instance);
    }

    /**
     * Sets prefs, the DAO and the ChannelCreator.
     */
    private MyMessagingService injectMyMessagingService(MyMessagingService instance) {
      MyMessagingService_MembersInjector.injectPrefs(instance, provideMyPrefsProvider.get());
      MyMessagingService_MembersInjector.injectDao(instance, provideDaoProvider.get());
      // The same ChannelCreator the App received in injectApp, because its provider is wrapped in
      // DoubleCheck.
      MyMessagingService_MembersInjector.injectChannelCreator(instance, provideChannelCreatorProvider.get());
      return instance;
    }
  }

  /**
   * Collects the AccelerometerService to inject.
   */
  private final class AccelerometerServiceSubcomponentBuilder
      extends ServiceBuilder_ContributeAccelerometerService$app_mobienceRelease.AccelerometerServiceSubcomponent.Builder {
    private AccelerometerService seedInstance;

    @Override
    public ServiceBuilder_ContributeAccelerometerService$app_mobienceRelease.AccelerometerServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            AccelerometerService.class.getCanonicalName() + " must be set");
      }
      return new AccelerometerServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AccelerometerService instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Stateless subcomponent for AccelerometerService.
   */
  private final class AccelerometerServiceSubcomponentImpl
      implements ServiceBuilder_ContributeAccelerometerService$app_mobienceRelease.AccelerometerServiceSubcomponent {
    private AccelerometerServiceSubcomponentImpl(AccelerometerServiceSubcomponentBuilder builder) {}

    @Override
    public void inject(AccelerometerService instance) {
      injectAccelerometerService(instance);
    }

    /**
     * Prefs and the shared DAO.
     */
    private AccelerometerService injectAccelerometerService(AccelerometerService instance) {
      AccelerometerService_MembersInjector.injectPrefs(instance, provideMyPrefsProvider.get());
      AccelerometerService_MembersInjector.injectDao(instance, provideDaoProvider.get());
      return instance;
    }
  }

  /**
   * Collects the TransitionJobIntentService to inject.
   */
  private final class TransitionJobIntentServiceSubcomponentBuilder
      extends ServiceBuilder_ContributTransitionIntentService$app_mobienceRelease.TransitionJobIntentServiceSubcomponent.Builder {
    private TransitionJobIntentService seedInstance;

    @Override
    public ServiceBuilder_ContributTransitionIntentService$app_mobienceRelease.TransitionJobIntentServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            TransitionJobIntentService.class.getCanonicalName() + " must be set");
      }
      return new TransitionJobIntentServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TransitionJobIntentService instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Stateless subcomponent for TransitionJobIntentService.
   */
  private final class TransitionJobIntentServiceSubcomponentImpl
      implements ServiceBuilder_ContributTransitionIntentService$app_mobienceRelease.TransitionJobIntentServiceSubcomponent {
    private TransitionJobIntentServiceSubcomponentImpl(
        TransitionJobIntentServiceSubcomponentBuilder builder) {}

    @Override
    public void inject(TransitionJobIntentService instance) {
      injectTransitionJobIntentService(instance);
    }

    /**
     * Only the DAO is injected, so this service and the repositories write through the same
     * database object.
     */
    private TransitionJobIntentService injectTransitionJobIntentService(TransitionJobIntentService instance) {
      TransitionJobIntentService_MembersInjector.injectDao(instance, provideDaoProvider.get());
      return instance;
    }
  }

  /**
   * Collects the InstallReceiver to inject. It is reached through the BroadcastReceiver
   * dispatcher.
   */
  private final class InstallReceiverSubcomponentBuilder
      extends BroadcastModule_ContributesInstallReceiver.InstallReceiverSubcomponent.Builder {
    private InstallReceiver seedInstance;

    @Override
    public BroadcastModule_ContributesInstallReceiver.InstallReceiverSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            InstallReceiver.class.getCanonicalName() + " must be set");
      }
      return new InstallReceiverSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(InstallReceiver instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Stateless subcomponent for InstallReceiver.
   */
  private final class InstallReceiverSubcomponentImpl
      implements BroadcastModule_ContributesInstallReceiver.InstallReceiverSubcomponent {
    private InstallReceiverSubcomponentImpl(InstallReceiverSubcomponentBuilder builder) {}

    @Override
    public void inject(InstallReceiver instance) {
      injectInstallReceiver(instance);
    }

    /**
     * The receiver gets only prefs.
     */
    private InstallReceiver injectInstallReceiver(InstallReceiver instance) {
      InstallReceiver_MembersInjector.injectPrefs(instance, provideMyPrefsProvider.get());
      return instance;
    }
  }

  /**
   * Collects the inputs for the root component. Only create and build are offered, so the
   * Application must be passed through create before build.
   */
  private static final class Builder implements AppComponent.Builder {
    /**
     * Only build assigns this field, so build always creates a fresh AppModule before constructing
     * the component.
     */
    private AppModule appModule;

    /**
     * Set only by create. A null value stays null and makes build throw.
     */
    private Application application;

    /**
     * Fills in the default module, then requires the Application. Calling build again returns a
     * new DaggerAppComponent with its own providers, so scoped objects are not shared across two
     * such components.
     */
    @Override
    public AppComponent build() {
      // The module is defaulted before the Application check, so a failed build still leaves a
      // module assigned; the next successful build reuses it.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Without create, build throws IllegalStateException naming android.app.Application.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null with NullPointerException through Preconditions.checkNotNull and returns this
     * builder, so a call to build can follow directly.
     */
    @Override
    public Builder create(Application value) {
      this.application = Preconditions.checkNotNull(value);
      return this;
    }
  }
}
