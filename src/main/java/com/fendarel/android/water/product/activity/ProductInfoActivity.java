/*
 * Shows ten placeholder entries in the currency grid layout, all named 人民币 with the cny drawable
 * and ids 0 to 9, without reading any product or currency data.
 */
package com.fendarel.android.water.product.activity;

import android.os.Bundle;
import android.widget.GridView;

import com.fendarel.android.water.R;
import com.fendarel.android.water.base.activity.NavigationActivity;
import com.fendarel.android.widget.gridview.GridViewAdapter;
import com.fendarel.android.widget.gridview.GridViewItem;

import java.util.ArrayList;
import java.util.List;

public class ProductInfoActivity extends NavigationActivity {

	private GridView gridView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.currency);

		List gridItemList = new ArrayList();

		for (int i = 0; i < 10; i++) {
			GridViewItem gridItem = new GridViewItem();
			gridItem.setItemName("人民币");

			gridItem.setItemId(i);
			gridItem.setItemImage(this.getResources().getDrawable(
					R.drawable.cny));
			gridItemList.add(gridItem);

			// The adapter is rebuilt on every pass; the one left after the final pass holds all
			// ten items.
			gridView = (GridView) findViewById(R.id.currencyGridView);
			GridViewAdapter viewAdapter = new GridViewAdapter(this,
					gridItemList);
			gridView.setAdapter(viewAdapter);

		}

	}
}
