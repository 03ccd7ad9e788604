/*
 * Converts density-independent pixels to whole device pixels.
 */
package com.ixlerel.dev359743.app608611;

import android.content.Context;
import android.util.TypedValue;

final class DisplayUtils {

    static int dpToPx(Context context, float dp) {
        // applyDimension multiplies by the display density, then rounding applies: 53 dp at
        // density 1.5 gives 79.5, which becomes 80 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
