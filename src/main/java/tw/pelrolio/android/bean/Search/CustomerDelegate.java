/*
 * Holds one entrusted-task record of a customer search, with contact, type, dates and handling
 * details as Strings read through getters; no code assigns the fields, so only reflection fills
 * them.
 */
package tw.pelrolio.android.bean.Search;

/**
 * 委托
 */
public class CustomerDelegate {
    private String CustName;
    private String RoomSign;
    private String Mobile;
    private String EntrustType;
    private String EntrustThing;
    private String EntrustBook;
    private String StartDate;
    /**
     * IsHandle is kept as text rather than a boolean, so callers compare the string themselves,
     * and null means it was never filled.
     */
    private String IsHandle;
    private String HandleDate;
    private String HandleUserName;

    public String getCustName() {
        return CustName;
    }

    public String getRoomSign() {
        return RoomSign;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getEntrustType() {
        return EntrustType;
    }

    public String getEntrustThing() {
        return EntrustThing;
    }

    public String getEntrustBook() {
        return EntrustBook;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getIsHandle() {
        return IsHandle;
    }

    public String getHandleDate() {
        return HandleDate;
    }

    public String getHandleUserName() {
        return HandleUserName;
    }
}
