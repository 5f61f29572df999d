/*
 * Stand-in for DBFlow's query classes (DBFlow is not served by any registry reached here):
 * SELECT * FROM a model's table, with an optional condition and order, read back into models.
 */
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class From<T> {

    private final Class<T> table;
    private Condition condition;
    private String orderBy = "";

    From(Class<T> table) {
        this.table = table;
    }

    public From<T> where(Condition condition) {
        this.condition = condition;
        return this;
    }

    public From<T> orderBy(boolean ascending, String column) {
        orderBy = " ORDER BY \"" + column + "\"" + (ascending ? " ASC" : " DESC");
        return this;
    }

    public List<T> queryList() {
        String sql = "SELECT * FROM \"" + table.getSimpleName() + "\""
                + (condition == null ? "" : " WHERE " + condition.getQuery()) + orderBy;
        String[] args = condition == null ? null : new String[]{condition.getArgument()};
        List<T> models = new ArrayList<>();
        List<Field> columns = FlowManager.getColumns(table);
        try (Cursor cursor = FlowManager.getDatabase(table).rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                T model = table.newInstance();
                for (Field field : columns) {
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    if (cursor.isNull(index)) continue;
                    field.set(model, field.getType() == Date.class
                            ? new Date(cursor.getLong(index)) : cursor.getString(index));
                }
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + table.getSimpleName(), e);
        }
        return models;
    }
}
