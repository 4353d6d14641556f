/*
 * Click handler for the first yield option: opens ProductListActivity with yield_id 1 and a single
 * yield_value of 3.
 */
package com.fendarel.android.water.yield.activity;

import android.content.Intent;
import android.view.View;

import com.fendarel.android.water.product.activity.ProductListActivity;

final class YieldFirstOptionListener implements View.OnClickListener {
	private YieldActivity activity;

	YieldFirstOptionListener(YieldActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(activity, ProductListActivity.class);
		intent.putExtra("yield_id", 1);
		// Passed as a String, not a number, like the comma-joined pairs of the second and third
		// options.
		intent.putExtra("yield_value", "3");
		activity.startActivity(intent);
	}
}
