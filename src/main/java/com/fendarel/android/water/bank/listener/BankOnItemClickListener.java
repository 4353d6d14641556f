/*
 * Opens ProductListActivity for the tapped bank tile. It passes the tile's item id, which
 * BankActivity set to the bank id, as the "bank_id" extra.
 */
package com.fendarel.android.water.bank.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.fendarel.android.water.product.activity.ProductListActivity;
import com.fendarel.android.widget.gridview.GridViewItem;

public class BankOnItemClickListener implements AdapterView.OnItemClickListener {

	private Context context;
	
	/**
	 * The context must be able to start activities; BankActivity passes itself.
	 */
	public BankOnItemClickListener(Context context){
		this.context = context;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		GridView gridView = (GridView) parent;
		// The adapter's item at this position is the GridViewItem that was built for the tile.
		GridViewItem gridViewItem = (GridViewItem) gridView.getItemAtPosition(position);
		
		Intent intent = new Intent(context,ProductListActivity.class);
		intent.putExtra("bank_id",gridViewItem.getItemId());
		context.startActivity(intent);
	}

}
