/*
 * Handles taps on the currency grid by reading the tapped GridViewItem from the adapter and
 * opening ProductListActivity with that item's id as the currency_id extra.
 */
package com.fendarel.android.water.currency.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.fendarel.android.water.product.activity.ProductListActivity;
import com.fendarel.android.widget.gridview.GridViewItem;

public class CurrencyOnItemClickListener implements AdapterView.OnItemClickListener {


	public CurrencyOnItemClickListener(Context context) {

		this.context = context;
	}
	
	private Context  context;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// The cast assumes the listener is attached only to a GridView, as CurrencyActivity does.
		GridView	gridView=(GridView)parent;

		// 获取ViewAdapter指定position的Item对象
		GridViewItem item = (GridViewItem) gridView.getItemAtPosition(position);

		
		// The stored context both builds the Intent and starts the activity, so it must be able to
		// start activities, as the CurrencyActivity passed in is.
		Intent intent = new Intent(context, ProductListActivity.class);

		// 使用Intent传递参数
		intent.putExtra("currency_id", item.getItemId());
		// 显示产品列表界面
		context.startActivity(intent);

	}
}
