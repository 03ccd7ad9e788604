package com.ixlerel.dev359743.app608611;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable holder for a palette.
 */
final class PaletteHolder implements Serializable {

    /**
     * Holds fourteen targets: six static fields of android.support.v7.d.c and the eight
     * PaletteTargets. Targets with equal keys collide, and the later put wins.
     */
    private static final Map<String, android.support.v7.d.c> swatchKeys = new HashMap<>();

    static {
        swatchKeys.put(swatchKey(android.support.v7.d.c.b), android.support.v7.d.c.b);
        swatchKeys.put(swatchKey(android.support.v7.d.c.a), android.support.v7.d.c.a);
        swatchKeys.put(swatchKey(android.support.v7.d.c.c), android.support.v7.d.c.c);
        swatchKeys.put(swatchKey(android.support.v7.d.c.e), android.support.v7.d.c.e);
        swatchKeys.put(swatchKey(android.support.v7.d.c.f), android.support.v7.d.c.f);
        swatchKeys.put(swatchKey(android.support.v7.d.c.d), android.support.v7.d.c.d);
        swatchKeys.put(swatchKey(PaletteTargets.FIRST), PaletteTargets.FIRST);
        swatchKeys.put(swatchKey(PaletteTargets.SECOND), PaletteTargets.SECOND);
        swatchKeys.put(swatchKey(PaletteTargets.THIRD), PaletteTargets.THIRD);
        swatchKeys.put(swatchKey(PaletteTargets.FOURTH), PaletteTargets.FOURTH);
        swatchKeys.put(swatchKey(PaletteTargets.FIFTH), PaletteTargets.FIFTH);
        swatchKeys.put(swatchKey(PaletteTargets.SIXTH), PaletteTargets.SIXTH);
        swatchKeys.put(swatchKey(PaletteTargets.SEVENTH), PaletteTargets.SEVENTH);
        swatchKeys.put(swatchKey(PaletteTargets.EIGHTH), PaletteTargets.EIGHTH);
    }

    /**
     * Only this field is written when the holder is serialized. The static key map is not part of
     * the stream.
     */
    android.support.v7.d.b palette;

    public PaletteHolder(android.support.v7.d.b palette) {
        this.palette = palette;
    }

    /**
     * Joins ten fields with underscores in this fixed order. Changing the order or the set of
     * fields changes every key, and two targets with identical values share one key.
     */
    private static String swatchKey(android.support.v7.d.c swatch) {
        return swatch.j +
                "_" + swatch.i[2] +
                "_" + swatch.i[1] +
                "_" + swatch.h[0] +
                "_" + swatch.h[1] +
                "_" + swatch.h[2] +
                "_" + swatch.i[0] +
                "_" + swatch.g[0] +
                "_" + swatch.g[1] +
                "_" + swatch.g[2];
    }
}
