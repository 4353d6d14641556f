/*
 * Holds one currency's id, name, sign and logo drawable name. It is built either from the current
 * row of a tab_currency cursor or directly for placeholder rows that have no sign.
 */
package com.fendarel.android.water.currency.domain;

import android.database.Cursor;

import java.io.Serializable;

/**
 * 币种实体
 * 
 */
public class CurrencyItem implements Serializable {

	private Integer id; // 币种id
	private String name; // 币种名
	private String sign; // 币种标记
	private String logo; // 币种logo

	/**
	 * 从数据库构造实体
	 * 
	 * @param results
	 */
	public CurrencyItem(Cursor results) {

		// The cursor must already sit on a row; columns are found by name, so their order in the
		// query does not matter.
		id = results.getInt(results.getColumnIndex("currency_id"));
		name = results.getString(results.getColumnIndex("currency_name"));
		sign = results.getString(results.getColumnIndex("currency_sign"));
		logo = results.getString(results.getColumnIndex("currency_logo"));

	}

	/**
	 * 构造函数
	 *
	 */
	public CurrencyItem(Integer id,String name, String logo)
	{
		// This constructor leaves sign null, so toString shows currencySign=null;
		// ProductListActivity uses it for its leading -1 spinner row.
		this.id=id;
		this.name=name;
		this.logo=logo;
	}
	
	
	

	public Integer getCurrencyId() {
		return id;
	}

	public String getCurrencyLogo() {
		return logo;
	}

	public String getCurrencyName() {
		return name;
	}

	public String getCurrencySign() {
		return sign;
	}

	public void setCurrencyId(Integer currencyId) {
		this.id = currencyId;
	}

	public void setCurrencyLogo(String currencyLogo) {
		this.logo = currencyLogo;
	}

	public void setCurrencyName(String currencyName) {
		this.name = currencyName;
	}

	public void setCurrencySign(String currencySign) {
		this.sign = currencySign;
	}

	@Override
	public String toString() {
		// Written to the log by CurrencyActivity; prints every field, nulls included.
		return "CurrencyItem [currencyId=" + id + ", currencyName=" + name
				+ ", currencySign=" + sign + ", currencyLogo=" + logo + "]";
	}

}
