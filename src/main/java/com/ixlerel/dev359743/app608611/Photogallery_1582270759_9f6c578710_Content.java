/*
 * Shows a swipeable gallery of photos bundled as app assets, with a caption toggle, sharing, and a
 * set-as-wallpaper action. Photo file names, titles and captions come from parallel string-array
 * resources, and the pager adapter turns each position into a PhotoViewerFragment. The adapter
 * keeps weak references to live fragments so a caption toggle can reach every page already built.
 * Sharing copies the asset into private storage and exposes it through a FileProvider URI. Setting
 * a wallpaper first asks for storage permission, then exports the photo to a public Pictures
 * folder, registers it with MediaStore and offers a "set as" chooser, falling back to other
 * routes. A receiver registered in onCreate and unregistered in onDestroy reports success only
 * while the wallpaperPending flag is set.
 */
package com.ixlerel.dev359743.app608611;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1582270759_9f6c578710_Content extends AndromoActivity
    implements ViewPager.OnPageChangeListener
{
    /**
     * Listens for ACTION_WALLPAPER_CHANGED. It toasts only when this activity started the change,
     * because wallpaperPending is set just before WallpaperManager.setStream is called. It then
     * clears the flag, so wallpaper changes made later by other apps stay silent.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver
    {

        @Override
        public final void onReceive(Context context, Intent intent)
        {
            if (wallpaperPending)
            {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Serves one page per entry of the photo files array. FragmentStatePagerAdapter may destroy a
     * fragment and later build it again, so the map holds weak references that let the activity
     * reach pages that are alive without keeping them in memory.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
    {

        /**
         * Maps each position to the fragment last instantiated there. onOptionsItemSelected reads
         * it to update captions on off-screen pages. References are cleared but never removed, so
         * a key can map to an empty reference.
         */
        Map<Integer, WeakReference<Fragment>> fragments;

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object)
        {
            // After the base class drops the fragment, clearing the reference makes the caption
            // loop in onOptionsItemSelected see null for this page and skip it.
            super.destroyItem(container, position, object);
            WeakReference<Fragment> reference = fragments.get(position);
            if (reference != null)
            {
                reference.clear();
            }
        }

        @Override
        public final int getCount()
        {
            // The titles and captions arrays are indexed with the same position in getItem, so
            // each must be at least as long as the files array.
            return getResources().getStringArray(R.array.Photogallery_1582270759_9f6c578710_photo_files).length;
        }

        @Override
        public final Fragment getItem(int position)
        {
            Resources resources = getResources();
            if (resources != null)
            {
                String[] files = resources.getStringArray(R.array.Photogallery_1582270759_9f6c578710_photo_files);
                String[] titles = resources.getStringArray(R.array.Photogallery_1582270759_9f6c578710_photo_titles);
                String[] captions = resources.getStringArray(R.array.Photogallery_1582270759_9f6c578710_photo_captions);
                if (files != null && titles != null && captions != null)
                {
                    // Builds the asset path the same way getPhotoAssetPath does, as the gallery
                    // folder plus the file name. captionsShown is read at creation, so a newly
                    // built page starts with the current caption state.
                    return PhotoViewerFragment.newInstance("Photogallery_1582270759_9f6c578710/gallery_0/" + files[position], titles[position], captions[position], captionsShown, imageLoader);
                }
            }
            // Reached only when the resources or one of the arrays is null.
            return null;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position)
        {
            // The base class returns the fragment it still holds for this position, or calls
            // getItem to create one. The cast below relies on every item being a
            // PhotoViewerFragment.
            Object item = super.instantiateItem(container, position);
            if (item != null)
            {
                PhotoViewerFragment fragment = (PhotoViewerFragment)item;
                WeakReference<Fragment> reference = fragments.get(position);
                if (reference != null)
                {
                    reference.clear();
                }
                // refreshFragment also goes through instantiateItem, so each refresh re-points
                // this entry at the fragment that is currently live.
                fragments.put(position, new WeakReference<Fragment>(fragment));
            }
            return item;
        }

        public PhotoPagerAdapter(FragmentManager fragmentManager)
        {
            super(fragmentManager);
            fragments = new HashMap<>();
        }
    }


    /**
     * Shared by all instances and used only for the ad check.
     */
    private static AndromoActivity.SettingsHelper settings = new AndromoActivity.SettingsHelper();
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager pager;
    /**
     * Always set to 2 before a request. onRequestPermissionsResult compares against the literal 2,
     * so both values must stay equal.
     */
    private int storagePermissionRequestCode;

    int currentIndex;
    /**
     * When true, onCreate jumps the pager to the "index_position" extra of the launching intent.
     */
    private boolean restoreIndex;
    private boolean wallpaperEnabled;
    private boolean shareEnabled;
    private boolean captionsEnabled;
    private final BroadcastReceiver wallpaperReceiver;
    /**
     * True from just before setStream until the wallpaper-changed broadcast arrives or setStream
     * fails.
     */
    private boolean wallpaperPending;
    /**
     * Current caption visibility. It is flipped by the captions menu item and saved and restored
     * under "CaptionState".
     */
    private boolean captionsShown;
    /**
     * Set in onCreate before the adapter exists, because getItem passes it to every fragment.
     */
    private ImageLoader imageLoader;

    public Photogallery_1582270759_9f6c578710_Content()
    {
        currentIndex = -1;
        restoreIndex = true;
        // Wallpaper actions are available only where the device supports them; the menus and
        // handlers below all check this field.
        wallpaperEnabled = !DeviceUtils.isWallpaperUnsupported();
        shareEnabled = true;
        // With captions disabled, the captions menu item is removed and captions stay hidden
        // unless a saved state says otherwise.
        captionsEnabled = false;
        wallpaperReceiver = new WallpaperChangeReceiver();
        wallpaperPending = false;
        captionsShown = captionsEnabled;
        imageLoader = null;
    }

    private Uri exportPhoto(int index, boolean asWallpaper)
    {
        String assetPath = getPhotoAssetPath(index);
        File outputFile = null;
        if (assetPath != "")
        {
            Uri assetUri = Uri.parse(assetPath);
            if (assetUri != null)
            {
                String fileName = assetUri.getLastPathSegment();
                String extension = fileName.substring(fileName.lastIndexOf("."));
                if (asWallpaper)
                {
                    if (fileName != null && !"".equals(fileName))
                    {
                        extension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    } else
                    {
                        fileName = "wallpaper";
                        extension = ".jpg";
                    }
                } else
                if (fileName == null || "".equals(fileName))
                {
                    fileName = "image";
                    extension = ".jpg";
                }
                File directory;
                // getExternalStoragePublicDirectory exists from API 8 on. Older devices build the
                // same Pictures path by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
                {
                    directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Ideas Saiyanz Wallpaper");
                } else
                {
                    directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Ideas Saiyanz Wallpaper");
                }
                if (!directory.exists())
                {
                    // The result of mkdirs is not checked. If the folder is missing, opening the
                    // output file in copyAsset throws and the method returns null.
                    directory.mkdirs();
                }
                String outputPath = directory.getAbsolutePath();
                if (outputPath != null)
                {
                    outputPath = uniqueFileUri(outputPath, fileName, extension);
                }
                Uri outputUri;
                if (outputPath != null)
                {
                    outputUri = Uri.parse(outputPath);
                    if (outputUri != null)
                    {
                        outputFile = new File(outputUri.getPath());
                    }
                } else
                {
                    outputUri = null;
                }
                if (outputFile != null)
                {
                    try
                    {
                        // AssetManager.openFd works only for assets stored uncompressed in the
                        // APK. Otherwise it throws, and the method returns null.
                        copyAsset(getResources().getAssets().openFd(assetPath), outputFile);
                        // The scan request makes the new copy show up in gallery apps and
                        // MediaStore queries.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outputUri));
                    }
                    catch (IOException ioexception)
                    {
                        ioexception.printStackTrace();
                        return null;
                    }
                }
                return outputUri;
            }
        }
        return null;
    }

    /**
     * Finds the MediaStore image row whose DATA column equals the file's absolute path and returns
     * its content URI. For example, row id 42 gives EXTERNAL_CONTENT_URI + "/42". If there is no
     * row but the file exists, it inserts a row holding only DATA and returns the new URI. If the
     * file is missing, it returns null. The cursor is closed on both paths.
     */
    private static Uri insertMediaUri(Context context, File file)
    {
        String path = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
            MediaStore.Images.ImageColumns._ID
        }, MediaStore.Images.ImageColumns.DATA + "=? ", new String[] {
            path
        }, null);
        if (cursor != null && cursor.moveToFirst())
        {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        }
        if (cursor != null)
        {
            cursor.close();
        }
        if (file.exists())
        {
            ContentValues contentvalues = new ContentValues();
            contentvalues.put(MediaStore.Images.Media.DATA, path);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentvalues);
        } else
        {
            return null;
        }
    }

    // Appends a counter to the base name until no file with that name exists
    private static String uniqueFileUri(String directory, String baseName, String extension)
    {
        String fileName = baseName + extension;
        File file = new File(directory, fileName);
        int counter = 0;
        // Tries the plain name first, then counts up from 1. Example: if "wallpaper.jpg" and
        // "wallpaper1.jpg" exist, the result uses "wallpaper2.jpg".
        while (file.exists())
        {
            counter++;
            fileName = baseName + counter + extension;
            file = new File(directory, fileName);
        }
        // Returns a file URI string, not a plain path. exportPhoto parses it back with Uri.parse.
        return "file://" + directory + File.separator + fileName;
    }

    private void refreshFragment(int position, boolean showCaption, boolean animate)
    {
        // The bounds check lets onPageScrolled pass position + 1 while on the last page without
        // failing.
        if (position < 0 || position >= pagerAdapter.getCount())
        {
            return;
        }
        // Going through the adapter returns the fragment already held for this position, or
        // creates one, and refreshes its weak-reference entry.
        PhotoViewerFragment photoviewerfragment = (PhotoViewerFragment)pagerAdapter.instantiateItem(pager, position);
        if (photoviewerfragment != null)
        {
            photoviewerfragment.setCaptionVisible(showCaption, animate);
        }
    }

    /**
     * Copies the asset in 8 KB chunks until read returns -1. Any failure is printed and rethrown,
     * so exportPhoto returns null. The file is complete only once the buffered output stream is
     * closed in finally, and a failure while closing is rethrown too.
     */
    private static void copyAsset(AssetFileDescriptor descriptor, File file)
        throws IOException
    {
        InputStream inputstream = null;
        OutputStream outputstream = null;
        try
        {
            byte[] buffer = new byte[8192];
            inputstream = new BufferedInputStream(descriptor.createInputStream());
            outputstream = new BufferedOutputStream(new FileOutputStream(file));
            while (true)
            {
                int read = inputstream.read(buffer);
                if (read == -1)
                {
                    break;
                }
                outputstream.write(buffer, 0, read);
            }
        }
        catch (IOException ioexception)
        {
            ioexception.printStackTrace();
            throw ioexception;
        }
        finally
        {
            try
            {
                if (inputstream != null)
                {
                    inputstream.close();
                }
                if (outputstream != null)
                {
                    outputstream.close();
                }
            }
            catch (IOException closeexception)
            {
                closeexception.printStackTrace();
                throw closeexception;
            }
        }
    }

    private void showConfirmDialog(String message, DialogInterface.OnClickListener onclicklistener)
    {
        // OK and Cancel share one listener, so the listener must check which button was pressed.
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, onclicklistener).setNegativeButton(android.R.string.cancel, onclicklistener).create().show();
    }

    /**
     * Copies the asset into the app's private files directory, naming it with the current time in
     * milliseconds plus the asset's extension; for example, 5000 ms and ".jpg" give "5000.jpg". It
     * then wraps the copy in a FileProvider URI whose authority is the package name plus
     * ".provider", which must match a provider the app declares. Any exception, including a
     * missing provider, returns null, and callers then start nothing.
     */
    private Intent createShareIntent(int index)
    {
        if (shareEnabled)
        {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            String assetPath = getPhotoAssetPath(index);
            if (assetPath != "")
            {
                String extension = assetPath.substring(assetPath.lastIndexOf("."));
                String fileName = System.currentTimeMillis() + extension;
                File file = new File(getFilesDir(), fileName);
                try
                {
                    byte[] buffer = new byte[1024];
                    try (InputStream inputstream = getAssets().open(assetPath);
                         FileOutputStream outputstream = new FileOutputStream(file))
                    {
                        while (true)
                        {
                            // A read of 0 or -1 ends the copy; -1 marks the end of the asset.
                            int read = inputstream.read(buffer, 0, 1024);
                            if (read <= 0)
                            {
                                break;
                            }
                            outputstream.write(buffer, 0, read);
                        }
                    }
                    Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
                    // The receiving app may read the shared URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    return intent;
                }
                catch (Exception exception)
                {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Wraps the share intent in a chooser titled with share_using. It returns null when sharing is
     * off or the intent could not be built, so callers must check before starting it.
     */
    private Intent createShareChooser(int index)
    {
        if (!shareEnabled)
        {
            return null;
        }
        Intent intent = createShareIntent(index);
        if (intent != null)
        {
            return Intent.createChooser(intent, getString(R.string.share_using));
        } else
        {
            return null;
        }
    }

    /**
     * Returns "" for an index outside the array or an empty entry. Example: index 2 with files
     * {"a.jpg", "b.jpg", "c.jpg"} gives the gallery folder plus "/c.jpg".
     */
    private String getPhotoAssetPath(int index)
    {
        String[] files = getResources().getStringArray(R.array.Photogallery_1582270759_9f6c578710_photo_files);
        if (index >= 0 && index < files.length && !"".equals(files[index]))
        {
            return "Photogallery_1582270759_9f6c578710/gallery_0/" + files[index];
        } else
        {
            return "";
        }
    }

    /**
     * On API levels below 9 without attach-data support, streams the asset straight into
     * WallpaperManager. Everywhere else it hands off to setImageAs, which lets the user choose the
     * target app.
     */
    private void setWallpaper(int index)
    {
        if (!wallpaperEnabled)
        {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperUtils.supportsAttachData())
        {
            String assetPath = getPhotoAssetPath(index);
            if (assetPath == "")
            {
                return;
            }
            try
            {
                // Must be set before setStream so the wallpaper-changed broadcast that follows
                // produces the success toast.
                wallpaperPending = true;
                InputStream inputstream = getResources().getAssets().open(assetPath);
                WallpaperManager.getInstance(this).setStream(inputstream);
                inputstream.close();
                return;
            }
            catch (IOException ioexception)
            {
                // Cleared on failure so a later wallpaper change from elsewhere does not toast
                // success. The failure toast follows.
                wallpaperPending = false;
            }
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            return;
        } else
        {
            setImageAs(index);
            return;
        }
    }

    /**
     * Exports the photo, registers it in MediaStore, and offers an ACTION_ATTACH_DATA chooser so
     * the user can use the image, for example as a wallpaper. If no activity can start the
     * chooser, it opens the wallpaper picker when available, and otherwise sets the wallpaper
     * directly from the asset.
     */
    private void setImageAs(int index)
    {
        if (!wallpaperEnabled)
        {
            return;
        }
        String assetPath = getPhotoAssetPath(index);
        if (assetPath == "")
        {
            return;
        }
        // wallpaperEnabled is always true here after the guard above, so the exported copy is
        // named "wallpaper" plus the extension.
        Uri exportedUri = exportPhoto(index, wallpaperEnabled);
        if (exportedUri == null)
        {
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            return;
        }
        Uri mediaUri = insertMediaUri(this, new File(exportedUri.getPath()));
        if (mediaUri != null)
        {
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.setDataAndType(mediaUri, "image/*");
            intent.putExtra("mimeType", "image/*");
            // The app that handles the image may read and write the URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
            // Starts the chooser in a new task.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try
            {
                startActivity(chooser);
                return;
            }
            catch (ActivityNotFoundException activitynotfoundexception)
            {
                if (WallpaperUtils.canOpenWallpaperPicker())
                {
                    WallpaperUtils.openWallpaperPicker(this);
                    return;
                }
                // No activity can take the image: set it as wallpaper directly
                try
                {
                    if (assetPath != "")
                    {
                        try
                        {
                            // Set before setStream so the broadcast receiver reports success. It
                            // is cleared again if setStream fails.
                            wallpaperPending = true;
                            InputStream inputstream = getResources().getAssets().open(assetPath);
                            WallpaperManager.getInstance(this).setStream(inputstream);
                            inputstream.close();
                            return;
                        }
                        catch (IOException ioexception)
                        {
                            wallpaperPending = false;
                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    return;
                }
                catch (NullPointerException nullpointerexception)
                {
                    return;
                }
            }
        }
    }

    /**
     * Uses the WRITE_EXTERNAL_STORAGE permission because the export writes to public storage. When
     * the system says a rationale should be shown, a confirm dialog comes first and only its OK
     * button requests the permission. The result arrives in onRequestPermissionsResult.
     */
    private void requestWallpaperPermission()
    {
        storagePermissionRequestCode = 2;
        // Once granted, the wallpaper is set at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            {
                DialogInterface.OnClickListener onclicklistener = new DialogInterface.OnClickListener() {

                    @Override
                    public final void onClick(DialogInterface dialoginterface, int which)
                    {
                        // Any other button closes the dialog without asking for the permission.
                        if (which == DialogInterface.BUTTON_POSITIVE)
                        {
                            ActivityCompat.requestPermissions(Photogallery_1582270759_9f6c578710_Content.this, new String[] {
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            }, storagePermissionRequestCode);
                        }
                    }
                };
                showConfirmDialog(getString(R.string.file_save_permission_request), onclicklistener);
                return;
            } else
            {
                ActivityCompat.requestPermissions(this, new String[] {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, storagePermissionRequestCode);
                return;
            }
        } else
        {
            setWallpaper(pager.getCurrentItem());
            return;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
    }

    /**
     * During a swipe both the current page and the next one are on screen, so both get the current
     * caption state, without animation.
     */
    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels)
    {
        refreshFragment(position, captionsShown, false);
        refreshFragment(position + 1, captionsShown, false);
    }

    @Override
    protected final boolean isDetailEnabled()
    {
        return true;
    }

    @Override
    public final void onPageSelected(int position)
    {
        pager.d = null;
        refreshFragment(position, captionsShown, false);
    }

    @Override
    public final String[] getActivityClasses()
    {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getScreenName()
    {
        return "Photo";
    }

    @Override
    protected final String getActivityTitle()
    {
        return getString(R.string.Photogallery_1582270759_9f6c578710_activity_title);
    }

    @Override
    protected final boolean isAdsEnabled()
    {
        // Ads on this screen depend on the shared settings for the key "none".
        return settings.isEnabledFor(this, "none");
    }

    @Override
    protected final void setContentLayout()
    {
        setContentView(R.layout.photo_main);
    }

    /**
     * Swaps the unpinned detail themes for their pinned versions. Any other theme is returned
     * unchanged.
     */
    @Override
    public final int getThemeResId()
    {
        int themeId = super.getThemeResId();
        if (themeId == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
        {
            themeId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else
        if (themeId == R.style.DetailOverrides_UnpinnedNoImage)
        {
            themeId = R.style.DetailOverrides_PinnedNoImage;
        }
        return themeId;
    }

    @Override
    public final void setupAds()
    {
        super.setupAds();
        AdHelper.loadInto(this, findViewById(R.id.contentAdLayout), AdConfig.AdPosition.CONTENT);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    /**
     * Group ids match those added in onCreateContextMenu: 1 is wallpaper and 3 is share. Group 2
     * is consumed with no action. Group 3 breaks out of the switch to the share code below, and
     * any other group goes to the base class.
     */
    @Override
    public boolean onContextItemSelected(MenuItem menuitem)
    {
        int currentItem = pager.getCurrentItem();
        if (currentItem == -1)
        {
            return super.onContextItemSelected(menuitem);
        }
        switch (menuitem.getGroupId())
        {
        default:
            return super.onContextItemSelected(menuitem);

        case 1:
            if (wallpaperEnabled)
            {
                requestWallpaperPermission();
            }
            return true;

        case 2:
            return true;

        case 3:
            break;
        }
        if (shareEnabled)
        {
            Intent intent = createShareChooser(currentItem);
            if (intent != null)
            {
                startActivity(intent);
            }
        }
        return true;
    }

    /**
     * Order matters here. The caption state and the image loader must be ready before the adapter
     * is attached, because getItem reads both. The wallpaper receiver registered here is
     * unregistered in onDestroy.
     */
    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        initActionBar();
        if (bundle != null)
        {
            // A saved bundle without the key shows captions by default.
            captionsShown = bundle.getBoolean("CaptionState", true);
        } else
        {
            captionsShown = captionsEnabled;
        }
        imageLoader = ImageLoader.getInstance(this);
        IntentFilter intentfilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, intentfilter);
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        pager = findViewById(R.id.pager);
        // The margin is 16dp, for example 32px at density 2.0.
        pager.setPageMargin((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16F, getResources().getDisplayMetrics()));
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);
        if (restoreIndex)
        {
            Bundle extras = getIntent().getExtras();
            int position;
            if (extras != null)
            {
                // -1 means no starting page was passed, and the pager stays on page 0.
                position = extras.getInt("index_position", -1);
            } else
            {
                position = -1;
            }
            if (position != -1)
            {
                // Jumps straight to the page without a scroll animation.
                pager.setCurrentItem(position, false);
            }
        }
        AdHelper.loadInto(this, findViewById(R.id.contentAdLayout), AdConfig.AdPosition.CONTENT);
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextmenu, View view, ContextMenu.ContextMenuInfo contextmenuinfo)
    {
        super.onCreateContextMenu(contextmenu, view, contextmenuinfo);
        contextmenu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled)
        {
            contextmenu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled)
        {
            contextmenu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The captions and wallpaper items come from the XML menu and are removed when disabled.
        // Share is added in code under R.id.share, which onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null)
        {
            if (!captionsEnabled)
            {
                menu.removeItem(R.id.captions);
            }
            if (!wallpaperEnabled)
            {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (shareEnabled)
        {
            MenuItem item = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (item != null)
            {
                // Keeps share in the action bar.
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                item.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    /**
     * The captions item flips captionsShown. The current page animates its caption, and every
     * other live page found through the weak references changes without animation. Pages not yet
     * built pick up the new state in getItem.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem)
    {
        int itemId = menuitem.getItemId();
        if (itemId != R.id.captions)
        {
            switch (itemId)
            {
            case R.id.set_as_wallpaper:
                requestWallpaperPermission();
                return true;

            case R.id.share:
                Intent chooser = createShareChooser(pager.getCurrentItem());
                if (chooser != null)
                {
                    startActivity(chooser);
                }
                return true;

            default:
                return super.onOptionsItemSelected(menuitem);
            }
        }
        // XOR with true flips the flag.
        captionsShown ^= true;
        int currentItem = pager.getCurrentItem();
        refreshFragment(currentItem, captionsShown, true);
        // Goes over every position up to the page count. Positions with no entry or a cleared
        // reference are skipped.
        for (int j = 0; j < pagerAdapter.getCount(); j++)
        {
            Fragment fragment = null;
            WeakReference<Fragment> reference = pagerAdapter.fragments.get(j);
            if (reference != null)
            {
                fragment = reference.get();
            }
            PhotoViewerFragment photoFragment = (PhotoViewerFragment)fragment;
            if (j != currentItem && photoFragment != null)
            {
                photoFragment.setCaptionVisible(captionsShown, false);
            }
        }

        return true;
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // 2 is the code set in requestWallpaperPermission. A grant sets the current page as
        // wallpaper, and a denial does nothing.
        if (requestCode == 2)
        {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                setWallpaper(pager.getCurrentItem());
            }
            return;
        } else
        {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle)
    {
        if (bundle != null)
        {
            // Restored again here as well as in onCreate, with the same default of true when the
            // key is missing.
            captionsShown = bundle.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(bundle);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        if (bundle != null)
        {
            // Stored after the base call, under the same key that onCreate and
            // onRestoreInstanceState read.
            bundle.putBoolean("CaptionState", captionsShown);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }
}
