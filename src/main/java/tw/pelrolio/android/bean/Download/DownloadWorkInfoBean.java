/*
 * Carries per-category counts of work items for download, plus a ConfigState flag, through plain
 * getters and setters with no checks. Every count is an int that defaults to 0 when never set, and
 * the setters accept any value, negatives included.
 */
package tw.pelrolio.android.bean.Download;

/**
 * 下载信息数量
 * ConfigState：0：该信息在此版本中不配置，1：该信息在此版本中配置
 */

public class DownloadWorkInfoBean {

    /**
     * 首问责任制考核数量
     */
    private int HouseInspectCount;
    // 首问责任制整改数量
    private int HouseInspectRectificationCount;
    // 客户投诉数量
    private int TaskQualityCount;
    // 客服整改数量
    private int RectificationCount;
    // 报事报修数量
    private int MaintenanceTaskCount;
    // 保安巡更数量
    private int PatrolTaskExec;
    // 上门拜访数量
    private int CPCount;

    /**
     * By the class comment, 0 means this information is not configured in this version and 1 that
     * it is; nothing restricts the field to those two values.
     */
    private int ConfigState;

    public int getHouseInspectCount() {
        return HouseInspectCount;
    }

    public void setHouseInspectCount(int houseInspectCount) {
        HouseInspectCount = houseInspectCount;
    }

    public int getHouseInspectRectificationCount() {
        return HouseInspectRectificationCount;
    }

    public void setHouseInspectRectificationCount(int houseInspectRectificationCount) {
        HouseInspectRectificationCount = houseInspectRectificationCount;
    }

    public int getTaskQualityCount() {
        return TaskQualityCount;
    }

    public void setTaskQualityCount(int taskQualityCount) {
        TaskQualityCount = taskQualityCount;
    }

    public int getRectificationCount() {
        return RectificationCount;
    }

    public void setRectificationCount(int rectificationCount) {
        RectificationCount = rectificationCount;
    }

    public int getMaintenanceTaskCount() {
        return MaintenanceTaskCount;
    }

    public void setMaintenanceTaskCount(int maintenanceTaskCount) {
        MaintenanceTaskCount = maintenanceTaskCount;
    }

    public int getPatrolTaskExec() {
        return PatrolTaskExec;
    }

    public void setPatrolTaskExec(int patrolTaskExec) {
        PatrolTaskExec = patrolTaskExec;
    }

    public int getCPCount() {
        return CPCount;
    }

    public void setCPCount(int CPCount) {
        this.CPCount = CPCount;
    }

    public int getConfigState() {
        return ConfigState;
    }

    public void setConfigState(int configState) {
        ConfigState = configState;
    }
}
