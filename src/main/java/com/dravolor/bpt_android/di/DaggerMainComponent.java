/*
 * Builds and holds the object graph for the app's screens. A MainModule given through the Builder
 * feeds five providers and seven members injectors, which fill the fields of two activities and
 * five fragments. The constructor runs initialize once to wire the providers in dependency order.
 * Each inject call then forwards to the matching injector. Every provider is wrapped in
 * ScopedProvider, so all screens injected through one component share the same DataStore, HTTP
 * client, TransactionManager, DBContext and BPTService.
 */
package com.dravolor.bpt_android.di;

import com.dravolor.bpt_android.api.BPTService;
import com.dravolor.bpt_android.api.DynamicHttpClient;
import com.dravolor.bpt_android.persistence.DataStore;
import com.dravolor.bpt_android.persistence.database.DBContext;
import com.dravolor.bpt_android.ui.history.HistoryFragment;
import com.dravolor.bpt_android.ui.history.HistoryFragment_MembersInjector;
import com.dravolor.bpt_android.ui.login.LaunchActivity;
import com.dravolor.bpt_android.ui.login.LaunchActivity_MembersInjector;
import com.dravolor.bpt_android.ui.login.LoginFragment;
import com.dravolor.bpt_android.ui.login.LoginFragment_MembersInjector;
import com.dravolor.bpt_android.ui.scanning.LogoutFragment;
import com.dravolor.bpt_android.ui.scanning.LogoutFragment_MembersInjector;
import com.dravolor.bpt_android.ui.scanning.ManualScanFragment;
import com.dravolor.bpt_android.ui.scanning.ManualScanFragment_MembersInjector;
import com.dravolor.bpt_android.ui.scanning.ScannerActivity;
import com.dravolor.bpt_android.ui.scanning.ScannerActivity_MembersInjector;
import com.dravolor.bpt_android.ui.settings.SettingsFragment;
import com.dravolor.bpt_android.ui.settings.SettingsFragment_MembersInjector;
import com.raizlabs.android.dbflow.runtime.TransactionManager;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
  /**
   * ScopedProvider calls the wrapped factory on the first get and returns that same object on
   * every later get; these fields are assigned only in initialize.
   */
  private Provider<DataStore> provideDatastoreProvider;
  private Provider<DynamicHttpClient> provideHttpClientProvider;
  private Provider<TransactionManager> provideTransactionManagerProvider;
  private Provider<DBContext> provideDBContextProvider;
  private Provider<BPTService> provideBPTServiceProvider;
  private MembersInjector<LaunchActivity> launchActivityMembersInjector;
  private MembersInjector<ScannerActivity> scannerActivityMembersInjector;
  private MembersInjector<LogoutFragment> logoutFragmentMembersInjector;
  private MembersInjector<LoginFragment> loginFragmentMembersInjector;
  private MembersInjector<ManualScanFragment> manualScanFragmentMembersInjector;
  private MembersInjector<HistoryFragment> historyFragmentMembersInjector;
  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  /**
   * Private so that instances come only from Builder.build, which has already checked that a
   * module was set.
   */
  private DaggerMainComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters because each factory stores the provider fields it is given at that moment: the
   * TransactionManager provider must be assigned before the DBContext factory is created, and the
   * HTTP client, DBContext and DataStore providers before the BPTService factory. Passing a field
   * that is still null would make that factory's get throw later.
   */
  private void initialize(final Builder builder) {  
    this.provideDatastoreProvider = ScopedProvider.create(MainModule_ProvideDatastoreFactory.create(builder.mainModule));
    this.provideHttpClientProvider = ScopedProvider.create(MainModule_ProvideHttpClientFactory.create(builder.mainModule));
    this.provideTransactionManagerProvider = ScopedProvider.create(MainModule_ProvideTransactionManagerFactory.create(builder.mainModule));
    // DBContext depends on the scoped TransactionManager provider, so the first DBContext request
    // also builds or reuses the single shared TransactionManager.
    this.provideDBContextProvider = ScopedProvider.create(MainModule_ProvideDBContextFactory.create(builder.mainModule, provideTransactionManagerProvider));
    // BPTService is last among the providers because it needs three of them; its first get can in
    // turn build the client, DBContext and DataStore.
    this.provideBPTServiceProvider = ScopedProvider.create(MainModule_ProvideBPTServiceFactory.create(builder.mainModule, provideHttpClientProvider, provideDBContextProvider, provideDatastoreProvider));
    // Each injector gets a do-nothing injector for the superclass plus the providers for the
    // fields that screen needs; LaunchActivity, for example, receives the DataStore and BPTService
    // providers.
    this.launchActivityMembersInjector = LaunchActivity_MembersInjector.create(MembersInjectors.noOp(), provideDatastoreProvider, provideBPTServiceProvider);
    this.scannerActivityMembersInjector = ScannerActivity_MembersInjector.create(MembersInjectors.noOp(), provideBPTServiceProvider);
    this.logoutFragmentMembersInjector = LogoutFragment_MembersInjector.create(MembersInjectors.noOp(), provideDatastoreProvider);
    this.loginFragmentMembersInjector = LoginFragment_MembersInjector.create(MembersInjectors.noOp(), provideBPTServiceProvider, provideDatastoreProvider);
    this.manualScanFragmentMembersInjector = ManualScanFragment_MembersInjector.create(MembersInjectors.noOp(), provideBPTServiceProvider);
    // HistoryFragment is the only screen given the DBContext provider directly, besides
    // BPTService.
    this.historyFragmentMembersInjector = HistoryFragment_MembersInjector.create(MembersInjectors.noOp(), provideBPTServiceProvider, provideDBContextProvider);
    this.settingsFragmentMembersInjector = SettingsFragment_MembersInjector.create(MembersInjectors.noOp(), provideBPTServiceProvider);
  }

  /**
   * Each inject overload only forwards to its own injector; which one runs is chosen by the
   * argument's static type.
   */
  @Override
  public void inject(LaunchActivity activity) {
    launchActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ScannerActivity activity) {
    scannerActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LogoutFragment fragment) {
    logoutFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LoginFragment fragment) {
    loginFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ManualScanFragment fragment) {
    manualScanFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HistoryFragment fragment) {
    historyFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    settingsFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the module before construction; each build call makes a new component with its own
   * set of scoped instances.
   */
  public static final class Builder {
    private MainModule mainModule;
    
    private Builder() {  
    }
    
    /**
     * Fails with IllegalStateException rather than building a component whose factories would hold
     * a null module.
     */
    public MainComponent build() {  
      if (mainModule == null) {  
        throw new IllegalStateException("mainModule must be set");
      }
      return new DaggerMainComponent(this);
    }
    
    /**
     * Rejects null at once, so the check in build only catches a module that was never set;
     * returns this for chaining.
     */
    public Builder mainModule(MainModule mainModule) {  
      if (mainModule == null) {  
        throw new NullPointerException("mainModule");
      }
      this.mainModule = mainModule;
      return this;
    }
  }
}
