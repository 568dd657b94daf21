/*
 * Backs PreferenceStore with one named private SharedPreferences file and a single reused editor,
 * and writes each value synchronously.
 */
package tw.pelrolio.android.app;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceStore implements PreferenceStore {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public SharedPreferenceStore(Context context, String prefsName) {
        // The application context is used, so the store does not keep a shorter-lived context
        // alive.
        preferences = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    @Override
    public String getString(String key) {
        // A missing key reads as an empty string; getBoolean likewise returns false for a missing
        // key.
        return preferences.getString(key, "");
    }

    @Override
    public void putString(String key, String value) {
        editor.putString(key, value);
        // commit writes to disk before returning; its success result is not checked.
        editor.commit();
    }

    @Override
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }
}
