/*
 * Carries one parking or vehicle entry as sixteen String fields, with a getter and setter for each
 * and no other behaviour. Dates, the amount and the state are all kept as raw text, so any date
 * comparison, sorting or sum must parse them where they are used. Nothing checks that a start date
 * comes before its end date. A fresh instance has every field null.
 */
package tw.pelrolio.android.bean.Search;

//车辆查询列表bean
public class CustomerParking {
    private String ParkingCarSign;  //打表需要 String
    private String CarSign; // 打表需要 String
    private String ParkName; // 车位名String
    private String ParkStartDate; // 初始日期String
    private String ParkEndDate; ///截至日期 String
    private String ChargeCycleName; //计费周期 String
    private String FeesChargeDate;// 计费日期 String
    private String FeesEndDate;// 到期日期 String
    private String NCustName;// 客户名称 String
    private String NRoomSign;// 地址 String
    private String CarparkName;
    private String ParkCategoryName;
    private String ParkType;
    private String ParkArea;
    /**
     * StanAmount is text, not a number: "12.50" and "12.5" are different strings. Compare or total
     * it only after parsing, which throws NumberFormatException on an empty or non-numeric value.
     */
    private String StanAmount;
    /**
     * UseState is free text, and the class defines no set of allowed values, so callers must agree
     * on them elsewhere.
     */
    private String UseState;

    public String getParkingCarSign() {
        return ParkingCarSign;
    }

    /**
     * These setters take a lower-case parameter, so the bare assignment names the field. The two
     * N-prefixed setters further down keep the field's own name as the parameter and therefore
     * need this.
     */
    public void setParkingCarSign(String parkingCarSign) {
        ParkingCarSign = parkingCarSign;
    }

    public String getCarSign() {
        return CarSign;
    }

    public void setCarSign(String carSign) {
        CarSign = carSign;
    }

    public String getParkStartDate() {
        return ParkStartDate;
    }

    /**
     * Setters store the reference as given; null or an empty string is accepted and later returned
     * unchanged.
     */
    public void setParkStartDate(String parkStartDate) {
        ParkStartDate = parkStartDate;
    }

    public String getParkEndDate() {
        return ParkEndDate;
    }

    public void setParkEndDate(String parkEndDate) {
        ParkEndDate = parkEndDate;
    }

    public String getCarparkName() {
        return CarparkName;
    }

    public void setCarparkName(String carparkName) {
        CarparkName = carparkName;
    }

    public String getParkCategoryName() {
        return ParkCategoryName;
    }

    public void setParkCategoryName(String parkCategoryName) {
        ParkCategoryName = parkCategoryName;
    }

    public String getParkType() {
        return ParkType;
    }

    public void setParkType(String parkType) {
        ParkType = parkType;
    }

    public String getParkArea() {
        return ParkArea;
    }

    public void setParkArea(String parkArea) {
        ParkArea = parkArea;
    }

    public String getStanAmount() {
        return StanAmount;
    }

    public void setStanAmount(String stanAmount) {
        StanAmount = stanAmount;
    }

    public String getUseState() {
        return UseState;
    }

    public void setUseState(String useState) {
        UseState = useState;
    }

    public String getParkName() {
        return ParkName;
    }

    public void setParkName(String parkName) {
        ParkName = parkName;
    }

    public String getChargeCycleName() {
        return ChargeCycleName;
    }

    public void setChargeCycleName(String chargeCycleName) {
        ChargeCycleName = chargeCycleName;
    }

    public String getFeesChargeDate() {
        return FeesChargeDate;
    }

    public void setFeesChargeDate(String feesChargeDate) {
        FeesChargeDate = feesChargeDate;
    }

    public String getFeesEndDate() {
        return FeesEndDate;
    }

    public void setFeesEndDate(String feesEndDate) {
        FeesEndDate = feesEndDate;
    }

    public String getNCustName() {
        return NCustName;
    }

    public void setNCustName(String NCustName) {
        this.NCustName = NCustName;
    }

    public String getNRoomSign() {
        return NRoomSign;
    }

    public void setNRoomSign(String NRoomSign) {
        this.NRoomSign = NRoomSign;
    }
}
