/*
 * Opens the app's local database, water.db. On first use it creates tab_bank, tab_currency and
 * tab_yield and fills them with the banks, currencies and yield ranges that the screens list.
 * Logo columns hold drawable resource names, which the screens resolve with getIdentifier.
 */
package com.fendarel.android.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "water.db";
	private static final int DB_VERSION = 1;

	// bank_id, bank_name, bank_logo, bank_short_name, bank_phone, bank_site, bank_order
	private static final Object[][] BANKS = {
			{1, "中国工商银行", "icbc", "工商银行", "95588", "http://www.icbc.com.cn", 1},
			{2, "中国农业银行", "abc", "农业银行", "95599", "http://www.abchina.com", 2},
			{3, "中国银行", "boc", "中国银行", "95566", "http://www.boc.cn", 3},
			{4, "中国建设银行", "ccb", "建设银行", "95533", "http://www.ccb.com", 4},
			{5, "交通银行", "bocom", "交通银行", "95559", "http://www.bankcomm.com", 6},
			{6, "招商银行", "cmb", "招商银行", "95555", "http://www.cmbchina.com", 5}};

	// currency_id, currency_name, currency_sign, currency_logo, currency_order
	private static final Object[][] CURRENCIES = {
			{1, "人民币", "¥", "cny", 1},
			{2, "美元", "$", "usd", 2},
			{3, "欧元", "€", "eur", 3},
			{4, "日元", "円", "jpy", 4},
			{5, "港币", "HK$", "hkd", 5},
			{6, "英镑", "£", "gbp", 6}};

	// yield_id, yield_name, yield_value, yield_logo, yield_order; the values are what
	// YieldActivity's options send.
	private static final Object[][] YIELDS = {
			{1, "3%以下", "3", "yield_1", 1},
			{2, "3%-6%", "3,6", "yield_2", 2},
			{3, "6%-10%", "6,10", "yield_3", 3},
			{4, "10%以上", "10", "yield_4", 4}};

	public DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table tab_bank (bank_id integer primary key, bank_name text, bank_logo text,"
				+ " bank_short_name text, bank_phone text, bank_site text, bank_order integer)");
		db.execSQL("create table tab_currency (currency_id integer primary key, currency_name text,"
				+ " currency_sign text, currency_logo text, currency_order integer)");
		db.execSQL("create table tab_yield (yield_id integer primary key, yield_name text,"
				+ " yield_value text, yield_logo text, yield_order integer)");
		insertRows(db, "insert into tab_bank values (?, ?, ?, ?, ?, ?, ?)", BANKS);
		insertRows(db, "insert into tab_currency values (?, ?, ?, ?, ?)", CURRENCIES);
		insertRows(db, "insert into tab_yield values (?, ?, ?, ?, ?)", YIELDS);
	}

	private static void insertRows(SQLiteDatabase db, String sql, Object[][] rows) {
		for (Object[] row : rows) {
			db.execSQL(sql, row);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Version 1 is the only schema so far.
	}

}
