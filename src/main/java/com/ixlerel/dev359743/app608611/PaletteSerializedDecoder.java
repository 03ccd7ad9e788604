package com.ixlerel.dev359743.app608611;

import com.bumptech.glide.load.resource.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Decodes serialized palettes from input streams.
 */
public class PaletteSerializedDecoder implements com.bumptech.glide.load.e {

    /**
     * Expects a PaletteHolder written with ObjectOutputStream, as PaletteSerializingEncoder does.
     * Any failure, including a wrong class, becomes an IOException that carries the cause.
     */
    private static com.bumptech.glide.load.b.l<android.support.v7.d.b> readPalette(InputStream source) throws IOException {
        try {
            ObjectInputStream ois = new ObjectInputStream(source);
            PaletteHolder holder = (PaletteHolder) ois.readObject();
            return new c_2<>(holder.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override
    public final String a() {
        return PaletteSerializedDecoder.class.getSimpleName();
    }

    @Override
    public final com.bumptech.glide.load.b.l a(Object source, int width, int height) throws IOException {
        // Width and height are ignored.
        return readPalette((InputStream) source);
    }
}
