/*
 * Stand-in for DBFlow's Condition (DBFlow is not served by any registry reached here):
 * a column compared for equality with a value, which is bound as a parameter.
 */
package com.raizlabs.android.dbflow.sql.builder;

public class Condition {

    private final String column;
    private Object value;

    private Condition(String column) {
        this.column = column;
    }

    public static Condition column(String column) {
        return new Condition(column);
    }

    public Condition eq(Object value) {
        this.value = value;
        return this;
    }

    public String getQuery() {
        return "\"" + column + "\" = ?";
    }

    public String getArgument() {
        return String.valueOf(value);
    }
}
