/*
 * A prepayment line: room sign, parking names, cost name, prepaid amount and a prompt text. All
 * are strings, so the amount needs parsing before any arithmetic.
 */
package tw.pelrolio.android.bean.Search;

/**
 * 预存
 */
public class CustomerAdvance {
    private String RoomSign;
    private String ParkNames;
    private String CostName;
    private String PrecAmount;
    private String Prompt;

    public String getRoomSign() {
        return RoomSign;
    }

    public String getParkNames() {
        return ParkNames;
    }

    public String getCostName() {
        return CostName;
    }

    public String getPrecAmount() {
        return PrecAmount;
    }

    public String getPrompt() {
        return Prompt;
    }
}
