package com.ixlerel.dev359743.app608611;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.c_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Decodes palettes from input streams, either from a serialized palette
 * or by first decoding a bitmap.
 */
public class PaletteBitmapDecoder implements com.bumptech.glide.load.e {

    private final com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder;
    private final com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder;

    public PaletteBitmapDecoder(com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder,
                                com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    /**
     * A first byte of 0 marks a stream written by PaletteEncoder: the byte is skipped and the rest
     * goes to paletteDecoder. Any other first byte, including end of stream (-1), sends the whole
     * stream to bitmapDecoder.
     */
    private com.bumptech.glide.load.b.l<android.support.v7.d.b> decodePalette(InputStream source, int width, int height) throws IOException {
        // wrap InputStream for markSupported() support
        if (!source.markSupported()) {
            source = new BufferedInputStream(source);
        }

        // read magic byte
        if (!source.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        }

        // A mark limit of 1 is enough because only one byte is read before the reset. The reset
        // leaves that byte in place for the bitmap decoder.
        source.mark(1);
        final boolean bitmapFallback = (source.read() != 0);
        source.reset();

        if (bitmapFallback) {
            final com.bumptech.glide.load.b.l<Bitmap> bitmapResource = bitmapDecoder.a(source, width, height);
            try {
                android.support.v7.d.b palette = new android.support.v7.d.b.a(bitmapResource.a()).a()
                        .a(PaletteTargets.FIRST).a(PaletteTargets.SECOND).a(PaletteTargets.THIRD)
                        .a(PaletteTargets.FOURTH).a(PaletteTargets.FIFTH).a(PaletteTargets.SIXTH)
                        .a(PaletteTargets.SEVENTH).a(PaletteTargets.EIGHTH).b();
                if (Collections.unmodifiableList(palette.a).isEmpty()) {
                    // no swatches found: build again with the builder's list emptied
                    android.support.v7.d.b.a builder = new android.support.v7.d.b.a(bitmapResource.a()).a()
                            .a(PaletteTargets.FIRST).a(PaletteTargets.SECOND).a(PaletteTargets.THIRD)
                            .a(PaletteTargets.FOURTH).a(PaletteTargets.FIFTH).a(PaletteTargets.SIXTH)
                            .a(PaletteTargets.SEVENTH).a(PaletteTargets.EIGHTH);
                    builder.a.clear();
                    palette = builder.b();
                }
                return new c_2<>(palette);
            } finally {
                // Runs after success and after any exception from building the palette, so
                // bitmapResource.c() is called once the bitmap was decoded.
                bitmapResource.c();
            }
        } else {
            // Consumes the zero marker so that paletteDecoder starts at the serialized data.
            final int magicByte = source.read();
            if (magicByte == 0) {
                return paletteDecoder.a(source, width, height);
            }

            throw new IOException("Cannot read palette magic.");
        }
    }

    @Override
    public final String a() {
        return PaletteBitmapDecoder.class.getSimpleName();
    }

    /**
     * The cast requires an InputStream. Any other source throws ClassCastException.
     */
    @Override
    public final com.bumptech.glide.load.b.l a(Object source, int width, int height) throws IOException {
        return decodePalette((InputStream) source, width, height);
    }
}
