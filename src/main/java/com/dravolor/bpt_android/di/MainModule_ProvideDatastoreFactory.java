/*
 * Supplies DataStore by calling MainModule.provideDatastore on each get and throwing
 * NullPointerException on a null result. Sharing one instance is left to the component's
 * ScopedProvider wrapper.
 */
package com.dravolor.bpt_android.di;

import com.dravolor.bpt_android.persistence.DataStore;

import dagger.internal.Factory;

public final class MainModule_ProvideDatastoreFactory implements Factory<DataStore> {
  private final MainModule module;

  public MainModule_ProvideDatastoreFactory(MainModule module) {  
    this.module = module;
  }

  @Override
  public DataStore get() {  
    DataStore result = module.provideDatastore();
    if (result == null) {  
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<DataStore> create(MainModule module) {  
    return new MainModule_ProvideDatastoreFactory(module);
  }
}
