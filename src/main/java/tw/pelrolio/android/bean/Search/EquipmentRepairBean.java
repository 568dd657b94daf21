/*
 * Holds one repair incident of a piece of equipment, from its number and content to its reserve
 * and finish details, as Strings behind getters; only reflection assigns the fields, so getters
 * return null until then.
 */
package tw.pelrolio.android.bean.Search;

/**
 * 设备报修记录
 */
public class EquipmentRepairBean {
    private String IncidentNum;
    private String IncidentContent;
    private String ReserveDate;
    private String FinishDate;
    private String FinishUser;
    private String DealSituation;

    public String getIncidentNum() {
        return IncidentNum;
    }

    public String getIncidentContent() {
        return IncidentContent;
    }

    public String getReserveDate() {
        return ReserveDate;
    }

    public String getFinishDate() {
        return FinishDate;
    }

    public String getFinishUser() {
        return FinishUser;
    }

    public String getDealSituation() {
        return DealSituation;
    }
}
