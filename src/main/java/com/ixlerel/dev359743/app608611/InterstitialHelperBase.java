/*
 * Abstract interstitial helper; ActivityNavigator asks isAvailable, isReady and canShow in that
 * order and stops at the first false.
 */
package com.ixlerel.dev359743.app608611;

import android.app.Activity;

/**
 * An ad helper that may take the moment between two screens.
 */
public abstract class InterstitialHelperBase {

    protected abstract boolean isAvailable();

    protected abstract boolean canShow(Activity activity);

    protected abstract void onClosed();

    protected abstract int getRequestCode();

    protected abstract boolean isReady();

    protected abstract boolean shouldReload();
}
