/*
 * Sets MainActivity's four injected fields from Dagger providers. The component makes one injector
 * through create. injectMembers asks each provider for a value on every call and assigns it
 * through the static inject methods. Those methods write the fields directly, which works because
 * a Kotlin lateinit property's backing field has the same visibility as the property.
 */
package pl.belnozo;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.belnozo.db.MyDao;
import pl.belnozo.utils.MySharedPrefs;
import pl.belnozo.utils.PermissionHelper;
import pl.belnozo.viewmodel.ViewModelFactory;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MySharedPrefs> prefsProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<MyDao> dbProvider;

  public MainActivity_MembersInjector(
      Provider<MySharedPrefs> prefsProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<MyDao> dbProvider) {
    this.prefsProvider = prefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.dbProvider = dbProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MySharedPrefs> prefsProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<MyDao> dbProvider) {
    return new MainActivity_MembersInjector(prefsProvider, viewModelFactoryProvider, permissionHelperProvider, dbProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The fields are set in declaration order. No assignment reads another field, so the order
    // carries no dependency.
    injectPrefs(instance, prefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPermissionHelper(instance, permissionHelperProvider.get());
    injectDb(instance, dbProvider.get());
  }

  /**
   * Static, so that a component can set a single field without holding a MembersInjector.
   */
  public static void injectPrefs(MainActivity instance, MySharedPrefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectViewModelFactory(MainActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPermissionHelper(MainActivity instance, PermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  public static void injectDb(MainActivity instance, MyDao db) {
    instance.db = db;
  }
}
