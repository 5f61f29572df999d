/*
 * Fills the `@Inject` fields of a `HistoryFragment`. It delegates the `BaseFragment` fields to the
 * supertype injector, then sets `api` and `db` from their providers. `HistoryFragment.onCreate`
 * reaches this through the component's `inject(this)` call.
 */
package com.dravolor.bpt_android.ui.history;

import com.dravolor.bpt_android.api.BPTService;
import com.dravolor.bpt_android.persistence.database.DBContext;
import com.dravolor.bpt_android.ui.common.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;

  private final Provider<BPTService> apiProvider;

  private final Provider<DBContext> dbProvider;

  public HistoryFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<BPTService> apiProvider, Provider<DBContext> dbProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public void injectMembers(HistoryFragment instance) {  
    // A null instance is rejected up front instead of failing partway through injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
    instance.db = dbProvider.get();
  }

  /**
   * Static entry point that bundles the supertype injector and both providers.
   */
  public static MembersInjector<HistoryFragment> create(
      MembersInjector<BaseFragment> supertypeInjector, Provider<BPTService> apiProvider,
      Provider<DBContext> dbProvider) {  
    return new HistoryFragment_MembersInjector(supertypeInjector, apiProvider, dbProvider);
  }
}
