/*
 * Dialog button handler that closes the dialog it belongs to by cancelling it, whatever button id
 * is passed.
 */
package com.fendarel.android.water.product.listener;

import android.content.DialogInterface;

final class CancelDialogClickListener implements DialogInterface.OnClickListener {
		private ProductListOnItemClickListener listener;
		CancelDialogClickListener(ProductListOnItemClickListener listener) {
			this.listener = listener;
		}

		public final void onClick(DialogInterface dialog, int id) {
			dialog.cancel();
		}
	}
