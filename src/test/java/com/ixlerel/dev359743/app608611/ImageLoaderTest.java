/*
 * Checks ImageLoader's cache and how its callback reaches an ImageView through ImageViewSetter.
 * Each test resets the singleton first, so nothing cached by an earlier test carries over.
 */
package com.ixlerel.dev359743.app608611;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    private static final String PHOTO = "Photogallery_1582270759_9f6c578710/gallery_0/red_circle.png";

    private ImageLoader loader;

    @Before
    public void setUp() {
        GalleryTesting.newProcess();
        loader = ImageLoader.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void secondLoadOfTheSamePhotoReturnsItAtOnce() throws Exception {
        final BitmapDrawable[] loaded = new BitmapDrawable[1];
        // Not cached yet: null now, and the drawable arrives later through the callback.
        assertNull(loader.loadDrawable(PHOTO, drawable -> loaded[0] = drawable));
        GalleryTesting.idleUntil(() -> loaded[0] != null);
        // The second call must return the very instance that was cached, without calling its
        // callback.
        assertSame(loaded[0], loader.loadDrawable(PHOTO, drawable -> fail("cached photo loaded again")));
    }

    @Test
    public void viewWhoseTagChangedMeanwhileIsLeftAlone() throws Exception {
        ImageView stale = new ImageView(RuntimeEnvironment.getApplication());
        stale.setTag(PHOTO);
        final ImageView current = new ImageView(RuntimeEnvironment.getApplication());
        current.setTag(PHOTO);
        // Both requests miss the cache, so the asset is decoded twice, one decode after the other.
        loader.loadDrawable(PHOTO, new ImageViewSetter(stale, PHOTO));
        loader.loadDrawable(PHOTO, new ImageViewSetter(current, PHOTO));
        // Changing the tag before the decodes finish makes the stale view's pending result out of
        // date.
        stale.setTag("Photogallery_1582270759_9f6c578710/gallery_0/green_square.png");
        GalleryTesting.idleUntil(() -> current.getDrawable() != null);
        assertNull(stale.getDrawable());
        // The current view gets the drawable and its tag is cleared, while the stale view stays
        // empty.
        assertNull(current.getTag());
    }
}
