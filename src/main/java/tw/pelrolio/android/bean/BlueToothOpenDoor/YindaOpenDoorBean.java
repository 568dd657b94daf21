/*
 * Read-only Bluetooth door card: door name, secret key and card number, with getters and no
 * setters.
 */
package tw.pelrolio.android.bean.BlueToothOpenDoor;

/**
 * 蓝牙开门卡(捷顺): 门名称, 密钥, 卡号
 */
public class YindaOpenDoorBean {
    private String DoorName;
    private String SecretKey;
    private String PhysicalNo;

    public String getDoorName() {
        return DoorName;
    }

    public String getSecretKey() {
        return SecretKey;
    }

    public String getPhysicalNo() {
        return PhysicalNo;
    }
}
