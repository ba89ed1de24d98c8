/*
 * Hands Dagger SurveyReminderWorker.Factory instances built from MySharedPrefs and MyDao, with no
 * repository dependency. create stores the two providers, and get resolves them through
 * provideInstance on each call and returns a fresh factory.
 */
package pl.belnozo.sigmashit;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.belnozo.db.MyDao;
import pl.belnozo.utils.MySharedPrefs;

public final class SurveyReminderWorker_Factory_Factory implements Factory<SurveyReminderWorker.Factory> {
  private final Provider<MySharedPrefs> myPrefsProvider;

  private final Provider<MyDao> myDaoProvider;

  public SurveyReminderWorker_Factory_Factory(Provider<MySharedPrefs> myPrefsProvider,
      Provider<MyDao> myDaoProvider) {
    this.myPrefsProvider = myPrefsProvider;
    this.myDaoProvider = myDaoProvider;
  }

  @Override
  public SurveyReminderWorker.Factory get() {
    return provideInstance(myPrefsProvider, myDaoProvider);
  }

  public static SurveyReminderWorker.Factory provideInstance(Provider<MySharedPrefs> myPrefsProvider,
      Provider<MyDao> myDaoProvider) {
    // The prefs provider is queried first, then the MyDao provider, matching the constructor's
    // parameter order.
    return new SurveyReminderWorker.Factory(myPrefsProvider.get(), myDaoProvider.get());
  }

  public static SurveyReminderWorker_Factory_Factory create(Provider<MySharedPrefs> myPrefsProvider,
      Provider<MyDao> myDaoProvider) {
    return new SurveyReminderWorker_Factory_Factory(myPrefsProvider, myDaoProvider);
  }

  /**
   * Takes both objects ready-made, so no provider lookup happens.
   */
  public static SurveyReminderWorker.Factory newFactory(MySharedPrefs prefs, MyDao dao) {
    return new SurveyReminderWorker.Factory(prefs, dao);
  }
}
