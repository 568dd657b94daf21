/*
 * Holds one visitor record as the server sends it, read only through getters; nothing here sets
 * the fields, so every value comes from deserialization.
 */
package tw.pelrolio.android.thvisitor.model;

/**
 * 访客信息 of a visitor code.
 */
public class VisitorInfo {
    private String VisitorId;
    private String CustName;
    private String RoomSign;
    private String Phone;
    private String VisitorName;
    /** 1 男 */
    private int VisitorSex;
    /** yyyy-MM-dd HH:mm:ss, empty until the visitor is let in */
    private String ScanDate;
    /** 1 作废 */
    private int IsInvalid;

    public String getVisitorId() {
        return VisitorId;
    }

    public String getCustName() {
        return CustName;
    }

    public String getRoomSign() {
        return RoomSign;
    }

    public String getPhone() {
        return Phone;
    }

    public String getVisitorName() {
        return VisitorName;
    }

    public int getVisitorSex() {
        return VisitorSex;
    }

    public String getScanDate() {
        return ScanDate;
    }

    /**
     * Callers compare this against 1 for 作废; no other value has a meaning in this class.
     */
    public int getIsInvalid() {
        return IsInvalid;
    }
}
