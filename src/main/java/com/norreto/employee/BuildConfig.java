package com.norreto.employee;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.norreto.employee";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "app-norreto";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "1.0.3";
  // Field from product flavor: app-norreto
  public static final String BASE_URL = "https://cloud.example";
  public static final boolean PRD = true;
}
