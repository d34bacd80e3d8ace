package com.evbeto.mdm;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.evbeto.mdm";
  /**
   * @deprecated 
   * Use {@code LIBRARY_PACKAGE_NAME} instead.
   */
  @Deprecated
  public static final String APPLICATION_ID = "com.evbeto.mdm";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10000003;
  public static final String VERSION_NAME = "1.0.0.c";
}
