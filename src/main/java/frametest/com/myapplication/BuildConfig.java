package frametest.com.myapplication;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.app.jaigangamayiya";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "JaiGangaMaiya";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "1.0";
  public static final boolean isMahabharat = false;
}
