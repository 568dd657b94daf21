/*
 * Holds one access-card record of a customer search, every value kept as a String behind a getter.
 * No constructor or setter assigns the private fields, so they are filled only by reflection and
 * each getter returns null until then.
 */
package tw.pelrolio.android.bean.Search;

/**
 * 门禁卡
 */
public class CustomerCard {
    private String CustName;
    private String YzRoomSign;
    private String MemberName;
    private String RelationshipName;
    private String CyRoomSign;
    private String CardNum;
    /**
     * CardDate stays as the server's text, so a caller that sorts or compares dates must parse it
     * first.
     */
    private String CardDate;
    private String CardState;

    public String getCustName() {
        return CustName;
    }

    public String getYzRoomSign() {
        return YzRoomSign;
    }

    public String getMemberName() {
        return MemberName;
    }

    public String getRelationshipName() {
        return RelationshipName;
    }

    public String getCyRoomSign() {
        return CyRoomSign;
    }

    public String getCardNum() {
        return CardNum;
    }

    public String getCardDate() {
        return CardDate;
    }

    public String getCardState() {
        return CardState;
    }
}
