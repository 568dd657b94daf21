/*
 * Holds the details of one incident record as a flat, mutable set of values, each reached through
 * its own getter and setter pair. Nothing is computed, checked or converted: every setter stores
 * its argument as given, and every getter returns the stored value. Most values, date-like ones
 * included, are kept as strings; a few counts, flags and limits are ints, and one amount is a
 * double. No method depends on another, so setters may be called in any order and any number of
 * times, and the last call wins.
 */
package tw.pelrolio.android.bean.Report;

/**
 * A new instance starts with every String field null, every int field 0 and the double 0.0. A
 * caller reading an int or double therefore cannot tell a value that was never set from a real
 * zero.
 */
public class ReportRobSingleDetailBean {
    /**
     * These name and type strings are stored exactly as set, with no trimming or lookup, and any
     * of them may stay null.
     */
    private String ObjectName;
    private String ClassName;
    private String DeviceName;
    private String DeviceSign;
    private String DeviceTypeName;
    private String CallIncidentType;
    private String LocationName;
    /**
     * Every identifier field here is a String, except CorpID further down, which is an int; an ID
     * copied from this bean into a numeric field needs parsing first.
     */
    private String IncidentID;
    private String CommID;
    private String CustID;
    private String RoomID;
    private String TypeID;
    private String IncidentNum;
    private String IncidentPlace;
    private String IncidentMan;
    /**
     * IncidentDate and the other date-like fields are plain strings with no enforced format, so
     * any parsing, comparison or sorting by time must happen where they are read. Two strings in
     * different formats will not order correctly as text.
     */
    private String IncidentDate;
    private String IncidentMode;
    /**
     * DealLimit is an int here, while ReportWarningBean keeps a field of the same name as a
     * String, so copying between the two needs an explicit conversion. When it is never set, it
     * reads as 0.
     */
    private int DealLimit;
    private String IncidentContent;
    private String ReserveDate;
    /**
     * ReserveLimit reads as 0 when never set, the same as a limit explicitly set to zero.
     */
    private int ReserveLimit;
    private String Phone;
    private String AdmiMan;
    private String AdmiDate;
    /**
     * DispType is stored and returned as a bare int; no value range is checked by the setter.
     */
    private int DispType;
    private String DispMan;
    private String DispDate;
    private String DealMan;
    private String CoordinateNum;
    private String EndDate;
    private String MainStartDate;
    private String MainEndDate;
    private String DealSituation;
    private String CustComments;
    private String ServiceQuality;
    private String ArticlesFacilities;
    private String DealState;
    private String IncidentMemo;
    /**
     * IsDelete and IsStatistics are ints, while IsTell and IsReceipt are Strings. A check on
     * IsDelete is an int comparison; a check on IsTell needs a string comparison that allows for
     * null.
     */
    private int IsDelete;
    private String Reasons;
    private String RegionalID;
    private String DeleteReasons;
    private String DeleteDate;
    private String TypeCode;
    private String Signatory;
    private int IsStatistics;
    private String FinishUser;
    /**
     * DueAmount is a double, so sums of it carry binary floating-point rounding. For example,
     * adding 0.1 and 0.2 gives 0.30000000000000004, and totals shown to users may need rounding.
     */
    private double DueAmount;
    private String IsTell;
    private String DeviceID;
    private String PrintTime;
    /**
     * PrintCount is a String rather than a number, so arithmetic needs parsing first.
     * Integer.parseInt throws NumberFormatException on a null or non-numeric value.
     */
    private String PrintCount;
    private String PrintUserName;
    private String IsReceipt;
    private String ReceiptUserName;
    private String LocationID;
    /**
     * IncidentImgs is a single string; if it carries several entries, the splitting happens
     * wherever the value is read, not in this bean. ProcessIncidentImgs below works the same way.
     */
    private String IncidentImgs;
    private String SignDate;
    private String EID;
    private String DispUserCode;
    private String TaskEqId;
    private String ReceivingDate;
    private String ArriveData;
    private String RoomSign;
    private String RoomName;
    private String CustName;
    private String RegionalPlace;
    private String RegionalName;
    private String TypeName;
    private String RatedWorkHour;
    private String KPIRatio;
    private String ClassID;
    private String CommName;
    /**
     * CorpID is the only ID field held as an int, so an unset value reads as 0 rather than null.
     */
    private int CorpID;
    private String ProcessIncidentImgs;
    private String EmergencyDegree;
    /**
     * Unlike every other field, this name begins with a lower-case letter. Any code that matches
     * fields by their exact name must use this spelling.
     */
    private int reminderCount;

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

    /**
     * Returns the primitive int, never null; 0 covers both "unset" and "zero".
     */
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

    /**
     * Returns 0 when never set, so "not set" and a stored 0 look the same to callers.
     */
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

    /**
     * Returns 0.0 when DueAmount was never set.
     */
    public double getDueAmount() {
        return DueAmount;
    }

    public void setDueAmount(double dueAmount) {
        DueAmount = dueAmount;
    }

    /**
     * May return null, so a comparison is safer written as a constant's equals call on this value
     * than as a call on the value itself.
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
     * Returns the raw string, which may be null or non-numeric; see the PrintCount field note
     * before using it as a number.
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

    /**
     * The parameter has the same name as the field, so "this." is required; a bare "EID = EID"
     * would assign the parameter to itself and leave the field unchanged.
     */
    public void setEID(String EID) {
        this.EID = EID;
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
     * As in setEID, "this." selects the field, because the parameter KPIRatio shadows it.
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

    /**
     * Returns 0 for an unset CorpID, unlike the String ID getters, which return null.
     */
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

    public String getEmergencyDegree() {
        return EmergencyDegree;
    }

    public void setEmergencyDegree(String emergencyDegree) {
        EmergencyDegree = emergencyDegree;
    }

    public int getReminderCount() {
        return reminderCount;
    }

    /**
     * The parameter shadows the lower-case field, so "this." is needed for the assignment to reach
     * the field.
     */
    public void setReminderCount(int reminderCount) {
        this.reminderCount = reminderCount;
    }
}
