/*
 * Produces SurveysFragmentViewModel objects from the Application, the DAO and the survey
 * repository. The three providers are stored as they are and queried in provideInstance every time
 * get() runs. Each request therefore constructs a new view model from whatever the providers
 * return at that moment. Callers can obtain the factory through create, or skip the providers with
 * newSurveysFragmentViewModel.
 */
package pl.belnozo.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.belnozo.api.SurveyRepository;
import pl.belnozo.db.MyDao;

public final class SurveysFragmentViewModel_Factory implements Factory<SurveysFragmentViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<MyDao> myDaoProvider;

  private final Provider<SurveyRepository> repositoryProvider;

  public SurveysFragmentViewModel_Factory(Provider<Application> appProvider,
      Provider<MyDao> myDaoProvider, Provider<SurveyRepository> repositoryProvider) {
    this.appProvider = appProvider;
    this.myDaoProvider = myDaoProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SurveysFragmentViewModel get() {
    return provideInstance(appProvider, myDaoProvider, repositoryProvider);
  }

  public static SurveysFragmentViewModel provideInstance(Provider<Application> appProvider,
      Provider<MyDao> myDaoProvider, Provider<SurveyRepository> repositoryProvider) {
    // The constructor takes the Application, the DAO and the repository in that order, with the
    // repository last, so provideInstance and newSurveysFragmentViewModel must keep this sequence.
    return new SurveysFragmentViewModel(appProvider.get(), myDaoProvider.get(), repositoryProvider.get());
  }

  public static SurveysFragmentViewModel_Factory create(Provider<Application> appProvider,
      Provider<MyDao> myDaoProvider, Provider<SurveyRepository> repositoryProvider) {
    return new SurveysFragmentViewModel_Factory(appProvider, myDaoProvider, repositoryProvider);
  }

  public static SurveysFragmentViewModel newSurveysFragmentViewModel(Application app, MyDao myDao,
      SurveyRepository repository) {
    return new SurveysFragmentViewModel(app, myDao, repository);
  }
}
