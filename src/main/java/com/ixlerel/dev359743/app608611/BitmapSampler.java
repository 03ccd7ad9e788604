/*
 * Decodes an image stream at reduced resolution by picking a power-of-two sample size.
 * decodeSampled first reads only the image bounds, then computes the sample size against the
 * requested size capped by the limits, then rewinds the stream and decodes the pixels. The limits
 * come from maxWidth and maxHeight, or 2048 when either is unset or not positive.
 */
package com.ixlerel.dev359743.app608611;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapSampler {


    /**
     * Package-visible caps; zero or a negative value makes the getters fall back to 2048.
     */
    static int maxWidth = 0;
    static int maxHeight = 0;

    public static int getMaxWidth() {
        return maxWidth > 0 ? maxWidth : 2048;
    }

    public static int getMaxHeight() {
        return maxHeight > 0 ? maxHeight : 2048;
    }

    public static boolean hasSizeLimit() {
        return (maxWidth > 0 && maxHeight > 0);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        final int maxWidth = getMaxWidth();
        final int maxHeight = getMaxHeight();
        if (reqWidth > maxWidth) {
            reqWidth = maxWidth;
        }
        if (reqHeight > maxHeight) {
            reqHeight = maxHeight;
        }

        // Doubles until both divided dimensions fit, e.g. 5000x3000 with a 1000x1000 request goes
        // 1, 2, 4, 8 and stops at 8, giving 625x375.
        while ((height / inSampleSize) > reqHeight || (width / inSampleSize) > reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampled(InputStream source, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(source, null, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        try {
            // Rewinding needs a stream that can reset to its start; if reset throws, the exception
            // is ignored and the second decode reads from the stream's current position.
            source.reset();
        } catch (IOException e) {
        }
        return BitmapFactory.decodeStream(source, null, options);
    }



}
