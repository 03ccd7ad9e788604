/*
 * Reads a PaletteHolder with Java serialization and returns the palette it rebuilt, wrapped in a
 * SimpleResource; width and height are ignored.
 */
package com.ixlerel.dev359743.app608611;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Decodes serialized palettes from input streams.
 */
public class PaletteSerializedDecoder implements ResourceDecoder {

    private static Resource<Palette> readPalette(InputStream source) throws IOException {
        try {
            // Constructing the ObjectInputStream reads the serialization header at once, so the
            // stream must start with it.
            ObjectInputStream ois = new ObjectInputStream(source);
            PaletteHolder holder = (PaletteHolder) ois.readObject();
            return new SimpleResource<>(holder.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override
    public final String getId() {
        return PaletteSerializedDecoder.class.getSimpleName();
    }

    @Override
    public final Resource decode(Object source, int width, int height) throws IOException {
        return readPalette((InputStream) source);
    }
}
