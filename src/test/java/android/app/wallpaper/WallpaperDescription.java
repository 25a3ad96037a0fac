package android.app.wallpaper;

/**
 * Stand-in for the API 36 class that Robolectric 4.18.1's ShadowWallpaperManager names in its
 * method signatures. The SDK 35 android-all jar has no such class, so resolving the shadow failed
 * with NoClassDefFoundError and WallpaperManager could not be initialised under test. Nothing
 * below API 36 creates or reads one.
 */
public final class WallpaperDescription {
    private WallpaperDescription() {}
}
