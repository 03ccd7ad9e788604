/*
 * Lets a Palette pass through Java serialization for PaletteSerializingEncoder and
 * PaletteSerializedDecoder. The write side stores each target as the string from targetKey, which
 * joins the target's weights and bounds. The read side maps those strings back to the registered
 * Target constants and generates a fresh palette from the stored swatches, so reading needs the
 * same constants registered as writing did.
 */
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
    private static final Map<String, Target> targetsByKey = new HashMap<>();

    static {
        // A stored key with no entry in this map makes get return null when read back.
        targetsByKey.put(targetKey(Target.VIBRANT), Target.VIBRANT);
        targetsByKey.put(targetKey(Target.LIGHT_VIBRANT), Target.LIGHT_VIBRANT);
        targetsByKey.put(targetKey(Target.DARK_VIBRANT), Target.DARK_VIBRANT);
        targetsByKey.put(targetKey(Target.MUTED), Target.MUTED);
        targetsByKey.put(targetKey(Target.DARK_MUTED), Target.DARK_MUTED);
        targetsByKey.put(targetKey(Target.LIGHT_MUTED), Target.LIGHT_MUTED);
        targetsByKey.put(targetKey(PaletteTargets.FIRST), PaletteTargets.FIRST);
        targetsByKey.put(targetKey(PaletteTargets.SECOND), PaletteTargets.SECOND);
        targetsByKey.put(targetKey(PaletteTargets.THIRD), PaletteTargets.THIRD);
        targetsByKey.put(targetKey(PaletteTargets.FOURTH), PaletteTargets.FOURTH);
        targetsByKey.put(targetKey(PaletteTargets.FIFTH), PaletteTargets.FIFTH);
        targetsByKey.put(targetKey(PaletteTargets.SIXTH), PaletteTargets.SIXTH);
        targetsByKey.put(targetKey(PaletteTargets.SEVENTH), PaletteTargets.SEVENTH);
        targetsByKey.put(targetKey(PaletteTargets.EIGHTH), PaletteTargets.EIGHTH);
    }

    /**
     * Not transient, but writeObject never calls defaultWriteObject, so only the hand-written data
     * reaches the stream; readObject assigns the rebuilt palette here.
     */
    Palette palette;

    public PaletteHolder(Palette palette) {
        this.palette = palette;
    }

    /**
     * Joins ten Target properties with underscores, starting with true or false for isExclusive;
     * two targets with identical settings give identical keys.
     */
    private static String targetKey(Target target) {
        return target.isExclusive() +
                "_" + target.getPopulationWeight() +
                "_" + target.getLightnessWeight() +
                "_" + target.getMinimumLightness() +
                "_" + target.getTargetLightness() +
                "_" + target.getMaximumLightness() +
                "_" + target.getSaturationWeight() +
                "_" + target.getMinimumSaturation() +
                "_" + target.getTargetSaturation() +
                "_" + target.getMaximumSaturation();
    }

    /**
     * Palette itself is not Serializable: the stream holds its swatches (rgb, population) and its
     * targets as targetKey strings.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        final List<Palette.Swatch> swatches = palette.getSwatches();
        // Each count precedes its list so readObject knows how many entries follow; the order of
        // writes must match the order of reads exactly.
        out.writeInt(swatches.size());
        for (Palette.Swatch swatch : swatches) {
            out.writeInt(swatch.getRgb());
            out.writeInt(swatch.getPopulation());
        }
        final List<Target> targets = palette.getTargets();
        out.writeInt(targets.size());
        for (Target target : targets) {
            out.writeUTF(targetKey(target));
        }
    }

    /**
     * Rebuilds the palette from the stored swatches, with each target looked up in targetsByKey.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        final List<Palette.Swatch> swatches = new ArrayList<>();
        // Java evaluates constructor arguments left to right, so rgb is read before population,
        // matching the write order.
        for (int i = in.readInt(); i > 0; i--) {
            swatches.add(new Palette.Swatch(in.readInt(), in.readInt()));
        }
        // A builder made from swatches skips bitmap quantization; clearTargets removes the
        // defaults so only the stored targets are used.
        final Palette.Builder builder = new Palette.Builder(swatches).clearTargets();
        for (int i = in.readInt(); i > 0; i--) {
            builder.addTarget(targetsByKey.get(in.readUTF()));
        }
        // generate scores the stored swatches against the targets again, so the swatch picked for
        // each target is computed anew.
        palette = builder.generate();
    }
}
