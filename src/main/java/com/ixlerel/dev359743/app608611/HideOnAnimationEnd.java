/*
 * Animation listener that sets a view to GONE when its animation ends and ignores start and repeat
 * events. The view is held through a weak reference, so the listener does not keep it alive.
 */
package com.ixlerel.dev359743.app608611;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEnd implements Animation.AnimationListener {

    final WeakReference<View> viewRef;
    final int visibility;

    public HideOnAnimationEnd(View view) {
        viewRef = new WeakReference<>(view);
        this.visibility = View.GONE;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // noop
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        final View view = viewRef.get();
        // The view may have been collected before the animation ended; nothing happens in that
        // case.
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // noop
    }
}
