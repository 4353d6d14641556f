/*
 * Caches one cell's image and title views, so GridViewAdapter.getView looks them up once per
 * inflated view.
 */
package com.fendarel.android.widget.gridview;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
    private GridViewAdapter owner;
    ImageView imageView;
    TextView textView;

    ViewHolder(GridViewAdapter adpt) {
        this.owner = adpt;
    }
}
