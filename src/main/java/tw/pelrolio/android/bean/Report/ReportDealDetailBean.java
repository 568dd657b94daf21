/*
 * Holds the full detail of one incident record as a flat, mutable bean: identifiers, place, room
 * and region, dispatch, handling, reply and completion data, deletion, print and receipt data,
 * device and class data, and customer feedback. Nothing here computes, converts or checks a value;
 * each getter returns what its setter last stored. Dates, times and counts such as PrintCount are
 * strings, while the limits, IsDelete, IsTouSu, IsStatistics, DispType, DrClass, CorpID and
 * reminderCount are ints and DueAmount is a double. Fields are declared throughout the class, many
 * after the accessors that use them, which Java allows.
 */
package tw.pelrolio.android.bean.Report;

public class ReportDealDetailBean {

    /**
     * String fields that no setter has touched stay null. The int fields start at 0 and DueAmount
     * at 0.0, so for those a caller cannot tell a real zero from a value that was never set.
     */
    private String Duty;
    private String BigTypeName;
    private String BigCorpTypeID;
    private String IncidentID;
    private String CoordinateNum;
    private String IncidentNum;
    private String IncidentPlace;
    private String DealMan;
    private String DealState;
    private String IncidentDate;
    private String IncidentMode;
    private String IncidentContent;
    private String DispMan;
    private String DispDate;
    private String IncidentMemo;
    /**
     * <p>
     * 事发地点
     */
    private String LocationID;

    /**
     * IsDelete is an int, unlike the String flags such as IsReceipt, IsTell and IsSnatch, so
     * checks on it compare numbers; it reads 0 until setIsDelete runs.
     */
    private int IsDelete;
    /**
     * 删除原因
     */
    private String Reasons;
    /**
     * DeleteReasons is held apart from the Reasons field above it, each with its own accessors, so
     * setting one leaves the other unchanged. DeleteDate is text and is not parsed here.
     */
    private String DeleteReasons;
    private String DeleteDate;
    private String RegionalID;


    /**
     * 区域名称
     */
    private String RegionalPlace;
    /**
     * 专业名称
     */
    private String TypeName;
    private String RoomSign;
    private String RoomName;
    private String CustName;

    /**
     * 发起人
     */
    private String IncidentMan;

    private String SignDate;

    private String IncidentImgs;

    private String PlanArriveDate;

    private String DispManMobile;

    private String ReceivingDate;

    /**
     * getSignatory comes before the Signatory field is declared. Methods may refer to fields
     * declared later in the class body, so the order of members here does not change behavior.
     */
    public String getSignatory() {
        return Signatory;
    }

    public void setSignatory(String signatory) {
        Signatory = signatory;
    }

    private String Signatory;

    /**
     * ArriveData is a separate field from PlanArriveDate, and both are strings. Setting the
     * planned value does not fill the arrival value, and this class does not compare the two.
     */
    public String getArriveData() {
        return ArriveData;
    }

    public void setArriveData(String arriveData) {
        ArriveData = arriveData;
    }

    private String ArriveData;

    public String getIncidentReply() {
        return IncidentReply;
    }

    public void setIncidentReply(String incidentReply) {
        IncidentReply = incidentReply;
    }

    private String IncidentReply;

    /**
     * RatedWorkHour and KPIRatio are kept as strings, so any arithmetic on them means the caller
     * must parse the text first. A null or non-numeric value then fails in the caller, not here.
     */
    public String getRatedWorkHour() {
        return RatedWorkHour;
    }

    public void setRatedWorkHour(String ratedWorkHour) {
        RatedWorkHour = ratedWorkHour;
    }

    public String getKPIRatio() {
        return KPIRatio;
    }

    public void setKPIRatio(String KPIRatio) {
        this.KPIRatio = KPIRatio;
    }

    /**
     *专业ID
     */
    private String ClassID;

    private String ClassName;

