/*
 * Currency counterpart of BankSpinnerListener: on a changed selection it writes the row's id into
 * the shared queryParams as bz, refetches, and stores the id in the activity's currencyId.
 */
package com.fendarel.android.water.product.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.fendarel.android.water.data.SinaHttpData;

import java.util.Map;

final class CurrencySpinnerListener implements AdapterView.OnItemSelectedListener {

    CurrencySpinnerListener(ProductListActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        Spinner spinner = (Spinner)adapterView;
        @SuppressWarnings("unchecked")
        Map<String, Object> item = (Map<String, Object>)spinner.getItemAtPosition(position);
        selectedCurrencyId = (Integer)item.get("id");
        // Equal ids, such as the preselected row reported after onCreate, cause no fetch.
        if (!selectedCurrencyId.equals(activity.currencyId)) {// select other,need to load json data
            // Picking the leading 币种 row sends bz=-1, unlike onCreate, which falls back to 1 when
            // no currency is given.
            activity.queryParams.put(SinaHttpData.SINA_PRODUCT_CURRENCY_STRING, String.valueOf(selectedCurrencyId));
            activity.fetchProducts(activity.queryParams);
            activity.currencyId = selectedCurrencyId;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {}
    private ProductListActivity activity;
    private Integer selectedCurrencyId;
}
