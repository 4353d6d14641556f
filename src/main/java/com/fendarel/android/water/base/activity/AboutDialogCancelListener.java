/*
 * Handles the about dialog's confirm button by cancelling the dialog, which dismisses it and fires
 * any cancel listener set on it.
 */
package com.fendarel.android.water.base.activity;

import android.content.DialogInterface;

final class AboutDialogCancelListener implements DialogInterface.OnClickListener{
	
	private NavigationActivity activity;
	
	AboutDialogCancelListener(NavigationActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }

}
