/*
 * Minimal key-value storage for string and boolean settings, implemented by SharedPreferenceStore.
 */
package tw.pelrolio.android.app;

public interface PreferenceStore {

    String getString(String key);

    void putString(String key, String value);

    void putBoolean(String key, boolean value);

    boolean getBoolean(String key);
}
