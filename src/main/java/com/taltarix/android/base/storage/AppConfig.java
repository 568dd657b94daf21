/*
 * Lazily created singleton that keeps app settings in the "global" preferences file through a
 * KeyValueStore. getInstance uses double-checked locking, so the store is built on first use and
 * needs x.app() to return the application by then. Each getter and setter reads or writes one
 * fixed key.
 */
package com.taltarix.android.base.storage;

import org.xutils.x;

/**
 * Class to store the configuration of the app.
 */
public class AppConfig {

    private static final Object lock = new Object();

    /**
     * volatile makes the fully constructed instance visible to threads that skip the lock.
     */
    private static volatile AppConfig instance;

    private KeyValueStore store;
    private String qualityConfigKey = "QualityConfig";
    private String commNameKey = "CommName";
    private String urlKey = "url";
    private String typeNameKey = "TypeName";


    private AppConfig() {
        store = new SharedPreferencesStore(x.app().getApplicationContext(), "global");

    }

    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 是否开启质量配置
     */
    public boolean isQualityConfig() {
        // Returns false if the flag was never saved.
        return store.getBoolean(qualityConfigKey);
    }

    /**
     * 设置质量配置
     */
    public void setQualityConfig(boolean isQuality) {
        store.setBoolean(qualityConfigKey, isQuality);
    }

    /**
     * @param username 未保存时返回的默认值
     */
    public String getCommName(String username) {
        // The argument is returned only when no name has been saved yet.
        return store.getString(commNameKey, username);
    }

    /**
     * 保存CommName
     */
    public void setCommName(String username) {
        store.setString(commNameKey, username);

    }

    /**
     * 保存url
     */
    public void setUrl(String url) {
        store.setString(urlKey, url);

    }


    /**
     * 获取url
     */
    public String getUrl() {
        // Returns an empty string if no URL has been saved.
        return store.getString(urlKey);

    }

    /**
     * 保存TypeName
     */
    public void setTypeName(String typeName) {
        store.setString(typeNameKey, typeName);

    }


    /**
     * 获取TypeName
     */
    public String getTypeName() {
        return store.getString(typeNameKey);

    }

}
