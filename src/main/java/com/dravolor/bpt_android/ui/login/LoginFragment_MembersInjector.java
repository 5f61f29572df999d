/*
 * Dagger member injector for LoginFragment. injectMembers runs the BaseFragment injector first,
 * then sets api and datastore, with one provider get() per field on each call. LoginFragment calls
 * its component's inject in onCreate, and login and onResult rely on both fields being set by
 * then.
 */
package com.dravolor.bpt_android.ui.login;

import com.dravolor.bpt_android.api.BPTService;
import com.dravolor.bpt_android.persistence.DataStore;
import com.dravolor.bpt_android.ui.common.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<BPTService> apiProvider;
  private final Provider<DataStore> datastoreProvider;

  public LoginFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<BPTService> apiProvider,
      Provider<DataStore> datastoreProvider) {
    this.supertypeInjector = supertypeInjector;
    this.apiProvider = apiProvider;
    this.datastoreProvider = datastoreProvider;
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // A null fragment is rejected before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
    instance.datastore = datastoreProvider.get();
  }

  public static MembersInjector<LoginFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<BPTService> apiProvider,
      Provider<DataStore> datastoreProvider) {
    return new LoginFragment_MembersInjector(supertypeInjector, apiProvider, datastoreProvider);
  }
}
