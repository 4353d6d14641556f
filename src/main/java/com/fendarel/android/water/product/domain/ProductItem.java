/*
 * Carries one financial product record: its bank and currency, name, sales area, sales start and
 * end times, time limit, start money, yield and a flag taken from is_buy. Items come either from
 * the two-argument constructor or from one JSON record. Every field is a nullable wrapper, and the
 * class is Serializable together with its nested bank and currency fields.
 */
package com.fendarel.android.water.product.domain;

import com.fendarel.android.water.bank.domin.BankItem;
import com.fendarel.android.water.currency.domain.CurrencyItem;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductItem implements Serializable{
	private static final String TAG = ProductItem.class.getSimpleName();
	/**
	 * Built from JSON with only the bank id, the short name and an empty string; the item-click
	 * dialog fetches the full bank record by this id.
	 */
	private BankItem bankItem;
	private CurrencyItem currencyItem;
	private Integer productId;
	private String productName;
	private String productArea;
	private String productStartTime;
	private String productEndTime;
	private Integer productTimeLimit;
	private Double productStartMoney;
	private Double productYield;
	/**
	 * True when the record's is_buy value is 0 and false for any other number. It is null when the
	 * item was built by the id-and-name constructor or when parsing failed earlier.
	 */
	private Boolean productEmpty;
	/**
	 * Sets only id and name; every other field, productEmpty included, stays null.
	 */
	public ProductItem(Integer productId, String productName) {
		this.productId = productId;
		this.productName = productName;
	}
	/**
	 * Builds the item from one server JSON record. On any missing or mistyped key the exception is
	 * only printed, so every field after the failing key stays null; ProductFetchThread leaves out
	 * such an item, whose productEmpty is null.
	 */
	public ProductItem(JSONObject json) {
		try {
			// Both nested items are built before any field is assigned, so a missing bank or
			// currency key leaves every field of this item null.
			BankItem bankItem = new BankItem(json.getInt("bankid"), json.getString("bank_sname"), "");
			CurrencyItem currencyItem = new CurrencyItem(json.getInt("currencyid"), json.getString("coin_name"), "");
			this.bankItem = bankItem;
			this.currencyItem = currencyItem;
			this.productId = json.getInt("id");
			this.productName = json.getString("name");
			this.productArea = json.getString("area");
			this.productStartTime = json.getString("starttime");
			this.productEndTime = json.getString("endtime");
			this.productTimeLimit = json.getInt("timelimit");
			// Read as a double, so a whole amount such as 50000 is stored as 50000.0.
			this.productStartMoney = json.getDouble("startmoney");
			this.productYield = json.getDouble("yield");
			this.productEmpty = json.getInt("is_buy") == 0;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public BankItem getBankItem() {
		return bankItem;
	}
	public CurrencyItem getCurrencyItem() {
		return currencyItem;
	}
	public String getProductArea() {
		return productArea;
	}
	public Boolean getProductEmpty() {
		return productEmpty;
	}
	public String getProductEndTime() {
		return productEndTime;
	}
	public Integer getProductId() {
		return productId;
	}
	public String getProductName() {
		return productName;
	}
	public Double getProductStartMoney() {
		return productStartMoney;
	}
	public String getProductStartTime() {
		return productStartTime;
	}
	public Integer getProductTimeLimit() {
		return productTimeLimit;
	}
	public Double getProductYield() {
		return productYield;
	}
	public void setBankItem(BankItem bankItem) {
		this.bankItem = bankItem;
	}
	public void setCurrencyItem(CurrencyItem currencyItem) {
		this.currencyItem = currencyItem;
	}
	public void setProductArea(String productArea) {
		this.productArea = productArea;
	}
	public void setProductEmpty(Boolean productEmpty) {
		this.productEmpty = productEmpty;
	}
	public void setProductEndTime(String productEndTime) {
		this.productEndTime = productEndTime;
	}
	public void setProductId(Integer productId) {
		this.productId = productId;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public void setProductStartMoney(Double productStartMoney) {
		this.productStartMoney = productStartMoney;
	}
	public void setProductStartTime(String productStartTime) {
		this.productStartTime = productStartTime;
	}
	public void setProductTimeLimit(Integer productTimeLimit) {
		this.productTimeLimit = productTimeLimit;
	}
	public void setProductYield(Double productYield) {
		this.productYield = productYield;
	}
	@Override
	public String toString() {
		// The list adapter logs this for each row it binds; nested items print through their own
		// toString, and null fields print as null.
		return "ProductItem [bankItem=" + bankItem + ", currencyItem=" + currencyItem +", productId=" + productId + ", productName=" + productName + ", productArea=" + productArea + ", productStartTime=" + productStartTime + ", productEndTime=" + productEndTime + ", productTimeLimit=" + productTimeLimit + ", productStartMoney=" + productStartMoney + ", productYield=" + productYield + ", productEmpty=" + productEmpty + "]";
	}
	
	
}
