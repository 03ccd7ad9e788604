/*
 * Callback that puts a loaded bitmap into an ImageView only if the view still carries a String tag
 * equal to expectedTag, ignoring case. The view is held through a soft reference and may be gone
 * by the time the bitmap arrives.
 */
package com.ixlerel.dev359743.app608611;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewSetter implements ImageLoader.Callback {

    private final SoftReference<ImageView> imageViewRef;
    private final String expectedTag;

    public ImageViewSetter(ImageView imageView, String expectedTag) {
        this.imageViewRef = new SoftReference<>(imageView);
        this.expectedTag = expectedTag;
    }

    @Override
    public final void onBitmapLoaded(BitmapDrawable bmd) {
        final ImageView imageView = imageViewRef.get();
        if (imageView != null) {
            final Object obj = imageView.getTag();
            // A view with no tag, a non-String tag or a tag for another image is left untouched.
            if (obj != null && obj instanceof String) {
                final String tag = (String) obj;
                if (tag != null ? tag.equalsIgnoreCase(expectedTag) : true) {
                    imageView.setImageDrawable(bmd);
                    // Clearing the tag makes any later callback for the same tag a no-op.
                    imageView.setTag(null);
                }
            }
        }
    }

}
