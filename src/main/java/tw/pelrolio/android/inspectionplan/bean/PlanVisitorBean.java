/*
 * Holds one past scan of a point: the plan name, the plan's begin time, the scan time and the
 * scanning user's name, exposed only through getters with no setters.
 */
package tw.pelrolio.android.inspectionplan.bean;

/**
 * A past scan of a point (PointScanHistory).
 */
public class PlanVisitorBean {
    private String PlanName;
    private String BeginTime;
    private String ScanTime;
    private String ScanUserName;

    public String getPlanName() {
        return PlanName;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public String getScanTime() {
        return ScanTime;
    }

    public String getScanUserName() {
        return ScanUserName;
    }
}