    private String DeviceName;
    private String DeviceSign;
    /**
     * IsTouSu is an int flag and CorpID an int identifier, both 0 until set. CommID and CustID, by
     * contrast, are strings, so code that handles several IDs must use the matching type for each
     * one.
     */
    private int IsTouSu;

    private String CommName;
    private int CorpID;

    private String DeviceTypeName;
    private String KPIRatio;
    private String RatedWorkHour;


    public String getDuty() {
        return Duty;
    }

    public void setDuty(String duty) {
        Duty = duty;
    }

    private String ObjectName;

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

    public String getClassID() {
        return ClassID;
    }

    public void setClassID(String classID) {
        ClassID = classID;
    }

    /**
     * <p>
     * 事发地点
     */
    private String LocationName;
    /**
     * 报修类型
     */
    private String CallIncidentType;

    /**
     * DrClass is an int with 0 as its default. It is independent of ClassID and ClassName, which
     * are strings, and no method here maps one to another.
     */
    private int DrClass;

    private String DeviceID;
    /**
     * 打印时间
     */
    private String PrintTime;
    /**
     * 打印次数
     */
    private String PrintCount;
    /**
     * 打印人
     */
    private String PrintUserName;
    /**
     * 是否签收
     */
    private String IsReceipt;

    private String ReceiptUserName;

    /**
     * 状态
     */
    private String State;

    /**
     * BigTypeName and BigCorpTypeID are stored separately. Nothing keeps a name consistent with
     * its ID, so a caller that changes one must also set the other.
     */
    public String getBigTypeName() {
        return BigTypeName;
    }

    public void setBigTypeName(String bigTypeName) {
        BigTypeName = bigTypeName;
    }

    public String getBigCorpTypeID() {
        return BigCorpTypeID;
    }

    public void setBigCorpTypeID(String bigCorpTypeID) {
        BigCorpTypeID = bigCorpTypeID;
    }

    public int getIsTouSu() {
        return IsTouSu;
    }

    public void setIsTouSu(int isTouSu) {
        IsTouSu = isTouSu;
    }

    public String getPlanArriveDate() {
        return PlanArriveDate;
    }

    public void setPlanArriveDate(String planArriveDate) {
        PlanArriveDate = planArriveDate;
    }

    public String getDispManMobile() {
        return DispManMobile;
    }

    public void setDispManMobile(String dispManMobile) {
        DispManMobile = dispManMobile;
    }

    /**
     * getDispTypeState returns a String, while getDispType returns an int from a different field.
     * Setting one does not update the other, so code reading the dispatch mode must choose which
     * one it means.
     */
    public String getDispTypeState() {
        return DispTypeState;
    }

    public void setDispTypeState(String dispTypeState) {
        DispTypeState = dispTypeState;
    }

    /**
     * 事件处理方式
     */
    private String DispTypeState;

    public String getState() {
        return State;
    }

    /**
     * The parameter here has the field's exact name, so "this." is required. Setters with
     * lower-case parameters, such as setDuty, assign the field directly.
     */
    public void setState(String State) {
        this.State = State;
    }

    public String getSignatoryImg() {
        return SignatoryImg;
    }

    public void setSignatoryImg(String signatoryImg) {
        SignatoryImg = signatoryImg;
    }

    /**
     * 签收图片
     */
    private String SignatoryImg;

    public String getObjectName() {
        return ObjectName;
    }

