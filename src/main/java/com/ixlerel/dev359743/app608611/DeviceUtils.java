/*
 * Gate for the wallpaper actions: true only on platform versions below API 5 (ECLAIR).
 */
package com.ixlerel.dev359743.app608611;

import android.os.Build;

final class DeviceUtils {

    /**
     * The wallpaper actions set wallpapers through WallpaperManager, which came with API 5.
     */
    static boolean isWallpaperUnsupported() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR;
    }
}
