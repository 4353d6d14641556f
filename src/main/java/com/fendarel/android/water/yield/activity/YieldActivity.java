/*
 * Yield-selection screen with four option images. Tapping one opens ProductListActivity with that
 * option's yield_id and yield_value extras, set by the matching option listener. The layout is set
 * first because the findViewById calls below search it, and each listener holds this activity to
 * start the next screen.
 */
package com.fendarel.android.water.yield.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.fendarel.android.water.R;
import com.fendarel.android.water.base.activity.NavigationActivity;

/**
 * Yield Activity入口类
 */
public class YieldActivity extends NavigationActivity {
	private ImageView firstOptionView;
	private ImageView secondOptionView;
	private ImageView thirdOptionView;
	private ImageView fourthOptionView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yield);
		initialNavBottom();
		this.firstOptionView = (ImageView) findViewById(R.id.first_yield_option);
		this.secondOptionView = (ImageView) findViewById(R.id.second_yield_option);
		this.thirdOptionView = (ImageView) findViewById(R.id.third_yield_option);
		this.fourthOptionView = (ImageView) findViewById(R.id.fourth_yield_option);
		// Options map to yield_id 1 to 4 in order, with yield_value strings 3, then 3,6, then
		// 6,10, then 10.
		this.firstOptionView.setOnClickListener(new YieldFirstOptionListener(this));
		this.secondOptionView.setOnClickListener(new YieldSecondOptionListener(this));
		this.thirdOptionView.setOnClickListener(new YieldThirdOptionListener(this));
		this.fourthOptionView.setOnClickListener(new YieldFourthOptionListener(this));
	}
}
