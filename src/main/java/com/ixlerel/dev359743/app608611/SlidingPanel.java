/*
 * Shows or hides the caption panel, sliding it by its own height when asked to animate.
 */
package com.ixlerel.dev359743.app608611;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * The caption panel: slides in from its bottom edge when expanded, and out again when collapsed.
 */
public class SlidingPanel extends LinearLayout {

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded, boolean animate) {
        // Cancels any slide still running, so a quick toggle starts from a clean state.
        clearAnimation();
        if (expanded) {
            setVisibility(VISIBLE);
            if (animate) {
                startAnimation(slide(1f, 0f));
            }
        } else if (animate && getVisibility() == VISIBLE) {
            Animation animation = slide(0f, 1f);
            // This branch never changes visibility: the panel stays VISIBLE during the slide until
            // the listener acts.
            animation.setAnimationListener(new HideOnAnimationEnd(this));
            startAnimation(animation);
        } else {
            setVisibility(GONE);
        }
    }

    private Animation slide(float fromY, float toY) {
        // RELATIVE_TO_SELF values are fractions of the panel's own size: a y of 1f is one full
        // height below its place and 0f is its place, while x never moves.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        // The platform's short animation time, in milliseconds.
        animation.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        return animation;
    }
}
