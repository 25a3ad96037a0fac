package photogallery.gallery;

public final class BuildConfig {
  public static final Boolean DEBUG = Boolean.parseBoolean("false");
  public static final int VERSION_CODE = 19;
}
