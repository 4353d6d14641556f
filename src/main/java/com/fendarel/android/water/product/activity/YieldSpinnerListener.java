/*
 * Yield counterpart of the other spinner listeners. When the selected row's id differs from the
 * activity's yieldId, it writes the row's stored value into the shared queryParams as yield,
 * refetches, and records the new id.
 */
package com.fendarel.android.water.product.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.fendarel.android.water.data.SinaHttpData;

import java.util.Map;

final class YieldSpinnerListener implements AdapterView.OnItemSelectedListener {

    YieldSpinnerListener(ProductListActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        Spinner spinner = (Spinner)adapterView;
        @SuppressWarnings("unchecked")
        Map<String, Object> item = (Map<String, Object>)spinner.getItemAtPosition(position);
        selectedYieldId = (Integer)item.get("id");
        if (!selectedYieldId.equals(activity.yieldId)) {// select other,need to load json data
            // String.valueOf turns a row value of null into the text "null", which is then sent as
            // the yield value.
            activity.queryParams.put(SinaHttpData.SINA_PRODUCT_YIELD_STRING, String.valueOf(item.get("value")));
            Log.i(ProductListActivity.TAG, "yield:" + item.get("value"));
            activity.fetchProducts(activity.queryParams);
            // Matching ids, including the preselected row on first display, leave the params
            // unchanged and start no fetch.
            activity.yieldId = selectedYieldId;
            
            
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {}
    
    private ProductListActivity activity;
    private Integer selectedYieldId;
}
