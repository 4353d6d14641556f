/*
 * Binds each ProductItem in the list to a product_item row, showing its name, its start money
 * grouped in thousands and its yield with a percent sign. getView inflates a row only when no
 * recycled view is passed in. It caches the row's three TextViews in a ProductViewHolder stored as
 * the row's tag, and shades rows in alternating colors by position.
 */
package com.fendarel.android.water.product.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fendarel.android.water.R;
import com.fendarel.android.water.product.domain.ProductItem;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class ProductListViewAdapter extends ArrayAdapter{
	private static final String TAG = ProductListViewAdapter.class.getSimpleName();
	private LayoutInflater inflater;
	private Context context;
	private ProductItem productItem;
	/**
	 * ARGB backgrounds picked by position modulo 2, so rows 0, 2 and 4 get the first color and
	 * rows 1 and 3 get the second.
	 */
	public static final int[] colors = new int[] { 0x03000000, 0x300010FF };
	public ProductListViewAdapter(Context context, List data) {
		super(context, 0, data);
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	@SuppressWarnings("unused")
	@Override
	public View getView(int position, View convertView, android.view.ViewGroup parent) {
		View view = convertView;
		ProductViewHolder productViewHolder;
		if (convertView == null) {
			view = inflater.inflate(R.layout.product_item, null);
			productViewHolder = new ProductViewHolder();
			productViewHolder.yieldView = (TextView) view.findViewById(R.id.product_yield);
			productViewHolder.nameView = (TextView) view.findViewById(R.id.product_name);
			productViewHolder.moneyView = (TextView) view.findViewById(R.id.product_money);
			view.setTag(productViewHolder);
		} else {
			// A recycled row already carries the holder set when it was first inflated, so the
			// three lookups are not repeated.
			productViewHolder = (ProductViewHolder) view.getTag();
			
		}
		int colorPos = position % colors.length;
		view.setBackgroundColor(colors[colorPos]);
		productItem = (ProductItem) getItem(position);
		Log.i(TAG, productItem.toString());
		NumberFormat currencyInstance = DecimalFormat.getCurrencyInstance(Locale.CHINA);
		((DecimalFormat) currencyInstance).applyPattern("###,###,###,###");
		productViewHolder.nameView.setText(productItem.getProductName());
		productViewHolder.moneyView.setText(currencyInstance.format(productItem.getProductStartMoney()));
		productViewHolder.yieldView.setText(productItem.getProductYield().toString() + "%");
		return view;
	}
	
}
