/*
 * Reads bank rows from the tab_bank table and turns each row into a BankItem. Each method opens a
 * readable database through DBHelper, runs its query, then closes the cursor and the database
 * before it returns.
 */
package com.fendarel.android.water.bank.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.fendarel.android.utils.DBHelper;
import com.fendarel.android.water.bank.domin.BankItem;

import java.util.ArrayList;
import java.util.List;

public class BankDao {
	
	private static final String logTag = BankDao.class.getSimpleName();
	
	private static String tableName = "tab_bank";
	/**
	 * The list of the latest fetchAll; each call starts a new one.
	 */
	private List<BankItem> bankItems;
	private DBHelper dbHelper;
	
	public BankDao(Context context){
		dbHelper = new DBHelper(context);
	}
	
	public List<BankItem> fetchAll(){
		
		bankItems = new ArrayList<BankItem>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
		// A null column list selects every column, and the rows come back sorted by bank_order.
		Cursor cursor = db.query(tableName,null,null,null,null,null,"bank_order");
		if (cursor!=null) {
			while (cursor.moveToNext()) {
				bankItems.add(new BankItem(cursor));
			}
		}
		
		if(cursor!=null) cursor.close();
		if(db!=null) db.close();
		
		Log.i(logTag,"fetchAll banks");
		return bankItems;
	}
	
	public BankItem getBank(Integer bankId){
		BankItem bankItem = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// The id is bound as a string argument, and only the first matching row is used; with no
		// such row the result is null.
		Cursor cursor = db.rawQuery("select * from tab_bank where bank_id = ?", new String[]{bankId.toString()});
		if (cursor!=null && cursor.moveToFirst()) {
			bankItem = new BankItem(cursor);
		}
		
		if(cursor!=null) cursor.close();
		if(db!=null) db.close();
		
		Log.i(logTag,String.valueOf(bankItem));
		return bankItem;
	}

}
