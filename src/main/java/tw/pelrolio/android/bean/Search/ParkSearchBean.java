/*
 * Holds one parking-space search result, joining the space and its dates with the owning customer,
 * room and car details; every value is a String behind a getter, and only reflection assigns the
 * private fields.
 */
package tw.pelrolio.android.bean.Search;

/**
 * 车位查询结果
 */
public class ParkSearchBean {
    private String CarparkName;
    private String ParkName;
    private String ParkingCarSign;
    /**
     * ParkEndDate and FeesEndDate are separate texts; nothing here checks one against the other,
     * so a caller comparing them must parse both.
     */
    private String ParkEndDate;
    private String FeesEndDate;
    private String CustName;
    private String RoomSign;
    private String PropertyRight;
    private String Phone;
    private String CarSign;
    private String CarType;
    private String FacBrands;
    private String CarColor;

    public String getCarparkName() {
        return CarparkName;
    }

    public String getParkName() {
        return ParkName;
    }

    public String getParkingCarSign() {
        return ParkingCarSign;
    }

    public String getParkEndDate() {
        return ParkEndDate;
    }

    public String getFeesEndDate() {
        return FeesEndDate;
    }

    public String getCustName() {
        return CustName;
    }

    public String getRoomSign() {
        return RoomSign;
    }

    public String getPropertyRight() {
        return PropertyRight;
    }

    public String getPhone() {
        return Phone;
    }

    public String getCarSign() {
        return CarSign;
    }

    public String getCarType() {
        return CarType;
    }

    public String getFacBrands() {
        return FacBrands;
    }

    public String getCarColor() {
        return CarColor;
    }
}
