/*
 * Carries a room and its customer details as nine strings and implements Android's Parcelable so
 * instances can travel in a Parcel. writeToParcel writes the fields in a fixed order, the
 * protected Parcel constructor reads them back in that same order, and the static CREATOR is the
 * entry point the platform calls to rebuild an instance. Adding, removing or reordering a field
 * means changing the write sequence and the read sequence together.
 */
package tw.pelrolio.android.bean.Report;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomSignBean implements Parcelable {

    private String RoomID;
    private String RoomSign;
    private String RoomName;
    private String CommId;
    private String CustID;
    private String CustName;
    private String MobilePhone;
    private String ContSubDate;
    private String UnitSNum;

    /**
     * A public no-argument constructor for building an empty instance with every field null; the
     * Parcel constructor is protected and only meant for CREATOR.
     */
    public RoomSignBean() {

    }
    /**
     * The reads must match the order in writeToParcel exactly, because a Parcel stores values by
     * position, not by name. Swapping the first two reads, for example, would put the sign into
     * RoomID and the ID into RoomSign.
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
        UnitSNum = in.readString();
    }

    /**
     * The platform finds this factory by its exact name, CREATOR, and needs it to be public,
     * static and final.
     */
    public static final Creator<RoomSignBean> CREATOR = new Creator<RoomSignBean>() {
        @Override
        public RoomSignBean createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which consumes the nine strings in order.
            return new RoomSignBean(in);
        }

        @Override
        public RoomSignBean[] newArray(int size) {
            // Returns an array of the requested length with every slot null; the platform fills
            // it.
            return new RoomSignBean[size];
        }
    };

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

    public String getUnitSNum() {
        return UnitSNum;
    }

    public void setUnitSNum(String unitSNum) {
        UnitSNum = unitSNum;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString returns null for it, so fields that were
        // never set survive the round trip as null.
        dest.writeString(RoomID);
        dest.writeString(RoomSign);
        dest.writeString(RoomName);
        dest.writeString(CommId);
        dest.writeString(CustID);
        dest.writeString(CustName);
        dest.writeString(MobilePhone);
        dest.writeString(ContSubDate);
        dest.writeString(UnitSNum);
    }
}
