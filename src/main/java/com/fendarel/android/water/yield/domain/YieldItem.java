/*
 * Holds one yield row: the cursor constructor copies four named columns from the cursor's current
 * row, while the id-and-name constructor leaves logo and value null until their setters run.
 */
package com.fendarel.android.water.yield.domain;

import android.database.Cursor;

import java.io.Serializable;

public class YieldItem implements Serializable {
    private Integer yieldId;
    private String yieldLogo;
    private String yieldName;
    private String yieldValue;

    public YieldItem(Cursor cursor) {
        // The cursor must already sit on a row and carry all four columns; values are copied from
        // that row only, so later cursor moves leave this item unchanged.
        this.yieldId = cursor.getInt(cursor.getColumnIndex("yield_id"));
        this.yieldName = cursor.getString(cursor.getColumnIndex("yield_name"));
        this.yieldValue = cursor.getString(cursor.getColumnIndex("yield_value"));
        this.yieldLogo = cursor.getString(cursor.getColumnIndex("yield_logo"));
    }

    public YieldItem(Integer id, String name) {
        this.yieldId = id;
        this.yieldName = name;
    }

    public Integer getYieldId() {
        return yieldId;
    }

    public String getYieldLogo() {
        return this.yieldLogo;
    }

    public String getYieldName() {
        return yieldName;
    }

    public String getYieldValue() {
        return yieldValue;
    }

    public void setYieldId(Integer yieldId) {
        this.yieldId = yieldId;
    }

    public void setYieldLogo(String yieldLogo) {
        this.yieldLogo = yieldLogo;
    }

    public void setYieldName(String yieldName) {
        this.yieldName = yieldName;
    }

    public void setYieldValue(String yieldValue) {
        this.yieldValue = yieldValue;
    }

}
