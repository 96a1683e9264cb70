/*
 * Downloads images on one background worker thread and returns the results on the thread that
 * created the loader, which must have a Looper for the Handler; ProjectApplication.mContext must
 * already be set for the ImageManager field. get first asks ImageManager for a copy in memory or
 * on disk. On a miss it registers the callback under the URL, queues a request and makes sure the
 * worker is running. The worker takes requests from a bounded queue, fetches each through
 * ImageManager.safeGet and posts the URL and bitmap to the Handler, which passes them to the
 * callback manager. mImageUrls, guarded by the loader's monitor, stops a URL being queued twice
 * while it waits.
 */
package com.torvaren.homeapp.image;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.http.HttpException;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class ImageLoader {
	private static final int IMAGE_LOAD_FINISH = 1;
	private static final String EXTRA_BITMAP = "extra_bitmap";
	private static final String EXTRA_IMAGE_URL = "extra_image_url";
	/**
	 * 正在下载图片的url集合
	 */
	private Bundle mImageUrls = new Bundle();
	
	/**
	 * 需要下载的Url列表
	 */
	private BlockingQueue<Image> mImageList = new ArrayBlockingQueue<Image>(50);

	/**
	 * The single worker, created lazily and replaced once it has terminated.
	 */
	private GetImageTask mTask;
	//图片加载后回调类
	private ImageLoaderCallbackManager mImageLoaderCallbackManager = new ImageLoaderCallbackManager();
	//图片工具类(存、取)
	private ImageManager mImageManager = new ImageManager(ProjectApplication.mContext);

	/**
	 * 下载完成后，给调用者传递消息的处理器
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// Runs on the creating thread's Looper, so callbacks may touch views. The bitmap is
			// null when the download failed.
			switch (msg.what) {
				case IMAGE_LOAD_FINISH:
					Bundle bundle = msg.getData();
					String url = bundle.getString(EXTRA_IMAGE_URL);
					Bitmap bitmap = (Bitmap) bundle.get(EXTRA_BITMAP);
					// 通知imageView显示图片;
					mImageLoaderCallbackManager.call(url, bitmap);
					break;

			}
		}

	};

	/**
	 * 下载图片
	 * @param url 图片URL 
	 * @param save_path 存储路径
	 * @param md5 是否MD5加密
	 * @param callback 回调
	 */
	public Bitmap get(String save_path, String url, boolean md5, ImageLoaderCallbackManager.ImageLoaderCallback callback) {
		// A non-null result comes from memory or disk, and no download or callback follows. On
		// null, the callback fires later, possibly with a null bitmap.
		Bitmap bitmap = mImageManager.get(save_path, url, md5);
		/**
		 * 如果缓存和SDCard中都不存在此图片,返回null,并下载此图片
		 */
		if (bitmap == null) {
			//将方法传入的callback保存在mImageLoaderCallbackManager
			mImageLoaderCallbackManager.put(url, callback);
			startDownloadThread(save_path, url, md5);
		}

		return bitmap;
	}

	private void startDownloadThread(String save_path, String url, boolean md5) {

		// 在请求队列添加此Url
		if (url != null) {
			addUrlToDownloadQueue(url, save_path, md5);
		}

		// 线程不存在，创建后，启动
		if (mTask == null) {
			mTask = new GetImageTask();
		}
		// A worker that stopped, for example after an interrupt, is replaced rather than
		// restarted, since a Thread can only be started once.
		Thread.State state = mTask.getState();

		//mTask是一个线程,state是线程状态
		if (Thread.State.NEW == state) {
			mTask.start();
		} else if (Thread.State.TERMINATED == state) {//线程已经死亡
			mTask = new GetImageTask();
			mTask.start();
		}

	}

	/**
	 * Synchronized with the worker's removal, so the check and the insert happen as one step. put
	 * blocks the calling thread while 50 requests are already waiting.
	 */
	private synchronized void addUrlToDownloadQueue(String url, String save_path, boolean md5) {
		// 加入队列之前判断是否已经存在于队列中
		if (!mImageUrls.containsKey(url)) {
			try {
				mImageUrls.putString(url, url);// 放到正在做下载的url队列中去
				Image img = new Image();
				img.url = url;
				img.savePath = save_path;
				img.md5 = md5;
				mImageList.put(img);// 请求队列,size是50
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public ImageManager getImageManager() {
		return mImageManager;
	}


	private class GetImageTask extends Thread {
		/**
		 * Seconds a non-permanent worker waits for a new request before it exits: 180.
		 */
		private static final int TIMEOUT = 3 * 60;
		private volatile boolean mTaskTerminated = false;
		private boolean isPermanent = true;
		private Image temp;
		@Override
		public void run() {

			try {
				while (true) {
					// 各级别为终止都设置此变量为true
					if (mTaskTerminated) {
						break;
					}
					if (isPermanent) {//如果是常驻线程
						//如果请求队列中没有链接,阻塞当前线程
						temp = mImageList.take();
						synchronized (ImageLoader.this) {
							// The URL is unmarked as soon as it is dequeued, so a request for it
							// during the download queues it again.
							mImageUrls.remove(temp.url);
						}
					} else { // 不是常驻线程,则判断
						//从请求队列中获取下一个url
						temp = mImageList.poll(TIMEOUT, TimeUnit.SECONDS);
						if (temp != null && temp.url != null) {//如果队列中有链接存在
							//将线程访问标记清除
							synchronized (ImageLoader.this) {
								mImageUrls.remove(temp.url);
							}
						} else {
							break;
						}
					}
					Bitmap bitmap = null;
					try {
						// An HttpException is logged and the result stays null, so the callback
						// still receives a message for this URL.
						bitmap = mImageManager.safeGet(temp.url, temp.savePath, temp.md5);
					} catch (HttpException e) {
						e.printStackTrace();
					}


					Message msg = handler.obtainMessage(IMAGE_LOAD_FINISH);
					Bundle b = msg.getData();
					b.putString(EXTRA_IMAGE_URL, temp.url);
					b.putParcelable(EXTRA_BITMAP, bitmap);
					handler.sendMessage(msg);
				}

			} catch (InterruptedException e) {
				mTaskTerminated = true;
			} finally {
				// Whether the loop ends by interrupt, timeout or flag, the worker finishes marked
				// terminated, and startDownloadThread replaces it on the next request.
				mTaskTerminated = true;
			}
		}

		// 该线程是否为常驻线程
		public boolean isPermanent() {
			return isPermanent;
		}

		public void setPermanent(boolean isPermanent) {
			this.isPermanent = isPermanent;
		}

		// 标识可执行标识
		public void open() {
			mTaskTerminated = false;
		}

		// 标识不可再执行变量,等请求线程执行完后将会被销毁
		public void shutDown() {
			mTaskTerminated = true;
		}

	}

	/**
	 * One queued request: the URL, the directory holding its file and whether the file name is the
	 * URL's MD5.
	 */
	class Image {
		boolean md5;
		String url, savePath;
	}
}
