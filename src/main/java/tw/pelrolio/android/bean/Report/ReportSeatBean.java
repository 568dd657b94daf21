/*
 * Pairs a location identifier with its display name as two independently set strings, both null
 * until their setters run.
 */
package tw.pelrolio.android.bean.Report;

public class ReportSeatBean{
    private String LocationID;
    private String LocationName;

    public String getLocationID() {
        return LocationID;
    }

    public void setLocationID(String locationID) {
        LocationID = locationID;
    }

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }
}
