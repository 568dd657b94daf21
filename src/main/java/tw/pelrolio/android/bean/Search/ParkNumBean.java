/*
 * Holds one parking-number option as a single Value set only by reflection.
 */
package tw.pelrolio.android.bean.Search;

/**
 * 车位编号/停车卡号选择项
 */
public class ParkNumBean {
    private String Value;

    public String getValue() {
        return Value;
    }
}
