package com.alvelin;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the promoted app's link (extra mogo_link) off the UI thread into the app's own
 * storage, as a file named after its title (extra mogo_title), then stops itself.
 */
public class UpdateService extends Service {

	private static final String TAG = UpdateService.class.getSimpleName();

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		final String link = intent.getStringExtra("mogo_link");
		final File file = new File(getFilesDir(), intent.getStringExtra("mogo_title") + ".apk");
		new Thread() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(link).openStream();
					OutputStream out = new FileOutputStream(file);
					try {
						byte[] buffer = new byte[8192];
						for (int n; (n = in.read(buffer)) != -1;) {
							out.write(buffer, 0, n);
						}
					} finally {
						out.close();
						in.close();
					}
					Log.i(TAG, "saved " + link + " to " + file);
				} catch (IOException e) {
					Log.w(TAG, "download failed: " + link, e);
				} finally {
					stopSelf(startId);
				}
			}
		}.start();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
