/*
 * File helpers for external storage, sizing space in KB: availability and free-space checks,
 * saving a Bitmap or stream, copying, deleting files, and trimming a cache directory. Saves are
 * skipped when free space is below FREE_SD_SPACE_NEEDED_TO_CACHE. delCacheFiles deletes the oldest
 * files when the directory exceeds CACHE_SIZE or free space runs low.
 */
package com.torvaren.homeapp.utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;

import com.torvaren.homeapp.diyclass.WaderDebug;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;

public class SDCardHelper {

	private static final String TAG = "FileHelper";
	/** 默认文件缓存时间-24h */
	public static final long DEFAULT_CACHE_TIME_MILLIS = 24 * 60 * 60 * 1000;
	/** 缓存占用空间 */
	public static int CACHE_SIZE = 1024*10;
	/** SD卡保留空间不能作为缓存使用 */
	public static int FREE_SD_SPACE_NEEDED_TO_CACHE = 1024 * 15;

	/** 缓冲区大小 */
	private static final int BUFFER_SIZE = 1024;

	/**
	 * 判断SDCard是否可用
	 * 
	 * @return
	 */
	public static boolean isSDCardAvailable() {
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}

	/**
	 * 获取SD卡的剩余空间
	 * 
	 * @return -1 为SD卡不可用.
	 */
	public static float getFreeSpaceOnSDCard() {
		float freeSpace = -1f;
		if (isSDCardAvailable()) {
			File path = Environment.getExternalStorageDirectory();
			StatFs statFs = new StatFs(path.getPath());
			long blockSize = statFs.getBlockSize();
			long availaBlock = statFs.getAvailableBlocks();
			// The product is computed in long before dividing, so the result is in KB; for example
			// 4096-byte blocks × 1000 available blocks = 4,096,000 / 1024 = 4000.
			freeSpace = availaBlock * blockSize / 1024;
		}
		return freeSpace;
	}

	/**
	 * 在SDCard中创建一个缓存文件.<br/>
	 * 在调用该方法之前请先使用{@link #isSDCardAvailable()}方法判断SDCard是否可用!
	 * 
	 * @param path  路径
	 * @param fileName  文件名
	 * @return 创建成功的文件
	 */
	public static File createCacheFile(String path, String fileName) {
		File cacheFile = null;
		if (isSDCardAvailable()) {
			File dir = new File(path);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			cacheFile = new File(path, fileName);
		}
		return cacheFile;
	}

	/**
	 * 将Bitmap缓存到SDCard中，格式为JPEG
	 * 
	 * @param bmp
	 * @param quality
	 * 		压缩质量<br/>
	 * 		[0-100] 100=压缩最小
	 * @param path
	 * @param fileName
	 */
	public static void saveBmpToSDCard(Bitmap bmp, int quality, String path, String fileName) {
		// When storage is unmounted, free space is -1, which is below the threshold, so the save
		// is skipped and createCacheFile's null result is not reached.
		if (getFreeSpaceOnSDCard() < FREE_SD_SPACE_NEEDED_TO_CACHE) {
			WaderDebug.i(TAG, "saveBmpToSDCard: Low free space on sdcard, do not cache");
		}
		else {
			try {
				FileOutputStream fos = new FileOutputStream(createCacheFile(path, fileName));
				bmp.compress(Bitmap.CompressFormat.JPEG, quality, fos);
				fos.flush();
				fos.close();
			} catch (FileNotFoundException e) {
				WaderDebug.i(TAG, "FileNotFoundException: "+path+fileName);
			} catch (IOException e) {
				WaderDebug.i(TAG, "IOException: "+path+fileName);
			}
		}
	}

