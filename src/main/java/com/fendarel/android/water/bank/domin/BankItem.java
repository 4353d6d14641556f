/*
 * Holds one bank's id, full name, short name, logo drawable name, phone and site as a Serializable
 * value object. It is built either from the current row of a database cursor, reading the columns
 * by name, or from explicit values. BankDao creates instances from tab_bank rows. BankActivity
 * reads the short name, id and logo to build its grid tiles.
 */
package com.fendarel.android.water.bank.domin;

import android.database.Cursor;

import java.io.Serializable;

public class BankItem implements Serializable {
	
	private Integer bankId;
	private String bankName;
	/**
	 * This is a drawable resource name, not an image; BankActivity looks it up with
	 * getResources().getIdentifier.
	 */
	private String bankLogo;
	private String bankShortName;
	
	private String bankPhone;
	private String bankSite;
	
	/**
	 * The cursor must already be positioned on a row. Each column is found by name, so the order
	 * of columns in the query does not matter, but getColumnIndex returns -1 for any column that
	 * is absent.
	 */
	public BankItem(Cursor cursor){
		bankId = cursor.getInt(cursor.getColumnIndex("bank_id"));
		bankName = cursor.getString(cursor.getColumnIndex("bank_name"));
		bankLogo = cursor.getString(cursor.getColumnIndex("bank_logo"));
		
		bankShortName = cursor.getString(cursor.getColumnIndex("bank_short_name"));
		bankPhone = cursor.getString(cursor.getColumnIndex("bank_phone"));
		bankSite = cursor.getString(cursor.getColumnIndex("bank_site"));
	}
	
	/**
	 * This constructor leaves bankShortName, bankPhone and bankSite null, so toString prints
	 * "null" for them and BankActivity would label the tile with null.
	 */
	public BankItem(Integer bankId,String bankName,String bankLogo){
		this.bankId = bankId;
		this.bankName = bankName;
		this.bankLogo = bankLogo;
	}
	
	public BankItem(Integer bankId,String bankName,String bankLogo,String bankShortName,String bankPhone, String bankSite){
		this.bankId = bankId;
		this.bankName = bankName;
		this.bankLogo = bankLogo;
		
		this.bankShortName = bankShortName;
		this.bankPhone = bankPhone;
		this.bankSite = bankSite;
	}
	
	public Integer getBankId() {
		return bankId;
	}

	public String getBankLogo() {
		return bankLogo;
	}

	public String getBankName() {
		return bankName;
	}
	
	public String getBankPhone() {
		return bankPhone;
	}

	public String getBankShortName() {
		return bankShortName;
	}

	public String getBankSite() {
		return bankSite;
	}

	public void setBankId(Integer bankId) {
		this.bankId = bankId;
	}

	public void setBankLogo(String bankLogo) {
		this.bankLogo = bankLogo;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBankPhone(String bankPhone) {
		this.bankPhone = bankPhone;
	}

	public void setBankShortName(String bankShortName) {
		this.bankShortName = bankShortName;
	}

	public void setBankSite(String bankSite) {
		this.bankSite = bankSite;
	}

	/**
	 * BankDao.getBank logs this text, and BankActivity logs it for each tile it builds.
	 */
	@Override
	public String toString() {
		return "BankItem [bankId=" + bankId + ", bankName=" + bankName
				+ ", bankLogo=" + bankLogo + ", bankShortName=" + bankShortName
				+ ", bankPhone=" + bankPhone + ", bankSite=" + bankSite + "]";
	}

}
