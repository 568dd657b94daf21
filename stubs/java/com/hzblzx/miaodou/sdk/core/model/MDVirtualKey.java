// Stand-in for the Miaodou door SDK's MDVirtualKey (not served): the ids a door key is made of.
package com.hzblzx.miaodou.sdk.core.model;

public class MDVirtualKey {
    public final String userId;
    public final String pid;
    public final String ksId;
    public final String lockId;

    public MDVirtualKey(String userId, String pid, String ksId, String lockId) {
        this.userId = userId;
        this.pid = pid;
        this.ksId = ksId;
        this.lockId = lockId;
    }
}
