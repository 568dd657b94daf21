/*
 * Holds one key record of a customer's room, with counts, type, use and who added it, as Strings
 * behind getters; no code here assigns the fields, so only reflection fills them.
 */
package tw.pelrolio.android.bean.Search;

/**
 * 钥匙
 */
public class CustomerKey {
    private String CustName;
    private String RoomSign;
    private String KeyTypeName;
    /**
     * KeyNum and SurplusKeyNum are counts kept as text; comparing them needs parsing and a null
     * check first.
     */
    private String KeyNum;
    private String SurplusKeyNum;
    private String KeyUseTo;
    private String BussTypeName;
    private String AddUserName;
    private String AddDate;

    public String getCustName() {
        return CustName;
    }

    public String getRoomSign() {
        return RoomSign;
    }

    public String getKeyTypeName() {
        return KeyTypeName;
    }

    public String getKeyNum() {
        return KeyNum;
    }

    public String getSurplusKeyNum() {
        return SurplusKeyNum;
    }

    public String getKeyUseTo() {
        return KeyUseTo;
    }

    public String getBussTypeName() {
        return BussTypeName;
    }

    public String getAddUserName() {
        return AddUserName;
    }

    public String getAddDate() {
        return AddDate;
    }
}
