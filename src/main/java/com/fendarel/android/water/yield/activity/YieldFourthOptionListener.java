/*
 * Click handler for the fourth yield option: opens ProductListActivity with yield_id 4 and a
 * single yield_value of 10.
 */
package com.fendarel.android.water.yield.activity;

import android.content.Intent;
import android.view.View;

import com.fendarel.android.water.product.activity.ProductListActivity;

final class YieldFourthOptionListener implements View.OnClickListener {
	private YieldActivity activity;

	YieldFourthOptionListener(YieldActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(activity, ProductListActivity.class);
		intent.putExtra("yield_id", 4);
		// A single value like the first option, not a comma-joined pair.
		intent.putExtra("yield_value", "10");
		activity.startActivity(intent);
	}
}
