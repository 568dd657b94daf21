/*
 * Holds one room-sign record: the room id, sign and name, the community id, the customer's id,
 * name and phone, and an agreed submission date, all as Strings. It implements Parcelable so
 * instances can be flattened into an Android Parcel and rebuilt. writeToParcel writes the eight
 * fields in a fixed order, and the protected Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package tw.pelrolio.android.bean.Select;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 户室标识
 */

public class RoomSignBean implements Parcelable {

    /**
     * RoomID : 户室标识ID
     * RoomSign : 户室标识
     * RoomName : 户室标识名称
     * CommId : 小区标识
     * CustID : 客户标识
     * CustName : 客户姓名
     * MobilePhone : 手机号码
     * ContSubDate : 约定提交时间日期
     */

    private String RoomID;
    private String RoomSign;
    private String RoomName;
    private String CommId;
    private String CustID;
    private String CustName;
    private String MobilePhone;
    private String ContSubDate;

    /**
     * Leaves every field null for callers to fill in through the setters.
     */
    public RoomSignBean() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in one method but not the other shifts every later value into the wrong
     * field.
     */
    protected RoomSignBean(Parcel in) {
        RoomID = in.readString();
        RoomSign = in.readString();
        RoomName = in.readString();
        CommId = in.readString();
        CustID = in.readString();
        CustName = in.readString();
        MobilePhone = in.readString();
        ContSubDate = in.readString();
    }

    public String getRoomID() {
        return RoomID;
    }

    public void setRoomID(String roomID) {
        RoomID = roomID;
    }

    public String getRoomSign() {
        return RoomSign;
    }

    public void setRoomSign(String roomSign) {
        RoomSign = roomSign;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String roomName) {
        RoomName = roomName;
    }

    public String getCommId() {
        return CommId;
    }

    public void setCommId(String commId) {
        CommId = commId;
    }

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

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public String getContSubDate() {
        return ContSubDate;
    }

    public void setContSubDate(String contSubDate) {
        ContSubDate = contSubDate;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString and readString keep null, so a field that was null comes back null
        // rather than empty.
        dest.writeString(RoomID);
        dest.writeString(RoomSign);
        dest.writeString(RoomName);
        dest.writeString(CommId);
        dest.writeString(CustID);
        dest.writeString(CustName);
        dest.writeString(MobilePhone);
        dest.writeString(ContSubDate);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances; newArray only
     * allocates an array of the given size with every slot null.
     */
    public static final Parcelable.Creator<RoomSignBean> CREATOR = new Parcelable.Creator<RoomSignBean>() {
        @Override
        public RoomSignBean createFromParcel(Parcel in) {
            return new RoomSignBean(in);
        }

        @Override
        public RoomSignBean[] newArray(int size) {
            return new RoomSignBean[size];
        }
    };
}
