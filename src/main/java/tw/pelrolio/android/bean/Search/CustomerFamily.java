/*
 * Holds one family member of a customer, each value a String behind a getter; the fields are
 * assigned only by reflection, and every getter returns null until that happens.
 */
package tw.pelrolio.android.bean.Search;

/**
 * 家庭成员
 */
public class CustomerFamily {
    private String MemberName;
    private String Sex;
    private String RelationshipName;
    private String PaperCode;
    private String Birthday;
    private String MobilePhone;

    public String getMemberName() {
        return MemberName;
    }

    public String getSex() {
        return Sex;
    }

    public String getRelationshipName() {
        return RelationshipName;
    }

    public String getPaperCode() {
        return PaperCode;
    }

    public String getBirthday() {
        return Birthday;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }
}
