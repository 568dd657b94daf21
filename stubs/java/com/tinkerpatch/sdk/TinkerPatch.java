// Stand-in for the TinkerPatch SDK (a hot-patch service, not served): it keeps its settings and
// counts the fetches asked of it; there is no patch server, so no patch is ever applied.
package com.tinkerpatch.sdk;

import com.tencent.tinker.entry.ApplicationLike;

public class TinkerPatch {
    private static TinkerPatch instance;
    private int fetchIntervalHours;
    private int fetchCount;

    public static TinkerPatch init(ApplicationLike applicationLike) {
        instance = new TinkerPatch();
        return instance;
    }

    public static TinkerPatch with() {
        if (instance == null) {
            throw new IllegalStateException("TinkerPatch is not initialised");
        }
        return instance;
    }

    public TinkerPatch reflectPatchLibrary() {
        return this;
    }

    public TinkerPatch setPatchRollbackOnScreenOff(boolean rollback) {
        return this;
    }

    public TinkerPatch setPatchRestartOnSrceenOff(boolean restart) {
        return this;
    }

    public TinkerPatch setFetchPatchIntervalByHours(int hours) {
        fetchIntervalHours = hours;
        return this;
    }

    public TinkerPatch fetchPatchUpdate(boolean immediately) {
        fetchCount++;
        return this;
    }

    public int getFetchIntervalHours() {
        return fetchIntervalHours;
    }

    public int getFetchCount() {
        return fetchCount;
    }
}
