/*
 * Runs one product query off the UI thread for ProductListActivity. It fetches JSON through a new
 * SinaHttpData and parses it into JSONObjects. It wraps each in a ProductItem and appends the
 * non-empty ones whose bank id is in the activity's bankIds to the list it shares with
 * ProductListHandler. The empty message sent at the end is the handler's cue that the list is
 * complete.
 */
package com.fendarel.android.water.product.activity;

import android.os.Handler;
import android.util.Log;

import com.fendarel.android.utils.JsonUtil;
import com.fendarel.android.water.data.SinaHttpData;
import com.fendarel.android.water.product.domain.ProductItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

final class ProductFetchThread extends Thread {

    ProductFetchThread(ProductListActivity activity, final Map queryParams, final List products, final Handler handler) {

        this.activity = activity;
        this.queryParams = queryParams;
        this.products = products;
        
        this.handler = handler;

    }

    @Override
    public final void run() {
        // A fresh instance per run restarts from sort=endtime and num=50; the activity's params
        // are merged into this instance's own map, so the merge leaves the activity's map as it
        // was.
        SinaHttpData sinaData = new SinaHttpData();
        String jsonString = sinaData.getSinaJsonString(queryParams);

        List jsonObjArray = new ArrayList();
        Log.i(ProductListActivity.TAG, "======="+jsonString);
        // A null or empty response keeps the empty list, so no products are added and the handler
        // still runs.
        if (jsonString != null && !"".equals(jsonString)) {
            jsonObjArray = JsonUtil.parseJsonArrayToJsonList(jsonString);
        }

        for (Iterator iter = jsonObjArray.iterator(); iter.hasNext();) {
            JSONObject element = (JSONObject) iter.next();
          
            ProductItem tmpProductItem = new ProductItem(element);
            // 跳过空产品，只保留已知银行的产品
            Boolean productEmpty = tmpProductItem.getProductEmpty();
            // Empty products, and records that lack a key (productEmpty, read last, stays null),
            // are skipped before getBankItem is called.
            if (Boolean.FALSE.equals(productEmpty))
            {
            	 Integer tmpBankId = tmpProductItem.getBankItem().getBankId();
        	        // bankIds is filled in ProductListActivity.onCreate before the first fetch;
        	        // products from banks outside the application's bank list are dropped.
        	        if(activity.bankIds.contains(tmpBankId))
        	            products.add(tmpProductItem);
            }
        }
        Log.i(ProductListActivity.TAG, String.valueOf(products.size()));
        // Sent even when nothing matched; the handler then shows its no-products toast.
        handler.sendEmptyMessage(0);
    }

    private ProductListActivity activity;
    private final Map queryParams;
    private final Handler handler;
    private final List products;
}
