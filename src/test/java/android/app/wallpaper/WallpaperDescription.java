package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this API 36 class in its signatures, so on
 * SDK 35 WallpaperManager cannot load without it. Tests only: never instantiated.
 */
public final class WallpaperDescription {
}
