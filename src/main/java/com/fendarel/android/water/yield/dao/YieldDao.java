/*
 * Reads every row of the tab_yield table through the helper's readable database, ordered by
 * yield_order, and wraps each row in a YieldItem. The cursor and database are closed before the
 * list is returned, so callers get plain objects that no longer depend on an open connection.
 */
package com.fendarel.android.water.yield.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.fendarel.android.utils.DBHelper;
import com.fendarel.android.water.yield.domain.YieldItem;

import java.util.ArrayList;
import java.util.List;

public class YieldDao {
    private static final String TAG = YieldDao.class.getSimpleName();
    private static String tableName = "tab_yield";
    private DBHelper dbHelper;
    /**
     * The list of the latest fetchAll; each call starts a new one.
     */
    private List items;

    public YieldDao(Context context) {
        dbHelper = new DBHelper(context);
    }

    public List fetchAll() {
        items = new ArrayList();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Null columns select every column, which the YieldItem cursor constructor needs; with no
        // direction given, yield_order sorts ascending.
        Cursor c = db.query(
                tableName,
                null,
                null, //where clause
                null, //related param for where clause
                null, //group by
                null, //having clause
                "yield_order"
        );

        if (c != null) {
            while (c.moveToNext()) {
                YieldItem item = new YieldItem(c);
                items.add(item);
            }
        }

        if (c != null) {
            c.close();
        }

        if (db != null) {
            db.close();
        }

        Log.i(TAG, "fetchAll currency");
        return items;
    }
}
