/*
 * Holds one incident that was reported against an inspection task and point, and is stored in the
 * InspectionPlanIncidentBean table through the xUtils annotations. TaskId and PointId tie each row
 * to a plan and a point. The remaining fields hold the incident's id, number, content, emergency
 * degree, region, type, phone and report type, exposed through plain getters and setters. The
 * class is Serializable, and toString prints every field in a fixed order.
 */
package tw.pelrolio.android.entity.bean.inspectionplan;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "InspectionPlanIncidentBean")
public class InspectionPlanIncidentBean implements Serializable {
    /**
     * Local primary key, assigned by the database on insert. It is separate from IncidentID.
     */
    @Column(name = "dbid", isId = true, autoGen = true)
    private long dbid;

    public long getDbid() {
        return dbid;
    }

    public void setDbid(long dbid) {
        this.dbid = dbid;
    }

    public InspectionPlanIncidentBean() {
    }

    /**
     * 巡检任务（计划）id
     */
    @Column(name = "TaskId")
    private String TaskId;

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    /**
     * 巡检点id
     */
    @Column(name = "PointId")
    private String PointId;

    public String getPointId() {
        return PointId;
    }

    public void setPointId(String pointId) {
        PointId = pointId;
    }

    /**
     * 事件Id
     */
    @Column(name = "IncidentID")
    private String IncidentID;

    public String getIncidentID() {
        return IncidentID;
    }

    public void setIncidentID(String incidentID) {
        IncidentID = incidentID;
    }

    /**
     * 事件编号
     */
    @Column(name = "IncidentNum")
    private String IncidentNum;

    public String getIncidentNum() {
        return IncidentNum;
    }

    public void setIncidentNum(String incidentNum) {
        IncidentNum = incidentNum;
    }

    /**
     * 事件内容
     */
    @Column(name = "IncidentContent")
    private String IncidentContent;

    public String getIncidentContent() {
        return IncidentContent;
    }

    public void setIncidentContent(String incidentContent) {
        IncidentContent = incidentContent;
    }

    /**
     * 事件紧急度
     */
    @Column(name = "EmergencyDegree")
    private int EmergencyDegree;

    public int getEmergencyDegree() {
        return EmergencyDegree;
    }

    public void setEmergencyDegree(int emergencyDegree) {
        EmergencyDegree = emergencyDegree;
    }

    /**
     * 事件所属区域
     */
    @Column(name = "RegionalName")
    private String RegionalName;

    public String getRegionalName() {
        return RegionalName;
    }

    public void setRegionalName(String regionalName) {
        RegionalName = regionalName;
    }

    /**
     * 事件类型
     */
    @Column(name = "TypeName")
    private String TypeName;

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    /**
     * 事件联系人电话
     */
    @Column(name = "Phone")
    private String Phone;

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    /**
     * Stored as free text. Nothing here checks or limits its values.
     */
    @Column(name = "ReportType")
    private String ReportType;

    public String getReportType() {
        return ReportType;
    }

    public void setReportType(String reportType) {
        ReportType = reportType;
    }

    @Override
    public String toString() {
        // String fields appear in single quotes and the two numbers appear bare, so a null field
        // prints as 'null'. For example, dbid 5 with a null TaskId starts
        // "InspectionPlanIncidentBean{dbid=5, TaskId='null'".
        return "InspectionPlanIncidentBean{" +
                "dbid=" + dbid +
                ", TaskId='" + TaskId + '\'' +
                ", PointId='" + PointId + '\'' +
                ", IncidentID='" + IncidentID + '\'' +
                ", IncidentNum='" + IncidentNum + '\'' +
                ", IncidentContent='" + IncidentContent + '\'' +
                ", EmergencyDegree=" + EmergencyDegree +
                ", RegionalName='" + RegionalName + '\'' +
                ", TypeName='" + TypeName + '\'' +
                ", Phone='" + Phone + '\'' +
                ", ReportType='" + ReportType + '\'' +
                '}';
    }
}
