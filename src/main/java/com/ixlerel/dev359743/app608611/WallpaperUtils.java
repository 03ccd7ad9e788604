/*
 * Version gates for the wallpaper actions and the launch of the system wallpaper chooser.
 */
package com.ixlerel.dev359743.app608611;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

final class WallpaperUtils {

    /**
     * "Set as" hands on the copy that the screens save to the public Pictures directory, whose
     * platform call came with API 8.
     */
    static boolean supportsAttachData() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    /**
     * The system's set-wallpaper chooser sets through WallpaperManager, which came with API 5.
     */
    static boolean canOpenWallpaperPicker() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR;
    }

    static void openWallpaperPicker(Context context) {
        // If no activity handles ACTION_SET_WALLPAPER, startActivity throws
        // ActivityNotFoundException; canOpenWallpaperPicker checks only the platform version.
        context.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
