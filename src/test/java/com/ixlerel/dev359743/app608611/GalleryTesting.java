/*
 * Shared steps for the screen tests: resetting process-wide state, starting the grid, waiting on
 * background work and picking context-menu items. Waiting works by idling the main looper, which
 * runs the callbacks that the decode thread posts.
 */
package com.ixlerel.dev359743.app608611;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the screen tests.
 */
final class GalleryTesting {

    /**
     * Each test starts a new app, with new files and assets, as a new process would: the caches
     * that a process keeps in static fields start empty too.
     */
    static void newProcess() {
        // Drops the ImageLoader singleton, whose cache and context would otherwise carry over from
        // the previous test's application.
        ReflectionHelpers.setStaticField(ImageLoader.class, "instance", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    static Photogallery_1582270759_9f6c578710 startGrid() {
        // Builds the grid screen with no intent and runs it through setup.
        return Robolectric.buildActivity(Photogallery_1582270759_9f6c578710.class).setup().get();
    }

    /**
     * Runs the main thread's work until done() holds, while background decoding goes on.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 10 ms, about two seconds, stopping early once done() holds.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a timeout fails the test with this message.
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Long-presses the view and picks the item with this title from the context menu it opens.
     */
    static void pickFromContextMenu(View view, String title) {
        // The long press must be handled, or the assertion fails.
        assertTrue(view.performLongClick());
        // Idling lets the context-menu dialog appear.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            // Items are matched by their toString(), which is the title shown in the list.
            if (title.equals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(list.getChildAt(i), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no item's title matched.
        throw new AssertionError("no menu item " + title);
    }
}
