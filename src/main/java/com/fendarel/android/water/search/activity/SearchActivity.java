/*
 * Search screen that only runs NavigationActivity's setup in onCreate; it sets no layout or
 * listeners of its own.
 */
package com.fendarel.android.water.search.activity;

import android.os.Bundle;

import com.fendarel.android.water.base.activity.NavigationActivity;

/**
 * Search Activity入口类
 */
public class SearchActivity extends NavigationActivity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
}
