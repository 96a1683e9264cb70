/*
 * Puts images into ImageView widgets through the shared application ImageLoader, and creates that
 * loader on first use. Each display variant asks the loader for a bitmap already held in memory or
 * on disk. On a hit it shows the bitmap at once; otherwise it shows a placeholder and registers a
 * callback that sets the image when the background download finishes. The view's tag holds the
 * requested URL, so a late callback only paints a view that still wants that URL. save writes the
 * image to storage instead, either immediately or once the download finishes.
 */
package com.torvaren.homeapp.image;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.utils.SDCardHelper;

public class ImageDisplay {

	
	public static String savepath;
	
  
	/**
	 * An empty or null url leaves the view untouched, so it keeps its previous image and tag.
	 */
	public static void display(final ImageView imageView, String url,String save_path, int defaultResource) {
		if(TextUtils.isEmpty(url))
		{
		}
		else{
			
			if(ProjectApplication.imageLoader==null)
			{
				ProjectApplication.imageLoader=new ImageLoader();
			}
		  // The callback later compares the loaded URL against this tag, so a view reused for
		  // another URL in the meantime ignores the stale result.
		  imageView.setTag(url);
		    Bitmap bitmap = ProjectApplication.imageLoader.get(save_path, url, true,  createImageViewCallback(imageView, url));
		    if(bitmap!=null)
		    {
		    	imageView.setImageBitmap(bitmap);
		    }
		    else
		    {
		    	imageView.setImageResource(defaultResource);
		    }
		}
		
	}
	
	
	/**
	 * Returns true only when the bitmap was available at once; false also covers an empty url and
	 * a pending download. A defaultResource of 0 keeps whatever the view already shows.
	 */
	public static boolean displaytwo(final ImageView imageView, String url,String save_path, int defaultResource) {
		boolean is_load_img = false;
		if(TextUtils.isEmpty(url))
		{
		}
		else{
			
			if(ProjectApplication.imageLoader==null)
			{
				ProjectApplication.imageLoader=new ImageLoader();
			}
		  imageView.setTag(url);
		    Bitmap bitmap = ProjectApplication.imageLoader.get(save_path, url, true,  createImageViewCallback(imageView, url));
		    if(bitmap!=null)
		    {
		    	imageView.setImageBitmap(bitmap);
		    	is_load_img = true;
		    }
		    else
		    {
		    	if(defaultResource != 0)
		    		imageView.setImageResource(defaultResource);
		    	is_load_img = false;
		    }
		}
		
		return is_load_img;
	}
	 
	public static boolean displaythree(final ImageView imageView, String url,String save_path, int defaultResource, int window_width) {
		boolean is_load_img = false;
		if(TextUtils.isEmpty(url))
		{
		}
		else{
			
			if(ProjectApplication.imageLoader==null)
			{
				ProjectApplication.imageLoader=new ImageLoader();
			}
		  imageView.setTag(url);
		    Bitmap bitmap = ProjectApplication.imageLoader.get(save_path, url, true,  createImageViewCallback(imageView, url));
		    if(bitmap!=null)
		    {
		    	// The image is stretched to window_width-50 wide by window_width high, ignoring
		    	// its own aspect ratio; for example, 720 gives 670x720. A value of 50 or less
		    	// gives a non-positive width, which createScaledBitmap rejects.
		    	Bitmap scaled = Bitmap.createScaledBitmap(bitmap, window_width-50, window_width, true);
		    	imageView.setImageBitmap(scaled);
		    	is_load_img = true;
		    }
		    else
		    {
		    	imageView.setImageResource(defaultResource);
		    	is_load_img = false;
		    }
		}
		
		return is_load_img;
	}
	
	/**
	 * Returns the bitmap only on an immediate hit. Null means either an empty url or a download in
	 * progress, whose result reaches the view only through the callback.
	 */
	public static Bitmap displaygetbitmap(final ImageView imageView, String url,String save_path, int defaultResource) {
		Bitmap bitmap=null;
		if(TextUtils.isEmpty(url))
		{
			
		}
		else{
			
			if(ProjectApplication.imageLoader==null)
			{
				ProjectApplication.imageLoader=new ImageLoader();
			}
		  imageView.setTag(url);
		     bitmap = ProjectApplication.imageLoader.get(save_path, url, true,  createImageViewCallback(imageView, url));
		    if(bitmap!=null)
		    {
		    	imageView.setImageBitmap(bitmap);
		    }
		    else
		    {
		    	imageView.setImageResource(defaultResource);
		    }
		}
		 
		return bitmap;
	}

	
	private static ImageLoaderCallbackManager.ImageLoaderCallback createImageViewCallback(final ImageView imageView, final String url) {
		return new ImageLoaderCallbackManager.ImageLoaderCallback() {

			@Override
			public void refresh(String loadedUrl, Bitmap loadedBitmap) {
				// 只在ImageView仍然对应此url时才显示
				if (loadedBitmap != null && loadedUrl.equals(imageView.getTag())) {
					imageView.setImageBitmap(loadedBitmap);
				}
			}
		};
	}
	

	/**
	 * Saves the image as name under path at quality 100: at once if it is already available,
	 * otherwise from the callback after the download. save_path is only where the loader looks up
	 * and stores its own copy, separate from path.
	 */
	public static  void save(String save_path,String url,String path,final String name)
	{
		if(ProjectApplication.imageLoader==null)
		{
			ProjectApplication.imageLoader=new ImageLoader();
		}
		Bitmap bitmap = ProjectApplication.imageLoader.get(save_path, url, true,  createImageViewCallback02(url, path, name));
	    if(bitmap!=null)
	    {
	    	SDCardHelper.saveBmpToSDCard(bitmap, 100, path, name);
	    }
	}
	
	
	private static ImageLoaderCallbackManager.ImageLoaderCallback createImageViewCallback02(final String url, final String path, final String name)
	{
		return new ImageLoaderCallbackManager.ImageLoaderCallback() {

			@Override
			public void refresh(String loadedUrl, Bitmap loadedBitmap) {
				if (loadedBitmap != null) {
					SDCardHelper.saveBmpToSDCard(loadedBitmap, 100, path, name);
				}
			}
		};
	}
}
