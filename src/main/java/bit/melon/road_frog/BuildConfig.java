package bit.melon.road_frog;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "bit.melon.road_frog";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.4.7";
  public static final int VERSION_CODE = 47;
}
