/*
 * Builds a rectangular drawable filled with a top-to-bottom gradient of one colour, whose alpha
 * rises from zero at the top to the colour's own alpha at the bottom. The first call builds and
 * caches it, and later calls return that same instance, so any bounds or state a caller sets on it
 * reach every other caller.
 */
package com.ixlerel.dev359743.app608611;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.LruCache;

public final class PlaceholderDrawables {

    private static final LruCache<Integer, Drawable> drawableCache = new LruCache<>(10);

    public static Drawable getPlaceholder() {
        // A fixed key; the cache only ever holds this one entry.
        final int cacheKey = -1526726204;
        final Drawable cachedDrawable = drawableCache.get(cacheKey);
        if (cachedDrawable != null) {
            return cachedDrawable;
        }

        final int steps = 12;
        final PaintDrawable paintDrawable = new PaintDrawable();
        paintDrawable.setShape(new RectShape());

        final int startColor = -452984832;
        final int alpha = Color.alpha(startColor);
        final int red = Color.red(startColor);
        final int green = Color.green(startColor);
        final int blue = Color.blue(startColor);

        // Math.max keeps at least the two stops LinearGradient needs; with steps at 12 it has no
        // effect.
        final int[] colors = new int[Math.max(steps, 2)];
        for (int i = 0; i < colors.length; i++) {
            // Stop i gets opacity (i/11) cubed, e.g. stop 0 is 0, stop 6 about 0.16 and stop 11
            // the full alpha, so the gradient stays faint for most of its height.
            final float x = i * 1f / (steps - 1);
            final float f = (float) Math.pow(x, 3f);
            final float opacity = Math.max(0f, Math.min(1f, f));
            final float alphaComponent = alpha * opacity;
            colors[i] = Color.argb((int) alphaComponent, red, green, blue);
        }

        final float startXFactor = 0f;
        final float startYFactor = 0f;
        final float endXFactor = 0f;
        final float endYFactor = 1f;

        // The factory builds a new shader on each resize, so the gradient spans the drawable's
        // current bounds from y 0 to y height.
        paintDrawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
                @Override
                public final Shader resize(int width, int height) {
                    // Null positions spread the stops evenly, and CLAMP repeats the end colours
                    // outside the line.
                    return new LinearGradient(
                            width * startXFactor,
                            height * startYFactor,
                            width * endXFactor,
                            height * endYFactor,
                            colors, null, Shader.TileMode.CLAMP);
                }
            });

        drawableCache.put(cacheKey, paintDrawable);
        return paintDrawable;
    }
}
