/*
 * Records the id of the bank picked in a spinner whose entries are maps.
 */
package com.fendarel.android.water.product.listener;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.util.Map;

public class BankSpinnerOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
	
	private Integer bankId;

	public BankSpinnerOnItemSelectedListener(
			Integer bankId) {
		super();
		this.bankId = bankId;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Each entry must be a Map whose id value is an Integer; any other shape fails with
		// ClassCastException, and an entry lacking id sets the field to null.
		Spinner spinner  = (Spinner) parent;
		Map<String, Object> item = (Map<String, Object>) spinner.getItemAtPosition(position);
		bankId = (Integer) item.get("id");
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
