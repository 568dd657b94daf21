/*
 * Holds one follow-up entry for an incident and orders entries by their CoordinateDate text, so a
 * list of them can be passed to Collections.sort to get ascending order.
 */
package tw.pelrolio.android.bean.Report;

public class ReportFollowUpBean implements Comparable<ReportFollowUpBean>  {
	private String IID;// 跟进ID码
	private int CommID;// 小区ID码
	private String IncidentID;// 工单ID码
	private String CoordinateMan;// 受理人
	private String CoordinateDate;// 受理时间
	private String CoordinateContent;// 受理内容
	/**
	 * The delete flag is text here, so compare it with equals; it starts as null.
	 */
	private String IsDelete;// 是否删除：0否1是

	public String getIID() {
		return IID;
	}

	public void setIID(String iID) {
		IID = iID;
	}

	public int getCommID() {
		return CommID;
	}

	public void setCommID(int commID) {
		CommID = commID;
	}

	public String getIncidentID() {
		return IncidentID;
	}

	public void setIncidentID(String incidentID) {
		IncidentID = incidentID;
	}

	public String getCoordinateMan() {
		return CoordinateMan;
	}

	public void setCoordinateMan(String coordinateMan) {
		CoordinateMan = coordinateMan;
	}

	public String getCoordinateDate() {
		return CoordinateDate;
	}

	public void setCoordinateDate(String coordinateDate) {
		CoordinateDate = coordinateDate;
	}

	public String getCoordinateContent() {
		return CoordinateContent;
	}

	public void setCoordinateContent(String coordinateContent) {
		CoordinateContent = coordinateContent;
	}

	public String getIsDelete() {
		return IsDelete;
	}

	public void setIsDelete(String isDelete) {
		IsDelete = isDelete;
	}

	// 按受理时间排序
	@Override
	public int compareTo(ReportFollowUpBean another) {
		// Compares dates as plain strings, so the order is chronological only when all dates share
		// one fixed-width layout: "9:05" sorts after "10:00". A null date on either side throws
		// NullPointerException.
		String order=another.getCoordinateDate();
		return this.getCoordinateDate().compareTo(order);
	}
	
}
