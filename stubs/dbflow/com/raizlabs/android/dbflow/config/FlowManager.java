/*
 * Stand-in for DBFlow's FlowManager (DBFlow is not served by any registry reached here).
 * It opens one SQLite database for the app and creates a model's table on first use.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FlowManager {

    private static final String DATABASE_NAME = "bpt.db";

    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> created = new HashSet<>();

    private FlowManager() { }

    public static synchronized void init(Context context) {
        created.clear();
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) { }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }
        };
    }

    /** The database, with the table of the given model class created if it is not there yet. */
    public static synchronized SQLiteDatabase getDatabase(Class<?> table) {
        if (helper == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (created.add(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"")
                    .append(table.getSimpleName()).append("\" (");
            List<Field> fields = getColumns(table);
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                sql.append(i == 0 ? "" : ", ").append('"').append(field.getName()).append("\" ")
                        .append(field.getType() == Date.class ? "INTEGER" : "TEXT");
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    /** A model's columns: its public instance fields; a Date is kept as INTEGER, the rest as TEXT. */
    public static List<Field> getColumns(Class<?> table) {
        List<Field> columns = new ArrayList<>();
        for (Field field : table.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                columns.add(field);
            }
        }
        return columns;
    }
}
