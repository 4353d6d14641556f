/*
 * Click handler for the bottom bar's currency button. It starts CurrencyActivity from the stored
 * NavigationActivity with a plain intent that carries no extras or flags.
 */
package com.fendarel.android.water.base.activity;

import android.content.Intent;
import android.view.View;

import com.fendarel.android.water.currency.activity.CurrencyActivity;

final class NavigateToCurrencyListener implements View.OnClickListener {
	
private NavigationActivity activity;
	
	NavigateToCurrencyListener(NavigationActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View button) {
		
		activity.startActivity(new Intent(activity, CurrencyActivity.class));
	}

}
