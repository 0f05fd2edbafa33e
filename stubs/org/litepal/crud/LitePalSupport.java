// Stand-in for LitePal (org.litepal), which no registry here serves: the base of a model class, one row of its table.
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

public class LitePalSupport {
    private transient long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public void assignBaseObjId(long id) {
        baseObjId = id;
    }

    /** Inserts the row, or updates it once saved; false when the store refuses it (e.g. a unique column). */
    public boolean save() {
        try {
            String table = LitePal.table(getClass());
            ContentValues values = LitePal.valuesOf(this);
            if (isSaved()) {
                // A failed update throws here; LitePal's save catches any exception and returns
                // false.
                return LitePal.getDatabase().update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
            }
            long id = LitePal.getDatabase().insert(table, null, values);
            if (id > 0) {
                baseObjId = id;
            }
            return id > 0;
        } catch (IllegalAccessException e) {
            return false;
        }
    }

    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        int rows = LitePal.getDatabase().delete(LitePal.table(getClass()), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}
