package pl.belnozo;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "pl.belnozo.mobience";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "mobience";

  public static final int VERSION_CODE = 178;

  public static final String VERSION_NAME = "1.7.8";

  public static final boolean AUDIOMATCHING_FLAVOUR = false;

  public static final boolean ACCELEROMETER_SERVICE = false;

  public static final boolean TRANSITIONS_SERVICE = true;
}
