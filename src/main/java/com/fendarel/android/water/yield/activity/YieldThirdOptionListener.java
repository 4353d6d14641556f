/*
 * Click handler for the third yield option: opens ProductListActivity with yield_id 3 and the
 * yield_value string 6,10.
 */
package com.fendarel.android.water.yield.activity;

import android.content.Intent;
import android.view.View;

import com.fendarel.android.water.product.activity.ProductListActivity;

final class YieldThirdOptionListener implements View.OnClickListener {
	private YieldActivity activity;

	YieldThirdOptionListener(YieldActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(activity, ProductListActivity.class);
		intent.putExtra("yield_id", 3);
		// Its first value, 6, is the second value of the second option's pair.
		intent.putExtra("yield_value", "6,10");
		activity.startActivity(intent);
	}
}
