/*
 * Stand-in for the ad SDK's AlveLinLayout, which is an ad service and is not rebuilt here. It
 * only logs what ExchangeDialog tells it.
 */
package com.alvelin;

import android.util.Log;

public class AlveLinLayout {

	private static final String TAG = "AlveLinLayout";

	public void countExClick(int type, String id, int close, int download, int bookmark) {
		Log.i(TAG, "countExClick type=" + type + " id=" + id + " close=" + close + " download="
				+ download + " bookmark=" + bookmark);
	}

	public void closeDialog() {
		Log.i(TAG, "closeDialog");
	}
}
