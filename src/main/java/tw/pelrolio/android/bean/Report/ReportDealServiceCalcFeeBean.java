package tw.pelrolio.android.bean.Report;

/**
 * 服务费用 amount the server works out.
 */
public class ReportDealServiceCalcFeeBean {
    private double DueAmount;

    public double getDueAmount() {
        return DueAmount;
    }
}
