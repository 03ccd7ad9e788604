/*
 * Shows one photo in a zoomable PhotoView, with a title and an HTML caption in a sliding panel.
 * newInstance packs the file name, the texts and the starting caption state into the arguments,
 * and stores the image loader in a static field. onCreate reads these back, and a saved caption
 * state overrides the argument. onCreateView builds the view, starts the image load and opens or
 * closes the panel. setCaptionVisible may be called at any time: the flag is kept and applied to
 * the panel once a view exists, and onSaveInstanceState carries it across recreation.
 */
package com.ixlerel.dev359743.app608611;

import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.github.chrisbanes.photoview.PhotoView;

public class PhotoViewerFragment extends Fragment {
	/**
	 * Every instance shares this field, and each newInstance call replaces it, so all fragments
	 * use the loader passed most recently.
	 */
	private static ImageLoader imageLoader;
		
	String filename;	
    PhotoView photoView = null;
    private boolean wallpaperMenuEnabled = !DeviceUtils.isWallpaperUnsupported();
    private boolean shareMenuEnabled = true;
    private String title = "";
    private String caption = "";
    private boolean captionVisible = true;
    /**
     * True when the title or the caption is non-empty; when it is false the panel is never
     * expanded.
     */
    private boolean hasCaption;
    private boolean captionPending = false;
    
    static PhotoViewerFragment newInstance(String filename, String title, String caption, boolean showCaption, ImageLoader loader) {
    	PhotoViewerFragment f = new PhotoViewerFragment();
		Bundle args = new Bundle();		
	    args.putString("filename", filename);
	    args.putString("title", title);
	    args.putString("caption", caption);
	    args.putBoolean("initial_caption_visibiliity", showCaption);
	    f.setArguments(args);
	    PhotoViewerFragment.imageLoader = loader;
		return f;
	}
     
    /**
     * The flag is stored even when there is no view, and onCreateView applies it later; with a
     * view, the panel expands only if there is also caption text to show.
     */
    public final void setCaptionVisible(boolean visible, boolean animate) {
    	captionVisible = visible;
    	View view = getView();
    	if (view != null) {
    		captionPending = false;
    		SlidingPanel panel = view.findViewById(R.id.textHolder);
    		if (panel != null) {
    			panel.setExpanded(visible && hasCaption, animate);
    		}
    	}
    }
    
    @Override
	public void onActivityCreated(Bundle savedInstanceState) {		
		super.onActivityCreated(savedInstanceState);
	}
		
    @Override
	public void onCreate(Bundle savedInstanceState) {  
	    super.onCreate(savedInstanceState);
	    // Without arguments the fragment falls back to "missing.png", an empty title and caption,
	    // and a visible caption.
	    filename = (getArguments() != null ?getArguments().getString("filename") : "missing.png");
	    title = (getArguments() != null ? getArguments().getString("title") : "");
	    caption = (getArguments() != null ? getArguments().getString("caption") : "");
	    captionVisible = (getArguments() != null ? getArguments().getBoolean("initial_caption_visibiliity") : true);
	    if (savedInstanceState != null) {
	    	// A saved state wins over the argument, so a toggle made by the user survives
	    	// recreation.
	    	captionVisible = savedInstanceState.getBoolean("initial_caption_visibiliity", captionVisible);
	    }
	    // Assumes that title and caption are non-null; a key missing from the arguments would give
	    // null here.
	    hasCaption = !title.equals("") || !caption.equals("");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	   final View v;
	   
	   if (inflater != null) {
		   v = inflater.inflate(R.layout.fragment_photo_viewer, container, false);
	   }
	   else {
		   v = null;
	   }
	   if (v != null) {
		    photoView = v.findViewById(R.id.photo);		           	
		    // Clearing first keeps an earlier drawable from showing while the new file loads.
		    photoView.setBackgroundDrawable(null);
		    photoView.setImageDrawable(null);
	        photoView.setOnMatrixChangeListener(new OnMatrixChangedListener() {
				@Override
				public final void onMatrixChanged(RectF rect) {
					// may have been cleared in onDestroyView
					if (photoView != null) {
						// Only at a scale of exactly 1 may a parent view take drags at the edge,
						// so an enclosing view can swipe; once zoomed in, PhotoView keeps the drag
						// for panning.
						photoView.setAllowParentInterceptOnEdge(photoView.getScale() == 1);
					}
				}        
	        });
	        PhotoViewSetter photoViewSetter = new PhotoViewSetter(photoView, filename);
	        // The tag marks the view as waiting for this file; it is cleared below when the loader
	        // returns the drawable at once.
	        photoView.setTag(filename);
	        BitmapDrawable bitmap = null;
	        if (imageLoader != null) {
	        	bitmap = imageLoader.loadDrawable(filename, photoViewSetter);
	        }
	        if (bitmap != null) {
	        	photoView.setImageDrawable(bitmap);
	        	photoView.setTag(null);
	        }
	        // A long press opens the activity's context menu for this view, and it is registered
	        // only when wallpaper or share is available.
	        if (wallpaperMenuEnabled || shareMenuEnabled) {
	        	registerForContextMenu(v);
		        photoView.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View view) {
						getActivity().openContextMenu(view);
						return true;
					}
				});
	        }      
	        TextView titleView = v.findViewById(R.id.title);
	        if (titleView != null) {
	        	titleView.setText(title);
	        }
	        TextView captionView = v.findViewById(R.id.caption);
	        if (captionView != null) {
	        	// The caption is parsed as HTML, so tags in it render as styling.
	        	captionView.setText(Html.fromHtml(caption));
	        }	                	                
	        if (savedInstanceState != null) {
	        	captionVisible = savedInstanceState.getBoolean("initial_caption_visibiliity", captionVisible);
	        }	        
	        SlidingPanel panel = v.findViewById(R.id.textHolder);
    		if (panel != null) {
				// There is no animation at creation, so the panel appears straight in its final
				// state.
				panel.setExpanded(captionVisible && hasCaption, false);
    		}
	   }
	   
	   return v;
	}	
	
    @Override
	public void onDestroyView() {
		if (photoView != null) {
			// Dropping the drawable and the view reference lets the bitmap be released, and the
			// matrix listener then ignores late callbacks.
			photoView.setImageDrawable(null);
			photoView.setBackgroundDrawable(null);
			photoView = null;
		}
		super.onDestroyView();		
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {		
		super.onSaveInstanceState(outState);
		if (outState != null) {
	        outState.putBoolean("initial_caption_visibiliity", captionVisible);
		}
	}   
    
    @Override
    public void onStart() {
    	super.onStart();
       
    }
}
