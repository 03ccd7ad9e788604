/*
 * Writes a palette as a serialized PaletteHolder, the format PaletteSerializedDecoder reads back.
 */
package com.ixlerel.dev359743.app608611;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Encodes palettes by serializing them.
 */
public class PaletteSerializingEncoder implements ResourceEncoder {

    private static boolean writePalette(Resource<Palette> resource, OutputStream os) {
        PaletteHolder holder = new PaletteHolder(resource.get());
        try {
            // A new ObjectOutputStream writes its header at once, and the decoder's
            // ObjectInputStream expects that header first.
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(holder);
            // flush pushes buffered data into os without closing it, so the caller still owns the
            // stream.
            oos.flush();
            return true;
        } catch (IOException e) {
            // A failed write is reported as false rather than thrown.
            return false;
        }
    }

    @Override
    public final String getId() {
        return PaletteSerializingEncoder.class.getSimpleName();
    }

    @Override
    public final boolean encode(Object resource, OutputStream os) {
        return writePalette((Resource<Palette>) resource, os);
    }
}
