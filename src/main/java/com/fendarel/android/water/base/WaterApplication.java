/*
 * Holds the bank, currency and yield lists for the whole process. Screens such as BankActivity
 * read them by casting getApplication(). Each list is null until its setter runs, and each getter
 * returns the same list instance that was stored.
 */
package com.fendarel.android.water.base;

import android.app.Application;

import com.fendarel.android.water.bank.domin.BankItem;

import java.util.List;

public class WaterApplication extends Application {
	
	private List<BankItem> bankItemList;
	private List currencyItemList;
	private List yieldItemList;
	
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
