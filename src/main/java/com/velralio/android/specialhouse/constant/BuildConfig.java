package com.velralio.android.specialhouse.constant;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.velralio.android.specialhouse.constant";
  public static final String BUILD_TYPE = "plugin";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String PACKAGE_NAME = "com.velralio.android.specialhouse";
  public static final String WEIXIN_APPID = "YOUR_WEIXIN_APPID";
  public static final String WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";
}
