package co.solvoro.apimanager;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "co.solvoro.apimanager";
  public static final String BUILD_TYPE = "release";
}
