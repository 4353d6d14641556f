/*
 * Feeds a list of GridViewItem objects to an adapter view, inflating one gridviewitem layout per
 * cell. Each cell's image and title views are cached in a ViewHolder stored as the view's tag, so
 * a recycled view skips the lookups. Only the two-argument constructor sets the list, and
 * getCount, getItem and getView all read it.
 */
package com.fendarel.android.widget.gridview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendarel.android.water.R;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    private static final String TAG = GridViewAdapter.class.getSimpleName();
    private Context context;
    private LayoutInflater inflater;
    private List items;
    private GridViewItem currentItem;

    public GridViewAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public GridViewAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than any item field.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gridviewitem, null);
            holder = new ViewHolder(this);
            holder.imageView = (ImageView) convertView.findViewById(R.id.grid_item_image);
            holder.textView = (TextView) convertView.findViewById(R.id.grid_item_title);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries the holder set when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        currentItem = (GridViewItem) items.get(position);
        // Each item's image must be a BitmapDrawable, because the bitmap is taken from it by cast.
        holder.imageView.setImageBitmap(((BitmapDrawable) currentItem.getItemImage()).getBitmap());
        // 避免拉伸?

        holder.imageView.setAdjustViewBounds(true);
        holder.textView.setText(currentItem.getItemName());
        return convertView;
    }
}
