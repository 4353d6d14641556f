package com.alvelin;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Puts a loaded screenshot into the dialog's ImageView with the given id.
 */
final class ImageLoadCallback {

	private final ExchangeDialog dialog;
	private final int resID;

	ImageLoadCallback(ExchangeDialog dialog, int resID) {
		this.dialog = dialog;
		this.resID = resID;
	}

	void imageLoaded(Drawable drawable) {
		((ImageView) dialog.findViewById(resID)).setImageDrawable(drawable);
	}
}
