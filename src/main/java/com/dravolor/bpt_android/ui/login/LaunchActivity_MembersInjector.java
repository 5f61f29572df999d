/*
 * Dagger member injector for LaunchActivity. injectMembers first runs the BaseActivity injector,
 * then fills dataStore and api, with one provider get() per field on each call. LaunchActivity
 * reads both fields right after calling its component's inject in onCreate, so they must be set by
 * then.
 */
package com.dravolor.bpt_android.ui.login;

import com.dravolor.bpt_android.api.BPTService;
import com.dravolor.bpt_android.persistence.DataStore;
import com.dravolor.bpt_android.ui.common.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<BPTService> apiProvider;

  public LaunchActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector, Provider<DataStore> dataStoreProvider, Provider<BPTService> apiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.dataStoreProvider = dataStoreProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(LaunchActivity instance) {
    // A null instance is rejected before the supertype injector or any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.dataStore = dataStoreProvider.get();
    instance.api = apiProvider.get();
  }

  public static MembersInjector<LaunchActivity> create(
      MembersInjector<BaseActivity> supertypeInjector, Provider<DataStore> dataStoreProvider, Provider<BPTService> apiProvider) {
    return new LaunchActivity_MembersInjector(supertypeInjector, dataStoreProvider, apiProvider);
  }
}
