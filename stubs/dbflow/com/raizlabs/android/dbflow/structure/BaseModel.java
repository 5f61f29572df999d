/*
 * Stand-in for DBFlow's BaseModel (DBFlow is not served by any registry reached here):
 * a model saves its public fields as a new row of its table.
 */
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.lang.reflect.Field;
import java.util.Date;

public class BaseModel {

    public void save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : FlowManager.getColumns(getClass())) {
                Object value = field.get(this);
                if (value instanceof Date) {
                    values.put(field.getName(), ((Date) value).getTime());
                } else {
                    values.put(field.getName(), value == null ? null : value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot read " + getClass().getSimpleName(), e);
        }
        FlowManager.getDatabase(getClass()).insertOrThrow(getClass().getSimpleName(), null, values);
    }

    public AsyncModel async() {
        return new AsyncModel(this);
    }
}
