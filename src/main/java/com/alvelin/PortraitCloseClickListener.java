package com.alvelin;

/**
 * Close button of the portrait layout, which behaves as the text layout's.
 */
final class PortraitCloseClickListener extends CloseClickListener {

	PortraitCloseClickListener(ExchangeDialog dialog) {
		super(dialog);
	}
}
