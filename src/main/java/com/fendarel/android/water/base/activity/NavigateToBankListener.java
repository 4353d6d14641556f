/*
 * Click handler for the bottom bar's bank button. It starts BankActivity from the stored
 * NavigationActivity with a plain intent that carries no extras or flags.
 */
package com.fendarel.android.water.base.activity;

import android.content.Intent;
import android.view.View;

import com.fendarel.android.water.bank.activity.BankActivity;

final class NavigateToBankListener implements View.OnClickListener {
	
private NavigationActivity activity;
	
	NavigateToBankListener(NavigationActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View button) {
		
		activity.startActivity(new Intent(activity, BankActivity.class));
	}

}
