/*
 * Supplies BPTService by pulling the HTTP client, DBContext and DataStore from their providers and
 * passing them to MainModule.provideBPTService. Each get asks the module anew. One shared service
 * comes only from the component wrapping this factory in ScopedProvider.
 */
package com.dravolor.bpt_android.di;

import com.dravolor.bpt_android.api.BPTService;
import com.dravolor.bpt_android.api.DynamicHttpClient;
import com.dravolor.bpt_android.persistence.DataStore;
import com.dravolor.bpt_android.persistence.database.DBContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainModule_ProvideBPTServiceFactory implements Factory<BPTService> {
  private final MainModule module;
  private final Provider<DynamicHttpClient> clientProvider;
  private final Provider<DBContext> dbProvider;
  private final Provider<DataStore> dsProvider;

  public MainModule_ProvideBPTServiceFactory(MainModule module, Provider<DynamicHttpClient> clientProvider, Provider<DBContext> dbProvider, Provider<DataStore> dsProvider) {  
    this.module = module;
    this.clientProvider = clientProvider;
    this.dbProvider = dbProvider;
    this.dsProvider = dsProvider;
  }

  @Override
  public BPTService get() {  
    // The three arguments are fetched on every call in client, database, datastore order; a
    // provider that has not run yet builds its object here.
    BPTService result = module.provideBPTService(clientProvider.get(), dbProvider.get(), dsProvider.get());
    // A null from the module becomes an immediate NullPointerException, so no caller ever receives
    // null.
    if (result == null) {  
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static entry used by the component; the providers are stored as given and not read until get.
   */
  public static Factory<BPTService> create(MainModule module, Provider<DynamicHttpClient> clientProvider, Provider<DBContext> dbProvider, Provider<DataStore> dsProvider) {  
    return new MainModule_ProvideBPTServiceFactory(module, clientProvider, dbProvider, dsProvider);
  }
}
