// Stand-in for LitePal (org.litepal), which no registry here serves: an object-relational store over Android's SQLiteDatabase.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Each LitePalSupport subclass is one table, named as the class in lower case, with an "id"
 * primary key and one column per field (String, numbers, boolean); the table is made on first use.
 * Conditions are LitePal's: a where clause with "?" followed by its values.
 */
public final class LitePal {
    public static final LitePal INSTANCE = new LitePal();

    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<String> madeTables = new HashSet<>();

    private LitePal() {
    }

    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app != LitePal.context) {
            LitePal.context = app;
            database = null;
        }
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(context) has not been called");
            }
            // The file name is fixed as litepal.db here, whereas LitePal takes the database name
            // and version from litepal.xml.
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            madeTables.clear();
        }
        return database;
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return query(modelClass, null, null);
        }
        StringBuilder in = new StringBuilder("id in (");
        String[] conditions = new String[ids.length + 1];
        for (int i = 0; i < ids.length; i++) {
            in.append(i == 0 ? "?" : ",?");
            conditions[i + 1] = String.valueOf(ids[i]);
        }
        conditions[0] = in.append(')').toString();
        return query(modelClass, conditions, null);
    }

    /** A table not made yet (its model never stored) holds no rows, as LitePal makes every mapped table up front. */
    public static Cursor findBySQL(String... sql) {
        try {
            return getDatabase().rawQuery(sql[0], Arrays.copyOfRange(sql, 1, sql.length));
        } catch (android.database.sqlite.SQLiteException e) {
            if (String.valueOf(e.getMessage()).contains("no such table")) {
                return new android.database.MatrixCursor(new String[0]);
            }
            throw e;
        }
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String table = table(modelClass);
        if (conditions == null || conditions.length == 0) {
            return getDatabase().delete(table, null, null);
        }
        return getDatabase().delete(table, conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }

    // ---- used by FluentQuery and LitePalSupport ----

    static <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy) {
        String table = table(modelClass);
        String where = conditions == null || conditions.length == 0 ? null : conditions[0];
        String[] args = where == null ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
        List<T> out = new ArrayList<>();
        try (Cursor c = getDatabase().query(table, null, where, args, null, null, orderBy)) {
            Constructor<T> make = modelClass.getDeclaredConstructor();
            make.setAccessible(true);
            while (c.moveToNext()) {
                T row = make.newInstance();
                for (Field f : fields(modelClass)) {
                    int i = c.getColumnIndex(f.getName().toLowerCase(Locale.ROOT));
                    if (i >= 0) {
                        f.set(row, read(c, i, f.getType()));
                    }
                }
                if (row instanceof LitePalSupport) {
                    ((LitePalSupport) row).assignBaseObjId(c.getLong(c.getColumnIndexOrThrow("id")));
                }
                out.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        }
        return out;
    }

    /** The table of a model class, made when missing. */
    public static String table(Class<?> modelClass) {
        String table = modelClass.getSimpleName().toLowerCase(Locale.ROOT);
        synchronized (madeTables) {
            SQLiteDatabase db = getDatabase();
            // Each table is made once and never altered afterwards. A field added to a model after
            // its table exists gets no column, and query then leaves that field at its default
            // because getColumnIndex gives -1. LitePal itself adds such columns when the database
            // version is raised.
            if (madeTables.add(table)) {
                StringBuilder sql = new StringBuilder("create table if not exists ").append(table)
                        .append(" (id integer primary key autoincrement");
                for (Field f : fields(modelClass)) {
                    sql.append(", ").append(f.getName().toLowerCase(Locale.ROOT)).append(' ').append(sqlType(f.getType()));
                    Column column = f.getAnnotation(Column.class);
                    if (column != null) {
                        if (!column.nullable()) {
                            sql.append(" not null");
                        }
                        if (column.unique()) {
                            sql.append(" unique");
                        }
                        if (!column.defaultValue().isEmpty()) {
                            sql.append(" default '").append(column.defaultValue().replace("'", "''")).append('\'');
                        }
                    }
                }
                db.execSQL(sql.append(')').toString());
            }
        }
        return table;
    }

    /** The fields that are columns: those of the model class and its supers below LitePalSupport. */
    public static List<Field> fields(Class<?> modelClass) {
        List<Field> out = new ArrayList<>();
        for (Class<?> k = modelClass; k != null && k != LitePalSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                Column column = f.getAnnotation(Column.class);
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || (column != null && column.ignore()) || sqlType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                out.add(f);
            }
        }
        return out;
    }

    public static ContentValues valuesOf(Object row) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field f : fields(row.getClass())) {
            Object v = f.get(row);
            String name = f.getName().toLowerCase(Locale.ROOT);
            if (v == null) {
                values.putNull(name);
            } else if (v instanceof Boolean) {
                values.put(name, (Boolean) v ? 1 : 0);
            } else if (v instanceof Number) {
                if (v instanceof Float || v instanceof Double) {
                    values.put(name, ((Number) v).doubleValue());
                } else {
                    values.put(name, ((Number) v).longValue());
                }
            } else {
                values.put(name, v.toString());
            }
        }
        return values;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) {
            return "text";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class) {
            return "integer";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "real";
        }
        // Any other type gets null here, so fields() drops fields of that type. That includes
        // java.util.Date, which LitePal itself maps to a column.
        return null;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (c.isNull(i)) {
            return t.isPrimitive() ? read0(t) : null;
        }
        if (t == String.class) {
            return c.getString(i);
        }
        if (t == int.class || t == Integer.class) {
            return c.getInt(i);
        }
        if (t == long.class || t == Long.class) {
            return c.getLong(i);
        }
        if (t == short.class || t == Short.class) {
            return c.getShort(i);
        }
        if (t == byte.class || t == Byte.class) {
            return (byte) c.getInt(i);
        }
        if (t == boolean.class || t == Boolean.class) {
            return c.getInt(i) != 0;
        }
        if (t == float.class || t == Float.class) {
            return c.getFloat(i);
        }
        if (t == double.class || t == Double.class) {
            return c.getDouble(i);
        }
        String s = c.getString(i);
        return s.isEmpty() ? null : s.charAt(0);
    }

    private static Object read0(Class<?> t) {
        if (t == boolean.class) {
            return false;
        }
        if (t == char.class) {
            return '\0';
        }
        if (t == float.class) {
            return 0f;
        }
        if (t == double.class) {
            return 0d;
        }
        if (t == long.class) {
            return 0L;
        }
        if (t == short.class) {
            return (short) 0;
        }
        if (t == byte.class) {
            return (byte) 0;
        }
        return 0;
    }
}
