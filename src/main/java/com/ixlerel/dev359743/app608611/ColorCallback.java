package com.ixlerel.dev359743.app608611;

public interface ColorCallback {


    /**
     * Called with the chosen color value when a color is selected.
     */
    void onColorSelected(int color);
}
