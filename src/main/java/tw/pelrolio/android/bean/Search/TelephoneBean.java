/*
 * Holds one phone-number option as a single String set only by reflection.
 */
package tw.pelrolio.android.bean.Search;

/**
 * 电话选择项
 */
public class TelephoneBean {
    private String MobilePhone;

    public String getMobilePhone() {
        return MobilePhone;
    }
}
