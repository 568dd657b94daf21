/*
 * A customer choice: id and name, read through getters only.
 */
package tw.pelrolio.android.bean.Search;

/**
 * 客户选择项
 */
public class CustInfoBean {
    private String CustID;
    private String CustName;

    public String getCustID() {
        return CustID;
    }

    public String getCustName() {
        return CustName;
    }
}
