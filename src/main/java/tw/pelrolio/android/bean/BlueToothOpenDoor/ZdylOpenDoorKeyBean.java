/*
 * A Bluetooth door key stored as an xUtils database row. id is generated on insert, CommId ties
 * the key to its project, and the other fields identify the user and the lock. CommId has no
 * getter.
 */
package tw.pelrolio.android.bean.BlueToothOpenDoor;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 蓝牙开门钥匙(秒逗), 按项目 CommId 缓存
 */
@Table(name = "ZdylOpenDoorKeyBean")
public class ZdylOpenDoorKeyBean {
    /**
     * autoGen lets the database assign the key, so inserts need not set it.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "CommId")
    private String CommId;
    @Column(name = "UserID")
    private String UserID;
    @Column(name = "Pid")
    private String Pid;
    @Column(name = "KsId")
    private String KsId;
    @Column(name = "LockId")
    private String LockId;
    @Column(name = "LockName")
    private String LockName;

    public String getUserID() {
        return UserID;
    }

    public String getPid() {
        return Pid;
    }

    public String getKsId() {
        return KsId;
    }

    public String getLockId() {
        return LockId;
    }

    public String getLockName() {
        return LockName;
    }
}
