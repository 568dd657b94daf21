/*
 * Holds one decoration record of a customer search as Strings behind getters; since no code here
 * assigns the fields, only reflection fills them.
 */
package tw.pelrolio.android.bean.Search;

/**
 * 装修
 */
public class CustomerDecoration {
    private String CustName;
    private String RoomSign;
    private String RenoPermitSign;
    private String ApplyDate;
    private String ConsUnit;
    private String ActRenoEndDate;
    private String RenoStatus;
    /**
     * RuleCount is text rather than a number, so a caller doing arithmetic must parse it and
     * handle null or non-numeric values.
     */
    private String RuleCount;

    public String getCustName() {
        return CustName;
    }

    public String getRoomSign() {
        return RoomSign;
    }

    public String getRenoPermitSign() {
        return RenoPermitSign;
    }

    public String getApplyDate() {
        return ApplyDate;
    }

    public String getConsUnit() {
        return ConsUnit;
    }

    public String getActRenoEndDate() {
        return ActRenoEndDate;
    }

    public String getRenoStatus() {
        return RenoStatus;
    }

    public String getRuleCount() {
        return RuleCount;
    }
}
