package pl.belnozo.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.belnozo.db.MyDao;
import pl.belnozo.utils.MySharedPrefs;

public final class AccelerometerService_MembersInjector implements MembersInjector<AccelerometerService> {
  private final Provider<MySharedPrefs> prefsProvider;

  private final Provider<MyDao> daoProvider;

  public AccelerometerService_MembersInjector(
      Provider<MySharedPrefs> prefsProvider,
      Provider<MyDao> daoProvider) {
    this.prefsProvider = prefsProvider;
    this.daoProvider = daoProvider;
  }

  public static MembersInjector<AccelerometerService> create(
      Provider<MySharedPrefs> prefsProvider,
      Provider<MyDao> daoProvider) {
    return new AccelerometerService_MembersInjector(prefsProvider, daoProvider);
  }

  @Override
  public void injectMembers(AccelerometerService instance) {
    injectPrefs(instance, prefsProvider.get());
    injectDao(instance, daoProvider.get());
  }

  public static void injectPrefs(AccelerometerService instance, MySharedPrefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectDao(AccelerometerService instance, MyDao dao) {
    instance.dao = dao;
  }
}