    public void setObjectName(String ObjectName) {
        this.ObjectName = ObjectName;
    }

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String LocationName) {
        this.LocationName = LocationName;
    }

    public String getRoomID() {
        return RoomID;
    }

    public void setRoomID(String RoomID) {
        this.RoomID = RoomID;
    }

    /**
     * 地点ID
     */
    private String RoomID;

    /**
     * TypeID, TypeCode, TypeName and ClassID are independent fields. Setting one does not fill the
     * others, so a caller that relies on several of them must set each one.
     */
    public String getTypeID() {
        return TypeID;
    }

    public void setTypeID(String TypeID) {
        this.TypeID = TypeID;
    }

    /**
     * 事件类型（专业ID）
     */
    private String TypeID;

    public String getIncidentID() {
        return IncidentID;
    }

    public void setIncidentID(String IncidentID) {
        this.IncidentID = IncidentID;
    }

    public String getCommID() {
        return CommID;
    }

    public void setCommID(String CommID) {
        this.CommID = CommID;
    }

    private String CommID;

    public String getCustID() {
        return CustID;
    }

    public void setCustID(String CustID) {
        this.CustID = CustID;
    }

    private String CustID;

    /**
     * DueAmount is the only floating-point field and starts at 0.0, so a record built without
     * setDueAmount reports zero rather than null.
     */
    private double DueAmount;

    public String getIncidentNum() {
        return IncidentNum;
    }

    public void setIncidentNum(String IncidentNum) {
        this.IncidentNum = IncidentNum;
    }

    public String getIncidentPlace() {
        return IncidentPlace;
    }

    public void setIncidentPlace(String IncidentPlace) {
        this.IncidentPlace = IncidentPlace;
    }

    public String getIncidentMan() {
        return IncidentMan;
    }

    public void setIncidentMan(String IncidentMan) {
        this.IncidentMan = IncidentMan;
    }

    public String getIncidentDate() {
        return IncidentDate;
    }

    public void setIncidentDate(String IncidentDate) {
        this.IncidentDate = IncidentDate;
    }

    public String getIncidentMode() {
        return IncidentMode;
    }

    public void setIncidentMode(String IncidentMode) {
        this.IncidentMode = IncidentMode;
    }

    /**
     * DealLimit, ReserveLimit, DispLimit and ReplyLimit are ints, so a record that never had them
     * set reports 0 for each of them.
     */
    public int getDealLimit() {
        return DealLimit;
    }

    public void setDealLimit(int DealLimit) {
        this.DealLimit = DealLimit;
    }

    public String getIncidentContent() {
        return IncidentContent;
    }

    public void setIncidentContent(String IncidentContent) {
        this.IncidentContent = IncidentContent;
    }

    public String getReserveDate() {
        return ReserveDate;
    }

    public void setReserveDate(String ReserveDate) {
        this.ReserveDate = ReserveDate;
    }

    public int getReserveLimit() {
        return ReserveLimit;
    }

    public void setReserveLimit(int ReserveLimit) {
        this.ReserveLimit = ReserveLimit;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getAdmiMan() {
        return AdmiMan;
    }

    public void setAdmiMan(String AdmiMan) {
        this.AdmiMan = AdmiMan;
    }

    public String getAdmiDate() {
        return AdmiDate;
    }

    public void setAdmiDate(String AdmiDate) {
        this.AdmiDate = AdmiDate;
    }

    /**
     * 派工方式
     */
    private int DispType;

    public int getDispType() {
        return DispType;
    }

    public void setDispType(int dispType) {
        DispType = dispType;
    }

    public String getDispMan() {
        return DispMan;
    }

    public void setDispMan(String DispMan) {
        this.DispMan = DispMan;
    }

    public String getDispDate() {
        return DispDate;
    }

    public void setDispDate(String DispDate) {
        this.DispDate = DispDate;
    }

    public String getDealMan() {
        return DealMan;
    }

    public void setDealMan(String DealMan) {
        this.DealMan = DealMan;
    }

    public String getCoordinateNum() {
        return CoordinateNum;
    }

    /**
     * The parameter is named num, unlike the field, so the bare CoordinateNum assignment reaches
     * the field.
     */
    public void setCoordinateNum(String num) {
        CoordinateNum = num;
    }

    /**
     * EndDate, MainStartDate and MainEndDate are all text. No method here checks that a start
     * comes before an end, or that the text is a valid date at all.
     */
    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public String getMainStartDate() {
        return MainStartDate;
    }

    public void setMainStartDate(String MainStartDate) {
        this.MainStartDate = MainStartDate;
    }

    public String getMainEndDate() {
        return MainEndDate;
    }

    public void setMainEndDate(String MainEndDate) {
        this.MainEndDate = MainEndDate;
    }

    public String getDealSituation() {
        return DealSituation;
    }

    public void setDealSituation(String DealSituation) {
        this.DealSituation = DealSituation;
    }

    public String getCustComments() {
        return CustComments;
    }

    public void setCustComments(String CustComments) {
        this.CustComments = CustComments;
    }

    public String getServiceQuality() {
        return ServiceQuality;
    }

    public void setServiceQuality(String ServiceQuality) {
        this.ServiceQuality = ServiceQuality;
    }

    public String getArticlesFacilities() {
        return ArticlesFacilities;
    }

    public void setArticlesFacilities(String ArticlesFacilities) {
        this.ArticlesFacilities = ArticlesFacilities;
    }

    /**
     * DealState and State are separate String fields. Setting one leaves the other unchanged, so a
     * caller must read the one its data source actually filled.
     */
    public String getDealState() {
        return DealState;
    }

    public void setDealState(String DealState) {
        this.DealState = DealState;
    }

    public String getIncidentMemo() {
        return IncidentMemo;
    }

    public void setIncidentMemo(String IncidentMemo) {
        this.IncidentMemo = IncidentMemo;
    }

    private int ReserveLimit;
    private String ReserveDate;
    /**
     * 报修人联系电话
     */
    private String Phone;
    private int DealLimit;

    private String MainStartDate;
    private String MainEndDate;
    /**
     * 处理情况
     */
    private String DealSituation;
    /**
     * 客户意见
     */
    private String CustComments;
    /**
     * 服务质量
     */
    private String ServiceQuality;
    private String ArticlesFacilities;
    private String EndDate;
    private String AdmiMan;
    private String AdmiDate;

    /**
     * 维修人
     */
    private String FinishUser;

    public String getFinishUser() {
        return FinishUser;
    }

    public void setFinishUser(String finishUser) {
        FinishUser = finishUser;
    }

    /**
     * 统计结果
     */
    private int IsStatistics;


    public double getDueAmount() {
        return DueAmount;
    }

    public void setDueAmount(double dueAmount) {
        DueAmount = dueAmount;
    }

    /**
     * 是否电话联系
     */
    private String IsTell;

    /**
     * IsTell is a String flag, so checks on it compare text, and it is null until setIsTell runs.
     */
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

    /**
     * PrintCount is stored as a String, so counting another print means parsing the text, adding
     * one and storing the result back. reminderCount, by contrast, is an int.
     */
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

    /**
     * LocationID and RoomID are separate strings, as are LocationName and RoomName. None of them
     * is derived from another in this class.
     */
    public String getLocationID() {
        return LocationID;
    }

    public void setLocationID(String locationID) {
        LocationID = locationID;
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

    /**
     * 本次处理提交人Code
     */
    private String DispUserCode;

    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String typeCode) {
        TypeCode = typeCode;
    }

    private String TypeCode;

    /**
     * IsStatistics is an int and reads 0 until setIsStatistics runs.
     */
    public int getIsStatistics() {
        return IsStatistics;
    }

    public void setIsStatistics(int isStatistics) {
        IsStatistics = isStatistics;
    }

    private String EID;

    public String getEID() {
        return EID;
    }

    public void setEID(String EID) {
        this.EID = EID;
    }

    public String getDispUserCode() {
        return DispUserCode;
    }

    public void setDispUserCode(String dispUserCode) {
        DispUserCode = dispUserCode;
    }

    /**
     * TaskEqId, EID and DeviceID are plain, unrelated strings here, and no accessor reads or
     * writes more than its own field.
     */
    public String getTaskEqId() {
        return TaskEqId;
    }

    public void setTaskEqId(String taskEqId) {
        TaskEqId = taskEqId;
    }

    private String TaskEqId;

    public String getReceivingDate() {
        return ReceivingDate;
    }

    public void setReceivingDate(String receivingDate) {
        ReceivingDate = receivingDate;
    }

    public String getCallIncidentType() {
        return CallIncidentType;
    }

    public void setCallIncidentType(String callIncidentType) {
        CallIncidentType = callIncidentType;
    }

    /**
     * SignDate, ReceivingDate, Signatory and SignatoryImg are independent strings. Nothing here
     * orders the dates or requires a signatory to be present when a date is set.
     */
    public String getSignDate() {
        return SignDate;
    }

    public void setSignDate(String SignDate) {
        this.SignDate = SignDate;
    }

    public String getIncidentImgs() {
        return IncidentImgs;
    }

    public void setIncidentImgs(String IncidentImgs) {
        this.IncidentImgs = IncidentImgs;
    }


    public String getRegionalName() {
        return RegionalName;
    }

    public void setRegionalName(String regionalName) {
        RegionalName = regionalName;
    }

    /**
     * RegionalName is separate from RegionalPlace and RegionalID, and each accessor reads only its
     * own field.
     */
    private String RegionalName;

    /**
     * DealManMobiles is one string, held apart from Phone and DispManMobile. This class does not
     * split or parse it.
     */
    public String getDealManMobiles() {
        return DealManMobiles;
    }

    public void setDealManMobiles(String dealManMobiles) {
        DealManMobiles = dealManMobiles;
    }

    public int getDispLimit() {
        return DispLimit;
    }

    public void setDispLimit(int dispLimit) {
        DispLimit = dispLimit;
    }

    public int getReplyLimit() {
        return ReplyLimit;
    }

    public void setReplyLimit( int replyLimit) {
        ReplyLimit = replyLimit;
    }

    /**
     * ReplyMan and ReplyDate are strings and ReplyLimit is an int. They are stored independently
     * of DealMan and the deal dates.
     */
    public String getReplyMan() {
        return ReplyMan;
    }

    public void setReplyMan(String replyMan) {
        ReplyMan = replyMan;
    }

    public String getReplyDate() {
        return ReplyDate;
    }

    public void setReplyDate(String replyDate) {
        ReplyDate = replyDate;
    }



    private String DealManMobiles;
    private int DispLimit;
    private int ReplyLimit;
    private String ReplyMan;
    private String ReplyDate;


    public String getRoomSign() {
        return RoomSign;
    }

    public void setRoomSign(String roomSign) {
        RoomSign = roomSign;
    }


    public String getRegionalPlace() {
        return RegionalPlace;
    }

    public void setRegionalPlace(String RegionalPlace) {
        this.RegionalPlace = RegionalPlace;
    }



    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public String getCustName() {
        return CustName;
    }

    public void setCustName(String custName) {
        CustName = custName;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String roomName) {
        RoomName = roomName;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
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

    /**
     * ProcessIncidentImgs is separate from IncidentImgs and SignatoryImg. Each is a single string
     * that this class never splits into parts.
     */
    public String getProcessIncidentImgs() {
        return ProcessIncidentImgs;
    }

    public void setProcessIncidentImgs(String processIncidentImgs) {
        ProcessIncidentImgs = processIncidentImgs;
    }

    private String ProcessIncidentImgs;

    public int getDrClass() {
        return DrClass;
    }

    public void setDrClass(int drClass) {
        DrClass = drClass;
    }

    public String getEmergencyDegree() {
        return EmergencyDegree;
    }

    public void setEmergencyDegree(String emergencyDegree) {
        EmergencyDegree = emergencyDegree;
    }

    private String EmergencyDegree;

    /**
     * reminderCount is the only field whose name starts in lower case. Its setter needs "this."
     * because the parameter has the same name.
     */
    public int getReminderCount() {
        return reminderCount;
    }

    public void setReminderCount(int reminderCount) {
        this.reminderCount = reminderCount;
    }

    private int reminderCount;

    /**
     * IsSnatch has the same String type here as in ReportDealBean, so a value moved between the
     * two needs no conversion.
     */
    public String getIsSnatch() {
        return IsSnatch;
    }

    public void setIsSnatch(String isSnatch) {
        IsSnatch = isSnatch;
    }

    private String IsSnatch;


}
