/*
 * Holds a short summary of one incident, with its ID, a name, a number, content, a date and a deal
 * limit, all as strings with plain accessors and no checks or conversions.
 */
package tw.pelrolio.android.bean.Report;

public class ReportWarningBean {
    private String IncidentID;
    private String CommName;
    private String IncidentNum;
    private String IncidentContent;
    private String IncidentDate;
    /**
     * DealLimit is a String here but an int in ReportRobSingleDetailBean. Moving a value from this
     * bean to that one means parsing, which throws NumberFormatException on null or non-numeric
     * text.
     */
    private String DealLimit;

    public String getIncidentID() {
        return IncidentID;
    }

    public void setIncidentID(String incidentID) {
        IncidentID = incidentID;
    }

    public String getCommName() {
        return CommName;
    }

    public void setCommName(String commName) {
        CommName = commName;
    }

    public String getIncidentNum() {
        return IncidentNum;
    }

    public void setIncidentNum(String incidentNum) {
        IncidentNum = incidentNum;
    }

    public String getIncidentContent() {
        return IncidentContent;
    }

    public void setIncidentContent(String incidentContent) {
        IncidentContent = incidentContent;
    }

    public String getIncidentDate() {
        return IncidentDate;
    }

    public void setIncidentDate(String incidentDate) {
        IncidentDate = incidentDate;
    }

    /**
     * May return null when no value was set.
     */
    public String getDealLimit() {
        return DealLimit;
    }

    public void setDealLimit(String dealLimit) {
        DealLimit = dealLimit;
    }
}
