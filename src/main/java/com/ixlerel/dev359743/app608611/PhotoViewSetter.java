/*
 * Callback that puts a loaded bitmap into a PhotoView only while the view's String tag still
 * equals expectedTag, ignoring case. The view is held through a soft reference, so a collected
 * view is skipped silently.
 */
package com.ixlerel.dev359743.app608611;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

public final class PhotoViewSetter implements ImageLoader.Callback {

    private final SoftReference<PhotoView> photoViewRef;
    private final String expectedTag;

    public PhotoViewSetter(PhotoView photoView, String expectedTag) {
        this.photoViewRef = new SoftReference<>(photoView);
        this.expectedTag = expectedTag;
    }

    @Override
    public final void onBitmapLoaded(BitmapDrawable bmd) {
        final PhotoView photoView = photoViewRef.get();
        if (photoView != null) {
            final Object obj = photoView.getTag();
            // A view with no tag, a non-String tag or a tag for another image keeps its current
            // drawable.
            if (obj != null && obj instanceof String) {
                final String tag = (String) obj;
                if (tag != null ? tag.equalsIgnoreCase(expectedTag) : true) {
                    photoView.setImageDrawable(bmd);
                    // Clearing the tag makes any later callback for the same tag a no-op.
                    photoView.setTag(null);
                }
            }
        }
    }

}
