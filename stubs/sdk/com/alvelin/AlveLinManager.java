/*
 * Stand-in for the ad SDK's AlveLinManager, which is an ad service and is not rebuilt here. It
 * holds only what the app calls: the image size class that ExchangeDialog reads, and clear().
 */
package com.alvelin;

import android.util.Log;

public class AlveLinManager {

	/** 1 for small screens, 3 for large ones; any other value picks the default images. */
	public static int pngSize;

	public static void clear() {
		Log.i("AlveLinManager", "clear");
	}
}
