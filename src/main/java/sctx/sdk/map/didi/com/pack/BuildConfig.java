package sctx.sdk.map.didi.com.pack;

public final class BuildConfig {
  public static final String applicationId = "sctx.sdk.map.didi.com.pack";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 1;
  public static final String versionName = "1.0";
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String libraryPackageName = "sctx.sdk.map.didi.com.pack";
}
