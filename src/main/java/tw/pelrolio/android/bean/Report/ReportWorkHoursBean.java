package tw.pelrolio.android.bean.Report;

/**
 * 工时: a work type of a report with its rated minutes, KPI ratio and the count done.
 */
public class ReportWorkHoursBean {
    private String IID;
    private String TypeName;
    private String RatedWorkHour;
    private String RatedWorkHourNumber;
    private String KPIRatio;

    public String getIID() {
        return IID;
    }

    public String getTypeName() {
        return TypeName;
    }

    public String getRatedWorkHour() {
        return RatedWorkHour;
    }

    public String getRatedWorkHourNumber() {
        return RatedWorkHourNumber;
    }

    public String getKPIRatio() {
        return KPIRatio;
    }
}
