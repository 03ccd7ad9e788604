package com.ixlerel.dev359743.app608611;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Encodes palettes by serializing them.
 */
public class PaletteSerializingEncoder implements com.bumptech.glide.load.f {

    private static boolean writePalette(com.bumptech.glide.load.b.l<android.support.v7.d.b> resource, OutputStream os) {
        PaletteHolder holder = new PaletteHolder(resource.a());
        try {
            // The ObjectOutputStream is flushed but not closed, so buffered bytes reach os and os
            // stays open for the caller.
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(holder);
            oos.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public final String a() {
        return PaletteSerializingEncoder.class.getSimpleName();
    }

    @Override
    public final boolean a(Object resource, OutputStream os) {
        return writePalette((com.bumptech.glide.load.b.l<android.support.v7.d.b>) resource, os);
    }
}
