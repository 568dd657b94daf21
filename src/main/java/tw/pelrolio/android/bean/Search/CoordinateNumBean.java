/*
 * Holds one dispatch or coordination number string, read-only.
 */
package tw.pelrolio.android.bean.Search;

/**
 * 派工单号/协调单号
 */
public class CoordinateNumBean {
    private String CoordinateNum;

    public String getCoordinateNum() {
        return CoordinateNum;
    }
}
