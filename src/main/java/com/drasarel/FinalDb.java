/*
 * Maps annotated classes to SQLite tables by reflection. saveOrUpdate, delete and Selector.findAll
 * each run createTable first, so a class's table appears the first time that class is used. All of
 * them walk the same @Column field list from columns(). Any failure inside them, whether from
 * reflection or SQL, is rethrown wrapped in DbException.
 */
package com.drasarel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drasarel.xutils.db.annotation.Column;
import com.drasarel.xutils.db.annotation.Table;
import com.drasarel.xutils.ex.DbException;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stores annotated objects in SQLite: the class's @Table, one column a @Column field (String as
 * text, Date as epoch milliseconds), replaced on the @Column(isId) key.
 */
public class FinalDb {
    private final SQLiteDatabase db;

    private FinalDb(SQLiteDatabase db) {
        this.db = db;
    }

    public static FinalDb create(Context context, String dir, String name) {
        new File(dir).mkdirs();
        return new FinalDb(SQLiteDatabase.openOrCreateDatabase(new File(dir, name), null));
    }

    private static String table(Class<?> type) {
        // Without @Table, getAnnotation returns null and this throws NullPointerException, which
        // callers wrap in DbException.
        return type.getAnnotation(Table.class).name();
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Only fields declared on the class itself count; inherited fields are not stored.
        for (Field field : type.getDeclaredFields()) {
            if (field.isAnnotationPresent(Column.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private void createTable(Class<?> type) {
        // IF NOT EXISTS leaves an existing table as it is, so its columns stay those of the first
        // call. For example, an id String field and a Date field named born give (id TEXT PRIMARY
        // KEY, born INTEGER).
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(type)).append(" (");
        String separator = "";
        for (Field field : columns(type)) {
            Column column = field.getAnnotation(Column.class);
            sql.append(separator).append(column.name())
                    .append(field.getType() == Date.class ? " INTEGER" : " TEXT")
                    .append(column.isId() ? " PRIMARY KEY" : "");
            separator = ", ";
        }
        db.execSQL(sql.append(")").toString());
    }

    public void saveOrUpdate(Object entity) throws DbException {
        try {
            createTable(entity.getClass());
            ContentValues values = new ContentValues();
            for (Field field : columns(entity.getClass())) {
                String name = field.getAnnotation(Column.class).name();
                Object value = field.get(entity);
                // Nulls become SQL NULL; every value that is not a Date, numbers included, is
                // stored as its toString() text.
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Date) {
                    values.put(name, ((Date) value).getTime());
                } else {
                    values.put(name, value.toString());
                }
            }
            // CONFLICT_REPLACE deletes any row with the same primary key before inserting, so
            // saving an existing id overwrites the whole row.
            db.insertWithOnConflict(table(entity.getClass()), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public <T> Selector<T> selector(Class<T> type) {
        return new Selector<>(type);
    }

    public void delete(Class<?> type) throws DbException {
        try {
            createTable(type);
            db.delete(table(type), null, null);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /**
     * A query over one table, in insertion order.
     */
    public class Selector<T> {
        private final Class<T> type;
        private int offset;
        /**
         * SQLite reads a negative LIMIT as no limit, so until limit() is called findAll returns
         * every row after offset.
         */
        private int limit = -1;

        Selector(Class<T> type) {
            this.type = type;
        }

        public Selector<T> offset(int offset) {
            this.offset = offset;
            return this;
        }

        public Selector<T> limit(int limit) {
            this.limit = limit;
            return this;
        }

        public List<T> findAll() throws DbException {
            try {
                createTable(type);
                List<T> list = new ArrayList<>();
                // For example, offset(10).limit(5) binds LIMIT 5 OFFSET 10 and returns the 11th to
                // 15th rows.
                Cursor cursor = db.rawQuery("SELECT * FROM " + table(type) + " LIMIT ? OFFSET ?",
                        new String[]{String.valueOf(limit), String.valueOf(offset)});
                try {
                    while (cursor.moveToNext()) {
                        // Needs a no-argument constructor that newInstance can reach; each row
                        // gets a fresh object.
                        T entity = type.newInstance();
                        for (Field field : columns(type)) {
                            int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
                            // A NULL column leaves the field as the constructor set it.
                            if (cursor.isNull(index)) {
                                continue;
                            }
                            // Every column that is not a Date is read back as String, so any other
                            // field type makes set throw, and that is reported as DbException.
                            field.set(entity, field.getType() == Date.class
                                    ? new Date(cursor.getLong(index)) : cursor.getString(index));
                        }
                        list.add(entity);
                    }
                } finally {
                    cursor.close();
                }
                return list;
            } catch (Exception e) {
                throw new DbException(e);
            }
        }
    }
}
