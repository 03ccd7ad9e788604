/*
 * Defines the fixed swatch targets that decoded palettes carry, each built by one helper from a
 * lightness band and a vivid flag.
 */
package com.ixlerel.dev359743.app608611;

import android.support.v7.graphics.Target;

/**
 * The eight targets that every decoded palette selects swatches for: four lightness bands, each
 * once for vivid and once for muted colours. The weights of each already sum to exactly 1, so
 * Palette's in-place normalisation leaves them, and PaletteHolder's keys, unchanged.
 */
final class PaletteTargets {

    /**
     * Bands run 0.75–1, 0.5–0.75, 0.25–0.5 and 0–0.25, each aiming at its midpoint (0.875, 0.625,
     * 0.375, 0.125); neighbouring bands share their edge, so a lightness of 0.75 falls in the
     * ranges of both FIRST and THIRD.
     */
    static final Target FIRST = build(0.75f, 0.875f, 1f, true);
    static final Target SECOND = build(0.75f, 0.875f, 1f, false);
    static final Target THIRD = build(0.5f, 0.625f, 0.75f, true);
    static final Target FOURTH = build(0.5f, 0.625f, 0.75f, false);
    static final Target FIFTH = build(0.25f, 0.375f, 0.5f, true);
    static final Target SIXTH = build(0.25f, 0.375f, 0.5f, false);
    static final Target SEVENTH = build(0f, 0.125f, 0.25f, true);
    static final Target EIGHTH = build(0f, 0.125f, 0.25f, false);

    private static Target build(float minLightness, float targetLightness, float maxLightness, boolean vivid) {
        return new Target.Builder()
                .setMinimumLightness(minLightness)
                .setTargetLightness(targetLightness)
                .setMaximumLightness(maxLightness)
                .setMinimumSaturation(vivid ? 0.375f : 0f)
                .setTargetSaturation(vivid ? 1f : 0.25f)
                .setMaximumSaturation(vivid ? 1f : 0.375f)
                .setSaturationWeight(0.25f)
                .setLightnessWeight(0.5f)
                .setPopulationWeight(0.25f)
                .build();
    }
}
