/*
 * Fetches an image off the UI thread through the inherited executor, then hands the decoded
 * drawable back through a main-looper Handler. As a result imageLoaded always runs on the UI
 * thread, and callbacks arrive in the order downloads finish rather than the order they were asked
 * for.
 */
package com.ValteRia.Items;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads an image on the shared pool and hands it to the callback on the UI thread, together
 * with the address it was asked for. A failed download is logged and calls nothing back.
 */
public class AsyncImageLoader extends BaseLoader {
	/**
	 * Bound to the main looper when the loader is built, whatever thread builds it, so posted
	 * callbacks reach the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public void loadDrawable(final String imageUrl, final ImageCallback callback) {
		executor.execute(new Runnable() {
			public void run() {
				try {
					InputStream in = new URL(imageUrl).openStream();
					final Drawable drawable = Drawable.createFromStream(in, imageUrl);
					in.close();
					handler.post(new Runnable() {
						public void run() {
							callback.imageLoaded(drawable, imageUrl);
						}
					});
				} catch (IOException e) {
					Log.e("AsyncImageLoader", "Could not load " + imageUrl, e);
				}
			}
		});
	}

	public interface ImageCallback {
		public void imageLoaded(Drawable imageDrawable, String imageUrl);
	}
}
