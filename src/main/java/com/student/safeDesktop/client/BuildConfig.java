package com.student.safeDesktop.client;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.student.safeDesktop.client";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "aosp";
  public static final int VERSION_CODE = 4005;
  public static final String VERSION_NAME = "4.0.5";
}
