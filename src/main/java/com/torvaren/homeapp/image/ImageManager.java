/*
 * Keeps image bitmaps in two cache levels: a map of soft references in memory, then files under a
 * caller-given directory, named by the URL or its MD5 hex. get reads memory, then disk, and copies
 * disk hits into memory. put and safeGet fetch over HTTP: URLs containing .jpg or .png are decoded
 * as raw image streams, and others as JSON whose content field holds Base64 image data. Map access
 * is guarded by this object's monitor, because ImageLoader's worker and the calling thread share
 * one instance. The display size is read once at construction and used to scale bitmaps decoded
 * from files or resources.
 */
package com.torvaren.homeapp.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.Display;
import android.view.WindowManager;

import com.torvaren.homeapp.bean.Image;
import com.torvaren.homeapp.http.HttpException;
import com.torvaren.homeapp.http.SimpleHttpRequest;
import com.torvaren.homeapp.utils.GsonJsonParser;
import com.torvaren.homeapp.utils.ImageUtil;
import com.torvaren.homeapp.utils.SDCardHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片管理类，主要的缓存都写在这里
 */
public class ImageManager {
	/**
	 * Soft references let the garbage collector reclaim bitmaps under memory pressure; a cleared
	 * entry reads as a miss and falls through to disk.
	 */
	private Map<String, SoftReference<Bitmap>> mCache;
	/**
	 * One digest is shared by all calls, which is why getMd5 is synchronized.
	 */
	private MessageDigest mDigest;
	private final int DEFAULT_COMPRESS_QUALITY = 100;
	private Context mContext;

	WindowManager windowManager;
	Display display;

	/**
	 * Needs a Context that provides the window service. If the MD5 algorithm is missing,
	 * construction fails with a RuntimeException.
	 */
	public ImageManager(Context context) {
		mContext = context;
		mCache = new HashMap<String, SoftReference<Bitmap>>();

		windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();

		try {
			mDigest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("No MD5 algorithm.");
		}
	}

	/**
	 * Takes url first, unlike the other overloads, and swaps the order when delegating.
	 */
	public void put(String url, String save_path, boolean md5) throws HttpException {
		put(save_path, url, DEFAULT_COMPRESS_QUALITY, md5, false);
	}

	/**
	 * Unless forceOverride is set, an image already in memory or on disk is not fetched again;
	 * contains loads that bitmap as a side effect. A null download stores nothing.
	 */
	public void put(String save_path, String url, int quality, boolean md5, boolean forceOverride) throws HttpException {

		if (!forceOverride && contains(save_path, url, md5))
			return;

		Bitmap bitmap;
		if (url.contains(".jpg") || url.contains(".png")) {
			bitmap = downloadImageUrl(url);
		}else{
			//其他地址返回的是base64内容
			bitmap = downloadImage(url);
		}
		if (bitmap != null)
			put(save_path,url, md5, bitmap, quality);
	}

	public void put(String savePath,String url, boolean md5, Bitmap bitmap) {
		put(savePath,url, md5, bitmap, DEFAULT_COMPRESS_QUALITY);
	}

	/**
	 * The map is updated under the lock, while the file write happens outside it.
	 */
	public void put(String path,String url, boolean md5, Bitmap bitmap, int quality) {

		synchronized (this) {
			mCache.put(url, new SoftReference<Bitmap>(bitmap));
		}
		writeToFile(bitmap, path,url, md5, quality);
	}

