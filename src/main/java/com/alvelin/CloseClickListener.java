package com.alvelin;

import android.view.View;

/**
 * Close button of the text layout: closes the dialog and counts the close.
 */
class CloseClickListener implements View.OnClickListener {

	private final ExchangeDialog dialog;

	CloseClickListener(ExchangeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View button) {
		dialog.closeDialog();
	}
}
