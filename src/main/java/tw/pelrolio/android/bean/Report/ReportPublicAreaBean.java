/*
 * Holds a RegionalID and RegionalPlace pair as two Strings, stored and returned unchanged by their
 * accessors.
 */
package tw.pelrolio.android.bean.Report;

public class ReportPublicAreaBean {
	private String RegionalID;
	private String RegionalPlace;

	public String getRegionalID() {
		return RegionalID;
	}

	public void setRegionalID(String regionalID) {
		RegionalID = regionalID;
	}

	public String getRegionalPlace() {
		return RegionalPlace;
	}

	public void setRegionalPlace(String regionalPlace) {
		RegionalPlace = regionalPlace;
	}

}
