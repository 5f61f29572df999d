/*
 * Declares how the app's shared services are made. Each @Provides method builds one object from
 * the stored application context or from objects passed in. The component's factories call these
 * methods and supply those arguments.
 */
package com.dravolor.bpt_android.di;

import android.content.Context;

import com.dravolor.bpt_android.api.BPTService;
import com.dravolor.bpt_android.api.DynamicHttpClient;
import com.dravolor.bpt_android.persistence.DataStore;
import com.dravolor.bpt_android.persistence.database.DBContext;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.squareup.okhttp.Cache;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class MainModule {

    private Context context;

    public MainModule(Context context) {
        // Keeps the application context instead of the one given, so long-lived singletons built
        // here do not hold a shorter-lived context.
        this.context = context.getApplicationContext();
    }

    @Provides
    public Context provideContext() {
        return context;
    }

    @Provides @Singleton
    public DataStore provideDatastore() {
        return new DataStore(context);
    }

    @Provides @Singleton
    public TransactionManager provideTransactionManager() {
        // Returns the library's shared instance rather than creating a new manager.
        return TransactionManager.getInstance();
    }

    @Provides @Singleton
    public DynamicHttpClient provideHttpClient() {
        DynamicHttpClient client = new DynamicHttpClient();
        // Setup caching (10MB)
        long size = 10 * 1024 * 1024; // 10MB
        // The HTTP cache is stored in the app's cache directory with a limit of 10 * 1024 * 1024 =
        // 10,485,760 bytes.
        Cache cache = new Cache(context.getCacheDir(), size);
        client.setCache(cache);
        return client;
    }

    @Provides @Singleton
    public DBContext provideDBContext(TransactionManager tm) {
        // The TransactionManager argument comes from the component's provider, so DBContext uses
        // the same manager as provideTransactionManager returns.
        return new DBContext(context, tm);
    }

    @Provides @Singleton
    public BPTService provideBPTService(DynamicHttpClient httpClient, DBContext dbc, DataStore datastore) {
        return new BPTService(httpClient, dbc, datastore);
    }

}
