/*
 * Stand-in for the PhotoView library's listener, which no registry here serves: PhotoView calls
 * onMatrixChanged, with the rectangle the image now fills, whenever its image matrix changes.
 */
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
