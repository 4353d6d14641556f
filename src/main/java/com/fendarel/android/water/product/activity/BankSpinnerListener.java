/*
 * Reacts to bank spinner selections in ProductListActivity. It reads the row's id, and only when
 * that differs from the activity's bankId does it write the id into the shared queryParams as bid,
 * start a new fetch and record the id as the new bankId.
 */
package com.fendarel.android.water.product.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.fendarel.android.water.data.SinaHttpData;

import java.util.Map;

final class BankSpinnerListener implements AdapterView.OnItemSelectedListener {

    BankSpinnerListener(ProductListActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        Spinner spinner = (Spinner)adapterView;
        @SuppressWarnings("unchecked")
        Map<String, Object> item = (Map<String, Object>)spinner.getItemAtPosition(position);
        // Rows are maps built by loadBankSpinner; their "id" key holds the bank id, -1 for the
        // leading 银行 row.
        selectedBankId = (Integer)item.get("id");
        Log.i(ProductListActivity.TAG, "BankId :" + selectedBankId);
        
        Log.i(ProductListActivity.TAG, "bankId :" +String.valueOf(activity.bankId));
        
        // onCreate already sets bankId to the preselected row's id, so the callback the Spinner
        // makes for that initial row finds them equal and starts no second fetch.
        if (!selectedBankId.equals(activity.bankId)) {// select other,need to load json data
            activity.queryParams.put(SinaHttpData.SINA_PRODUCT_BANK_STRING, String.valueOf(selectedBankId));
            activity.fetchProducts(activity.queryParams);
           Log.i(ProductListActivity.TAG, "postion :" +position);
            // Recorded only when the id changed, so reselecting the same bank never refetches.
            activity.bankId = selectedBankId;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {}
    
    private Integer selectedBankId;
    private ProductListActivity activity;
}
