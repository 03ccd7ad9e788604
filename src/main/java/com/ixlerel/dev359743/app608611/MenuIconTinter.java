/*
 * Tints a menu item's icon with the given colour; null items and items without an icon are
 * skipped.
 */
package com.ixlerel.dev359743.app608611;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;

public final class MenuIconTinter {


    public static void tintMenuIcon(MenuItem item, int color) {
        if (item != null) {
            final Drawable normalDrawable = item.getIcon();
            if (normalDrawable != null) {
                // wrap gives a drawable that accepts tints, and mutate stops the tint from
                // reaching other drawables that share the same state; the wrapped drawable is then
                // set back on the item.
                final Drawable wrapDrawable = DrawableCompat.wrap(normalDrawable);
                final Drawable mutableWrapDrawable = wrapDrawable.mutate();
                DrawableCompat.setTint(mutableWrapDrawable, color);
                item.setIcon(wrapDrawable);
            }
        }
    }
}
