package brivitec.warofreproduction3.com;

public final class BuildConfig {
  public static final String APPLICATION_ID = "brivitec.warofreproduction3.com";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0.10";
  public static final int VERSION_CODE = 10010;
  public static final boolean DEBUG = false;
}
