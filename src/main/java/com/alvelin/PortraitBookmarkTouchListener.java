package com.alvelin;

/**
 * Bookmark button of the portrait layout, which behaves as the text layout's.
 */
final class PortraitBookmarkTouchListener extends BookmarkTouchListener {

	PortraitBookmarkTouchListener(ExchangeDialog dialog) {
		super(dialog);
	}
}
