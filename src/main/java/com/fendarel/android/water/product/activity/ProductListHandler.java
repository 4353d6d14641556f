/*
 * Finishes a fetch on the UI thread. When ProductFetchThread sends its message, the handler binds
 * the filled product list to the activity's list view through ProductListViewAdapter and dismisses
 * that fetch's progress dialog. It then either shows a no-products toast or sets the item click
 * listener.
 */
package com.fendarel.android.water.product.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendarel.android.water.product.adapter.ProductListViewAdapter;
import com.fendarel.android.water.product.listener.ProductListOnItemClickListener;

import java.util.List;

final class ProductListHandler extends Handler {

    ProductListHandler(ProductListActivity activity, final List products, final ProgressDialog progressDialog) {

        this.activity = activity;
          this.products = products;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void handleMessage(Message message) {
        // 获取数据适配器

        ProductListViewAdapter adapter = new ProductListViewAdapter(activity, products);

        activity.listView.setAdapter(adapter);

        progressDialog.dismiss();// 关闭提示框
        // On an empty result, the click listener is left as it was, so one set by an earlier
        // non-empty fetch stays attached.
        if (products.size()==0)
        {
        	Toast toast = Toast.makeText(activity, "暂无理财产品", Toast.LENGTH_LONG);
            toast.show();
        }
        else {
        // 设置列表项的点击事件
        activity.listView.setOnItemClickListener(new ProductListOnItemClickListener(activity));
        }
    }
    private ProductListActivity activity;
    private final List products;
    private final ProgressDialog progressDialog;
}
