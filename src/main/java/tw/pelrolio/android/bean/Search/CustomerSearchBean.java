/*
 * Holds one customer found by a search together with summary counts and debts, read through
 * getters over fields that only reflection fills.
 */
package tw.pelrolio.android.bean.Search;

/**
 * 客户查询结果
 */
public class CustomerSearchBean {
    private String CustID;
    private String CustName;
    private String RoomSign;
    private String MobilePhone;
    /**
     * RoomCount is the only int field, so it reads 0 rather than null when unset; the other counts
     * and DebtsAmount stay text.
     */
    private int RoomCount;
    private String DebtsAmount;
    private String IncidentIDNum;
    private String TousuNum;
    private String RenoIDNum;

    public String getCustID() {
        return CustID;
    }

    public String getCustName() {
        return CustName;
    }

    public String getRoomSign() {
        return RoomSign;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public int getRoomCount() {
        return RoomCount;
    }

    public String getDebtsAmount() {
        return DebtsAmount;
    }

    public String getIncidentIDNum() {
        return IncidentIDNum;
    }

    public String getTousuNum() {
        return TousuNum;
    }

    public String getRenoIDNum() {
        return RenoIDNum;
    }
}
