/*
 * Carries one meter reading for a room, from meter identity and the previous and current readings
 * to usage, price and amount. It is Parcelable so it can travel between Android components in a
 * Parcel. writeToParcel writes every field as a string in one fixed order, and the Parcel
 * constructor reads them back in that same order. CREATOR wires that constructor into the
 * Parcelable contract. All values, numeric-looking ones included, are kept as strings, and nothing
 * is calculated or checked here.
 */
package tw.pelrolio.android.bean.MeterReaderRoom;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 抄表 Bean
 */
public class MeterReaderRoomBean implements Parcelable {
    // ID
    private String MeterID;
    // 编码
    private String MeterSign;
    // 名称
    private String MeterName;
    // 仪表类型
    private String MeterType;
    // 倍数
    private String Ratio;
    // 住户名
    private String OwnerCustName;
    // 子项表集合
    private String RestID;
    // 抄表日期
    private String ListDate;
    // 上次读数
    private String StartDegree;
    // 本次读数
    private String EndDegree;
    // 本期用量
    private String Dosage;
    // 原始用量
    private String OldDosage;
    // 增补，回退单
    private String ExtraDosage;
    // 合计小计
    private String TotalDosage;
    // 单价
    private String Price;
    // 小计
    private String Amount;
    // 表计提示
    private String MeterHint;
    /**
     * IsAudit and IsReverse are strings rather than booleans, so whatever text is stored is
     * returned unchanged.
     */
    private String IsAudit;
    private String IsReverse;
    // 表计所属客户id
    private String OwnerCustID;
    private String RoomID;
    private String RoomSign;
    private String Location;

    /**
     * Leaves every field null; writeString passes nulls through and readString returns them as
     * null again, so an empty bean round-trips intact.
     */
    public MeterReaderRoomBean() {
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them, since a Parcel holds only
     * values, not names. For example, if RoomID and RoomSign were swapped here only, a bean with
     * RoomID "12" and RoomSign "A-3" would come back with the two values exchanged and no error,
     * because both are strings.
     */
    protected MeterReaderRoomBean(Parcel in) {
        MeterID = in.readString();
        MeterSign = in.readString();
        MeterName = in.readString();
        MeterType = in.readString();
        Ratio = in.readString();
        OwnerCustName = in.readString();
        RestID = in.readString();
        ListDate = in.readString();
        StartDegree = in.readString();
        EndDegree = in.readString();
        Dosage = in.readString();
        OldDosage = in.readString();
        ExtraDosage = in.readString();
        TotalDosage = in.readString();
        Price = in.readString();
        Amount = in.readString();
        MeterHint = in.readString();
        IsAudit = in.readString();
        IsReverse = in.readString();
        OwnerCustID = in.readString();
        RoomID = in.readString();
        RoomSign = in.readString();
        Location = in.readString();
    }

    public String getMeterID() {
        return MeterID;
    }

    public void setMeterID(String meterID) {
        MeterID = meterID;
    }

    public String getMeterSign() {
        return MeterSign;
    }

    public void setMeterSign(String meterSign) {
        MeterSign = meterSign;
    }

    public String getMeterName() {
        return MeterName;
    }

    public void setMeterName(String meterName) {
        MeterName = meterName;
    }

    public String getMeterType() {
        return MeterType;
    }

    public void setMeterType(String meterType) {
        MeterType = meterType;
    }

    public String getRatio() {
        return Ratio;
    }

    public void setRatio(String ratio) {
        Ratio = ratio;
    }

    public String getOwnerCustName() {
        return OwnerCustName;
    }

    public void setOwnerCustName(String ownerCustName) {
        OwnerCustName = ownerCustName;
    }

    public String getRestID() {
        return RestID;
    }

    public void setRestID(String restID) {
        RestID = restID;
    }

    public String getListDate() {
        return ListDate;
    }

    public void setListDate(String listDate) {
        ListDate = listDate;
    }

    public String getStartDegree() {
        return StartDegree;
    }

    public void setStartDegree(String startDegree) {
        StartDegree = startDegree;
    }

    public String getEndDegree() {
        return EndDegree;
    }

    public void setEndDegree(String endDegree) {
        EndDegree = endDegree;
    }

    public String getDosage() {
        return Dosage;
    }

    public void setDosage(String dosage) {
        Dosage = dosage;
    }

    public String getOldDosage() {
        return OldDosage;
    }

    public void setOldDosage(String oldDosage) {
        OldDosage = oldDosage;
    }

    public String getExtraDosage() {
        return ExtraDosage;
    }

    public void setExtraDosage(String extraDosage) {
        ExtraDosage = extraDosage;
    }

    public String getTotalDosage() {
        return TotalDosage;
    }

    public void setTotalDosage(String totalDosage) {
        TotalDosage = totalDosage;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getMeterHint() {
        return MeterHint;
    }

    public void setMeterHint(String meterHint) {
        MeterHint = meterHint;
    }

    public String getIsAudit() {
        return IsAudit;
    }

    public void setIsAudit(String isAudit) {
        IsAudit = isAudit;
    }

    public String getIsReverse() {
        return IsReverse;
    }

    public void setIsReverse(String isReverse) {
        IsReverse = isReverse;
    }

    public String getOwnerCustID() {
        return OwnerCustID;
    }

    public void setOwnerCustID(String ownerCustID) {
        OwnerCustID = ownerCustID;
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

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    /**
     * Returns 0 because the bean writes only strings and holds no file descriptors that would need
     * the CONTENTS_FILE_DESCRIPTOR flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored; every call writes the same 23 strings in the same sequence
     * that the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(MeterID);
        dest.writeString(MeterSign);
        dest.writeString(MeterName);
        dest.writeString(MeterType);
        dest.writeString(Ratio);
        dest.writeString(OwnerCustName);
        dest.writeString(RestID);
        dest.writeString(ListDate);
        dest.writeString(StartDegree);
        dest.writeString(EndDegree);
        dest.writeString(Dosage);
        dest.writeString(OldDosage);
        dest.writeString(ExtraDosage);
        dest.writeString(TotalDosage);
        dest.writeString(Price);
        dest.writeString(Amount);
        dest.writeString(MeterHint);
        dest.writeString(IsAudit);
        dest.writeString(IsReverse);
        dest.writeString(OwnerCustID);
        dest.writeString(RoomID);
        dest.writeString(RoomSign);
        // A new field must be appended both here and at the matching spot in the Parcel
        // constructor; adding it to only one side shifts every later read.
        dest.writeString(Location);
    }

    /**
     * Android looks up this public static CREATOR field by name when unparceling, so renaming it
     * or making it non-static breaks reading the bean back.
     */
    public static final Parcelable.Creator<MeterReaderRoomBean> CREATOR = new Parcelable.Creator<MeterReaderRoomBean>() {
        @Override
        public MeterReaderRoomBean createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which consumes the 23 strings from the parcel's
            // current position.
            return new MeterReaderRoomBean(in);
        }

        @Override
        public MeterReaderRoomBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the caller to fill.
            return new MeterReaderRoomBean[size];
        }
    };
}
