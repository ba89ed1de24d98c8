/*
 * Produces SurveySenderWorker.Factory instances for Dagger from a MySharedPrefs provider and a
 * SurveyRepository provider. Both are held until get, which resolves them on each call and builds
 * a fresh factory; newFactory offers the same construction for callers that already have both
 * objects.
 */
package pl.belnozo.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.belnozo.api.SurveyRepository;
import pl.belnozo.utils.MySharedPrefs;

public final class SurveySenderWorker_Factory_Factory implements Factory<SurveySenderWorker.Factory> {
  private final Provider<MySharedPrefs> myPrefsProvider;

  private final Provider<SurveyRepository> repositoryProvider;

  public SurveySenderWorker_Factory_Factory(Provider<MySharedPrefs> myPrefsProvider,
      Provider<SurveyRepository> repositoryProvider) {
    this.myPrefsProvider = myPrefsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SurveySenderWorker.Factory get() {
    return provideInstance(myPrefsProvider, repositoryProvider);
  }

  public static SurveySenderWorker.Factory provideInstance(
      Provider<MySharedPrefs> myPrefsProvider, Provider<SurveyRepository> repositoryProvider) {
    // Prefs are resolved before the repository because Java evaluates arguments left to right, and
    // the argument order follows the constructor: prefs first, repository second.
    return new SurveySenderWorker.Factory(myPrefsProvider.get(), repositoryProvider.get());
  }

  public static SurveySenderWorker_Factory_Factory create(
      Provider<MySharedPrefs> myPrefsProvider, Provider<SurveyRepository> repositoryProvider) {
    return new SurveySenderWorker_Factory_Factory(myPrefsProvider, repositoryProvider);
  }

  public static SurveySenderWorker.Factory newFactory(MySharedPrefs prefs,
      SurveyRepository repository) {
    return new SurveySenderWorker.Factory(prefs, repository);
  }
}
