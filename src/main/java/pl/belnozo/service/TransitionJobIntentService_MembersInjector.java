package pl.belnozo.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.belnozo.db.MyDao;

public final class TransitionJobIntentService_MembersInjector implements MembersInjector<TransitionJobIntentService> {
  private final Provider<MyDao> daoProvider;

  public TransitionJobIntentService_MembersInjector(
      Provider<MyDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  public static MembersInjector<TransitionJobIntentService> create(
      Provider<MyDao> daoProvider) {
    return new TransitionJobIntentService_MembersInjector(daoProvider);
  }

  @Override
  public void injectMembers(TransitionJobIntentService instance) {
    injectDao(instance, daoProvider.get());
  }

  public static void injectDao(TransitionJobIntentService instance, MyDao dao) {
    instance.dao = dao;
  }
}
