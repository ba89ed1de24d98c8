/*
 * Dagger members injector for SurveyActivity: it holds a Provider of ViewModelFactory, and on
 * injectMembers it asks that provider for a factory and writes it straight into the activity's
 * viewModelFactory field through the static injectViewModelFactory.
 */
package pl.belnozo;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.belnozo.viewmodel.ViewModelFactory;

public final class SurveyActivity_MembersInjector implements MembersInjector<SurveyActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SurveyActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SurveyActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SurveyActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SurveyActivity instance) {
    // get() is called afresh on each injection, so whether activities share one factory depends on
    // how the provider is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SurveyActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
