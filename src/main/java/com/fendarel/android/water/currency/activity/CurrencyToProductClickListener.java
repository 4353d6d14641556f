/*
 * Opens ProductListActivity from the currency screen's product-list button with a fixed currency
 * id of 1, the same currency ProductListActivity picks when currency_id is absent or 0.
 */
package com.fendarel.android.water.currency.activity;

import android.content.Intent;
import android.view.View;

import com.fendarel.android.water.product.activity.ProductListActivity;

final class CurrencyToProductClickListener implements View.OnClickListener {

    CurrencyToProductClickListener(CurrencyActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, ProductListActivity.class);
        intent.putExtra("currency_id", 1); 
        activity.startActivity(intent);
    }
    
    private CurrencyActivity activity;
}
