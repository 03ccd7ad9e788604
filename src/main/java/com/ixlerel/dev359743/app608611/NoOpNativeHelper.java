/*
 * Native helper that never shows anything. It reports itself unavailable, refuses every activity,
 * view and parent, and returns priority 0; every other behaviour comes unchanged from
 * AdHelperBase.
 */
package com.ixlerel.dev359743.app608611;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpNativeHelper extends AdHelperBase {


    @Override
    protected final boolean isAvailable() {
        return false;
    }

    @Override
    protected final boolean canShowIn(Activity activity, View view) {
        return false;
    }

    @Override
    public final boolean canShowAt(Activity activity, ViewGroup parent, int fullscreenState) {
        return false;
    }

    @Override
    protected final int getPriority() {
        return 0;
    }
}
