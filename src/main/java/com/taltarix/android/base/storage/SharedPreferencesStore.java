/*
 * KeyValueStore backed by a private SharedPreferences file opened by name. One editor is kept for
 * the instance's lifetime, and each setter commits synchronously, so the value is written to disk
 * when the call returns.
 */
package com.taltarix.android.base.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesStore implements KeyValueStore {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public SharedPreferencesStore(Context context, String name) {
        // Uses the application context, so the store does not hold on to an activity.
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    @Override
    public String getString(String key) {
        // A missing key reads as an empty string here and as false in getBoolean.
        return preferences.getString(key, "");
    }

    @Override
    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    @Override
    public void setString(String key, String val) {
        editor.putString(key, val);
        editor.commit();
    }

    @Override
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    @Override
    public void setBoolean(String key, boolean b) {
        editor.putBoolean(key, b);
        editor.commit();
    }
}
