/*
 * Stand-in for DBFlow's TransactionManager (DBFlow is not served by any registry reached here).
 * It runs database work off the calling thread, one transaction at a time, in order.
 */
package com.raizlabs.android.dbflow.runtime;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TransactionManager {

    private static final TransactionManager INSTANCE = new TransactionManager();

    private final ExecutorService queue = Executors.newSingleThreadExecutor();

    public static TransactionManager getInstance() {
        return INSTANCE;
    }

    public void addTransaction(Runnable transaction) {
        queue.execute(transaction);
    }
}
