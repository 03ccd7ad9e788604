package com.ixlerel.dev359743.app608611;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Encodes palettes through a delegate encoder, prefixed with a zero marker byte.
 */
public class PaletteEncoder implements com.bumptech.glide.load.f {

    private final com.bumptech.glide.load.f<android.support.v7.d.b> delegate;

    public PaletteEncoder(com.bumptech.glide.load.f<android.support.v7.d.b> delegate) {
        this.delegate = delegate;
    }

    private boolean encodePalette(com.bumptech.glide.load.b.l<android.support.v7.d.b> resource, OutputStream os) {
        try {
            // The zero byte must come before the delegate's output. PaletteBitmapDecoder reads a
            // leading 0 as a serialized palette and anything else as a bitmap.
            os.write(0);
            return delegate.a(resource, os);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public final String a() {
        return PaletteEncoder.class.getSimpleName();
    }

    @Override
    public final boolean a(Object resource, OutputStream os) {
        return encodePalette((com.bumptech.glide.load.b.l<android.support.v7.d.b>) resource, os);
    }
}
