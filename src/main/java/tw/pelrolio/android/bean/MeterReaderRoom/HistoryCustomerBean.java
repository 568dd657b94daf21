/*
 * Holds one past customer's id, name, contact number and residence status as plain fields read and
 * written through getters and setters, with no validation.
 */
package tw.pelrolio.android.bean.MeterReaderRoom;

/**
 * 历史客户 Bean
 */
public class HistoryCustomerBean{
    /**
     * CustID is a primitive long, so a bean that is never set stays at 0 rather than null;
     * LiveType likewise defaults to 0.
     */
    private long CustID;
    /**
     * 客户名称
     */
    private String CustName;
    /**
     * 联系方式
     */
    private String MobilePhone;
    /**
     * 住户状态
     */
    private int LiveType;

    public long getCustID() {
        return CustID;
    }

    public void setCustID(long custID) {
        CustID = custID;
    }

    public String getCustName() {
        return CustName;
    }

    public void setCustName(String custName) {
        CustName = custName;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public int getLiveType() {
        return LiveType;
    }

    public void setLiveType(int liveType) {
        LiveType = liveType;
    }
}
