/*
 * Holds one unit's serial number and the floor numbers it spans; the floor array is stored and
 * returned as is, without copying.
 */
package tw.pelrolio.android.bean.Select;

/**
 * 单元及其楼层
 */

public class UnitBean {

    private String UnitSNum;
    private int[] Floors;

    public String getUnitSNum() {
        return UnitSNum;
    }

    public void setUnitSNum(String unitSNum) {
        UnitSNum = unitSNum;
    }

    public int[] getFloors() {
        return Floors;
    }

    public void setFloors(int[] floors) {
        Floors = floors;
    }
}
