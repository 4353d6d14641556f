/*
 * Holds the bank, currency and yield lists for the whole process. Screens such as BankActivity
 * read them by casting getApplication(). Each list is null until its setter runs, and each getter
 * returns the same list instance that was stored.
 */
package com.fendarel.android.water.base;

import android.app.Application;

import com.fendarel.android.water.bank.dao.BankDao;
import com.fendarel.android.water.bank.domin.BankItem;
import com.fendarel.android.water.currency.dao.CurrencyDao;
import com.fendarel.android.water.yield.dao.YieldDao;

import java.util.List;

public class WaterApplication extends Application {
	
	private List<BankItem> bankItemList;
	private List currencyItemList;
	private List yieldItemList;
	
	/**
	 * Loads the three lists from the local database before any screen starts.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		setBankItemList(new BankDao(this).fetchAll());
		setCurrencyItemList(new CurrencyDao(this).fetchAll());
		setYieldItemList(new YieldDao(this).fetchAll());
	}
	
	public List<BankItem> getBankItemList() {
		return bankItemList;
	}
	public List getCurrencyItemList() {
		return currencyItemList;
	}
	public List getYieldItemList() {
		return yieldItemList;
	}
	public void setBankItemList(List<BankItem> bankItemList) {
		this.bankItemList = bankItemList;
	}
	public void setCurrencyItemList(List currencyItemList) {
		this.currencyItemList = currencyItemList;
	}
	public void setYieldItemList(List yieldItemList) {
		this.yieldItemList = yieldItemList;
	}
	
}
