package android.app.wallpaper;

/**
 * The host's gap: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its
 * methods, and SDK 35's android-all lacks it, so WallpaperManager cannot load without it. Empty:
 * nothing on SDK 35 uses it.
 */
public final class WallpaperDescription {
}
