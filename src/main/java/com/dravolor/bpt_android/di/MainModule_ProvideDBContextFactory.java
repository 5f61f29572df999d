/*
 * Supplies DBContext by fetching a TransactionManager from its provider and passing it to
 * MainModule.provideDBContext. A null result is rejected with NullPointerException.
 */
package com.dravolor.bpt_android.di;

import com.dravolor.bpt_android.persistence.database.DBContext;
import com.raizlabs.android.dbflow.runtime.TransactionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainModule_ProvideDBContextFactory implements Factory<DBContext> {
  private final MainModule module;
  private final Provider<TransactionManager> tmProvider;

  public MainModule_ProvideDBContextFactory(MainModule module, Provider<TransactionManager> tmProvider) {  
    this.module = module;
    this.tmProvider = tmProvider;
  }

  @Override
  public DBContext get() {  
    DBContext result = module.provideDBContext(tmProvider.get());
    if (result == null) {  
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * The module and provider are only stored here; nothing is built until get is called.
   */
  public static Factory<DBContext> create(MainModule module, Provider<TransactionManager> tmProvider) {  
    return new MainModule_ProvideDBContextFactory(module, tmProvider);
  }
}
