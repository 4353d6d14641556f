/*
 * Shows the application's cached currencies as a tappable icon grid, leaving out the entry named
 * 人民币, and opens the product list from either a grid tap or the product-list button. onCreate
 * turns each CurrencyItem into a GridViewItem carrying its id, name and the drawable named by its
 * logo, and hands that list to GridViewAdapter. It then wires CurrencyOnItemClickListener, which
 * passes the tapped item's id, and CurrencyToProductClickListener, which always passes currency id
 * 1.
 */
package com.fendarel.android.water.currency.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.GridView;
import android.widget.ImageView;

import com.fendarel.android.water.R;
import com.fendarel.android.water.base.WaterApplication;
import com.fendarel.android.water.base.activity.NavigationActivity;
import com.fendarel.android.water.currency.domain.CurrencyItem;
import com.fendarel.android.water.currency.listener.CurrencyOnItemClickListener;
import com.fendarel.android.widget.gridview.GridViewAdapter;
import com.fendarel.android.widget.gridview.GridViewItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 币种界面
 * 
 */
public class CurrencyActivity extends NavigationActivity {

	private static final String TAG = CurrencyActivity.class.getSimpleName();

	private GridView currencyGridView;
	private ImageView productListButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.currency);
		initialNavBottom();

		// Raw list of GridViewItem; only entries that pass the name check below are added, so its
		// positions line up with the grid, not with currencyItemList.
		List gridItemList = new ArrayList();

		// 给GridView赋值
		List<CurrencyItem> currencyItemList = ((WaterApplication) this
				.getApplication()).getCurrencyItemList();
		for (CurrencyItem currencyItem : currencyItemList) {

			GridViewItem gridItem = new GridViewItem();
			gridItem.setItemId(currencyItem.getCurrencyId());
			gridItem.setItemName(currencyItem.getCurrencyName());

			// 人民币不显示在列表中
			if (!currencyItem.getCurrencyName().equals("人民币")) {
				// getIdentifier looks up the drawable whose name is the logo string and yields 0
				// when none has that name, in which case getDrawable below throws
				// Resources.NotFoundException.
				Integer resid = getResources().getIdentifier(
						currencyItem.getCurrencyLogo(), "drawable",
						getPackageName());
				Log.i(TAG, currencyItem.toString());
				gridItem.setItemImage(this.getResources().getDrawable(resid));
				gridItemList.add(gridItem);
			}

		}

		currencyGridView = (GridView) findViewById(R.id.currencyGridView);
		GridViewAdapter viewAdapter = new GridViewAdapter(this, gridItemList);
		currencyGridView.setAdapter(viewAdapter);
		// The listener reads the GridViewItem back by position, so it sees exactly the filtered
		// items added above.
		currencyGridView
				.setOnItemClickListener(new CurrencyOnItemClickListener(this));

		productListButton = (ImageView) findViewById(R.id.productListButton);
		productListButton
				.setOnClickListener(new CurrencyToProductClickListener(this));

	}

}
