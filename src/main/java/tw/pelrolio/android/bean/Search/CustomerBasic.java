/*
 * A customer's basic record: type name, name, sex, document number, fixed and mobile phone,
 * mailing address, post code and recipient. All nine fields are strings with getters only, and
 * none is checked or formatted here.
 */
package tw.pelrolio.android.bean.Search;

/**
 * 客户基础资料
 */
public class CustomerBasic {
    private String CustTypeName;
    private String CustName;
    private String Sex;
    private String PaperCode;
    private String FixedTel;
    private String MobilePhone;
    private String Address;
    private String PostCode;
    private String Recipient;

    public String getCustTypeName() {
        return CustTypeName;
    }

    public String getCustName() {
        return CustName;
    }

    public String getSex() {
        return Sex;
    }

    public String getPaperCode() {
        return PaperCode;
    }

    public String getFixedTel() {
        return FixedTel;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public String getAddress() {
        return Address;
    }

    public String getPostCode() {
        return PostCode;
    }

    public String getRecipient() {
        return Recipient;
    }
}
