/*
 * Gives every RecyclerView item a margin of half the requested dp on each side and pads the
 * RecyclerView by the same amount. As a result, the gap between two items and the gap at the outer
 * edges each total the full spacing.
 */
package com.ixlerel.dev359743.app608611;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingItemDecoration(Context context, float spacing) {
        this.spacing = DisplayUtils.dpToPx(context, spacing / 2f);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Padding is applied only when the left padding differs from the spacing; turning
        // clipToPadding off lets items scroll through the padded area.
        if (parent.getPaddingLeft() != spacing) {
            parent.setPadding(spacing, spacing, spacing, spacing);
            parent.setClipToPadding(false);
        }
        outRect.top = spacing;
        outRect.bottom = spacing;
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
