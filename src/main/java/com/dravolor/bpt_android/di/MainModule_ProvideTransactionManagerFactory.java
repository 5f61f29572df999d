/*
 * Supplies TransactionManager by calling MainModule.provideTransactionManager, which returns the
 * library's shared instance. A null result throws NullPointerException. The component wraps this
 * factory in ScopedProvider and passes it to the DBContext factory as its tmProvider.
 */
package com.dravolor.bpt_android.di;

import com.raizlabs.android.dbflow.runtime.TransactionManager;

import dagger.internal.Factory;

public final class MainModule_ProvideTransactionManagerFactory implements Factory<TransactionManager> {
  private final MainModule module;

  public MainModule_ProvideTransactionManagerFactory(MainModule module) {  
    this.module = module;
  }

  @Override
  public TransactionManager get() {  
    TransactionManager result = module.provideTransactionManager();
    if (result == null) {  
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<TransactionManager> create(MainModule module) {  
    return new MainModule_ProvideTransactionManagerFactory(module);
  }
}
