package com.alvelin;

/**
 * Bookmark button of the landscape layout, which behaves as the text layout's.
 */
final class LandscapeBookmarkTouchListener extends BookmarkTouchListener {

	LandscapeBookmarkTouchListener(ExchangeDialog dialog) {
		super(dialog);
	}
}
