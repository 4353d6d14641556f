package com.alvelin;

/**
 * Download button of the landscape layout, which behaves as the text layout's.
 */
final class LandscapeDownloadTouchListener extends DownloadTouchListener {

	LandscapeDownloadTouchListener(ExchangeDialog dialog) {
		super(dialog);
	}
}
