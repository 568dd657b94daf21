/*
 * Stores the full detail of a single dispatched incident as plain mutable fields, filled and read
 * back only through matching getter and setter pairs. No method parses, validates, converts or
 * derives anything, so the value set is exactly the value later returned, and setting one field
 * never changes another. Most values, including dates, counts and several flags, are kept as
 * String, while a few limits, flags and counters are int and the amount is double, which fixes
 * what an unset field reads as. Nothing is synchronized, so an instance shared across threads
 * needs outside coordination.
 */
package tw.pelrolio.android.bean.Report;

/**
 * Field names start with an upper-case letter, so JavaBean introspection takes property names from
 * the accessors, not the fields. For example, getObjectName yields objectName, while getKPIRatio
 * and getEID keep KPIRatio and EID because their first two letters are both upper case. Anything
 * that maps by raw field name sees ObjectName instead, so renaming a field or an accessor can
 * change which key a value travels under.
 */
public class ReportDispatchSingleDetailBean {
    /**
     * Every String field here starts as null, so a getter called before its setter returns null,
     * and callers that format or compare the value must handle that.
     */
    private String ObjectName;//工单代码
    private String LocationName;//位置
    /**
     * Identifiers are Strings, so two records match by equals, not ==: two separately built
     * strings "123" are equal yet not the same object.
     */
    private String IncidentID;//工单id
    private String EID;
    private String CommID;
    private String CustID;
    private String RoomID;
    private String TypeID;
    private String IncidentNum;//报事ID码
    private String IncidentPlace;//报事地点
    private String IncidentMan;//报事人
    private String IncidentDate;//报事时间
    private String IncidentMode;//报事类型
    /**
     * As an int this defaults to 0, so a limit that was never set reads 0, the same as a limit
     * deliberately set to zero; ReserveLimit below behaves the same way.
     */
    private int DealLimit;
    private String IncidentContent;//内容描述
    /**
     * Dates in this class are stored as text with no parsing, so sorting and date arithmetic are
     * left to callers; comparing them as strings orders them correctly only when every value uses
     * one fixed-width layout.
     */
    private String ReceivingDate;
    private String ReserveDate;//预约时间
    private int ReserveLimit;//期望完工时限
    private String Phone;//报事人电话
    private String AdmiMan;//办理人
    private String AdmiDate;//办理时间
    /**
     * Held as int while some other flags in this class are Strings; nothing restricts its range,
     * so any int set is stored and returned as is.
     */
    private int DispType;
    private String DispMan;
    private String DispDate;
    private String DealMan;//处理人
    /**
     * A single String holds all the codes as given; no splitting happens here, so separating
     * individual codes is up to the reader.
     */
    private String DealManUserCodes;
    private String FinishUser;
    /**
     * Although it is a count, it is text: Integer.parseInt("3") gives 3, while parseInt on null or
     * "" throws NumberFormatException, so parsing needs a guard.
     */
    private String CoordinateNum;//协调次数
    private String EndDate;//完工时间
    private String MainStartDate;//维修开始时间
    private String MainEndDate;//维修结束时间
    private String DealSituation;//处理情况
    private String CustComments;//客户评价
    private String ServiceQuality;//服务质量
    private String ArticlesFacilities;//公共设施
    private String DealState;//处理状态
    private String IncidentMemo;//备注
    private String ReceiptUserName;
    /**
     * An int flag, tested with ==, unlike the String flags IsReceipt and IsTell, which need
     * equals; it reads 0 when never set.
     */
    private int IsDelete;
    private String Reasons;//理由
    private String DispUserCode;//派单人员工号
    private String TaskEqId;//设备id
    /**
     * A String flag that starts as null; writing the comparison as literal.equals(getIsReceipt())
     * avoids a NullPointerException when it was never set.
     */
    private String IsReceipt;
    private String RegionalID;//区域ID码
    private String DeleteReasons;//删除原因
    private String DeleteDate;//删除时间
    private String TypeCode;
    private String Signatory;
    private int IsStatistics;//是否统计
    private String SignDate;//签字有效期
    private String CallIncidentType;//报事来源
    /**
     * Binary floating point cannot hold most decimal fractions exactly: 0.1 + 0.2 gives
     * 0.30000000000000004, so sums of amounts need rounding or BigDecimal before being shown as
     * money; an unset amount reads 0.0.
     */
    private double DueAmount;//处理金额（元）
    /**
     * The noted values are digit text, so getIsTell().equals(1) is false even when the field holds
     * "1"; compare against the String "1" instead.
     */
    private String IsTell;//是否电话回访0未回访 1已回访
    /**
     * An int here, while CommID in this class is a String, so code handling both ids cannot treat
     * them alike without conversion.
     */
    private int CorpID;//项目id
    private String DeviceID;//设备ID
    private String PrintTime;//打印时间
    /**
     * A count stored as text like CoordinateNum, with the same parsing caveats, whereas
     * reminderCount below is an int.
     */
    private String PrintCount;//打印次数
    /**
     * The only field named in lower camel case; its setter must use this. to reach it past the
     * same-named parameter, and introspection yields reminderCount from getReminderCount.
     */
    private int reminderCount;//催单次数
    private String PrintUserName;//打印人
    private String LocationID;
    /**
     * One String holds the image value as given; no splitting or decoding happens in this class.
     */
    private String IncidentImgs;//报事图片
    /**
     * Text like IsTell; nothing here limits it to the noted values, so any string, null included,
     * is stored unchanged.
     */
    private String EmergencyDegree;//紧急程度 0正常,1紧急

