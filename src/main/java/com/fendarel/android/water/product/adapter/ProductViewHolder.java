/*
 * Holds one product row's three TextViews so a recycled row skips repeated findViewById lookups.
 */
package com.fendarel.android.water.product.adapter;

import android.widget.TextView;

final class ProductViewHolder {
		TextView nameView;
		TextView moneyView;
		TextView yieldView;
	}
