/*
 * Interstitial helper that never shows or loads anything. It is unavailable, never ready, never
 * asks to reload, refuses every activity, does nothing when closed, and returns
 * RequestCodes.DISABLED as its request code.
 */
package com.ixlerel.dev359743.app608611;

import android.app.Activity;

public final class NoOpInterstitialHelper extends InterstitialHelperBase {


    @Override
    protected final boolean isAvailable() {
        return false;
    }

    @Override
    protected final boolean canShow(Activity activity) {
        return false;
    }

    @Override
    protected final void onClosed() {
        // nothing to do
    }

    @Override
    protected final int getRequestCode() {
        return RequestCodes.DISABLED;
    }

    @Override
    protected final boolean isReady() {
        return false;
    }

    @Override
    protected final boolean shouldReload() {
        return false;
    }
}
