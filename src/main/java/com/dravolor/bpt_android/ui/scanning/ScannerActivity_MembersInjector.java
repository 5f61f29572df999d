/*
 * Fills ScannerActivity's injected fields. injectMembers first runs the BaseActivity injector,
 * then stores a BPTService from apiProvider in the api field. create builds an instance from the
 * two dependencies.
 */
package com.dravolor.bpt_android.ui.scanning;

import com.dravolor.bpt_android.api.BPTService;
import com.dravolor.bpt_android.ui.common.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScannerActivity_MembersInjector implements MembersInjector<ScannerActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<BPTService> apiProvider;

  public ScannerActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector, Provider<BPTService> apiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(ScannerActivity instance) {
    // A null instance is rejected before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get is called once for every injected instance, so whether activities share a service
    // depends on how the provider is scoped.
    instance.api = apiProvider.get();
  }

  public static MembersInjector<ScannerActivity> create(
      MembersInjector<BaseActivity> supertypeInjector, Provider<BPTService> apiProvider) {
    return new ScannerActivity_MembersInjector(supertypeInjector, apiProvider);
  }
}
