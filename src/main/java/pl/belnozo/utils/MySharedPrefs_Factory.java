/*
 * Builds MySharedPrefs objects through Dagger's Factory interface. get() and provideInstance pull
 * a SharedPreferences from the stored provider and pass it to the constructor, while
 * newMySharedPrefs takes a SharedPreferences that has already been resolved.
 */
package pl.belnozo.utils;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MySharedPrefs_Factory implements Factory<MySharedPrefs> {
  private final Provider<SharedPreferences> prefsProvider;

  public MySharedPrefs_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public MySharedPrefs get() {
    return provideInstance(prefsProvider);
  }

  public static MySharedPrefs provideInstance(Provider<SharedPreferences> prefsProvider) {
    // The provider is asked once per call, and a new wrapper is constructed every time, so whether
    // the preferences underneath are shared depends on that provider.
    return new MySharedPrefs(prefsProvider.get());
  }

  public static MySharedPrefs_Factory create(Provider<SharedPreferences> prefsProvider) {
    return new MySharedPrefs_Factory(prefsProvider);
  }

  public static MySharedPrefs newMySharedPrefs(SharedPreferences prefs) {
    return new MySharedPrefs(prefs);
  }
}
