package com.dravolor.bpt_android.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class EncryptedSharedPreferences extends CryptoSharedPreferences {

    public EncryptedSharedPreferences(Context context, SharedPreferences prefs) {
        super(context, prefs);
    }

    @Override
    protected char[] getSpecialCode() {
        return "YOUR_PREFERENCES_ENCRYPTION_PASSWORD".toCharArray();
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defValues) {
        // NOT IMPLEMENTED //
        return null;
    }
}
