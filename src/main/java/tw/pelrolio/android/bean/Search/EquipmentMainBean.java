/*
 * Holds one equipment maintenance record with its timing, handler, result and state, all Strings
 * that only reflection assigns and getters return.
 */
package tw.pelrolio.android.bean.Search;

/**
 * 设备维保记录
 */
public class EquipmentMainBean {
    private String PollingDate;
    private String BeginTime;
    private String EndTime;
    /**
     * DoTime is stored as given, not derived here from BeginTime and EndTime.
     */
    private String DoTime;
    private String HandlePIdName;
    private String PollingResult;
    private String Statue;

    public String getPollingDate() {
        return PollingDate;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getDoTime() {
        return DoTime;
    }

    public String getHandlePIdName() {
        return HandlePIdName;
    }

    public String getPollingResult() {
        return PollingResult;
    }

    public String getStatue() {
        return Statue;
    }
}
