package com.melvibex.weather;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.melvibex.weather";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.1.9";
  public static final int VERSION_CODE = 20;
}
