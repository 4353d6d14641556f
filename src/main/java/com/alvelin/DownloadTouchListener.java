package com.alvelin;

import android.view.MotionEvent;
import android.view.View;

/**
 * Download button of the text layout: pressing shows the pressed background, releasing restores
 * the normal one and starts the download.
 */
class DownloadTouchListener implements View.OnTouchListener {

	final ExchangeDialog dialog;

	DownloadTouchListener(ExchangeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onTouch(View button, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			button.setBackgroundDrawable(dialog.mogoBtnPrsBg);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			button.setBackgroundDrawable(dialog.mogoBtnBg);
			released();
		}
		return true;
	}

	void released() {
		dialog.downloadAPK();
	}
}
