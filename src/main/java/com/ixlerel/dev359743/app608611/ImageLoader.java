/*
 * Loads asset images for display: a caller asks loadDrawable for an asset path and either gets a
 * cached drawable back at once or gets null now and the drawable later through its callback.
 * Decoding runs on one background thread, while storing in the cache and calling back happen on
 * the main thread, so the cache only ever gains entries there. One instance per process, obtained
 * through getInstance, owns the cache.
 */
package com.ixlerel.dev359743.app608611;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Loads asset images, sampled down to the display's size, and keeps them in a memory cache.
 */
public final class ImageLoader {

    public interface Callback {
        /**
         * Runs on the main thread, and only after a successful decode.
         */
        void onBitmapLoaded(BitmapDrawable bmd);
    }

    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static ImageLoader instance;

    private final Context context;
    /**
     * A single thread, so decodes run one at a time in request order.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Sized in bytes, an eighth of what the VM may use.
     */
    private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, BitmapDrawable value) {
            // Measures entries in bytes to match the byte-sized limit: a 1000×1000 ARGB_8888
            // bitmap counts 4,000,000.
            return value.getBitmap().getByteCount();
        }
    };

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the shared instance never holds on to the activity
            // that first asked for it.
            instance = new ImageLoader(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the cached drawable at once. Otherwise returns null and decodes the asset in the
     * background; the callback gets the drawable on the main thread, unless the asset could not
     * be decoded.
     */
    public BitmapDrawable loadDrawable(final String assetPath, final Callback callback) {
        // Only a completed decode is cached; two requests for the same path made before the first
        // decode finishes both decode.
        final BitmapDrawable cached = cache.get(assetPath);
        if (cached != null) {
            return cached;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The display's pixel size bounds the sampling, so no image is decoded larger than
                // the screen needs.
                final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                final Bitmap bitmap;
                try (InputStream source = context.getAssets().open(assetPath)) {
                    // Asset streams can be reset, as the sampler's second pass needs.
                    bitmap = BitmapSampler.decodeSampled(source, metrics.widthPixels, metrics.heightPixels);
                } catch (IOException e) {
                    // A missing or unreadable asset ends the task without a callback, so the
                    // caller keeps whatever it already shows.
                    e.printStackTrace();
                    return;
                }
                // A null decode is dropped the same way, with no callback.
                if (bitmap == null) {
                    return;
                }
                final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Caching before the callback runs means a request made from inside the
                        // callback already finds the entry.
                        cache.put(assetPath, drawable);
                        callback.onBitmapLoaded(drawable);
                    }
                });
            }
        });
        // Null tells the caller to wait for the callback.
        return null;
    }
}
