/*
 * Receives a finished palette; PaletteTarget calls it when a load completes.
 */
package com.ixlerel.dev359743.app608611;

import android.support.v7.graphics.Palette;

public interface PaletteCallback {


    void onPalette(Palette palette);

}
