/*
 * String and boolean key-value storage contract, with a default-value overload for strings;
 * AppConfig keeps its settings through it.
 */
package com.taltarix.android.base.storage;

/**
 * Interface for a simple key-value store.
 */
public interface KeyValueStore {

    public String getString(String key);

    public String getString(String key, String defaultValue);

    public void setString(String key, String val);

    public boolean getBoolean(String key);

    public void setBoolean(String key, boolean b);
}
