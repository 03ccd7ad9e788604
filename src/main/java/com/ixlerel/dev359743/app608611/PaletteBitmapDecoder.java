/*
 * Glide decoder that chooses its path from the stream's first byte. A zero byte marks data written
 * by PaletteEncoder, and the rest of the stream goes to paletteDecoder. Any other first byte means
 * the stream holds an image: bitmapDecoder decodes it, and a palette is generated from the bitmap
 * using the eight PaletteTargets.
 */
package com.ixlerel.dev359743.app608611;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes palettes from input streams, either from a serialized palette
 * or by first decoding a bitmap.
 */
public class PaletteBitmapDecoder implements ResourceDecoder {

    private final ResourceDecoder<InputStream, Palette> paletteDecoder;
    private final ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

    public PaletteBitmapDecoder(ResourceDecoder<InputStream, Palette> paletteDecoder,
                                ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private Resource<Palette> decodePalette(InputStream source, int width, int height) throws IOException {
        // wrap InputStream for markSupported() support
        if (!source.markSupported()) {
            // Buffering adds mark and reset support, so the first byte can be peeked without being
            // lost.
            source = new BufferedInputStream(source);
        }

        // read magic byte
        if (!source.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        }

        // Peek one byte and rewind, so the bitmap path still sees the whole image. An empty stream
        // reads -1, which is not zero, so it takes the bitmap path.
        source.mark(1);
        final boolean bitmapFallback = (source.read() != 0);
        source.reset();

        if (bitmapFallback) {
            final Resource<Bitmap> bitmapResource = bitmapDecoder.decode(source, width, height);
            try {
                // clearTargets drops Palette's default targets, so only the eight PaletteTargets
                // are scored.
                Palette palette = new Palette.Builder(bitmapResource.get()).clearTargets()
                        .addTarget(PaletteTargets.FIRST).addTarget(PaletteTargets.SECOND).addTarget(PaletteTargets.THIRD)
                        .addTarget(PaletteTargets.FOURTH).addTarget(PaletteTargets.FIFTH).addTarget(PaletteTargets.SIXTH)
                        .addTarget(PaletteTargets.SEVENTH).addTarget(PaletteTargets.EIGHTH).generate();
                // Palette's default filter drops colours near black or white, so an image made
                // only of such colours can yield no swatches; the rebuild with filters cleared
                // keeps them.
                if (palette.getSwatches().isEmpty()) {
                    // no swatches found: build again with the builder's filters cleared
                    Palette.Builder builder = new Palette.Builder(bitmapResource.get()).clearTargets()
                            .addTarget(PaletteTargets.FIRST).addTarget(PaletteTargets.SECOND).addTarget(PaletteTargets.THIRD)
                            .addTarget(PaletteTargets.FOURTH).addTarget(PaletteTargets.FIFTH).addTarget(PaletteTargets.SIXTH)
                            .addTarget(PaletteTargets.SEVENTH).addTarget(PaletteTargets.EIGHTH);
                    builder.clearFilters();
                    palette = builder.generate();
                }
                return new SimpleResource<>(palette);
            } finally {
                // Runs after success and after any exception from building the palette, so
                // bitmapResource.recycle() is called once the bitmap was decoded.
                bitmapResource.recycle();
            }
        } else {
            // This read consumes the marker, so paletteDecoder starts right after it.
            final int magicByte = source.read();
            if (magicByte == 0) {
                return paletteDecoder.decode(source, width, height);
            }

            // Reached only if this second read does not return the zero seen by the peek.
            throw new IOException("Cannot read palette magic.");
        }
    }

    @Override
    public final String getId() {
        // Glide uses the id as part of its cache key for decoded results.
        return PaletteBitmapDecoder.class.getSimpleName();
    }

    @Override
    public final Resource decode(Object source, int width, int height) throws IOException {
        // Raw ResourceDecoder: the source must be an InputStream, otherwise the cast throws
        // ClassCastException.
        return decodePalette((InputStream) source, width, height);
    }
}
