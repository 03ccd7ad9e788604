/*
 * Picks at most one layout ad helper for an ad slot in a layout.
 */
package com.ixlerel.dev359743.app608611;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public interface AdHelper {

    /**
     * Offers the layout to the layout ad helpers, highest priority first. The first one that is
     * available and can show at this position takes it; when none does, the slot stays empty.
     */
    static void loadInto(Activity activity, LinearLayout layout, AdConfig.AdPosition position) {
        // Arrays.asList gives a fixed-size list, which Collections.sort can still reorder because
        // sorting only sets elements and never adds or removes them.
        List<AdHelperBase> helpers = Arrays.asList(new NoOpBannerHelper(), new NoOpNativeHelper(),
                new NoOpPopupHelper(), new NoOpRewardedHelper(), new NoOpExitHelper());
        Collections.sort(helpers, new Comparator<AdHelperBase>() {
            @Override
            public int compare(AdHelperBase first, AdHelperBase second) {
                // Subtracting in reverse sorts by descending priority: with priorities 1 and 3,
                // compare gives 3 - 1 = 2 > 0, so the helper with 3 goes first; equal priorities
                // keep list order because the sort is stable.
                return second.getPriority() - first.getPriority();
            }
        });
        for (AdHelperBase helper : helpers) {
            // The position reaches canShowAt as its ordinal, so CONTENT arrives as 0.
            if (helper.isAvailable() && helper.canShowAt(activity, layout, position.ordinal())) {
                return;
            }
        }
    }
}
