/*
 * Holds one parking-space option, a HandID with its ParkName, set only by reflection.
 */
package tw.pelrolio.android.bean.Search;

/**
 * 车位选择项
 */
public class PlateBean {
    private String HandID;
    private String ParkName;

    public String getHandID() {
        return HandID;
    }

    public String getParkName() {
        return ParkName;
    }
}
