/*
 * Plain holder for one grid cell's id, image and caption; it has no constructor arguments, so
 * every field starts null until its setter runs, and GridViewAdapter reads only the image and
 * name.
 */
package com.fendarel.android.widget.gridview;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class GridViewItem implements Serializable {
    private Integer itemId;
    private Drawable itemImage;
    private String itemName;

    public Integer getItemId() {
        return itemId;
    }

    public Drawable getItemImage() {
        return itemImage;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public void setItemImage(Drawable itemImage) {
        this.itemImage = itemImage;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

}
