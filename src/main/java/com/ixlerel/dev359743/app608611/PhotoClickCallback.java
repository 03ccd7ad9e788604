/*
 * Lets the grid report a tapped photo by its adapter position.
 */
package com.ixlerel.dev359743.app608611;

public interface PhotoClickCallback {


    /**
     * Called with the adapter position of the photo that was tapped in the grid.
     */
    void onPhotoClicked(int position);
}
