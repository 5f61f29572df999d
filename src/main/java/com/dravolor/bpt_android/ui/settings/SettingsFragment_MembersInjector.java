/*
 * Fills a SettingsFragment's injected fields: injectMembers runs the BaseFragment injector first,
 * then sets api from its provider.
 */
package com.dravolor.bpt_android.ui.settings;

import com.dravolor.bpt_android.api.BPTService;
import com.dravolor.bpt_android.ui.common.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  /**
   * Asked once per injectMembers call for the BPTService assigned to api.
   */
  private final Provider<BPTService> apiProvider;

  public SettingsFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<BPTService> apiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // A null instance is refused up front, before any injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
  }

  /**
   * Static factory that takes the same injector and provider as the constructor.
   */
  public static MembersInjector<SettingsFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<BPTService> apiProvider) {
    return new SettingsFragment_MembersInjector(supertypeInjector, apiProvider);
  }
}
