/*
 * Click handler for the second yield option: opens ProductListActivity with yield_id 2 and the
 * yield_value string 3,6.
 */
package com.fendarel.android.water.yield.activity;

import android.content.Intent;
import android.view.View;

import com.fendarel.android.water.product.activity.ProductListActivity;

final class YieldSecondOptionListener implements View.OnClickListener {
	private YieldActivity activity;

	YieldSecondOptionListener(YieldActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(activity, ProductListActivity.class);
		intent.putExtra("yield_id", 2);
		// Two values joined by a comma in one String; the third option sends 6,10 the same way.
		intent.putExtra("yield_value", "3,6");
		activity.startActivity(intent);
	}
}
