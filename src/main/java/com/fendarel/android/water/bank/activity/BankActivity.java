/*
 * Shows the banks stored on the application object as a grid of tiles, each with a logo and a
 * short name, above the shared bottom navigation bar. onCreate reads the BankItem list from
 * WaterApplication and turns each bank into a GridViewItem. It hands that list to a
 * GridViewAdapter and attaches a listener that opens the tapped bank's products. The bank list
 * must already be set on the application before this screen starts, because its size is read
 * straight away.
 */
package com.fendarel.android.water.bank.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.GridView;

import com.fendarel.android.water.R;
import com.fendarel.android.water.bank.domin.BankItem;
import com.fendarel.android.water.bank.listener.BankOnItemClickListener;
import com.fendarel.android.water.base.WaterApplication;
import com.fendarel.android.water.base.activity.NavigationActivity;
import com.fendarel.android.widget.gridview.GridViewAdapter;
import com.fendarel.android.widget.gridview.GridViewItem;

import java.util.ArrayList;
import java.util.List;

public class BankActivity extends NavigationActivity{
	
	private static final String logTag = BankActivity.class.getSimpleName();

	private GridView gridView;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank);
		// This must come after setContentView, because initialNavBottom looks up the navigation
		// buttons in the layout that was just inflated.
		super.initialNavBottom();
		
		List<GridViewItem> gridViewItemList = new ArrayList<GridViewItem>();
		WaterApplication application = (WaterApplication) getApplication();
		List<BankItem> bankItems = application.getBankItemList();
		Log.i(logTag,"BankItemListSize:"+bankItems.size());
		GridViewItem gridViewItem;
		
		Integer logoId;
		for(BankItem bankItem:bankItems){
			
			gridViewItem = new GridViewItem();
			gridViewItem.setItemName(bankItem.getBankShortName());
			// The tile id carries the bank id so that BankOnItemClickListener can pass it on as
			// the "bank_id" extra.
			gridViewItem.setItemId(bankItem.getBankId());
			// bank_logo holds a drawable resource name that is resolved at runtime, and
			// getIdentifier returns 0 when no drawable has that name; such a bank gets the
			// generic bank icon.
			logoId = getResources().getIdentifier(bankItem.getBankLogo(), "drawable",getPackageName());
			if(logoId == 0) logoId = R.drawable.nav_bank;
			Log.i(logTag,"BankItem:"+bankItem);
			Log.i(logTag,"logo:"+logoId.intValue()+" "+getPackageName());
			gridViewItem.setItemImage(getResources().getDrawable(logoId));
			gridViewItemList.add(gridViewItem);
		}
		
		gridView = (GridView) findViewById(R.id.bank_grid);
		Log.i(logTag,"GridViewItemListSize:"+gridViewItemList.size());
		GridViewAdapter gridViewAdapter = new GridViewAdapter(BankActivity.this,gridViewItemList);
		gridView.setAdapter(gridViewAdapter);
		gridView.setOnItemClickListener(new BankOnItemClickListener(BankActivity.this));
	}
}
