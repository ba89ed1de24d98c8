/*
 * Creates SurveyDownloaderRepeaterWorker.Factory objects for Dagger from three dependencies:
 * MySharedPrefs, SurveyRepository and MyDao. All three arrive as providers through create and stay
 * unresolved until get. Each get runs provideInstance, which asks the providers in that order and
 * hands the results to a new factory, so two get calls give two distinct factory objects.
 */
package pl.belnozo.sigmashit;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.belnozo.api.SurveyRepository;
import pl.belnozo.db.MyDao;
import pl.belnozo.utils.MySharedPrefs;

public final class SurveyDownloaderRepeaterWorker_Factory_Factory implements Factory<SurveyDownloaderRepeaterWorker.Factory> {
  private final Provider<MySharedPrefs> myPrefsProvider;

  private final Provider<SurveyRepository> repositoryProvider;

  private final Provider<MyDao> myDaoProvider;

  public SurveyDownloaderRepeaterWorker_Factory_Factory(Provider<MySharedPrefs> myPrefsProvider,
      Provider<SurveyRepository> repositoryProvider, Provider<MyDao> myDaoProvider) {
    this.myPrefsProvider = myPrefsProvider;
    this.repositoryProvider = repositoryProvider;
    this.myDaoProvider = myDaoProvider;
  }

  @Override
  public SurveyDownloaderRepeaterWorker.Factory get() {
    return provideInstance(myPrefsProvider, repositoryProvider, myDaoProvider);
  }

  public static SurveyDownloaderRepeaterWorker.Factory provideInstance(
      Provider<MySharedPrefs> myPrefsProvider, Provider<SurveyRepository> repositoryProvider,
      Provider<MyDao> myDaoProvider) {
    // If any provider throws, the ones after it in this argument list are not queried and no
    // factory is built.
    return new SurveyDownloaderRepeaterWorker.Factory(myPrefsProvider.get(), repositoryProvider.get(), myDaoProvider.get());
  }

  public static SurveyDownloaderRepeaterWorker_Factory_Factory create(
      Provider<MySharedPrefs> myPrefsProvider, Provider<SurveyRepository> repositoryProvider,
      Provider<MyDao> myDaoProvider) {
    return new SurveyDownloaderRepeaterWorker_Factory_Factory(myPrefsProvider, repositoryProvider, myDaoProvider);
  }

  /**
   * Bypasses providers entirely, passing the arguments straight to the constructor.
   */
  public static SurveyDownloaderRepeaterWorker.Factory newFactory(MySharedPrefs prefs,
      SurveyRepository repository, MyDao dao) {
    return new SurveyDownloaderRepeaterWorker.Factory(prefs, repository, dao);
  }
}
