package tw.pelrolio.android.bean.Report;

/**
 * 服务费用 period the server works out for a cost item.
 */
public class ReportServiceFeeDateInfoBean {
    private String FeesBeginDate;
    private String FeesEndDate;

    public String getFeesBeginDate() {
        return FeesBeginDate;
    }

    public String getFeesEndDate() {
        return FeesEndDate;
    }
}
