/*
 * Stand-in for DBFlow's AsyncModel (DBFlow is not served by any registry reached here):
 * the model's save runs on the TransactionManager's queue and this call returns at once.
 */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.runtime.TransactionManager;

public class AsyncModel {

    private final BaseModel model;

    AsyncModel(BaseModel model) {
        this.model = model;
    }

    public void save() {
        TransactionManager.getInstance().addTransaction(new Runnable() {
            @Override
            public void run() {
                model.save();
            }
        });
    }
}
