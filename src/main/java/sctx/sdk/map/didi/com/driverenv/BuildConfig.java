package sctx.sdk.map.didi.com.driverenv;

public final class BuildConfig {
  public static final String applicationId = "sctx.sdk.map.didi.com.driverenv";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 1;
  public static final String versionName = "1.0";
  public static final boolean DEBUG = false;
}
