package com.dravolor.bpt_android.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;
import java.util.Set;

public class EncryptedSharedPreferences extends CryptoSharedPreferences {

    public EncryptedSharedPreferences(Context context, SharedPreferences prefs) {
        super(context, prefs);
    }

    /**
     * Each install makes its own random code on first use and keeps it in a private file, so no
     * code ships with the app and no two installs share a key.
     */
    @Override
    protected char[] getSpecialCode(Context context) {
        SharedPreferences install = context.getSharedPreferences(context.getPackageName() + ".install", Context.MODE_PRIVATE);
        String code = install.getString("code", null);
        if (code == null) {
            byte[] random = new byte[32];
            new SecureRandom().nextBytes(random);
            code = Base64.encodeToString(random, Base64.NO_WRAP);
            install.edit().putString("code", code).commit();
        }
        return code.toCharArray();
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defValues) {
        // NOT IMPLEMENTED //
        return null;
    }
}
