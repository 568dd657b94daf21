/*
 * Carries one customer picked for an inspection report: their id, name and mobile number, and the
 * room they belong to, as plain String fields with getters and setters. Because it is
 * Serializable, an instance and all its String fields can be written out and restored by standard
 * Java serialization.
 */
package tw.pelrolio.android.bean.Select;

import java.io.Serializable;

/**
 * 检查上报定点人员
 */

public class ReportUserBean implements Serializable{

    /**
     * CustID : 客户ID
     * CustName : 客户姓名
     * RoomID : 户室标识ID
     * RoomName : 户室标识名称
     * RoomSign : 户室标识
     * MobilePhone : 客户手机号码
     */

    private String CustID;
    /**
     * Every field starts null, and no setter checks, trims or rejects the value it is given.
     */
    private String CustName;
    private String RoomID;
    private String RoomName;
    private String RoomSign;
    private String MobilePhone;

    public String getCustID() {
        return CustID;
    }

    public void setCustID(String custID) {
        CustID = custID;
    }

    public String getCustName() {
        return CustName;
    }

    public void setCustName(String custName) {
        CustName = custName;
    }

    public String getRoomID() {
        return RoomID;
    }

    public void setRoomID(String roomID) {
        RoomID = roomID;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String roomName) {
        RoomName = roomName;
    }

    public String getRoomSign() {
        return RoomSign;
    }

    public void setRoomSign(String roomSign) {
        RoomSign = roomSign;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }
}
