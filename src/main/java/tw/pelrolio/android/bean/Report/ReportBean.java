/*
 * Carries ten string properties that describe one incident, such as its ID, number, place, phone,
 * type, room and content, in a mutable holder with paired getters and setters. No method checks,
 * converts or links fields. ReserveDate stays text and is never parsed here, and each field is
 * null until its setter runs.
 */
package tw.pelrolio.android.bean.Report;

public class ReportBean {

    /**
     * Fields begin with a capital letter, so each setter's parameter has exactly the field's name
     * and needs "this." to reach the field.
     */
    private String IncidentID;
    private String IncidentNum;
    private String IncidentPlace;
    private String Phone;
    private String TypeName;
    private String RoomSign;
    private String IncidentContent;
    private String ReserveDate;
    private String RegionalPlace;
    private String RoomName;

    public String getIncidentContent() {
        return IncidentContent;
    }

    /**
     * Without the "this." prefix, the assignment would write the parameter to itself and leave the
     * field null, and no compile error would point this out.
     */
    public void setIncidentContent(String IncidentContent) {
        this.IncidentContent = IncidentContent;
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

    public String getReserveDate() {
        return ReserveDate;
    }

    public void setReserveDate(String ReserveDate) {
        this.ReserveDate = ReserveDate;
    }

    public String getPhone() {
        return Phone;
    }

    public String getIncidentNum() {
        return IncidentNum;
    }

    public void setIncidentNum(String IncidentNum) {
        this.IncidentNum = IncidentNum;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public String getRoomSign() {
        return RoomSign;
    }

    public void setRoomSign(String RoomSign) {
        this.RoomSign = RoomSign;
    }

    public String getRegionalPlace() {
        return RegionalPlace;
    }

    public void setRegionalPlace(String RegionalPlace) {
        this.RegionalPlace = RegionalPlace;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String RoomName) {
        this.RoomName = RoomName;
    }
}
