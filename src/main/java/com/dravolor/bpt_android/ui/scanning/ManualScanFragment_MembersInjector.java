/*
 * Fills ManualScanFragment's injected members. injectMembers applies the BaseFragment injector to
 * the instance and then assigns api from its provider. create builds an injector from those two
 * dependencies.
 */
package com.dravolor.bpt_android.ui.scanning;

import com.dravolor.bpt_android.api.BPTService;
import com.dravolor.bpt_android.ui.common.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManualScanFragment_MembersInjector
    implements MembersInjector<ManualScanFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;

  private final Provider<BPTService> apiProvider;

  public ManualScanFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector, Provider<BPTService> apiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(ManualScanFragment instance) {
    // A null instance throws NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first, so inherited members are set before api.
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
  }

  public static MembersInjector<ManualScanFragment> create(
      MembersInjector<BaseFragment> supertypeInjector, Provider<BPTService> apiProvider) {
    return new ManualScanFragment_MembersInjector(supertypeInjector, apiProvider);
  }
}
