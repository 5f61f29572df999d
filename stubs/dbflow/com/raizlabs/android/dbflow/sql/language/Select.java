/*
 * Stand-in for DBFlow's Select (DBFlow is not served by any registry reached here).
 */
package com.raizlabs.android.dbflow.sql.language;

public class Select {

    public Select all() {
        return this;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(table);
    }
}
