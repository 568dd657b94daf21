/*
 * Process-wide holder for a few settings kept in the "global" preference file, reached through
 * getInstance. The store is built from x.app(), so xUtils must be initialised before the first
 * getInstance call.
 */
package tw.pelrolio.android.app;

import org.xutils.x;

public class ConfigStore {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile ConfigStore instance;
    private static final Object   lock = new Object();

    private PreferenceStore store = new SharedPreferenceStore(x.app().getApplicationContext(), "global");

    private String qualityConfigKey    = "QualityConfig";
    private String commNameKey         = "CommName";
    private String urlKey              = "url";
    private String isClickKey = "isClick";
    private String isCanSnatchBackKey = "IsCanSnatchBack";

    private ConfigStore() {
    }

    public static ConfigStore getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConfigStore();
                }
            }
        }

        return instance;
    }

    public void setClicked(boolean isClick) {
        store.putBoolean(isClickKey, isClick);
    }
    public boolean isClicked() {
        // Returns false when the key has never been written.
        return store.getBoolean(isClickKey);
    }

    public void setCanSnatchBack(String isCanSnatchBack) {
        store.putString(isCanSnatchBackKey, isCanSnatchBack);
    }
    public String getCanSnatchBack() {
        return store.getString(isCanSnatchBackKey);
    }

}
