/*
 * Checks the palette path built on Glide: a decoder that accepts either an image stream or a
 * serialized palette, the encoder that writes palettes into Glide's cache, and the target that
 * receives palettes. Images are decoded at their original size with native graphics, so swatches
 * come from real pixels.
 */
package com.ixlerel.dev359743.app608611;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaletteTest {

    /**
     * Glide's marker for no resizing, used for both dimensions.
     */
    private static final int ORIGINAL = com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Combines a serialized-palette decoder with Glide's stream bitmap decoder, so the same decode
     * call reads both a cached palette and an image.
     */
    private final PaletteBitmapDecoder decoder = new PaletteBitmapDecoder(new PaletteSerializedDecoder(), new StreamBitmapDecoder(context));

    private Palette decode(InputStream source) throws IOException {
        // Unwraps Glide's resource to the palette it holds.
        return (Palette) decoder.decode(source, ORIGINAL, ORIGINAL).get();
    }

    @Test
    public void paletteDecodedFromAnImageComesBackFromGlidesCacheTheSame() throws IOException {
        Palette palette = decode(context.getAssets().open("Photogallery_1582270759_9f6c578710/gallery_0/red_circle.png"));
        // A palette decoded from an image carries exactly the eight PaletteTargets, in this order.
        assertEquals(Arrays.asList(PaletteTargets.FIRST, PaletteTargets.SECOND, PaletteTargets.THIRD, PaletteTargets.FOURTH,
                PaletteTargets.FIFTH, PaletteTargets.SIXTH, PaletteTargets.SEVENTH, PaletteTargets.EIGHTH), palette.getTargets());
        assertNotNull(palette.getSwatchForTarget(PaletteTargets.FIFTH));

        ByteArrayOutputStream cache = new ByteArrayOutputStream();
        // Writes the palette as Glide's disk cache would; encode reports success by returning
        // true.
        assertTrue(new PaletteEncoder(new PaletteSerializingEncoder()).encode(new SimpleResource<>(palette), cache));
        // The same decoder now reads the cached bytes back as a palette.
        Palette cached = decode(new ByteArrayInputStream(cache.toByteArray()));

        assertEquals(palette.getSwatches(), cached.getSwatches());
        assertEquals(palette.getTargets(), cached.getTargets());
        // Each target must map to an equal swatch, not merely appear in an equal swatch list.
        for (Target target : palette.getTargets()) {
            assertEquals(palette.getSwatchForTarget(target), cached.getSwatchForTarget(target));
        }
    }

    @Test
    public void oneColourBlackImageStillGivesASwatch() throws IOException {
        // With only one colour, a single swatch whose RGB is exactly black must still come out.
        Bitmap black = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        black.eraseColor(Color.BLACK);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        black.compress(Bitmap.CompressFormat.PNG, 100, png);
        assertEquals(Color.BLACK, decode(new ByteArrayInputStream(png.toByteArray())).getSwatches().get(0).getRgb());
    }

    @Test(expected = IOException.class)
    public void streamMarkedAsAPaletteButHoldingNoneRaisesIOException() throws IOException {
        // A short stream the decoder cannot read as a palette must raise IOException rather than
        // return a result.
        decode(new ByteArrayInputStream(new byte[]{0, 1, 2, 3}));
    }

    @Test
    public void paletteTargetAsksForTheOriginalSizeAndHandsThePaletteOn() {
        final int[] size = new int[2];
        final Palette[] received = new Palette[1];
        PaletteTarget target = new PaletteTarget(palette -> received[0] = palette);
        // getSize reports through this callback the size Glide should load at.
        target.getSize((width, height) -> {
            size[0] = width;
            size[1] = height;
        });
        // Both dimensions are SIZE_ORIGINAL, so the palette is computed from the unscaled image.
        assertArrayEquals(new int[]{ORIGINAL, ORIGINAL}, size);

        Palette palette = Palette.from(Collections.singletonList(new Palette.Swatch(Color.RED, 1)));
        // The transition argument may be null; the callback receives the very same palette
        // instance.
        target.onResourceReady(palette, null);
        assertSame(palette, received[0]);
    }
}
