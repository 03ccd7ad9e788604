/*
 * Stand-in for the PhotoView library's listener, which no registry here serves. Written from the
 * app's own calls alone: PhotoView calls a() whenever its image matrix changes.
 */
package com.github.chrisbanes.photoview;

public interface OnMatrixChangedListener {
    void a();
}
