/*
 * Holds a category code and its display name as two Strings, set and read back unchanged.
 */
package tw.pelrolio.android.bean.Report;

public class ReportObjectBean {
	private String ObjectID;// 类别代码
	private String ObjectName;// 类别

	public String getObjectID() {
		return ObjectID;
	}

	public void setObjectID(String objectID) {
		ObjectID = objectID;
	}

	public String getObjectName() {
		return ObjectName;
	}

	public void setObjectName(String objectName) {
		ObjectName = objectName;
	}

	
}
