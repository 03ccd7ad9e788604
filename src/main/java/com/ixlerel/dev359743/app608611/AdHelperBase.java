/*
 * Abstract layout-slot ad helper; loadInto calls only getPriority, isAvailable and canShowAt, so
 * canShowIn is not on that path.
 */
package com.ixlerel.dev359743.app608611;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * An ad helper for a layout slot. AdHelper.loadInto offers a slot to these by priority.
 */
public abstract class AdHelperBase {

    protected abstract boolean isAvailable();

    protected abstract boolean canShowIn(Activity activity, View view);

    public abstract boolean canShowAt(Activity activity, ViewGroup parent, int fullscreenState);

    protected abstract int getPriority();
}
