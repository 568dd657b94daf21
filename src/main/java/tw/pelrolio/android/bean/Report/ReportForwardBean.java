/*
 * Holds one transfer record for an incident as plain String fields, each stored and returned
 * unchanged through its getter and setter pair, with no conversion or checks.
 */
package tw.pelrolio.android.bean.Report;

public class ReportForwardBean {
	/**
	 * Introspection keeps the property name IID from getIID because its first two letters are
	 * upper case, unlike most fields here, which become lower-initial properties such as commID.
	 */
	private String IID;// 转派ID码
	/**
	 * A String here, while ReportFollowUpBean keeps CommID as an int, so copying between them
	 * needs Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
	 */
	private String CommID;// 小区ID码
	private String IncidentID;// 工单ID码
	private String TransmitReasons;// 转派原因
	private String Duty;// 评级负责方说明
	private String CorpTypeID;// 集团ID码
	private String CorpTypeCode;// 代码
	private String TypeName;// 名称
	private String PersonLiableName;// 负责人员
	/**
	 * The transfer time is text with no parsing; sorting by it as strings is chronological only
	 * when every value uses one fixed-width layout.
	 */
	private String TransmitDateTime;
	private String TransmitUserCode;
	private String TransmitUserName;

	public String getIID() {
		return IID;
	}

	public void setIID(String iID) {
		IID = iID;
	}

	public String getCommID() {
		return CommID;
	}

	public void setCommID(String commID) {
		CommID = commID;
	}

	public String getIncidentID() {
		return IncidentID;
	}

	public void setIncidentID(String incidentID) {
		IncidentID = incidentID;
	}

	public String getTransmitReasons() {
		return TransmitReasons;
	}

	public void setTransmitReasons(String transmitReasons) {
		TransmitReasons = transmitReasons;
	}

	public String getDuty() {
		return Duty;
	}

	public void setDuty(String duty) {
		Duty = duty;
	}

	public String getCorpTypeID() {
		return CorpTypeID;
	}

	public void setCorpTypeID(String corpTypeID) {
		CorpTypeID = corpTypeID;
	}

	public String getCorpTypeCode() {
		return CorpTypeCode;
	}

	public void setCorpTypeCode(String corpTypeCode) {
		CorpTypeCode = corpTypeCode;
	}

	public String getTypeName() {
		return TypeName;
	}

	public void setTypeName(String typeName) {
		TypeName = typeName;
	}

	public String getPersonLiableName() {
		return PersonLiableName;
	}

	public void setPersonLiableName(String personLiableName) {
		PersonLiableName = personLiableName;
	}

	public String getTransmitDateTime() {
		return TransmitDateTime;
	}

	public void setTransmitDateTime(String transmitDateTime) {
		TransmitDateTime = transmitDateTime;
	}

	public String getTransmitUserCode() {
		return TransmitUserCode;
	}

	public void setTransmitUserCode(String transmitUserCode) {
		TransmitUserCode = transmitUserCode;
	}

	public String getTransmitUserName() {
		return TransmitUserName;
	}

	public void setTransmitUserName(String transmitUserName) {
		TransmitUserName = transmitUserName;
	}
	
	
}
