/*
 * Holds one fee line, with its identifier, a charge flag, names, a due date and three monetary
 * amounts, as independent fields with plain accessors. None of the values is derived from another,
 * and no setter checks its input.
 */
package tw.pelrolio.android.bean.Report;

public class ReportServiceFeeBean{
    /**
     * FeesID is a long, so it reads as 0 until set and can hold values beyond the int range.
     */
    private long FeesID;
    /**
     * IsCharge is an int flag that defaults to 0 and is stored unchecked.
     */
    private int IsCharge;
    private String CostName;
    private String StanName;
    private String AccountsDueDate;
    /**
     * The three amounts are independent doubles and are never derived from each other here. For
     * example, setting DueAmount to 100 and PaidAmount to 40 leaves DebtsAmount at 0.0 until it is
     * set explicitly.
     */
    private double DueAmount;
    private double PaidAmount;
    private double DebtsAmount;

    public long getFeesID() {
        return FeesID;
    }

    public void setFeesID(long feesID) {
        FeesID = feesID;
    }

    public int getIsCharge() {
        return IsCharge;
    }

    public void setIsCharge(int isCharge) {
        IsCharge = isCharge;
    }

    public String getCostName() {
        return CostName;
    }

    public void setCostName(String costName) {
        CostName = costName;
    }

    public String getStanName() {
        return StanName;
    }

    public void setStanName(String stanName) {
        StanName = stanName;
    }

    public String getAccountsDueDate() {
        return AccountsDueDate;
    }

    public void setAccountsDueDate(String accountsDueDate) {
        AccountsDueDate = accountsDueDate;
    }

    public double getDueAmount() {
        return DueAmount;
    }

    public void setDueAmount(double dueAmount) {
        DueAmount = dueAmount;
    }

    public double getPaidAmount() {
        return PaidAmount;
    }

    public void setPaidAmount(double paidAmount) {
        PaidAmount = paidAmount;
    }

    public double getDebtsAmount() {
        return DebtsAmount;
    }

    public void setDebtsAmount(double debtsAmount) {
        DebtsAmount = debtsAmount;
    }
}
