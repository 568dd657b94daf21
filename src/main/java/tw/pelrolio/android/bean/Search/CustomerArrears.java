/*
 * An arrears line for a room and parking: cost name, due year-month, due date, fee state date,
 * debt amount and late fee. Every value, amounts and dates included, is a string, so callers parse
 * it before comparing or summing.
 */
package tw.pelrolio.android.bean.Search;

/**
 * 欠费
 */
public class CustomerArrears {
    private String RoomSign;
    private String ParkNames;
    private String CostName;
    private String FeeDueYearMonth;
    private String AccountsDueDate;
    private String FeesStateDate;
    private String DebtsAmount;
    private String LateFeeAmount;

    public String getRoomSign() {
        return RoomSign;
    }

    public String getParkNames() {
        return ParkNames;
    }

    public String getCostName() {
        return CostName;
    }

    public String getFeeDueYearMonth() {
        return FeeDueYearMonth;
    }

    public String getAccountsDueDate() {
        return AccountsDueDate;
    }

    public String getFeesStateDate() {
        return FeesStateDate;
    }

    public String getDebtsAmount() {
        return DebtsAmount;
    }

    public String getLateFeeAmount() {
        return LateFeeAmount;
    }
}
