package net.jaltavel.meteo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "pt.mobilefirst.rainradarbrasil";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "brasil";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "1.0.1";
}
