/*
 * Dagger factory that builds DataStore instances from a Context provider.
 */
package com.dravolor.bpt_android.persistence;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataStore_Factory implements Factory<DataStore> {
    private final Provider<Context> contextProvider;

    public DataStore_Factory(Provider<Context> context) {
        this.contextProvider = context;
    }

    @Override
    public DataStore get() {
        // Pulls a fresh Context and builds a new DataStore on each call; nothing is cached here.
        return new DataStore(this.contextProvider.get());
    }

    public static Factory<DataStore> create(Provider<Context> context) {
        return new DataStore_Factory(context);
    }
}
