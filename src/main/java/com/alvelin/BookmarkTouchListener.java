package com.alvelin;

/**
 * Bookmark button of the text layout: pressed like the download button, but releasing adds the
 * browser bookmark.
 */
class BookmarkTouchListener extends DownloadTouchListener {

	BookmarkTouchListener(ExchangeDialog dialog) {
		super(dialog);
	}

	@Override
	void released() {
		dialog.addMark();
	}
}
