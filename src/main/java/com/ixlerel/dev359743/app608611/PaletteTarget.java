package com.ixlerel.dev359743.app608611;

import android.graphics.drawable.Drawable;

public final class PaletteTarget extends com.bumptech.glide.f.b.a {

    private final int width;
    private final int height;
    PaletteCallback callback;

    public PaletteTarget(PaletteCallback callback) {
        // Both sizes default to Integer.MIN_VALUE. The size request below reports whatever the
        // constructor stored.
        this(callback, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    private PaletteTarget(PaletteCallback callback, int width, int height) {
        this.callback = callback;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void a(com.bumptech.glide.f.b.g cb) {
        // Throws instead of answering when the stored sizes fail this check, so the callback never
        // receives them.
        if (!com.bumptech.glide.h.h.a(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                    + " width: " + width + " and height: " + height
                    + ", either provide dimensions in the constructor or call override()");
        }
        cb.a(width, height);
    }

    @Override
    public final void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
    }

    @Override
    public final void a(Object resource, com.bumptech.glide.f.a.c transition) {
        // The resource is cast without a check, so a non-palette resource throws
        // ClassCastException here. A null callback drops the result.
        final android.support.v7.d.b palette = (android.support.v7.d.b) resource;
        if (callback != null) {
            callback.onPalette(palette);
        }
    }

    @Override
    public final void b(Drawable placeholder) {
        super.b(placeholder);
    }
}