	/**
	 * 从本地读取图片的Bitmap
	 * @param url 本地图片名称
	 * @param md5 是否MD5加密
	 */
	public Bitmap get(String savePath,String url, boolean md5) {
		SoftReference<Bitmap> ref;
		synchronized (this) {
			ref = mCache.get(url);
		}
		Bitmap bitmap = null;
		// A soft reference whose bitmap was collected falls through to the file lookup, just like
		// a missing entry.
		if (ref != null) {
			bitmap = ref.get();
			if (bitmap != null) {
				return bitmap;
			}
		}
		bitmap = lookupFile(savePath,url, md5);
		if (bitmap != null) {
			synchronized (this) {
				mCache.put(url, new SoftReference<Bitmap>(bitmap));
			}
		}

		return bitmap;
	}
	/**
	 * Fetches without consulting the caches. URLs without http are read as class-path resources.
	 * URLs with .jpg or .png are decoded straight from the stream and are not written to disk.
	 * Other http URLs take the Base64 JSON path, which also writes the file. Any non-null result
	 * replaces the memory entry.
	 */
	public Bitmap safeGet(String url,String save_path,boolean md5) throws HttpException {
		Bitmap bitmap;
		if(url.contains("http"))
		{
			if (url.contains(".jpg") || url.contains(".png")) {
				 bitmap = downloadImageUrl(url);
			}else{
				//其他地址返回的是base64内容
				 bitmap = downloadAndSaveImage(url,save_path,md5);
			}
		}
		else
		{
			bitmap=getLocalImage(url);
		}
		if (bitmap != null) {
			synchronized (this) {
				mCache.put(url, new SoftReference<Bitmap>(bitmap));
			}
		}

		return bitmap;
	}

	
	public Bitmap getLocalImage(String path)
	{
		Bitmap b = null;
		// The path is resolved by the class loader, not the file system, and ImageUtil sizes the
		// result against the display width and height.
		InputStream stream = mContext.getClassLoader().getResourceAsStream(path);
		try {
			 b = ImageUtil.getSizedBitmap(display.getWidth(), display.getHeight(), stream);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return b;
	}
	public Bitmap getBmpInCache(String url) {
		SoftReference<Bitmap> ref;
		synchronized (this) {
			ref = mCache.get(url);

		}
		return ref != null ? ref.get() : null;
	}
	
	/**
	 * The removed bitmap is recycled, so no view or caller may still be using it.
	 */
	public void removeBmgInCache(String url) {
		SoftReference<Bitmap> ref;
		synchronized (this) {
			ref = mCache.get(url);
		}
		mCache.remove(url);
		if(ref!=null){
			Bitmap bitmap = ref.get();
			if(bitmap != null)
			{
				bitmap.recycle();
			}
		}
	}

	/**
	 * 判断图片是否存在
	 * @param filePath 路径
	 * @param url 图片名称
	 * @param md5 是否MD5加密
	 */
	public boolean contains(String filePath,String url, boolean md5) {
		return get(filePath,url, md5) != null;
	}

	/**
	 * filePath is joined to the name with no separator, so it must end with one before the
	 * 32-character hex or raw name. Each read sets the file's modification time to now; file or
	 * decode errors give null.
	 */
	public Bitmap lookupFile(String filePath, String url, boolean md5) {

		Bitmap bitmap = null;
		String hashedUrl = url;
		if (md5)//判断是否对url加密（url就是图片名称）
			hashedUrl = getMd5(url);
		try {
			File file = new File(filePath + hashedUrl);
			if (file.exists()) {
				bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				file.setLastModified(System.currentTimeMillis());
			}
		} catch (Exception e) {
			bitmap = null;
		}

		return bitmap;
	}

	/**
	 * Hex-encodes the 16-byte MD5 of the URL's bytes into 32 lowercase characters, high nibble
	 * first. The masks undo sign extension: byte -1 gives (-1>>4)&15 = 15 and -1&15 = 15, so "ff".
	 * digest() resets the shared digest, and the lock keeps concurrent callers from mixing their
	 * updates.
	 */
	public synchronized String getMd5(final String url) {
		mDigest.update(url.getBytes());// 这句只能传递字节数组作为参数
		byte[] bs = mDigest.digest();

		StringBuilder builder = new StringBuilder();
		for (byte b : bs) {
			builder.append(Integer.toHexString((b >> 4) & 0x0F));
			builder.append(Integer.toHexString(b & 0x0F));
		}
		return builder.toString();
	}

	/**
	 * Expects JSON that maps to Image, with Base64 image data in its content. A null response, a
	 * parse failure or an undecodable payload gives null.
	 */
	public Bitmap downloadImage(String url) throws HttpException {//下载服务器上图片
		String json = SimpleHttpRequest.get(url);
		Bitmap bit = null;
		Image img = null;
		if (json == null)
			return null;
		else {
			try {
				img = (Image) GsonJsonParser.parseStringToObject(json, Image.class);
			} catch (GsonJsonParser.GosnParseException e) {
				e.printStackTrace();
			}
			if (img == null)
				return null;
			String image_content = img.getContent();
			bit = base64ToBitmap(image_content);
		}
		return bit;
	}

	
	/**
	 * Decodes the HTTP stream directly; a null stream or undecodable data gives null.
	 */
	public Bitmap downloadImageUrl(String url) throws HttpException 
	{
		InputStream is = SimpleHttpRequest.getImage(url);
		Bitmap bit = null;
		if (is == null)
			return null;
		else
			bit =  BitmapFactory.decodeStream(is);
			return bit;
	}

	
	/**
	 * With storage available, the decoded image is written at quality 90 and then read back from
	 * that same file name, scaled to the display size, so the returned bitmap may be smaller than
	 * the decoded one. Without storage, the full decode is returned and nothing is written.
	 */
	public Bitmap downloadAndSaveImage(String url,String save_path,boolean md5) throws HttpException {
		String json = SimpleHttpRequest.get(url);
		Bitmap bit = null;
		Image img = null;
		if (json == null)
			return null;
		else {
			
			try {
				img = (Image) GsonJsonParser.parseStringToObject(json, Image.class);
			} catch (GsonJsonParser.GosnParseException e) {
				e.printStackTrace();
			}	

			if (SDCardHelper.isSDCardAvailable()) {
				String image_content = img != null ? img.getContent() : null;
				if(image_content==null)
				{
					bit=null;
				}else
				{
					 bit = base64ToBitmap(image_content);
					 writeToFile(bit, save_path,url,  md5, 90);
				
					 if(md5){
						 bit = ImageUtil.getSizedBitmap(display.getWidth(), display.getHeight(),save_path + getMd5(url));
					}
					else{
						bit = ImageUtil.getSizedBitmap(display.getWidth(), display.getHeight(),save_path + url);
					}
				}
			} else {
				try {
					if(img.getContent()!=null)
					{
						bit = base64ToBitmap(img.getContent());
					}
						
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
		return bit;
	}
	
	/**
	 * Nothing is written for a null bitmap. The file name follows the same MD5-or-raw rule that
	 * lookupFile reads back.
	 */
	private void writeToFile(Bitmap bitmap, String filePath,String url, boolean md5, int quality) {
		if (bitmap != null)
			SDCardHelper.saveBmpToSDCard(bitmap, quality, filePath,md5 ? getMd5(url) : url);
	}

	private void writeToFile(InputStream is,  String filePath,String url, boolean md5) {

		SDCardHelper.saveFileToSDCard(is, filePath,md5 ? getMd5(url) : url);
	}

	/**
	 * base64转换bitmap
	 * 
	 * @param imageString base64字符串
	 */
	@SuppressLint("NewApi")
	public Bitmap base64ToBitmap(String  imageString) {
	        // Catches Errors such as OutOfMemoryError as well as exceptions, so any decode failure
	        // returns null instead of ending the calling thread.
	        Bitmap bitmap = null;
	       try {
	        byte[] bitmapArray;  
	        bitmapArray = android.util.Base64.decode(imageString,android.util.Base64.DEFAULT); //将字符串装换成byte数组
	        bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);//解码为bitmap
	        } catch (Exception e) {
	            
	        	e.printStackTrace();
	        } catch (Error e) {
	            e.printStackTrace();
	        }
	        return bitmap;
	    }
	
	/**
	 * bitmap转换base64
	 * 
	 * @param bitmap 图片
	 */
	@SuppressLint("NewApi")
	public String bitmaptoString(Bitmap bitmap) {
		// Encodes as JPEG at full quality, so any transparency is lost, then converts the bytes to
		// Base64 with default flags.
		ByteArrayOutputStream bStream =new ByteArrayOutputStream(); 		
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
		byte[] bytes =bStream.toByteArray();		
		return Base64.encodeToString(bytes,Base64.DEFAULT);
	}
}
