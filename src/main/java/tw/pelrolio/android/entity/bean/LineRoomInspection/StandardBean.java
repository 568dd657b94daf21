/*
 * Describes one check standard of a check object within a task. It holds the ids (TaskId,
 * StandardId, ObjectId), the code, content, method, permissible deviation, profession, importance,
 * form, batch and remark. Where a field has both a code and a name, the two are stored side by
 * side, and the record also keeps a status flag and a check result. The class contains no logic,
 * and values pass through the getters and setters unchanged. ObjectStandardBean keeps these
 * records in its StandardList, and the ObjectId and StandardId fields share their names with
 * fields in CheckMatterBean.
 */
package tw.pelrolio.android.entity.bean.LineRoomInspection;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the field list changes the computed id, and
 * instances serialized before the change then fail to deserialize.
 */
public class StandardBean implements Serializable{

    private Long dbId;

    private String TaskId;//任务的主键
    private String StandardId;//标准主键
    private String ObjectId;//检查对象主键
    private String StandardCode;//标准编码
    private String Content;//检查内容
    private String InspectMethod;//检查方法
    private String PermissibleDeviation;//允许偏差
    private String Profession;//所属专业
    private String ProfessionName;//所属专业
    private String Importance;//重要程度
    private String ImportanceName;//重要程度
    private String Form;//检查形式
    private String FormName;//检查形式
    private String Batch;//批次
    private String BatchName;//批次
    private String Remark;//标准备注
    /**
     * isStatus and getStatus both read this one field. Field initializers run before any
     * constructor body, so false holds only for a no-argument instance, and the full constructor
     * replaces it with its argument.
     */
    private boolean status=false;
    /**
     * Starts as "" rather than null, so code reading the result of a no-argument instance gets an
     * empty string. The full constructor and setCheckResult can still store null.
     */
    private String CheckResult="";

    /**
     * Leaves every field null except status, which is false, and CheckResult, which is "".
     */
    public StandardBean() {
    }

    /**
     * Copies each argument to its same-named field in declaration order, using this. because every
     * parameter shadows its field. Seventeen of the 19 parameters are Strings, so swapping, for
     * example, the Importance and ImportanceName arguments compiles and stores each value in the
     * other's field.
     */
    public StandardBean(Long dbId, String TaskId, String StandardId,
            String ObjectId, String StandardCode, String Content,
            String InspectMethod, String PermissibleDeviation, String Profession,
            String ProfessionName, String Importance, String ImportanceName,
            String Form, String FormName, String Batch, String BatchName,
            String Remark, boolean status, String CheckResult) {
        this.dbId = dbId;
        this.TaskId = TaskId;
        this.StandardId = StandardId;
        this.ObjectId = ObjectId;
        this.StandardCode = StandardCode;
        this.Content = Content;
        this.InspectMethod = InspectMethod;
        this.PermissibleDeviation = PermissibleDeviation;
        this.Profession = Profession;
        this.ProfessionName = ProfessionName;
        this.Importance = Importance;
        this.ImportanceName = ImportanceName;
        this.Form = Form;
        this.FormName = FormName;
        this.Batch = Batch;
        this.BatchName = BatchName;
        this.Remark = Remark;
        this.status = status;
        this.CheckResult = CheckResult;
    }


    public String getCheckResult() {
        return CheckResult;
    }

    public void setCheckResult(String checkResult) {
        CheckResult = checkResult;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getBatchName() {
        return BatchName;
    }

    public void setBatchName(String batchName) {
        BatchName = batchName;
    }

    public String getBatch() {
        return Batch;
    }

    public void setBatch(String batch) {
        Batch = batch;
    }

    public String getFormName() {
        return FormName;
    }

    public void setFormName(String formName) {
        FormName = formName;
    }

    public String getForm() {
        return Form;
    }

    public void setForm(String form) {
        Form = form;
    }

    public String getImportanceName() {
        return ImportanceName;
    }

    public void setImportanceName(String importanceName) {
        ImportanceName = importanceName;
    }

    public String getImportance() {
        return Importance;
    }

    public void setImportance(String importance) {
        Importance = importance;
    }

    public String getProfessionName() {
        return ProfessionName;
    }

    public void setProfessionName(String professionName) {
        ProfessionName = professionName;
    }

    public String getProfession() {
        return Profession;
    }

    public void setProfession(String profession) {
        Profession = profession;
    }

    public String getPermissibleDeviation() {
        return PermissibleDeviation;
    }

    public void setPermissibleDeviation(String permissibleDeviation) {
        PermissibleDeviation = permissibleDeviation;
    }

    public String getInspectMethod() {
        return InspectMethod;
    }

    public void setInspectMethod(String inspectMethod) {
        InspectMethod = inspectMethod;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getStandardCode() {
        return StandardCode;
    }

    public void setStandardCode(String standardCode) {
        StandardCode = standardCode;
    }

    public String getObjectId() {
        return ObjectId;
    }

    public void setObjectId(String objectId) {
        ObjectId = objectId;
    }

    public String getStandardId() {
        return StandardId;
    }

    public void setStandardId(String standardId) {
        StandardId = standardId;
    }

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    public Long getDbId() {
        return this.dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public boolean getStatus() {
        return this.status;
    }
}
