package com.valnoto.hcrcj3d;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valnoto.gzdpz.mi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xiaomi_gzdpz";
  public static final int VERSION_CODE = 20200616;
  public static final String VERSION_NAME = "1.3";
}
