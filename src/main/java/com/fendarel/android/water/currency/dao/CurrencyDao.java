/*
 * Loads every row of tab_currency, sorted by currency_order, as CurrencyItem objects through a
 * readable database opened by DBHelper.
 */
package com.fendarel.android.water.currency.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.fendarel.android.utils.DBHelper;
import com.fendarel.android.water.currency.domain.CurrencyItem;

import java.util.ArrayList;
import java.util.List;

public class CurrencyDao {
	private DBHelper dbHelper;
	private static final String TAG = CurrencyDao.class.getSimpleName();
	private static String tableName = "tab_currency";
	/**
	 * The list of the latest fetchAll; each call starts a new one.
	 */
	private List items;

	// 构造器
	public CurrencyDao(Context context) {
		this.dbHelper = new DBHelper(context);
	}

	/**
	 * Opens the database, walks the cursor row by row, then closes the cursor and the database
	 * before returning; an empty table yields an empty list.
	 */
	public List fetchAll() {
		items = new ArrayList();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// A null column list selects all columns, which CurrencyItem needs because it looks up
		// four columns by name.
		Cursor results = db.query(tableName, null, null, null, null, null,
				"currency_order");

		if (results != null)
			while (results.moveToNext())
				items.add(new CurrencyItem(results));

		if (results != null)
			results.close();
		if (db != null)
			db.close();
		Log.i(TAG, "fetchAll currency");
		return items;
	}

}
