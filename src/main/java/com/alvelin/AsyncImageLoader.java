package com.alvelin;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads images from URLs off the UI thread and keeps each one it loaded. The cache is touched
 * only on the UI thread.
 */
final class AsyncImageLoader {

	private final Map<String, Drawable> cache = new HashMap<String, Drawable>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Returns the cached drawable for url; otherwise returns null and hands the image to the
	 * callback on the UI thread once it has been loaded.
	 */
	Drawable loadDrawable(final String url, final ImageLoadCallback callback) {
		Drawable cached = cache.get(url);
		if (cached != null) {
			return cached;
		}
		new Thread() {
			@Override
			public void run() {
				final Drawable drawable;
				try {
					InputStream in = new URL(url).openStream();
					try {
						drawable = Drawable.createFromStream(in, url);
					} finally {
						in.close();
					}
				} catch (IOException e) {
					Log.w("AsyncImageLoader", "image not loaded: " + url, e);
					return;
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						cache.put(url, drawable);
						callback.imageLoaded(drawable);
					}
				});
			}
		}.start();
		return null;
	}
}
