package com.ixlerel.dev359743.app608611;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serializable holder for a palette.
 */
final class PaletteHolder implements Serializable {

    /**
     * Holds fourteen targets: six static fields of Target and the eight
     * PaletteTargets. Targets with equal keys collide, and the later put wins.
     */
    private static final Map<String, Target> swatchKeys = new HashMap<>();

    static {
        swatchKeys.put(swatchKey(Target.VIBRANT), Target.VIBRANT);
        swatchKeys.put(swatchKey(Target.LIGHT_VIBRANT), Target.LIGHT_VIBRANT);
        swatchKeys.put(swatchKey(Target.DARK_VIBRANT), Target.DARK_VIBRANT);
        swatchKeys.put(swatchKey(Target.MUTED), Target.MUTED);
        swatchKeys.put(swatchKey(Target.DARK_MUTED), Target.DARK_MUTED);
        swatchKeys.put(swatchKey(Target.LIGHT_MUTED), Target.LIGHT_MUTED);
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
    Palette palette;

    public PaletteHolder(Palette palette) {
        this.palette = palette;
    }

    /**
     * Joins ten fields with underscores in this fixed order. Changing the order or the set of
     * fields changes every key, and two targets with identical values share one key.
     */
    private static String swatchKey(Target swatch) {
        return swatch.isExclusive() +
                "_" + swatch.getPopulationWeight() +
                "_" + swatch.getLightnessWeight() +
                "_" + swatch.getMinimumLightness() +
                "_" + swatch.getTargetLightness() +
                "_" + swatch.getMaximumLightness() +
                "_" + swatch.getSaturationWeight() +
                "_" + swatch.getMinimumSaturation() +
                "_" + swatch.getTargetSaturation() +
                "_" + swatch.getMaximumSaturation();
    }

    /**
     * Palette itself is not Serializable: the stream holds its swatches (rgb, population) and its
     * targets as swatchKey strings.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        final List<Palette.Swatch> swatches = palette.getSwatches();
        out.writeInt(swatches.size());
        for (Palette.Swatch swatch : swatches) {
            out.writeInt(swatch.getRgb());
            out.writeInt(swatch.getPopulation());
        }
        final List<Target> targets = palette.getTargets();
        out.writeInt(targets.size());
        for (Target target : targets) {
            out.writeUTF(swatchKey(target));
        }
    }

    /**
     * Rebuilds the palette from the stored swatches, with each target looked up in swatchKeys.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        final List<Palette.Swatch> swatches = new ArrayList<>();
        for (int i = in.readInt(); i > 0; i--) {
            swatches.add(new Palette.Swatch(in.readInt(), in.readInt()));
        }
        final Palette.Builder builder = new Palette.Builder(swatches).clearTargets();
        for (int i = in.readInt(); i > 0; i--) {
            builder.addTarget(swatchKeys.get(in.readUTF()));
        }
        palette = builder.generate();
    }
}
