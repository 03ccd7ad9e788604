/*
 * Robolectric tests for the gallery grid and the photo viewer. They drive the "Share" and "Set as
 * wallpaper" actions from context menus and action bars, then check the results through
 * Robolectric shadows: permission requests, started intents, toasts, the wallpaper manager, and
 * files in Pictures. A fresh LegacyMediaStore is registered under the MediaStore authority before
 * each test. It records every saved copy that the app inserts, so the "Set as" URI can be traced
 * back to the file path. Helpers pop started intents until they reach a chooser, and compare saved
 * or streamed bytes with the original asset bytes.
 */
package com.ixlerel.dev359743.app608611;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareAndWallpaperTest {

    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Asset folder that the test photos are read from. Shared links also use it as their path
     * after the provider authority (see gridShareSendsThePhotoThroughFileAssetProvider).
     */
    private static final String GALLERY = "Photogallery_1582270759_9f6c578710/gallery_0/";

    /**
     * Stand-in for the device's media provider as apps that target API 28 or lower see it: a row
     * for each _data path inserted, found again by that path.
     */
    public static final class LegacyMediaStore extends ContentProvider {
        /**
         * Row ids are list index + 1, so the first insert gets id 1. A path inserted twice gets
         * two ids, but a query returns the first one.
         */
        final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns._ID});
            // The selection text is ignored and only the first selection argument is matched as
            // the path, so a query with no arguments throws here.
            if (paths.contains(selectionArgs[0])) {
                cursor.addRow(new Object[]{paths.indexOf(selectionArgs[0]) + 1});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            paths.add(values.getAsString(MediaStore.Images.Media.DATA));
            // The id is the list size after the add, which agrees with indexOf + 1 in query: the
            // third path inserted becomes uri/3 and is found again as index 2 + 1.
            return ContentUris.withAppendedId(uri, paths.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * The app's resources, but with an empty entry at this position of the photo files, as
     * resources load it: a new empty string.
     */
    private static Resources withEmptyPhotoEntry(Resources base, final int position) {
        return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String[] getStringArray(int id) {
                // position must lie inside the loaded array, or the write below throws
                // ArrayIndexOutOfBoundsException. Every other array id passes through untouched.
                String[] array = super.getStringArray(id);
                if (id == R.array.Photogallery_1582270759_9f6c578710_photo_files) {
                    array[position] = new String();
                }
                return array;
            }
        };
    }

    /**
     * Grid whose second photo entry is empty. The wrapper is built on first use and kept, so every
     * later getResources call sees the same altered array.
     */
    public static final class GridWithoutSecondPhoto extends Photogallery_1582270759_9f6c578710 {
        private Resources resources;

        @Override
        public Resources getResources() {
            if (resources == null) {
                resources = withEmptyPhotoEntry(super.getResources(), 1);
            }
            return resources;
        }
    }

    /**
     * Viewer counterpart of GridWithoutSecondPhoto, with the same lazily built wrapper that
     * empties entry 1.
     */
    public static final class ViewerWithoutSecondPhoto extends Photogallery_1582270759_9f6c578710_Content {
        private Resources resources;

        @Override
        public Resources getResources() {
            if (resources == null) {
                resources = withEmptyPhotoEntry(super.getResources(), 1);
            }
            return resources;
        }
    }

    private Application app;
    /**
     * JUnit makes a new test instance per test, so paths starts empty each time and the first
     * saved copy always gets row 1.
     */
    private final LegacyMediaStore mediaStore = new LegacyMediaStore();

    @Before
    public void setUp() {
        GalleryTesting.newProcess();
        app = RuntimeEnvironment.getApplication();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, mediaStore);
    }

    private static View gridItem(Photogallery_1582270759_9f6c578710 grid, int position) {
        // This is the child index, which matches the adapter position only while the list shows
        // its items from the first one.
        return ((RecyclerView) grid.findViewById(R.id.recycler)).getChildAt(position);
    }

    private static Photogallery_1582270759_9f6c578710_Content startViewer(int position) {
        // "index_position" chooses the photo the viewer opens on. setup() runs the activity
        // through create, start and resume.
        return Robolectric.buildActivity(Photogallery_1582270759_9f6c578710_Content.class,
                new Intent().putExtra("index_position", position)).setup().get();
    }

    private void grant(Activity activity) {
        // Granting in the shadow makes later checks pass. The result is then delivered by hand,
        // because Robolectric records requestPermissions but never answers it. Code 2 is the code
        // the activities request with, as afterADenial... asserts.
        shadowOf(app).grantPermissions(WRITE);
        activity.onRequestPermissionsResult(2, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    private static File savedCopy(String name) {
        // Copies are expected in the "Ideas Saiyanz Wallpaper" folder under the public Pictures
        // directory, e.g. .../Pictures/Ideas Saiyanz Wallpaper/wallpaper1.png.
        return new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Ideas Saiyanz Wallpaper"), name);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        // The try-with-resources closes the caller's stream even when a read throws.
        try (InputStream source = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = source.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }

    private byte[] photo(String file) throws IOException {
        return readAll(app.getAssets().open(GALLERY + file));
    }

    /**
     * The next chooser the activity started, past the permission requests, or null.
     */
    private static Intent nextChooser(Activity activity) {
        Intent started;
        do {
            // getNextStartedActivity removes each intent from the shadow's queue. Skipped intents
            // are used up, and null means the queue ran dry.
            started = shadowOf(activity).getNextStartedActivity();
        } while (started != null && !Intent.ACTION_CHOOSER.equals(started.getAction()));
        return started;
    }

    /**
     * The intent that the next chooser offers.
     */
    private static Intent chosen(Activity activity, String action) {
        // If no chooser was started, nextChooser gives null and this line throws, failing the
        // test. EXTRA_INTENT carries the intent the chooser wraps.
        Intent offered = nextChooser(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, offered.getAction());
        return offered;
    }

    private void assertSetAsOffered(Activity activity, File copy) {
        Intent attach = chosen(activity, Intent.ACTION_ATTACH_DATA);
        assertEquals("image/*", attach.getType());
        // parseId reads the last path segment. Since provider ids are 1-based, row - 1 indexes
        // paths: row 1 must be the copy's absolute path.
        long row = ContentUris.parseId(attach.getData());
        assertEquals(copy.getAbsolutePath(), mediaStore.paths.get((int) row - 1));
    }

    @Test
    public void gridSetAsWallpaperAsksForStorageThenSavesTheNextFreeCopyAndOffersSetAs() throws IOException {
        Photogallery_1582270759_9f6c578710 grid = GalleryTesting.startGrid();
        // Item 1 is green_square.png. Before the grant, only the permission request may happen: no
        // file yet.
        GalleryTesting.pickFromContextMenu(gridItem(grid, 1), "Set as wallpaper");
        assertArrayEquals(new String[]{WRITE}, shadowOf(grid).getLastRequestedPermission().requestedPermissions);
        assertFalse(savedCopy("wallpaper.png").exists());

        grant(grid);
        assertArrayEquals(photo("green_square.png"), readAll(new FileInputStream(savedCopy("wallpaper.png"))));
        assertSetAsOffered(grid, savedCopy("wallpaper.png"));

        // The permission is already granted, so this saves at once. wallpaper.png exists, so the
        // next free name is wallpaper1.png, holding item 0's red_circle.png.
        GalleryTesting.pickFromContextMenu(gridItem(grid, 0), "Set as wallpaper");
        assertArrayEquals(photo("red_circle.png"), readAll(new FileInputStream(savedCopy("wallpaper1.png"))));
    }

    @Test
    public void afterADenialTheRationaleAsksAgainOrDropsTheActionAndADenialSetsNothing() {
        Photogallery_1582270759_9f6c578710 grid = GalleryTesting.startGrid();
        // With the rationale flag set, picking the action shows a dialog first instead of
        // requesting straight away.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        GalleryTesting.pickFromContextMenu(gridItem(grid, 0), "Set as wallpaper");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs whatever the dialog click posted before the request is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(grid).getLastRequestedPermission());

        GalleryTesting.pickFromContextMenu(gridItem(grid, 0), "Set as wallpaper");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(grid).getLastRequestedPermission().requestCode);

        // A denial delivered for the same request code must neither write a copy nor open a
        // chooser.
        grid.onRequestPermissionsResult(2, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(savedCopy("wallpaper.png").exists());
        assertNull(nextChooser(grid));
    }

    @Test
    public void whereNoActivityTakesSetAsTheWallpaperPickerOpens() {
        Photogallery_1582270759_9f6c578710 grid = GalleryTesting.startGrid();
        // Permission is granted up front, so no request step sits ahead of the picker in the
        // started queue.
        shadowOf(app).grantPermissions(WRITE);
        // checkActivities(true) makes startActivity resolve intents against the package manager.
        // Only ACTION_SET_WALLPAPER has a resolver here, so the picker is the one expected start.
        shadowOf(app).checkActivities(true);
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "wallpaper.picker";
        picker.activityInfo.name = "Picker";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), picker);

        GalleryTesting.pickFromContextMenu(gridItem(grid, 0), "Set as wallpaper");
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(grid).getNextStartedActivity().getAction());
    }

    @Test
    public void successToastShowsOnlyForAWallpaperChangeTheAppMade() {
        Photogallery_1582270759_9f6c578710 grid = GalleryTesting.startGrid();
        // A wallpaper change the app did not cause must show no toast.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        GalleryTesting.pickFromContextMenu(gridItem(grid, 2), "Set as wallpaper");
        // Before API 8 the grid sets the wallpaper itself instead of offering "Set as".
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to ECLAIR_MR1 (API 7) only while the grant runs. The finally block
        // restores it, so later code and tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.ECLAIR_MR1);
        try {
            grant(grid);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The system wallpaper bitmap is now set, and no "Set as" chooser was offered.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNull(nextChooser(grid));

        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
        // A second change broadcast must not add a toast: the count stays at 1, so the app's own
        // change is acknowledged only once.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void gridShareSendsThePhotoThroughFileAssetProvider() throws IOException {
        Photogallery_1582270759_9f6c578710 grid = GalleryTesting.startGrid();
        GalleryTesting.pickFromContextMenu(gridItem(grid, 2), "Share");
        Uri stream = chosen(grid, Intent.ACTION_SEND).getParcelableExtra(Intent.EXTRA_STREAM);
        // For item 2 the stream is the provider authority followed by the asset path, e.g.
        // .../FileAssetProvider/Photogallery_.../gallery_0/blue_triangle.png.
        assertEquals("content://com.ixlerel.dev359743.app608611.provider.FileAssetProvider/" + GALLERY + "blue_triangle.png", stream.toString());
        assertArrayEquals(photo("blue_triangle.png"), readAll(app.getContentResolver().openInputStream(stream)));
        // Reading and typing the URI through the content resolver checks the provider, not just
        // the intent.
        assertEquals("image/png", app.getContentResolver().getType(stream));
    }

    @Test
    public void viewerShareInTheActionBarSharesACopyWithReadPermission() throws IOException {
        Photogallery_1582270759_9f6c578710_Content viewer = startViewer(1);
        shadowOf(viewer).clickMenuItem(R.id.share);
        Intent send = chosen(viewer, Intent.ACTION_SEND);
        // The receiving app needs the read grant flag, since the URI points into this app's
        // provider.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The viewer shares through the "<package>.provider" authority, unlike the grid's
        // FileAssetProvider. Position 1 must yield green_square.png's bytes.
        assertEquals(app.getPackageName() + ".provider", stream.getAuthority());
        assertArrayEquals(photo("green_square.png"), readAll(app.getContentResolver().openInputStream(stream)));
    }

    @Test
    public void viewerSetAsWallpaperInTheOptionsMenuSavesThePhotoOnScreen() throws IOException {
        // Position 2 is blue_triangle.png, and it is the photo saved as wallpaper.png.
        Photogallery_1582270759_9f6c578710_Content viewer = startViewer(2);
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        assertArrayEquals(new String[]{WRITE}, shadowOf(viewer).getLastRequestedPermission().requestedPermissions);
        grant(viewer);
        assertArrayEquals(photo("blue_triangle.png"), readAll(new FileInputStream(savedCopy("wallpaper.png"))));
        assertSetAsOffered(viewer, savedCopy("wallpaper.png"));
    }

    @Test
    public void viewerLongPressMenuSharesAndSetsThePhotoOnScreen() throws IOException {
        Photogallery_1582270759_9f6c578710_Content viewer = startViewer(0);
        // This is the photo view inside the first fragment the pager adapter holds, the one for
        // position 0. fragments keeps references that are unwrapped with get().
        View photo = viewer.pagerAdapter.fragments.get(0).get().getView().findViewById(R.id.photo);
        GalleryTesting.pickFromContextMenu(photo, "Share");
        Uri stream = chosen(viewer, Intent.ACTION_SEND).getParcelableExtra(Intent.EXTRA_STREAM);
        assertArrayEquals(photo("red_circle.png"), readAll(app.getContentResolver().openInputStream(stream)));

        // Granting ahead of time lets "Set as wallpaper" save immediately, with no request step in
        // between.
        shadowOf(app).grantPermissions(WRITE);
        GalleryTesting.pickFromContextMenu(photo, "Set as wallpaper");
        assertArrayEquals(photo("red_circle.png"), readAll(new FileInputStream(savedCopy("wallpaper.png"))));
        assertSetAsOffered(viewer, savedCopy("wallpaper.png"));
    }

    @Test
    public void anEmptyPhotoEntryIsNoPhotoToShareOrSetInEitherScreen() {
        // Permission is granted first, so a missing chooser can't come from a pending permission
        // request.
        shadowOf(app).grantPermissions(WRITE);
        GridWithoutSecondPhoto grid = Robolectric.buildActivity(GridWithoutSecondPhoto.class).setup().get();
        GalleryTesting.pickFromContextMenu(gridItem(grid, 1), "Share");
        GalleryTesting.pickFromContextMenu(gridItem(grid, 1), "Set as wallpaper");
        // Neither Share nor Set as wallpaper may start a chooser for the empty entry at position
        // 1.
        assertNull(nextChooser(grid));

        ViewerWithoutSecondPhoto viewer = Robolectric.buildActivity(ViewerWithoutSecondPhoto.class,
                new Intent().putExtra("index_position", 1)).setup().get();
        shadowOf(viewer).clickMenuItem(R.id.share);
        assertNull(nextChooser(viewer));
    }
}
