package com.alvelin;

/**
 * Download button of the portrait layout, which behaves as the text layout's.
 */
final class PortraitDownloadTouchListener extends DownloadTouchListener {

	PortraitDownloadTouchListener(ExchangeDialog dialog) {
		super(dialog);
	}
}
