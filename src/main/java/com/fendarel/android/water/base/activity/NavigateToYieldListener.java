/*
 * Click handler for the bottom bar's yield button. It starts YieldActivity from the stored
 * NavigationActivity with a plain intent that carries no extras or flags.
 */
package com.fendarel.android.water.base.activity;

import android.content.Intent;
import android.view.View;

import com.fendarel.android.water.yield.activity.YieldActivity;

final class NavigateToYieldListener implements View.OnClickListener {
	
private NavigationActivity activity;
	
	NavigateToYieldListener(NavigationActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View button) {
		
		activity.startActivity(new Intent(activity, YieldActivity.class));
	}

}
