/*
 * Assembles a MainActivityVieModel from six dependencies: the preferences wrapper, the
 * Application, the permission helper, the flow worker, the survey repository and the DAO. The
 * factory holds one Provider per dependency, and get() forwards all of them to provideInstance.
 * That method resolves the providers only when a view model is constructed, not when the factory
 * is built, so every request looks them up again. create is the static entry point for wiring, and
 * newMainActivityVieModel serves callers that already hold all six instances.
 */
package pl.belnozo.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.belnozo.api.SurveyRepository;
import pl.belnozo.db.MyDao;
import pl.belnozo.repository.AppFlowWorker;
import pl.belnozo.utils.MySharedPrefs;
import pl.belnozo.utils.PermissionHelper;

public final class MainActivityVieModel_Factory implements Factory<MainActivityVieModel> {
  private final Provider<MySharedPrefs> prefsProvider;

  private final Provider<Application> appProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<AppFlowWorker> flowWorkerProvider;

  private final Provider<SurveyRepository> repositoryProvider;

  private final Provider<MyDao> myDaoProvider;

  /**
   * The constructor only stores the providers and resolves nothing, so a provider that fails
   * raises its error from get(), not from here.
   */
  public MainActivityVieModel_Factory(Provider<MySharedPrefs> prefsProvider,
      Provider<Application> appProvider, Provider<PermissionHelper> permissionHelperProvider,
      Provider<AppFlowWorker> flowWorkerProvider, Provider<SurveyRepository> repositoryProvider,
      Provider<MyDao> myDaoProvider) {
    this.prefsProvider = prefsProvider;
    this.appProvider = appProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.flowWorkerProvider = flowWorkerProvider;
    this.repositoryProvider = repositoryProvider;
    this.myDaoProvider = myDaoProvider;
  }

  @Override
  public MainActivityVieModel get() {
    return provideInstance(prefsProvider, appProvider, permissionHelperProvider, flowWorkerProvider, repositoryProvider, myDaoProvider);
  }

  public static MainActivityVieModel provideInstance(Provider<MySharedPrefs> prefsProvider,
      Provider<Application> appProvider, Provider<PermissionHelper> permissionHelperProvider,
      Provider<AppFlowWorker> flowWorkerProvider, Provider<SurveyRepository> repositoryProvider,
      Provider<MyDao> myDaoProvider) {
    // Providers are queried in the constructor's parameter order: prefs, app, permission helper,
    // flow worker, repository, DAO. Any change to the view model's constructor signature must be
    // mirrored here and in newMainActivityVieModel.
    return new MainActivityVieModel(prefsProvider.get(), appProvider.get(), permissionHelperProvider.get(), flowWorkerProvider.get(), repositoryProvider.get(), myDaoProvider.get());
  }

  public static MainActivityVieModel_Factory create(Provider<MySharedPrefs> prefsProvider,
      Provider<Application> appProvider, Provider<PermissionHelper> permissionHelperProvider,
      Provider<AppFlowWorker> flowWorkerProvider, Provider<SurveyRepository> repositoryProvider,
      Provider<MyDao> myDaoProvider) {
    return new MainActivityVieModel_Factory(prefsProvider, appProvider, permissionHelperProvider, flowWorkerProvider, repositoryProvider, myDaoProvider);
  }

  /**
   * This method skips the providers, so no lookups happen and the given objects go straight to the
   * constructor.
   */
  public static MainActivityVieModel newMainActivityVieModel(MySharedPrefs prefs,
      Application app, PermissionHelper permHelper, AppFlowWorker flowWorker,
      SurveyRepository repository, MyDao myDao) {
    return new MainActivityVieModel(prefs, app, permHelper, flowWorker, repository, myDao);
  }
}
