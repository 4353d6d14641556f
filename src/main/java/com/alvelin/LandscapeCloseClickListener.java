package com.alvelin;

/**
 * Close button of the landscape layout, which behaves as the text layout's.
 */
final class LandscapeCloseClickListener extends CloseClickListener {

	LandscapeCloseClickListener(ExchangeDialog dialog) {
		super(dialog);
	}
}
