/*
 * Glide target that hands a decoded Palette to a PaletteCallback instead of a view. The public
 * constructor sets both dimensions to Integer.MIN_VALUE, which Glide treats as SIZE_ORIGINAL, so
 * getSize requests the source's original size. Load start and failure keep BaseTarget's behaviour.
 */
package com.ixlerel.dev359743.app608611;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

public final class PaletteTarget extends BaseTarget {

    private final int width;
    private final int height;
    /**
     * Package-visible and mutable; when it is null, results are dropped silently.
     */
    PaletteCallback callback;

    public PaletteTarget(PaletteCallback callback) {
        this(callback, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    private PaletteTarget(PaletteCallback callback, int width, int height) {
        this.callback = callback;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        // With the public constructor this check always passes; sizes given through the private
        // constructor must both be positive.
        if (!Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                    + " width: " + width + " and height: " + height
                    + ", either provide dimensions in the constructor or call override()");
        }
        cb.onSizeReady(width, height);
    }

    @Override
    public final void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }

    @Override
    public final void onResourceReady(Object resource, GlideAnimation transition) {
        // The cast assumes the request decodes to a Palette; any other type throws
        // ClassCastException here.
        final Palette palette = (Palette) resource;
        if (callback != null) {
            callback.onPalette(palette);
        }
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }
}
