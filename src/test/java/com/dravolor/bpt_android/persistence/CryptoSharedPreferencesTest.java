package com.dravolor.bpt_android.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CryptoSharedPreferencesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences file = context.getSharedPreferences("crypto-test", Context.MODE_PRIVATE);

    @Test
    public void valuesAreStoredEncryptedAndReadBackDecrypted() {
        new EncryptedSharedPreferences(context, file).edit()
                .putString("user", "door").putInt("count", 7).putBoolean("flag", true).commit();

        String stored = file.getString("user", null);
        assertFalse(stored.contains("door"));
        assertTrue(file.contains("count"));

        EncryptedSharedPreferences reopened = new EncryptedSharedPreferences(context, file);
        assertEquals("door", reopened.getString("user", ""));
        assertEquals(7, reopened.getInt("count", 0));
        assertTrue(reopened.getBoolean("flag", false));
        assertEquals("none", reopened.getString("missing", "none"));

        // Another install has its own code, so the same file reads as empty there.
        context.getSharedPreferences(context.getPackageName() + ".install", Context.MODE_PRIVATE).edit().clear().commit();
        assertEquals("none", new EncryptedSharedPreferences(context, file).getString("user", "none"));
    }
}
