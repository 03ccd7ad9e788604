/*
 * Stand-in for the PhotoView library's zoomable image view, which no registry here serves.
 * Written from the app's own calls alone: an ImageView that shows its image fitted, zooms it by
 * pinching (scale 1 to 3), tells its listener of each change, and keeps its parent from taking
 * the touch while the parent may not intercept.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private final ScaleGestureDetector scaleDetector;
    private OnMatrixChangedListener matrixChangeListener;
    private boolean allowParentInterceptOnEdge = true;
    private float scale = 1f;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // This stub scales about the view's centre, never the pinch focus, whereas
                // PhotoView zooms about the fingers' focal point.
                scale = Math.max(1f, Math.min(3f, scale * detector.getScaleFactor()));
                updateMatrix();
                return true;
            }
        });
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        matrixChangeListener = listener;
    }

    public void setAllowParentInterceptOnEdge(boolean allow) {
        allowParentInterceptOnEdge = allow;
    }

    public float getScale() {
        return scale;
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        updateMatrix();
        return changed;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Here a new image keeps the current zoom, while PhotoView resets it to scale 1.
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!allowParentInterceptOnEdge && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // This stub has no drag, fling or double-tap zoom, though PhotoView pans a zoomed image
        // and zooms on double tap.
        return super.onTouchEvent(event) || scaleDetector.isInProgress();
    }

    /**
     * Fits the image into the view, centred, then zooms it by scale about the view's centre.
     */
    private void updateMatrix() {
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float width = getDrawable().getIntrinsicWidth();
        float height = getDrawable().getIntrinsicHeight();
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, width, height),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(matrix);
        if (matrixChangeListener != null) {
            RectF displayRect = new RectF(0, 0, width, height);
            matrix.mapRect(displayRect);
            matrixChangeListener.onMatrixChanged(displayRect);
        }
    }
}
