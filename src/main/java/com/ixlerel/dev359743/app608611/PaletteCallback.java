package com.ixlerel.dev359743.app608611;

public interface PaletteCallback {


    /**
     * PaletteTarget calls this only while its callback field is non-null.
     */
    void onPalette(android.support.v7.d.b palette);

}
