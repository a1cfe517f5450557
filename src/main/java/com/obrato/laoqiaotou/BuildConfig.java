package com.obrato.laoqiaotou;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obrato.laoqiaotou";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 70;
  public static final String VERSION_NAME = "7.0";
  // Fields from build type: release
  public static final String SERVER_HOST = "http://www.appserver.example";
  public static final boolean TINKER_ENABLE = true;
  public static final boolean LOG_DEBUG = false;
}
