package com.fenvonix.app.youhui;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.fenvonix.app.youhui";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.2.1";
  public static final int VERSION_CODE = 132;
}
