/*
 * Stores one reported-incident row as thirteen independent String fields, each with a getter and
 * setter that only read or assign it. No field is derived from another, so IncidentDate, DispDate
 * and MainEndDate can hold any text in any order, and nothing keeps them consistent.
 */
package tw.pelrolio.android.bean.Search;

//客户报事--列表
public class CustomerReporting {

    private String TypeName;
    private String CoordinateNum;
    private String DispTypeName;
    /**
     * DueAmount is held as text; parse it before any arithmetic, and expect a parse failure if the
     * source sends an empty value.
     */
    private String DueAmount;
    private String DispMan;
    private String DispDate;
    private String DealMan;
    private String MainEndDate;
    private String IncidentPlace;
    private String IncidentNum;
    private String IncidentDate;
    private String IncidentContent;
    private String FinishUser;

    public String getTypeName() {
        return TypeName;
    }

    /**
     * Setters whose parameter keeps the capitalised field name need this. to reach the field. The
     * incident setters below use a lower-case parameter and assign the field directly. If one of
     * those parameters were renamed to match the field exactly, its bare assignment would silently
     * become a self-assignment.
     */
    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public String getIncidentPlace() {
        return IncidentPlace;
    }

    public void setIncidentPlace(String incidentPlace) {
        IncidentPlace = incidentPlace;
    }

    public String getIncidentNum() {
        return IncidentNum;
    }

    public void setIncidentNum(String incidentNum) {
        IncidentNum = incidentNum;
    }

    public String getIncidentDate() {
        return IncidentDate;
    }

    public void setIncidentDate(String incidentDate) {
        IncidentDate = incidentDate;
    }

    public String getIncidentContent() {
        return IncidentContent;
    }

    public void setIncidentContent(String incidentContent) {
        IncidentContent = incidentContent;
    }

    public String getDispTypeName() {
        return DispTypeName;
    }

    public void setDispTypeName(String DispTypeName) {
        this.DispTypeName = DispTypeName;
    }

    public String getCoordinateNum() {
        return CoordinateNum;
    }

    public void setCoordinateNum(String CoordinateNum) {
        this.CoordinateNum = CoordinateNum;
    }

    public String getDispMan() {
        return DispMan;
    }

    public void setDispMan(String DispMan) {
        this.DispMan = DispMan;
    }

    public String getDispDate() {
        return DispDate;
    }

    public void setDispDate(String DispDate) {
        this.DispDate = DispDate;
    }

    public String getDealMan() {
        return DealMan;
    }

    public void setDealMan(String DealMan) {
        this.DealMan = DealMan;
    }

    public String getMainEndDate() {
        return MainEndDate;
    }

    public void setMainEndDate(String MainEndDate) {
        this.MainEndDate = MainEndDate;
    }

    public String getDueAmount() {
        return DueAmount;
    }

    public void setDueAmount(String DueAmount) {
        this.DueAmount = DueAmount;
    }

    /**
     * FinishUser is set independently of the date fields, so a row may carry a finishing user with
     * no end date, or the reverse.
     */
    public String getFinishUser() {
        return FinishUser;
    }

    public void setFinishUser(String FinishUser) {
        this.FinishUser = FinishUser;
    }
}
