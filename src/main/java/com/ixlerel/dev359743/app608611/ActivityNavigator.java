/*
 * Routes every move to another screen either to an interstitial helper or straight to
 * ActivityStarter, so callers never start the intent themselves.
 */
package com.ixlerel.dev359743.app608611;

import android.app.Activity;
import android.content.Intent;

final class ActivityNavigator {

    /**
     * Tried in array order; the first helper that qualifies takes the move.
     */
    private static final InterstitialHelperBase[] interstitialHelpers = {
            new NoOpInterstitialHelper(), new NoOpFullscreenHelper()
    };

    /**
     * Offers the move to the interstitial helpers first; a helper that is available, ready and
     * able to show takes it. When none does, the intent is started at once.
     */
    static void navigate(Activity activity, Intent intent) {
        for (InterstitialHelperBase helper : interstitialHelpers) {
            // The && stops at the first false, so isReady and canShow are only asked of an
            // available helper, and canShow only of a ready one.
            if (helper.isAvailable() && helper.isReady() && helper.canShow(activity)) {
                return;
            }
        }
        new ActivityStarter(activity, intent).run();
    }
}
