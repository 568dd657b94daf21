/*
 * Holds the detail of one reported incident as seventeen String fields, each with a getter that
 * returns it and a setter that assigns it. Location is spread over several fields: regional place
 * and name, location name, incident place, room sign and room name. The class never combines them,
 * so a display that needs an address must join them itself.
 */
package tw.pelrolio.android.bean.Search;

public class ReportSearchInfoBean {

    private String RegionalPlace;
    private String RegionalName;
    private String LocationName;
    private String IncidentPlace;
    private String RoomSign;
    private String CommName;
    /**
     * IncidentDate is plain text with no enforced format, so ordering by it works only if every
     * value uses the same layout.
     */
    private String IncidentDate;
    private String IncidentContent;
    /**
     * DispTypeState and State are separate fields with no link between them; setting one leaves
     * the other untouched.
     */
    private String DispTypeState;
    private String IncidentReply;
    private String DispMan;
    /**
     * IncidentNum and IncidentID are also independent values; the class never checks that they
     * refer to the same incident or that either is present.
     */
    private String IncidentNum;
    /**
     * Phone is kept exactly as text, so leading zeros, spaces and signs survive, but nothing
     * checks that it is a dialable number.
     */
    private String Phone;
    private String DealMan;
    private String State;
    private String IncidentID;
    private String RoomName;

    public String getRegionalPlace() {
        return RegionalPlace;
    }

    public void setRegionalPlace(String RegionalPlace) {
        this.RegionalPlace = RegionalPlace;
    }

    public String getRegionalName() {
        return RegionalName;
    }

    public void setRegionalName(String RegionalName) {
        this.RegionalName = RegionalName;
    }

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String LocationName) {
        this.LocationName = LocationName;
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

    public void setRoomSign(String RoomSign) {
        this.RoomSign = RoomSign;
    }

    public String getCommName() {
        return CommName;
    }

    public void setCommName(String CommName) {
        this.CommName = CommName;
    }

    public String getIncidentDate() {
        return IncidentDate;
    }

    public void setIncidentDate(String IncidentDate) {
        this.IncidentDate = IncidentDate;
    }

    public String getIncidentContent() {
        return IncidentContent;
    }

    public void setIncidentContent(String IncidentContent) {
        this.IncidentContent = IncidentContent;
    }

    public String getDispTypeState() {
        return DispTypeState;
    }

    public void setDispTypeState(String DispTypeState) {
        this.DispTypeState = DispTypeState;
    }

    public String getIncidentReply() {
        return IncidentReply;
    }

    public void setIncidentReply(String IncidentReply) {
        this.IncidentReply = IncidentReply;
    }

    public String getDispMan() {
        return DispMan;
    }

    public void setDispMan(String DispMan) {
        this.DispMan = DispMan;
    }

    public String getIncidentNum() {
        return IncidentNum;
    }

    public void setIncidentNum(String IncidentNum) {
        this.IncidentNum = IncidentNum;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getDealMan() {
        return DealMan;
    }

    public void setDealMan(String DealMan) {
        this.DealMan = DealMan;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getIncidentID() {
        return IncidentID;
    }

    public void setIncidentID(String IncidentID) {
        this.IncidentID = IncidentID;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String RoomName) {
        this.RoomName = RoomName;
    }
}
