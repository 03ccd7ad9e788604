/*
 * A ViewPager for the photo viewer's pages that can be declared in layout XML.
 */
package com.ixlerel.dev359743.app608611;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The viewer's pager of photo pages.
 */
public class PhotoViewPager extends ViewPager {

    /**
     * Cleared by the viewer whenever a page is selected.
     */
    Object d;

    /**
     * Layout inflation calls this two-argument constructor.
     */
    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
