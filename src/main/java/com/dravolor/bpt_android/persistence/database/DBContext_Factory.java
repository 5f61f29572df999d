/*
 * Supplies `DBContext` instances for Dagger by pulling a `Context` and a `TransactionManager` from
 * two providers and passing them to the `@Inject` constructor.
 */
package com.dravolor.bpt_android.persistence.database;

import android.content.Context;

import com.raizlabs.android.dbflow.runtime.TransactionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DBContext_Factory implements Factory<DBContext> {
  private final Provider<Context> contextProvider;

  private final Provider<TransactionManager> transactionManagerProvider;

  public DBContext_Factory(Provider<Context> contextProvider,
      Provider<TransactionManager> transactionManagerProvider) {  
    this.contextProvider = contextProvider;
    this.transactionManagerProvider = transactionManagerProvider;
  }

  /**
   * Asks each provider once per call and builds a new `DBContext` every time; this class keeps no
   * instance.
   */
  @Override
  public DBContext get() {  
    return new DBContext(contextProvider.get(), transactionManagerProvider.get());
  }

  /**
   * Static entry point that wraps the two providers in a factory.
   */
  public static Factory<DBContext> create(Provider<Context> contextProvider,
      Provider<TransactionManager> transactionManagerProvider) {  
    return new DBContext_Factory(contextProvider, transactionManagerProvider);
  }
}
