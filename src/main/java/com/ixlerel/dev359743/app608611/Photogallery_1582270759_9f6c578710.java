/*
 * Shows a grid of photo thumbnails taken from packaged assets, and lets the user open a photo,
 * share it or set it as wallpaper. onCreate sizes the grid from the display and hands the cell
 * width to PhotoIndexAdapter. Its holders report taps to onPhotoClicked and build a long-press
 * menu whose item id is the adapter position. onContextItemSelected routes that menu: sharing
 * points a provider URI at the asset, while wallpaper first obtains storage write permission and
 * keeps the index in pendingPhotoIndex for onRequestPermissionsResult. setAsWallpaper then either
 * copies the asset to the public pictures folder and offers it to a set-as chooser, or streams it
 * straight to WallpaperManager; wallpaperPending and WallpaperSetReceiver turn the system's change
 * broadcast into a success toast.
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1582270759_9f6c578710 extends AndromoActivity implements PhotoClickCallback {
    /**
     * Static, so the thumbnail holders read it too; the wallpaper menu item and every wallpaper
     * path check it.
     */
    private static boolean wallpaperEnabled = !DeviceUtils.isWallpaperUnsupported();
    private static boolean shareEnabled = true;
    private static AndromoActivity.SettingsHelper settings = new AndromoActivity.SettingsHelper();

    /**
     * Set to 2 before storage permission is requested; onRequestPermissionsResult matches that
     * code to resume the wallpaper action.
     */
    int permissionRequestCode;
    /**
     * The menu position, remembered while the permission dialog is open.
     */
    private int pendingPhotoIndex;

    protected RecyclerView.LayoutManager layoutManager;

    PhotoIndexAdapter adapter;

    protected RecyclerView recyclerView;
	int initialIndex = -1;	
	private int savedIndex = -1;
	/**
	 * Raised just before a direct WallpaperManager write and read by WallpaperSetReceiver, which
	 * shows a toast and lowers it; a failed write lowers it as well.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
	private int itemWidth = 0;
	private int spanCount = 0;
	/**
	 * 0 picks a vertical list, 1 a grid with spacing, and any other value falls back to a list.
	 */
	private int layoutType = 1;
	
    /**
     * Returns a file URI to a fresh copy of the asset in the public pictures folder, or null when
     * the path is empty or the copy fails. Example: the asset gallery_0/sunset.png gives base
     * sunset.png and extension .png; as a wallpaper the name becomes wallpaper.png, or
     * wallpaper1.png if that file already exists.
     */
    private Uri copyAssetToPictures(int index, boolean asWallpaper) {
		String assetFile = getPhotoPath(index);
		if (assetFile != "") {
			Uri baseUri = Uri.parse(assetFile);
			if (baseUri != null) {				
				String base = baseUri.getLastPathSegment();
				String extension = base.substring(base.lastIndexOf("."));
				if (asWallpaper) {
					if (base != null && !"".equals(base)) {
						int i = base.lastIndexOf(".");
						extension = base.substring(i);
						base = "wallpaper";
					}
					else {
						base = "wallpaper";
						extension = ".jpg";
					}
				}
				else if (base == null || "".equals(base)) {
					extension = ".jpg";
					base = "image";
				}
				File outdir;
				// Before API 8 there is no public pictures directory call, so the path is built by
				// hand under external storage.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					outdir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Ideas Saiyanz Wallpaper");				
				}
				else {
					outdir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Ideas Saiyanz Wallpaper");
				}
		        // Creates the folder and any missing parents on first use.
		        if (!outdir.exists()) {
		            outdir.mkdirs();
		        }	      
		        String outputUrl = outdir.getAbsolutePath();
		        Uri outputUri = null;
		        File output = null;
		        
		        if (outputUrl != null) {
		        	outputUrl = uniqueFileName(outputUrl, base, extension);
		        }	        
		        if (outputUrl != null) {
		        	outputUri = Uri.parse(outputUrl);
		        	if (outputUri != null) {
		        		output = new File(outputUri.getPath());
		        	}	        		        	
		        }
		        if (output != null) {
				    try {
				    	// openFd needs the asset stored uncompressed in the package. Otherwise it
				    	// throws, the error is logged, no file is written and null is returned.
				    	copyAsset(getResources().getAssets().openFd(assetFile), output);
					    // Asks the media scanner to index the new file so that galleries can find
					    // it.
					    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outputUri));
				    } 
				    catch (IOException e) {
				            e.printStackTrace();
				            return null;
				    }		        		
		        }
		        return outputUri;
			}
		}
		return null;
	}
	   
	/**
	 * Gives a content URI for the image. A MediaStore row whose DATA column equals the absolute
	 * path is reused; otherwise a new row is inserted if the file exists. The result is null for a
	 * missing file.
	 */
	private static Uri insertIntoMediaStore(Context context, File image) {
	    final String absPath = image.getAbsolutePath();	   	    
	   
	    final Cursor cursor = context.getContentResolver().query(
	    		MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
	            new String [] { MediaStore.Images.ImageColumns._ID },
	            MediaStore.Images.ImageColumns.DATA + "=? ",
	            new String[] { absPath },
	            null
	            );
	   
	    Uri mediaUri;
	    if (cursor != null && cursor.moveToFirst()) {
	        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
	        // The row id appended to the images collection URI forms the content URI that the
	        // chooser receives.
	        mediaUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
	    } 
	    else {
	    	if (image.exists()) {
	            ContentValues values = new ContentValues();
	            values.put(MediaStore.Images.Media.DATA, absPath);
	            mediaUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	    	}
	    	else {
	    		mediaUri = null;
	    	}
	    }
	    if (cursor != null) cursor.close();
	    return mediaUri;
	}

	/**
	 * Counts up from 1 until the name is free: wallpaper.jpg, then wallpaper1.jpg, wallpaper2.jpg
	 * and so on.
	 */
	private static String uniqueFileName(String folder, String name, String extension) {
		String fileName = name + extension;	
		int counter = 0;
		File test = new File(folder, fileName);		
		while (test.exists()) {			
        	counter++;
	        fileName = name + counter + extension;
	        test = new File(folder, fileName);
		}
		return "file://" + folder + File.separator + fileName;
	}	    

	/**
	 * Copies in 8 KB chunks; any I/O error is logged and rethrown, so copyAssetToPictures returns
	 * null.
	 */
	private static void copyAsset(AssetFileDescriptor in, File out) throws IOException {	    
	    InputStream is = null;
	    OutputStream os = null;
	    try {
	        byte[] buff = new byte[8192];
	        is = new BufferedInputStream(in.createInputStream());
	        os = new BufferedOutputStream(new FileOutputStream(out));
	        int read;
	        while ((read = is.read(buff)) != -1) {
	            os.write(buff, 0, read);
	        }
	    } 
	    catch (IOException ioex) {
	        ioex.printStackTrace();
	        throw ioex;
	    } 
	    finally {
	        try {
	            if (is != null) is.close();
	            // Closing the buffered output stream writes out its last chunk, so the file is
	            // complete only after this call.
	            if (os != null) os.close();
	        } 
	        catch (IOException iex) {
	            iex.printStackTrace();
	            throw iex;
	        }                           
	    }
	}
  
	/**
	 * Full-size paths come from the photo_files array, while thumbnails come from the
	 * photo_index_files array, so both arrays must list the photos in the same order for a
	 * position to mean the same photo. An empty entry yields an empty path, which callers treat as
	 * nothing to do.
	 */
	private String getPhotoPath(int index) {
		String[] filenames = getResources().getStringArray(R.array.Photogallery_1582270759_9f6c578710_photo_files);
		if (!"".equals(filenames[index])) {
			return "Photogallery_1582270759_9f6c578710/gallery_0/" + filenames[index];
		}
		else {
			return "";
		}
	}
	
	private void setAsWallpaper(int index) {
		if (wallpaperEnabled) {
			// From Gingerbread, or when ATTACH_DATA is supported, the copy-and-chooser route is
			// used; only otherwise is the asset streamed directly.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperUtils.supportsAttachData()) {
				launchSetAs(index);
			}
			else {
				String assetFile = getPhotoPath(index);
				if (assetFile != "") {
					try {
						// Set before the write so that the WALLPAPER_CHANGED broadcast caused by
						// setStream produces the success toast.
						wallpaperPending = true;
						InputStream ims = getResources().getAssets().open(assetFile);
						WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
						wallpaperManager.setStream(ims);
						ims.close();
					} 
				    catch(IOException e) {
				       wallpaperPending = false;
				       Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();		
				    }
				}
			}
		}
	}
	
	/**
	 * Copies the asset, registers it with the MediaStore and offers it through an ATTACH_DATA
	 * chooser, so the user picks the app that sets it. wallpaperEnabled is always true inside this
	 * guard, so the copy is named as a wallpaper.
	 */
	private void launchSetAs(int index) {
		if (wallpaperEnabled) {
			String assetFile = getPhotoPath(index);
			if (assetFile != "") {
				Uri file = copyAssetToPictures(index, wallpaperEnabled);
				if (file == null) {
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					return;
				}
				Uri mediaUri = insertIntoMediaStore(this, new File(file.getPath()));
				if (mediaUri != null) {
					Intent attach = new Intent(Intent.ACTION_ATTACH_DATA);
					attach.setDataAndType(mediaUri, "image/*");
					attach.putExtra("mimeType", "image/*");
					// The grant flags let the chosen app read and write the image through the
					// content URI.
					attach.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					Intent chooser = Intent.createChooser(attach, this.getString(R.string.set_as_chooser_title));
				    // NEW_TASK lets the chosen app start in its own task.
				    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					try {
						startActivity(chooser);
					}
					// no activity handles the chooser: fall back to setting the wallpaper directly
					catch (ActivityNotFoundException anf) {
						// The system wallpaper picker is tried first; only when it is unavailable
						// is the asset written to WallpaperManager here.
						if (WallpaperUtils.canOpenWallpaperPicker()) {						
							WallpaperUtils.openWallpaperPicker(this);				
						}
						else {
							try {
								if (assetFile != "") {
									try {
										wallpaperPending = true;
										InputStream ims = getResources().getAssets().open(assetFile);
										WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
										wallpaperManager.setStream(ims);
										ims.close();
									} 
								    catch(IOException e) {
								       wallpaperPending = false;
								       Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();		
								    }
								}
							}
							catch (NullPointerException npe) {
								
							}
						}	
					}
				}
			}
		}
	}

    /**
     * Binds one square thumbnail per entry of the index array, and getItemCount is the length of
     * that array.
     */
    public static final class PhotoIndexAdapter extends RecyclerView.Adapter<PhotoIndexAdapter.ThumbnailViewHolder> {	
		private ImageLoader imageLoader = null;    	


        @Override
        public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);

	        // thumbnailSize and clickListener are set in the constructor, so every holder gets the
	        // same cell width and callback.
	        return new ThumbnailViewHolder(convertView, thumbnailSize, clickListener);                
        }

        private PhotoClickCallback clickListener;

        public final static class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
	        ImageView thumbnail = null;
            private PhotoClickCallback clickListener;

            /**
             * width is used for both sides of the thumbnail, which makes each cell square.
             */
            public ThumbnailViewHolder(View itemView, int width, PhotoClickCallback clickListener) {
                super(itemView);
                this.clickListener = clickListener;
                itemView.setOnClickListener(this);
	            if (wallpaperEnabled || shareEnabled)
		            itemView.setOnCreateContextMenuListener(this);


		        thumbnail = itemView.findViewById(R.id.thumbnail);
	            if (thumbnail != null) {
		            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
		            thumbnail.setLayoutParams(params);
	            }
            }

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The position can be NO_POSITION (-1) while the data changes; it is passed on
                    // unchanged.
                    int position = getAdapterPosition();
                    clickListener.onPhotoClicked(position);
                }
            }

	        @Override
	        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	            // The position becomes the menu item id, and the group marks the action (1 for
	            // wallpaper, 3 for share); onContextItemSelected decodes both and treats -1 as no
	            // position.
	            int i = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (wallpaperEnabled) {
					menu.add(1, i, 0, R.string.photo_context_menu_wallpaper);
				}
				if (shareEnabled) {
					menu.add(3, i, 0, R.string.photo_context_menu_share);
				}
		     }
        }

		public PhotoIndexAdapter(Context context, int thumbWidth, PhotoClickCallback listener) {
		    super();
		    inflater = LayoutInflater.from(context);
			imageLoader = ImageLoader.getInstance(context);
			resources = context.getResources();
	        // photoIndexFilesResId is already set here, because field initializers run before the
	        // constructor body.
	        photoFiles = resources.getStringArray(photoIndexFilesResId);
            thumbnailSize = thumbWidth;
            clickListener = listener;
	    }	    
		
		String[] photoFiles;
	    Resources resources;
	    private final LayoutInflater inflater;
		int photoIndexFilesResId = R.array.Photogallery_1582270759_9f6c578710_photo_index_files;
		private int thumbnailSize;
		
	    @Override
	    public int getItemCount() {
	    	return photoFiles.length;
	    }
	        	    	    	    	    
	    @Override
		public void onBindViewHolder(ThumbnailViewHolder holder, int position) {
	        if (holder != null && holder.thumbnail != null) {	        
			    // The tag is set first, then the loader is asked. A drawable returned at once is
			    // shown and the tag cleared; otherwise the tag stays as the filename, and the
			    // setter given to the loader is left with the view.
			    String filename = "Photogallery_1582270759_9f6c578710/gallery_0/" + photoFiles[position];		    
		        ImageViewSetter imageViewSetter = new ImageViewSetter(holder.thumbnail, filename);
		        holder.thumbnail.setTag(filename);
		        BitmapDrawable bitmap = imageLoader.loadDrawable(filename, imageViewSetter);
		        if (bitmap != null) {
		        	holder.thumbnail.setImageDrawable(bitmap);
		        	holder.thumbnail.setTag(null);				        	        	
		        }				        	
            }
	    }
	}
 
	@Override
	public final void onPhotoClicked(int position) {
		try {
			// The content screen is loaded by name; if that class is absent, the tap does nothing.
			Intent nextIntent = new Intent(this, Class.forName("com.ixlerel.dev359743.app608611.Photogallery_1582270759_9f6c578710_Content"));
			// CLEAR_TOP removes any screens above an existing instance of the content screen
			// instead of stacking a new one.
			nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			nextIntent.putExtra("index_position", position);
			ActivityNavigator.navigate(this, nextIntent);		
		}
		catch (ClassNotFoundException cnf) {        		
			
		}
	}

	@Override
	protected final boolean isDetailEnabled() {		
		return false;
	}

	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getScreenName() {
		return "Photo Index";
	}

	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Photogallery_1582270759_9f6c578710_activity_title);
	}

	@Override
	protected final boolean isAdsEnabled() {
		return settings.isEnabledFor(this, "none");
	}

	@Override
	protected final void setContentLayout() {
		setContentView(R.layout.photo_index_main);
	}

	@Override
	public final void setupAds() {
		super.setupAds();		
		AdHelper.loadInto(this, findViewById(R.id.contentAdLayout), AdConfig.AdPosition.CONTENT);					    	
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int i = item.getItemId();
		boolean processed = true;
		// An id of -1 means the holder had no adapter position, so the item is left to the
		// superclass.
		if (i != -1) {
			switch (item.getGroupId()) {
			case 1:
				if (wallpaperEnabled) {
			        // The index and request code are stored before asking, because the answer
			        // arrives later in onRequestPermissionsResult.
			        permissionRequestCode = 2;
					pendingPhotoIndex = i;
					if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
						// After an earlier refusal, a dialog first explains the need; OK then
						// requests the permission, and Cancel drops the action.
						if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							String message = getString(R.string.file_save_permission_request);
							DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									switch (which) {
										case DialogInterface.BUTTON_POSITIVE:
											ActivityCompat.requestPermissions(Photogallery_1582270759_9f6c578710.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
											break;
										case DialogInterface.BUTTON_NEGATIVE:
											break;
									}
								}
							};
							new AlertDialog.Builder(this)
									.setMessage(message)
									.setPositiveButton(android.R.string.ok, onClickListener)
									.setNegativeButton(android.R.string.cancel, onClickListener)
									.create()
									.show();
						} else {
							ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
						}
					} else {
						// Permission is already granted, so the wallpaper is set at once.
						setAsWallpaper(pendingPhotoIndex);
					}
				}
				break;
			case 2:
		       	// not used
				break;
			case 3:
				if (shareEnabled) {
			        Intent share = null;
			        if (shareEnabled) {
				        share = new Intent(Intent.ACTION_SEND);
				        share.setType("image/jpeg");				    
					        String assetFile = getPhotoPath(i);
					    if (assetFile != "") {
					        // Sharing goes through the FileAssetProvider authority with the asset
					        // path appended, so the asset is not copied; the MIME type is always
					        // image/jpeg.
					        share.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev359743.app608611.provider.FileAssetProvider/" + assetFile));            						    
					        share = Intent.createChooser(share, getString(R.string.share_using));
					    } else {
					        share = null;
					    }
			        }				    
				    if (share != null) {
				        startActivity(share);
				    }
				}
				break;
			default:
				processed = super.onContextItemSelected(item);
			}
		}
		else {
			processed = super.onContextItemSelected(item);
		}		
		return processed;
	}
   
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		// Listens for wallpaper changes for the life of the activity; onDestroy unregisters the
		// receiver.
		registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
		if (initialIndex == -1) {
			initialIndex = ActivityIndex.get(this);
		}
		initActionBar();
		recyclerView = findViewById(R.id.recycler);
		if (recyclerView != null) {
	        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	        // A cell is a third of the shorter screen side. The span count is rounded up when the
	        // width does not divide evenly, and the cell is then narrowed to fill the width.
	        // Example: 1920x1080 gives a cell of 360, 1920/360 = 5 spans, and since 5 < 5.33 it
	        // becomes 6 spans at 1920/6 = 320 each; 1080x1920 gives 360 and exactly 3 spans.
	        itemWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
	        spanCount = display.getWidth() / itemWidth; 	        
			double count = spanCount;
	        double width = display.getWidth();
	        double item = itemWidth;
	        if (count < (width / item)) {
	        	spanCount = spanCount + 1;
	        }
	        itemWidth = display.getWidth() / spanCount;
	        recyclerView.setHasFixedSize(true);
	        switch(layoutType) {
	            case 0: layoutManager = new LinearLayoutManager(this); break;
    		    case 1: layoutManager = new GridLayoutManager(this, spanCount); break;
        		default: layoutManager = new LinearLayoutManager(this);
        	}
	        recyclerView.setLayoutManager(layoutManager);
	        adapter = new PhotoIndexAdapter(this, itemWidth, this);
	        if (layoutType == 1) {
				recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4.0f));
	        }
	        recyclerView.setAdapter(adapter);		
		} 
		AdHelper.loadInto(this, findViewById(R.id.contentAdLayout), AdConfig.AdPosition.CONTENT);	
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {    	
    	return super.onCreateOptionsMenu(menu);
    }

    @Override
	public void onDestroy() {
    	super.onDestroy();
    	unregisterReceiver(wallpaperReceiver);
    }
   
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {		
		return super.onOptionsItemSelected(item);
	}

    @Override
	public void onPause() {
		super.onPause();		
	}
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch(requestCode) {
        case 2: {
    		// A denial, or an empty result array such as when the request is interrupted, drops
    		// the action.
    		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
    			setAsWallpaper(pendingPhotoIndex);
    		}
    		break;
    	}
    	default:
    		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }
    
    @Override
	public void onResume() {
		super.onResume();				
	}

  	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();		      
        
	}
	
	/**
	 * Shows a toast only for wallpapers written directly through WallpaperManager; the chooser
	 * route never sets wallpaperPending, so those changes show nothing.
	 */
	final class WallpaperSetReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}
}
