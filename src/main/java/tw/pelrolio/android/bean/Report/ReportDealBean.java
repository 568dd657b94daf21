/*
 * Holds thirteen string properties for an incident as it is being dealt with. Beside the
 * incident's place, room, type and content, it adds DealMan, Number, IsSnatch and CoordinateNum.
 * Every value, flags included, is stored as text, so callers compare strings rather than numbers
 * or booleans. Nothing here converts, checks or combines the fields; each getter returns what its
 * setter last stored, or null.
 */
package tw.pelrolio.android.bean.Report;

public class ReportDealBean {

    private String IncidentID;
    private String RegionalPlace;
    private String RoomName;
    private String IncidentPlace;
    private String TypeName;
    private String IncidentContent;
    private String DealMan;
    private String Number;
    private String ReserveDate;
    /**
     * IsSnatch is a String, not a boolean, so a test on it must match the exact text the caller
     * stored. A null value means it was never set.
     */
    private String IsSnatch;
    private String RoomSign;
    private String Phone;
    private String CoordinateNum;

    public String getIsSnatch() {
        return IsSnatch;
    }

    public void setIsSnatch(String IsSnatch) {
        this.IsSnatch = IsSnatch;
    }

    public String getIncidentContent() {
        return IncidentContent;
    }

    public void setIncidentContent(String IncidentContent) {
        this.IncidentContent = IncidentContent;
    }

    public String getCoordinateNum() {
        return CoordinateNum;
    }

    public void setCoordinateNum(String CoordinateNum) {
        this.CoordinateNum = CoordinateNum;
    }

    public String getIncidentID() {
        return IncidentID;
    }

    public void setIncidentID(String IncidentID) {
        this.IncidentID = IncidentID;
    }

    public String getIncidentPlace() {
        return IncidentPlace;
    }

    public void setIncidentPlace(String IncidentPlace) {
        this.IncidentPlace = IncidentPlace;
    }

    public String getRoomSign() {
        return RoomSign;
    }

    /**
     * This parameter is lower-case, so the bare field name refers to the field and needs no
     * "this.". The other setters need "this." because their parameters are spelled exactly like
     * their fields.
     */
    public void setRoomSign(String roomSign) {
        RoomSign = roomSign;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public String getDealMan() {
        return DealMan;
    }

    public void setDealMan(String DealMan) {
        this.DealMan = DealMan;
    }

    public String getRegionalPlace() {
        return RegionalPlace;
    }

    public void setRegionalPlace(String RegionalPlace) {
        this.RegionalPlace = RegionalPlace;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String Number) {
        this.Number = Number;
    }

    public String getReserveDate() {
        return ReserveDate;
    }

    public void setReserveDate(String ReserveDate) {
        this.ReserveDate = ReserveDate;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String RoomName) {
        this.RoomName = RoomName;
    }
}
