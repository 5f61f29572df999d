/*
 * Fills LogoutFragment's injected members. injectMembers first runs the BaseFragment injector on
 * the instance, then sets dataStore from its provider. create is a static factory that builds the
 * same injector from the two dependencies.
 */
package com.dravolor.bpt_android.ui.scanning;

import com.dravolor.bpt_android.persistence.DataStore;
import com.dravolor.bpt_android.ui.common.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoutFragment_MembersInjector implements MembersInjector<LogoutFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<DataStore> dataStoreProvider;

  public LogoutFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector, Provider<DataStore> dataStoreProvider) {
    this.supertypeInjector = supertypeInjector;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public void injectMembers(LogoutFragment instance) {
    // A null instance fails fast with NullPointerException before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members go first, so BaseFragment's fields are set before the subclass field.
    supertypeInjector.injectMembers(instance);
    instance.dataStore = dataStoreProvider.get();
  }

  public static MembersInjector<LogoutFragment> create(
      MembersInjector<BaseFragment> supertypeInjector, Provider<DataStore> dataStoreProvider) {
    return new LogoutFragment_MembersInjector(supertypeInjector, dataStoreProvider);
  }
}
