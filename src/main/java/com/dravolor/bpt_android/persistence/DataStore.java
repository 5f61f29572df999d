/*
 * Stores the user token, pass token and custom server in a private preferences file named after
 * the app package, read and written through an EncryptedSharedPreferences wrapper; absent keys
 * read back as empty strings.
 */
package com.dravolor.bpt_android.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import javax.inject.Inject;

public class DataStore {
    public static final String PREFERENCES_NAME = "BPTPrefs";
    public static final String USER_KEY = "bpt_user_token";
    public static final String PASS_KEY = "bpt_pass_token";
    public static final String SERVER_KEY = "bpt_server_type";

    EncryptedSharedPreferences encryptedSharedPreferences;
    CryptoSharedPreferences.Editor editor;
    SharedPreferences settingsSharedPreferences;



    @Inject
    public DataStore(Context context) {
        String packageName = context.getPackageName();
        // For an app package "a.b" the file is "a.b.BPTPrefs"; MODE_PRIVATE keeps it to this app.
        SharedPreferences sharedPreferences = context.getSharedPreferences(String.format("%s.%s", packageName,
                PREFERENCES_NAME), Context.MODE_PRIVATE);

        encryptedSharedPreferences = new EncryptedSharedPreferences(context, sharedPreferences);
        settingsSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Creates the editor on first use and hands back that same one afterwards, so every write goes
     * through a single cached editor.
     */
    private SharedPreferences.Editor getEditor() {
        if(editor==null) {
            editor = encryptedSharedPreferences.edit();
        }
        return editor;
    }

    private SharedPreferences getPrefs() {
        return encryptedSharedPreferences;
    }

    public void clearUser() {
        // commit writes at once and blocks the caller, whereas the setters' apply queues the write
        // in the background.
        getEditor().remove(USER_KEY).remove(PASS_KEY).commit();
    }

    public void setUserToken(String userToken) {
        getEditor().putString(USER_KEY, userToken).apply();
    }

    public String getUserToken() {
        // An empty string, not null, signals that no token was stored or that it was cleared.
        return getPrefs().getString(USER_KEY, "");
    }

    public void setPassToken(String passToken) {
        getEditor().putString(PASS_KEY, passToken).apply();
    }

    public String getPassToken() {
        return getPrefs().getString(PASS_KEY,"");
    }

    public void clearCustomServer() {
        getEditor().remove(SERVER_KEY).commit();
    }

    public void setCustomServer(String server) {
        getEditor().putString(SERVER_KEY, server).apply();
    }

    public String getCustomServer() {
        return getPrefs().getString(SERVER_KEY, "");
    }


}
