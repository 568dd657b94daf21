/*
 * Holds one equipment-number option: an Id and a display Value, set only by reflection.
 */
package tw.pelrolio.android.bean.Search;

/**
 * 设备编号选择项
 */
public class EquipmentNumBean {
    private String Id;
    private String Value;

    public String getId() {
        return Id;
    }

    public String getValue() {
        return Value;
    }
}
