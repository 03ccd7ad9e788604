/*
 * Writes the zero byte that PaletteBitmapDecoder checks for before handing the stream to the
 * delegate, so cached palette data can be told apart from image data.
 */
package com.ixlerel.dev359743.app608611;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Encodes palettes through a delegate encoder, prefixed with a zero marker byte.
 */
public class PaletteEncoder implements ResourceEncoder {

    private final ResourceEncoder<Palette> delegate;

    public PaletteEncoder(ResourceEncoder<Palette> delegate) {
        this.delegate = delegate;
    }

    private boolean encodePalette(Resource<Palette> resource, OutputStream os) {
        try {
            // The marker must come first; without it the decoder reads the first data byte, finds
            // it non-zero and tries to decode an image.
            os.write(0);
            return delegate.encode(resource, os);
        } catch (IOException e) {
            // A failed write is reported as false rather than thrown, so Glide sees the encode as
            // unsuccessful.
            return false;
        }
    }

    @Override
    public final String getId() {
        return PaletteEncoder.class.getSimpleName();
    }

    @Override
    public final boolean encode(Object resource, OutputStream os) {
        return encodePalette((Resource<Palette>) resource, os);
    }
}