	public static void saveFileToSDCard(InputStream is, String path, String fileName) {
		
		// On a null stream or when space is low, the method returns without closing the stream;
		// only the write path closes it in finally.
		if(is == null)
			return;
		
		if (getFreeSpaceOnSDCard() < FREE_SD_SPACE_NEEDED_TO_CACHE) {
			WaderDebug.i(TAG, "saveFileToSDCard: Low free space on sdcard, do not cache");
		}
		else {
			WaderDebug.d(TAG, "saveFileToSDCard: " + path + fileName);
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(createCacheFile(path, fileName));
				byte[] buffer = new byte[BUFFER_SIZE];
				int len = 0;

				while ((len = is.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
				}
			} catch (FileNotFoundException e) {
				WaderDebug.i(TAG, "saveFileToSDCard: FileNotFoundException");
				WaderDebug.i(TAG, path+fileName);
			} catch (IOException e) {
				WaderDebug.i(TAG, "saveFileToSDCard: IOException");
				WaderDebug.i(TAG, path+fileName);
			}
			finally{
				// The caller's input stream is closed here even after a failed write.
				try {
					if (is != null)
						is.close();
					if (fos != null) {
						fos.flush();
						fos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 复制SDCard中的文件
	 * @param fromFile 被复制的文件
	 * @param toPath	复制的目标目录
	 * @param toFileName	文件名
	 * @return true 复制成功
	 */
	public static boolean copyFile(String fromFile, String toPath, String toFileName) {
		// Stays false unless the whole copy loop finishes and both streams close; the target
		// directory is created first if needed.
		boolean success = false;
		WaderDebug.d(TAG, "copy file <<"+fromFile+">> to <<"+toPath+"/"+toFileName+">>");
		try {
			File dir = new File(toPath);
			if(!dir.exists())dir.mkdirs();
			File toFile = new File(dir, toFileName);
			FileOutputStream fos = new FileOutputStream(toFile);
			FileInputStream fis = new FileInputStream(new File(fromFile));
			byte[] buffer = new byte[BUFFER_SIZE];
			int len = 0;
			
			while ((len = fis.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
			}
			fos.flush();
			fos.close();
			fis.close();
			
			success = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return success;
	}
	
	/**
	 * 删除SDCard中的文件
	 * @param path	路径
	 * @param fileName	文件名
	 * @return true 删除成功
	 */
	public static boolean delFile(String path, String fileName) {
		// Returns true when the directory is missing or the file is absent, and does not check
		// delete's return value, so true does not prove removal.
		try {
			File dir = new File(path);
			if (!dir.exists()) {
				return true;
			}
				
			File file = new File(path, fileName);
			if (file.exists()) {
				file.delete();
			}
			return true;
		} catch (Exception e) {
		}
		return false;
	}
	
	/**
	 * 删除SDCard中的目录文件
	 * @param path	路径
	 * @return true 删除成功
	 */
	public static boolean delFiles(String path) {
		// A time of 0 accepts every entry whose modification time is before now.
		return delExpiredFiles(path, 0);
	}
	
	/** 删除在某个时间之前的所有文件*/
	public static boolean delExpiredFiles(String path, final long time) {
		try {
			File dir = new File(path);
			if(!dir.exists()){
				WaderDebug.i(TAG, "delTimeoutFiles fail: "+path+" not exist.");
				return false;
			}
			// Filter keeps entries older than time milliseconds, so time=86,400,000 keeps entries
			// older than one day. A path that is not a directory yields null here; the
			// NullPointerException is caught and false returned.
			File[] files = dir.listFiles(new FileFilter() {
				@Override
				public boolean accept(File pathname) {
					return System.currentTimeMillis() - pathname.lastModified() > time;
				}
			});
			
			for (int i = 0, size=files.length; i < size; i++) {
				WaderDebug.d(TAG, "del file: "+files[i].getAbsolutePath());
				files[i].delete();
			}
			return true;
		} catch (Exception e) {
			WaderDebug.i(TAG, "delTimeoutFiles fail");
			WaderDebug.i(TAG, e.toString());
		}
		return false;
	}
	
	/** 根据最前修改文件的时间排序 */
	private static class FileLastModifySort implements Comparator<File> {
		@Override
		public int compare(File file01, File file02) {
			// Orders ascending by modification time, so index 0 holds the oldest file after
			// sorting.
			return file01.lastModified() > file02.lastModified() ? 1 
						: (file01.lastModified() == file02.lastModified() ? 0 : -1);
		}
	}
	
	/** 目录中文件总大小是否超过限制(KB) */
	public static boolean hasOverlimitedFiles(String path, long limitedSize) {
		
		if (isSDCardAvailable()) {
			File dir = new File(path);
			// Only the directory's top-level entries are counted; subdirectories are not
			// descended.
			File[] files = dir.listFiles();

			if (files != null) {
				long cacheSize = 0;
				for (File file : files) {
					cacheSize += file.length();
				}
				// limitedSize is in KB: a limit of 100 compares the total against 102,400 bytes.
				if (cacheSize > 1024L * limitedSize) {
					return true;
				}
			}
		}
		return false;
	}

	/** 删除缓存文件 */
	public static boolean delCacheFiles(String path) {
		
		if (isSDCardAvailable()) {
			try{
				File dir = new File(path);
				File[] files = dir.listFiles();

				if (files != null) {
					long cacheSize = 0;
					for (File file : files) {
						cacheSize += file.length();
					}
					// Trims when files total over 1024×CACHE_SIZE bytes or free space drops below
					// the reserve.
					if (cacheSize > 1024*CACHE_SIZE || FREE_SD_SPACE_NEEDED_TO_CACHE > getFreeSpaceOnSDCard()) {
						
						/** 删除 0.4文件数+1 个文件 */
						int removeInt = (int) (1+0.4*files.length);
						
						// Sorting oldest-first before the loop makes the deletions remove the
						// least recently modified files.
						Arrays.sort(files, new FileLastModifySort());
						WaderDebug.d(TAG, "clear cache files.");
						
						for (int i = 0; i < removeInt; i++) {
							WaderDebug.d(TAG, "delele file: "+files[i].getName());
							files[i].delete();
						}
						
						return true;
					}
				}
			}catch(Exception e){}
		}
		return false;
	}
}
