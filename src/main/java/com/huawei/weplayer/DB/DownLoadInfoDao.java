/*
 * Maps DownLoadInfo objects to rows of the DOWN_LOAD_INFO SQLite table for greenDAO. createTable
 * and dropTable manage the schema. Both bindValues methods write an entity into a statement by
 * parameter index, and readEntity rebuilds an entity from a cursor at the same positions. Because
 * of that, the Properties ordinals, the column order in createTable and both directions must
 * change together. The key is the autoincrement _id: a null id lets SQLite assign one, and
 * updateKeyAfterInsert copies it back onto the entity.
 */
package com.huawei.weplayer.DB;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of table "DOWN_LOAD_INFO": one row per downloaded (cached) video, keyed by _id.
 */
public class DownLoadInfoDao extends AbstractDao<DownLoadInfo, Long> {

    public static final String TABLENAME = "DOWN_LOAD_INFO";

    /** Properties of entity DownLoadInfo, usable in queries. */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal. It equals the bind index minus one
         * and the cursor offset added in readEntity. Id is the primary key, stored in the _id
         * column.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Url = new Property(1, String.class, "url", false, "URL");
        public static final Property NativeUrl = new Property(2, String.class, "nativeUrl", false, "NATIVE_URL");
        /**
         * isShow is the only primitive property here, which is why its column alone is declared
         * NOT NULL.
         */
        public static final Property IsShow = new Property(3, boolean.class, "isShow", false, "IS_SHOW");
        public static final Property Compelete_progress = new Property(4, Long.class, "compelete_progress", false, "COMPELETE_PROGRESS");
        public static final Property DownLoadSize = new Property(5, Long.class, "downLoadSize", false, "DOWN_LOAD_SIZE");
        public static final Property DownLoadPath = new Property(6, String.class, "downLoadPath", false, "DOWN_LOAD_PATH");
        public static final Property TotalSize = new Property(7, Long.class, "totalSize", false, "TOTAL_SIZE");
        public static final Property State = new Property(8, Integer.class, "state", false, "STATE");
        public static final Property Speed = new Property(9, Long.class, "speed", false, "SPEED");
    }

    public DownLoadInfoDao(DaoConfig config) {
        super(config);
    }

    public DownLoadInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, this becomes CREATE TABLE IF NOT EXISTS, so it can run on a
        // database that already has the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order must follow the Properties ordinals. AUTOINCREMENT makes SQLite hand
        // out ids larger than any used before, so ids of deleted rows are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_LOAD_INFO\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"URL\" TEXT,"
                + "\"NATIVE_URL\" TEXT,"
                + "\"IS_SHOW\" INTEGER NOT NULL ,"
                + "\"COMPELETE_PROGRESS\" INTEGER,"
                + "\"DOWN_LOAD_SIZE\" INTEGER,"
                + "\"DOWN_LOAD_PATH\" TEXT,"
                + "\"TOTAL_SIZE\" INTEGER,"
                + "\"STATE\" INTEGER,"
                + "\"SPEED\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, dropping a table that is not there does nothing instead of
        // failing.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_LOAD_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownLoadInfo entity) {
        // The statement is reused across entities. Clearing it first makes every index skipped
        // below bind as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert SQLite assigns the next _id.
        if (id != null) stmt.bindLong(1, id);
        if (entity.getUrl() != null) stmt.bindString(2, entity.getUrl());
        if (entity.getNativeUrl() != null) stmt.bindString(3, entity.getNativeUrl());
        // Always bound, as 1 or 0, because its column is NOT NULL.
        stmt.bindLong(4, entity.getIsShow() ? 1L : 0L);
        if (entity.getCompelete_progress() != null) stmt.bindLong(5, entity.getCompelete_progress());
        if (entity.getDownLoadSize() != null) stmt.bindLong(6, entity.getDownLoadSize());
        if (entity.getDownLoadPath() != null) stmt.bindString(7, entity.getDownLoadPath());
        if (entity.getTotalSize() != null) stmt.bindLong(8, entity.getTotalSize());
        if (entity.getState() != null) stmt.bindLong(9, entity.getState());
        if (entity.getSpeed() != null) stmt.bindLong(10, entity.getSpeed());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownLoadInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        if (entity.getUrl() != null) stmt.bindString(2, entity.getUrl());
        if (entity.getNativeUrl() != null) stmt.bindString(3, entity.getNativeUrl());
        stmt.bindLong(4, entity.getIsShow() ? 1L : 0L);
        if (entity.getCompelete_progress() != null) stmt.bindLong(5, entity.getCompelete_progress());
        if (entity.getDownLoadSize() != null) stmt.bindLong(6, entity.getDownLoadSize());
        if (entity.getDownLoadPath() != null) stmt.bindString(7, entity.getDownLoadPath());
        if (entity.getTotalSize() != null) stmt.bindLong(8, entity.getTotalSize());
        if (entity.getState() != null) stmt.bindLong(9, entity.getState());
        if (entity.getSpeed() != null) stmt.bindLong(10, entity.getSpeed());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset itself, and it is null when that column is NULL.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public DownLoadInfo readEntity(Cursor cursor, int offset) {
        DownLoadInfo entity = new DownLoadInfo();
        // Fills a new entity through the overload below, so both read paths share one column
        // mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownLoadInfo entity, int offset) {
        // Each column is read at offset plus its ordinal, so the table's columns may start
        // anywhere in the cursor row.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNativeUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // There is no null check, because the column is NOT NULL. Any nonzero value reads as true.
        entity.setIsShow(cursor.getShort(offset + 3) != 0);
        entity.setCompelete_progress(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setDownLoadSize(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setDownLoadPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTotalSize(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        // Read as an int to match the Integer state property. The other numeric columns are read
        // as longs.
        entity.setState(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setSpeed(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownLoadInfo entity, long rowId) {
        // Stores the row id SQLite assigned onto the entity. For example, the first insert with a
        // null id into a new table gets rowId 1, and the entity's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownLoadInfo entity) {
        // A null entity yields a null key instead of an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DownLoadInfo entity) {
        // An entity whose id is null counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
