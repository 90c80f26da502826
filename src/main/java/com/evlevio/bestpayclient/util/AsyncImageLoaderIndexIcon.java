/*
 * Loads icon images in the background and caches them in memory by URL and on disk in the app
 * cache directory by file name. loadIcon returns a cached Drawable at once when its soft reference
 * is still live; otherwise it queues a task that calls loadImageFromUrl, stores the result in
 * imageCache and posts it to a Handler on the calling thread, which invokes the ImageCallback.
 * threadsInSet allows one queued task per image name, and imageCache is guarded by its own monitor
 * because worker threads write to it.
 */
package com.evlevio.bestpayclient.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncImageLoaderIndexIcon {
	
	private static final String TAG = "AsyncImageLoader";
	
	@SuppressWarnings("unused")
	private Context ctx;
	private BlockingQueue<Runnable> queue;
	private ThreadPoolExecutor threadPoolExecutor;
	/**
	 * Names of images whose download task has been queued; an entry is removed on the caller's thread
	 * after its callback runs.
	 */
	HashSet<String> threadsInSet;
	/**
	 * Soft references let the garbage collector drop cached Drawables under memory pressure; a
	 * cleared entry is removed on the next lookup.
	 */
	HashMap<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();

	public AsyncImageLoaderIndexIcon(Context ctx) {
		this.ctx = ctx;
		queue = new LinkedBlockingQueue<Runnable>();
		// With an unbounded LinkedBlockingQueue the pool grows past its core size only when the
		// queue rejects a task, which it never does, so downloads run one at a time on a single
		// worker.
		threadPoolExecutor = new ThreadPoolExecutor(1, 30, 180,
				TimeUnit.SECONDS, queue);
		threadsInSet = new HashSet<String>();
	}

	public interface ImageCallback {
		public void imageLoaded(Drawable imageDrawable, String imageUrl);
	}
	
	
	/**
	 * 
	 * @param context
	 *            上下文相关
	 * @param imageUrl
	 *            图片地址
	 * @param imgName
	 *            临时文件名字，一定不要和图片其他图片名字重名
	 * @param imageCallback
	 *            回调接口
	 * @return 缓存中有则返回该图片，否则返回null
	 */
	public Drawable loadIcon(final Context context, final String imageUrl,
			final String imgName, final ImageCallback imageCallback) {
		synchronized (imageCache) {
			if (imageCache.containsKey(imageUrl)) { // 查询缓存有没有
				SoftReference<Drawable> softReference = imageCache.get(imageUrl);
				Drawable drawable = softReference.get();
				if (drawable != null) {
					return drawable; // 有则返回
				} else {
					imageCache.remove(imageUrl);// 无则清除垃圾。
				}
			}
		}
		// Created per call on the calling thread, so that thread needs a Looper and the callback
		// runs there.
		final Handler handler = new Handler() { // 线程下载该图片完毕后回调函数
			@Override
			public void handleMessage(Message message) {
				imageCallback.imageLoaded((Drawable) message.obj, imageUrl);
				threadsInSet.remove(imgName);
			}
		};
		// If the name is already pending, no task is queued and this call's handler is never used,
		// so only the first caller's callback receives the image.
		if (threadsInSet.add(imgName)) { // 添加到执行中集合
			threadPoolExecutor.execute(new Runnable() {
				public void run() {
					Thread.currentThread().setName("下载图标线程");
					Drawable drawable = loadImageFromUrl(context, imageUrl,
							imgName);
					synchronized (imageCache) {
						// A failed download stores a reference to null; its get() returns null, so
						// the next loadIcon removes the entry and tries again.
						imageCache.put(imageUrl, new SoftReference<Drawable>(
								drawable));
					}
					Message message = handler.obtainMessage(0, drawable);
					handler.sendMessage(message);
				}
			});
		}
		return null;
	}

	/**
	 * 如果 url 为 null 则返回null引用
	 * 
	 * @param context
	 * @param url
	 * @param fileName
	 *            文件名字比如xxx.png xxx.jpg
	 * @return Drawable or null
	 */
	
	public  Drawable loadImageFromUrl(Context context, String url, String fileName) {
		   Drawable drawable = null;
		   if (url != null) {
		    String iconName = "";
		    if (url != null && url.length() != 0) {
		     iconName = fileName;
		    }
		    // 得到缓存图片路径
		    String imagePath = context.getCacheDir() + "/" + iconName;
		    Log.i("ad", "icon_imagePath = " + imagePath);

		    // The disk file is named by fileName, so distinct images need distinct names or they
		    // overwrite each other.
		    File file = new File(context.getCacheDir(), iconName);

		    // Missing file: copy the URL's bytes into the cache file one byte at a time, then
		    // decode it.
		    if (!file.exists() && !file.isDirectory()) {
		     Log.i("ad", "icon_file.toString()=" + file.toString());
		     // 如果缓存中没有，就从网络中获取图片

		     FileOutputStream fileOutputStream = null;
		     InputStream inputStream = null;
		     try {
		      fileOutputStream = new FileOutputStream(file);
		      inputStream = new URL(url).openStream();

		      int data = inputStream.read();
		      while (data != -1) {
		       fileOutputStream.write(data);
		       data = inputStream.read();
		      }
		      fileOutputStream.close();
		      inputStream.close();
		      Log.i("life", "下载下来之后的大小：："+file.length());
		     } catch (IOException e) {
		      // Deleting the partial file keeps a truncated image from being read as a disk hit
		      // later.
		      file.delete();
		      Log.e("ad", e.toString() + "图片下载及保存时出现异常！");
		      return null;
		     } finally {
		    	 try {
					if (fileOutputStream != null) {
					 fileOutputStream.close();
					}
					if (inputStream != null) {
					 inputStream.close();
					}
		    	 } catch (IOException e) {
		    		 e.printStackTrace();
		    	 }
		     }
		     // 得到图片
		     drawable = Drawable.createFromPath(file.toString());
		    }else{
		    	drawable = Drawable.createFromPath(file.toString());
		    	FileOutputStream fileOutputStream = null;
			    InputStream inputStream = null;
		    	// A cached file that does not decode is deleted and downloaded once more; if that
		    	// copy also fails to decode, null is returned.
		    	if(drawable==null){
		    		file.delete();
		    		try {
			    		fileOutputStream = new FileOutputStream(file);
			    		inputStream = new URL(url).openStream();
			    		int data = inputStream.read();
					      while (data != -1) {
					       fileOutputStream.write(data);
					       data = inputStream.read();
					      }
					      fileOutputStream.close();
					      inputStream.close();
					      Log.i("life", fileName+"获取缓存图片失败,删除图片，重新下载，下载后图片大小："+file.length());
					      drawable = Drawable.createFromPath(file.toString());
			    	} catch (IOException e) {
			    		file.delete();
			    		Log.i("life", fileName+"获取缓存图片失败,删除图片，重新下载，下载异常，删除图片");
			    		return null;
			    	}finally {
						try {
							if (fileOutputStream != null) {
								fileOutputStream.close();
							}
							if (inputStream != null) {
								inputStream.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
			    	 }
		    		
		    	}
		    	
		    	
		    	
		    }
		   }
		   return drawable;
		}


}
