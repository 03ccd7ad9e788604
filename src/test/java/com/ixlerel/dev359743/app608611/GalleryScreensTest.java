/*
 * Drives the gallery's two screens under Robolectric: the thumbnail grid and the photo viewer it
 * opens. Each test starts from fresh process-wide state, builds screens through
 * ActivityController, and waits for background image decoding by idling the main looper. The
 * helpers below capture the intent a grid tap would start, open the viewer on an intent, and reach
 * a viewer page's view through the pager adapter.
 */
package com.ixlerel.dev359743.app608611;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GalleryScreensTest {

    /**
     * Asset folder of the gallery's photos; a viewer page's filename is this prefix plus an entry
     * of the photo_files array.
     */
    private static final String GALLERY = "Photogallery_1582270759_9f6c578710/gallery_0/";

    @Before
    public void setUp() {
        // Clears the image cache and FileProvider state left over from the previous test.
        GalleryTesting.newProcess();
    }

    private static ActivityController<Photogallery_1582270759_9f6c578710_Content> viewer(Intent intent) {
        // setup() runs the viewer through create, start and resume, so its pager and first pages
        // exist when the caller gets it.
        return Robolectric.buildActivity(Photogallery_1582270759_9f6c578710_Content.class, intent).setup();
    }

    private static Intent tapGridItem(int position) {
        Photogallery_1582270759_9f6c578710 grid = GalleryTesting.startGrid();
        RecyclerView recycler = grid.findViewById(R.id.recycler);
        // The child index equals the adapter position here because the whole grid fits on screen
        // with nothing scrolled.
        recycler.getChildAt(position).performClick();
        // Robolectric records the intent instead of starting the viewer, so the caller can inspect
        // it and then build the viewer itself.
        return shadowOf(grid).getNextStartedActivity();
    }

    private static View page(Photogallery_1582270759_9f6c578710_Content viewer, int position) {
        // The adapter keeps a reference per position; get() dereferences it, and the fragment's
        // root view is returned.
        return viewer.pagerAdapter.fragments.get(position).get().getView();
    }

    private static String[] array(int id) {
        return RuntimeEnvironment.getApplication().getResources().getStringArray(id);
    }

    @Test
    public void appOpensOnTheGridWithItsTitleAndAnEmptyAdSlot() {
        Photogallery_1582270759_9f6c578710 grid = GalleryTesting.startGrid();
        ActionBar actionBar = grid.getSupportActionBar();
        assertEquals("Photo Gallery", actionBar.getTitle());
        // The Up bit stays clear, because initActionBar shows Up only on detail screens.
        assertEquals(0, actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        // No layout ad helper took the slot, so AdHelper.loadInto left it empty.
        assertEquals(0, ((ViewGroup) grid.findViewById(R.id.contentAdLayout)).getChildCount());
    }

    @Test
    public void gridShowsEveryThumbnailInFourColumnsOnTheDefaultDisplay() throws Exception {
        Photogallery_1582270759_9f6c578710 grid = GalleryTesting.startGrid();
        final RecyclerView recycler = grid.findViewById(R.id.recycler);
        // 320 px wide: 320 / 106 gives 3 columns with room left, so a fourth is added.
        assertEquals(4, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        // Every photo has a visible cell, so the whole index fits on the default display.
        assertEquals(array(R.array.Photogallery_1582270759_9f6c578710_photo_index_files).length, recycler.getChildCount());
        // Thumbnails decode in the background, so this waits until every cell's ImageView has a
        // drawable.
        GalleryTesting.idleUntil(() -> {
            for (int i = 0; i < recycler.getChildCount(); i++) {
                if (((ImageView) recycler.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });
        // 320 px split over 4 columns gives each thumbnail 80 px.
        assertEquals(80, recycler.getChildAt(0).findViewById(R.id.thumbnail).getLayoutParams().width);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void gridKeepsThreeColumnsWhenTheyFillTheDisplayExactly() {
        // At xxhdpi, 360 dp is 1080 px wide; three columns are expected to fill that with no room
        // for a fourth.
        RecyclerView recycler = GalleryTesting.startGrid().findViewById(R.id.recycler);
        assertEquals(3, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
    }

    @Test
    public void tapOpensTheViewerOnThatPhotoAndUpLeavesIt() throws Exception {
        Intent intent = tapGridItem(2);
        assertEquals(Photogallery_1582270759_9f6c578710_Content.class.getName(), intent.getComponent().getClassName());
        // The grid passes the tapped position under index_position; a result of -1 would mean the
        // extra is missing.
        assertEquals(2, intent.getIntExtra("index_position", -1));
        // CLEAR_TOP means that if a viewer is already in the task, the screens above it are
        // cleared and no second viewer is stacked.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        final Photogallery_1582270759_9f6c578710_Content viewer = viewer(intent).get();
        // The viewer opens on the tapped photo.
        assertEquals(2, viewer.pager.getCurrentItem());
        View page = page(viewer, 2);
        // Page 2's title and caption come from the same index of the titles and captions arrays.
        assertEquals(array(R.array.Photogallery_1582270759_9f6c578710_photo_titles)[2], ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(array(R.array.Photogallery_1582270759_9f6c578710_photo_captions)[2], ((TextView) page.findViewById(R.id.caption)).getText().toString());
        final ImageView photo = page.findViewById(R.id.photo);
        // Waits for the full photo's background decode.
        GalleryTesting.idleUntil(() -> photo.getDrawable() != null);
        assertEquals(0, ((ViewGroup) viewer.findViewById(R.id.contentAdLayout)).getChildCount());

        // The viewer is a detail screen: Up is shown, and pressing it finishes the activity
        // through AndromoActivity.onOptionsItemSelected.
        assertTrue((viewer.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(viewer).clickMenuItem(android.R.id.home);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void swipingShowsTheNextPhotoAndNoPositionOpensTheFirst() {
        // Without index_position, the viewer starts at page 0.
        Photogallery_1582270759_9f6c578710_Content viewer = viewer(new Intent()).get();
        assertEquals(0, viewer.pager.getCurrentItem());
        // Moves one page to the right, as a swipe would.
        viewer.pager.arrowScroll(View.FOCUS_RIGHT);
        assertEquals(1, viewer.pager.getCurrentItem());
        PhotoViewerFragment next = (PhotoViewerFragment) viewer.pagerAdapter.fragments.get(1).get();
        // The neighbouring page's fragment already exists and points at the second file under the
        // gallery folder.
        assertEquals(GALLERY + array(R.array.Photogallery_1582270759_9f6c578710_photo_files)[1], next.filename);
        assertEquals(array(R.array.Photogallery_1582270759_9f6c578710_photo_titles)[1], ((TextView) next.getView().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void captionPanelFollowsTheCaptionStateAcrossRecreation() {
        ActivityController<Photogallery_1582270759_9f6c578710_Content> controller = viewer(new Intent());
        Photogallery_1582270759_9f6c578710_Content viewer = controller.get();
        // Captions start hidden.
        assertEquals(View.GONE, page(viewer, 0).findViewById(R.id.textHolder).getVisibility());

        // Toggles captions as the menu item would; every page already created shows its panel, not
        // just the current one.
        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        assertEquals(View.VISIBLE, page(viewer, 0).findViewById(R.id.textHolder).getVisibility());
        assertEquals(View.VISIBLE, page(viewer, 1).findViewById(R.id.textHolder).getVisibility());

        // recreate() saves and restores instance state, so the caption setting survives the new
        // activity.
        viewer = controller.recreate().get();
        assertEquals(View.VISIBLE, page(viewer, 0).findViewById(R.id.textHolder).getVisibility());
        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        // Hiding may slide the panel out first; a second of idle time lets any animation end so
        // the panel reaches GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, page(viewer, 0).findViewById(R.id.textHolder).getVisibility());
    }

    @Test
    public void optionsMenuDropsCaptionsAndKeepsShareAndWallpaper() {
        Menu menu = shadowOf(viewer(new Intent()).get()).getOptionsMenu();
        // The captions item is absent from the menu, even though the viewer still handles its id,
        // as the previous test shows.
        assertNull(menu.findItem(R.id.captions));
        assertNotNull(menu.findItem(R.id.set_as_wallpaper));
        assertNotNull(menu.findItem(R.id.share));
    }
}