    private String ArriveData;//到场时间
    private String RoomSign;
    private String RoomName;//房屋名称
    private String CustName;//客户名称
    private String RegionalPlace;
    private String RegionalName;
    private String TypeName;//报事类别
    /**
     * A numeric-looking value kept as text; it needs parsing, with the same null and empty caveats
     * as CoordinateNum, before any arithmetic.
     */
    private String RatedWorkHour;//额定工时
    private String KPIRatio;
    /**
     * Id and name pairs such as ClassID and ClassName, TypeID and TypeName, or RegionalID and
     * RegionalName are set one by one, so nothing keeps a name in step with its id; updating one
     * without the other leaves them disagreeing.
     */
    private String ClassID;
    private String ClassName;
    private String DeviceName;
    private String DeviceSign;
    private String DeviceTypeName;
    private String CommName;
    /**
     * Independent of IncidentImgs: each has its own setter, and setting one never touches the
     * other.
     */
    private String ProcessIncidentImgs;
    public String getObjectName() {
        return ObjectName;
    }

    public void setObjectName(String objectName) {
        ObjectName = objectName;
    }

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }

    public String getIncidentID() {
        return IncidentID;
    }

    public void setIncidentID(String incidentID) {
        IncidentID = incidentID;
    }

    public String getCommID() {
        return CommID;
    }

    public void setCommID(String commID) {
        CommID = commID;
    }

    public String getCustID() {
        return CustID;
    }

    public void setCustID(String custID) {
        CustID = custID;
    }

    public String getRoomID() {
        return RoomID;
    }

    public void setRoomID(String roomID) {
        RoomID = roomID;
    }

    public String getTypeID() {
        return TypeID;
    }

    public void setTypeID(String typeID) {
        TypeID = typeID;
    }

    public String getIncidentNum() {
        return IncidentNum;
    }

    public void setIncidentNum(String incidentNum) {
        IncidentNum = incidentNum;
    }

    public String getIncidentPlace() {
        return IncidentPlace;
    }

    public void setIncidentPlace(String incidentPlace) {
        IncidentPlace = incidentPlace;
    }

    public String getIncidentMan() {
        return IncidentMan;
    }

    public void setIncidentMan(String incidentMan) {
        IncidentMan = incidentMan;
    }

    public String getIncidentDate() {
        return IncidentDate;
    }

    public void setIncidentDate(String incidentDate) {
        IncidentDate = incidentDate;
    }

    public String getIncidentMode() {
        return IncidentMode;
    }

    public void setIncidentMode(String incidentMode) {
        IncidentMode = incidentMode;
    }

    public int getDealLimit() {
        return DealLimit;
    }

    public void setDealLimit(int dealLimit) {
        DealLimit = dealLimit;
    }

    public String getIncidentContent() {
        return IncidentContent;
    }

    public void setIncidentContent(String incidentContent) {
        IncidentContent = incidentContent;
    }

    public String getReserveDate() {
        return ReserveDate;
    }

    public void setReserveDate(String reserveDate) {
        ReserveDate = reserveDate;
    }

    public int getReserveLimit() {
        return ReserveLimit;
    }

    public void setReserveLimit(int reserveLimit) {
        ReserveLimit = reserveLimit;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getAdmiMan() {
        return AdmiMan;
    }

    public void setAdmiMan(String admiMan) {
        AdmiMan = admiMan;
    }

    public String getAdmiDate() {
        return AdmiDate;
    }

    public void setAdmiDate(String admiDate) {
        AdmiDate = admiDate;
    }

    public int getDispType() {
        return DispType;
    }

    public void setDispType(int dispType) {
        DispType = dispType;
    }

    public String getDispMan() {
        return DispMan;
    }

    public void setDispMan(String dispMan) {
        DispMan = dispMan;
    }

    public String getDispDate() {
        return DispDate;
    }

    public void setDispDate(String dispDate) {
        DispDate = dispDate;
    }

    public String getDealMan() {
        return DealMan;
    }

    public void setDealMan(String dealMan) {
        DealMan = dealMan;
    }

    public String getCoordinateNum() {
        return CoordinateNum;
    }

    public void setCoordinateNum(String coordinateNum) {
        CoordinateNum = coordinateNum;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getMainStartDate() {
        return MainStartDate;
    }

    public void setMainStartDate(String mainStartDate) {
        MainStartDate = mainStartDate;
    }

    public String getMainEndDate() {
        return MainEndDate;
    }

    public void setMainEndDate(String mainEndDate) {
        MainEndDate = mainEndDate;
    }

    public String getDealSituation() {
        return DealSituation;
    }

    public void setDealSituation(String dealSituation) {
        DealSituation = dealSituation;
    }

    public String getCustComments() {
        return CustComments;
    }

    public void setCustComments(String custComments) {
        CustComments = custComments;
    }

    public String getServiceQuality() {
        return ServiceQuality;
    }

    public void setServiceQuality(String serviceQuality) {
        ServiceQuality = serviceQuality;
    }

    public String getArticlesFacilities() {
        return ArticlesFacilities;
    }

    public void setArticlesFacilities(String articlesFacilities) {
        ArticlesFacilities = articlesFacilities;
    }

    public String getDealState() {
        return DealState;
    }

    public void setDealState(String dealState) {
        DealState = dealState;
    }

    public String getIncidentMemo() {
        return IncidentMemo;
    }

    public void setIncidentMemo(String incidentMemo) {
        IncidentMemo = incidentMemo;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int isDelete) {
        IsDelete = isDelete;
    }

    public String getReasons() {
        return Reasons;
    }

    public void setReasons(String reasons) {
        Reasons = reasons;
    }

    public String getRegionalID() {
        return RegionalID;
    }

    public void setRegionalID(String regionalID) {
        RegionalID = regionalID;
    }

    public String getDeleteReasons() {
        return DeleteReasons;
    }

    public void setDeleteReasons(String deleteReasons) {
        DeleteReasons = deleteReasons;
    }

    public String getDeleteDate() {
        return DeleteDate;
    }

    public void setDeleteDate(String deleteDate) {
        DeleteDate = deleteDate;
    }

    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String typeCode) {
        TypeCode = typeCode;
    }

    public String getSignatory() {
        return Signatory;
    }

    public void setSignatory(String signatory) {
        Signatory = signatory;
    }

    public int getIsStatistics() {
        return IsStatistics;
    }

    public void setIsStatistics(int isStatistics) {
        IsStatistics = isStatistics;
    }

    public String getFinishUser() {
        return FinishUser;
    }

    public void setFinishUser(String finishUser) {
        FinishUser = finishUser;
    }

    public double getDueAmount() {
        return DueAmount;
    }

    public void setDueAmount(double dueAmount) {
        DueAmount = dueAmount;
    }

    public String getIsTell() {
        return IsTell;
    }

    public void setIsTell(String isTell) {
        IsTell = isTell;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public String getPrintTime() {
        return PrintTime;
    }

    public void setPrintTime(String printTime) {
        PrintTime = printTime;
    }

    public String getPrintCount() {
        return PrintCount;
    }

    public void setPrintCount(String printCount) {
        PrintCount = printCount;
    }

    public String getPrintUserName() {
        return PrintUserName;
    }

    public void setPrintUserName(String printUserName) {
        PrintUserName = printUserName;
    }

    public String getIsReceipt() {
        return IsReceipt;
    }

    public void setIsReceipt(String isReceipt) {
        IsReceipt = isReceipt;
    }

    public String getReceiptUserName() {
        return ReceiptUserName;
    }

    public void setReceiptUserName(String receiptUserName) {
        ReceiptUserName = receiptUserName;
    }

    public String getLocationID() {
        return LocationID;
    }

    public void setLocationID(String locationID) {
        LocationID = locationID;
    }

    public String getIncidentImgs() {
        return IncidentImgs;
    }

    public void setIncidentImgs(String incidentImgs) {
        IncidentImgs = incidentImgs;
    }

    public String getSignDate() {
        return SignDate;
    }

    public void setSignDate(String signDate) {
        SignDate = signDate;
    }

    public String getCallIncidentType() {
        return CallIncidentType;
    }

    public void setCallIncidentType(String callIncidentType) {
        CallIncidentType = callIncidentType;
    }

    public String getEID() {
        return EID;
    }

    public void setEID(String eID) {
        EID = eID;
    }

    public String getDispUserCode() {
        return DispUserCode;
    }

    public void setDispUserCode(String dispUserCode) {
        DispUserCode = dispUserCode;
    }

    public String getTaskEqId() {
        return TaskEqId;
    }

    public void setTaskEqId(String taskEqId) {
        TaskEqId = taskEqId;
    }

    public String getReceivingDate() {
        return ReceivingDate;
    }

    public void setReceivingDate(String receivingDate) {
        ReceivingDate = receivingDate;
    }

    public String getArriveData() {
        return ArriveData;
    }

    public void setArriveData(String arriveData) {
        ArriveData = arriveData;
    }

    public String getRoomSign() {
        return RoomSign;
    }

    public void setRoomSign(String roomSign) {
        RoomSign = roomSign;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String roomName) {
        RoomName = roomName;
    }

    public String getCustName() {
        return CustName;
    }

    public void setCustName(String custName) {
        CustName = custName;
    }

    public String getRegionalPlace() {
        return RegionalPlace;
    }

    public void setRegionalPlace(String regionalPlace) {
        RegionalPlace = regionalPlace;
    }

    public String getRegionalName() {
        return RegionalName;
    }

    public void setRegionalName(String regionalName) {
        RegionalName = regionalName;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getRatedWorkHour() {
        return RatedWorkHour;
    }

    public void setRatedWorkHour(String ratedWorkHour) {
        RatedWorkHour = ratedWorkHour;
    }

    public String getKPIRatio() {
        return KPIRatio;
    }

    /**
     * The parameter shares the field's name, so this. is required; a bare KPIRatio = KPIRatio
     * would only reassign the parameter and leave the field null.
     */
    public void setKPIRatio(String KPIRatio) {
        this.KPIRatio = KPIRatio;
    }

    public String getClassID() {
        return ClassID;
    }

    public void setClassID(String classID) {
        ClassID = classID;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public String getDeviceSign() {
        return DeviceSign;
    }

    public void setDeviceSign(String deviceSign) {
        DeviceSign = deviceSign;
    }

    public String getDeviceTypeName() {
        return DeviceTypeName;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        DeviceTypeName = deviceTypeName;
    }

    public String getCommName() {
        return CommName;
    }

    public void setCommName(String commName) {
        CommName = commName;
    }

    public int getCorpID() {
        return CorpID;
    }

    public void setCorpID(int corpID) {
        CorpID = corpID;
    }

    public String getProcessIncidentImgs() {
        return ProcessIncidentImgs;
    }

    public void setProcessIncidentImgs(String processIncidentImgs) {
        ProcessIncidentImgs = processIncidentImgs;
    }

    public String getDealManUserCodes() {
        return DealManUserCodes;
    }

    public void setDealManUserCodes(String dealManUserCodes) {
        DealManUserCodes = dealManUserCodes;
    }

    public String getEmergencyDegree() {
        return EmergencyDegree;
    }

    public void setEmergencyDegree(String emergencyDegree) {
        EmergencyDegree = emergencyDegree;
    }

    /**
     * Returns 0 both for a record with no reminders and for one where the value was never set.
     */
    public int getReminderCount() {
        return reminderCount;
    }

    public void setReminderCount(int reminderCount) {
        this.reminderCount = reminderCount;
    }
}
