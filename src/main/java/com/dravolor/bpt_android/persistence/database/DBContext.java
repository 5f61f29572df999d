/*
 * Saves barcode scan results for a user and reads that user's past scans back, newest first,
 * through DBFlow's model and query API. A scan is written through `saveHistoryModel` and read
 * through `getHistory`, which filters on the same `user` column that the save fills in.
 */
package com.dravolor.bpt_android.persistence.database;

import android.content.Context;
import android.util.Log;

import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class DBContext {
    public static final String TAG = "DBContext";

    public final Context context;
    public final TransactionManager transactionManager;

    @Inject
    public DBContext(Context context, TransactionManager transactionManager) {
        this.context = context;
        this.transactionManager = transactionManager;
    }

    /**
     * Builds one history row from the scan and stamps it with the current time, which is the value
     * `getHistory` sorts on.
     */
    public void saveHistoryModel(String user, String result, String barcode) {
        Log.d(TAG, "Saving scan in history for " + user + " with result " + result);
        HistoryModel model = new HistoryModel();
        model.user = user;
        model.barcode = barcode;
        model.scanResult = result;
        model.dateScanned = new Date();

        // The row is saved through the model's `async()` wrapper rather than directly on the
        // calling thread.
        model.async().save();
    }

    /**
     * The `Select` runs immediately and returns every `HistoryModel` whose `user` column equals
     * the argument; `orderBy(false, ...)` sorts descending, so the latest `dateScanned` comes
     * first.
     */
    public List<HistoryModel> getHistory(String user) {
        Condition userCondition = Condition.column("user")
                .eq(user);

        return new Select()
                .all()
                .from(HistoryModel.class)
                .where(userCondition)
                .orderBy(false, "dateScanned")
                .queryList();
    }
}
