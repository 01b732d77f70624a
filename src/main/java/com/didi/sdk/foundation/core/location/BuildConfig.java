package com.didi.sdk.foundation.core.location;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.didi.sdk.foundation.core.location";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "kf";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String FLAVOR_KF = "kf";
  public static final String FLAVOR_ARM_ALL = "armAll";
  public static final String FLAVOR_HH = "hh";
  public static final String FLAVOR_KF_ARM_ALL = "kfArmAll";
}
