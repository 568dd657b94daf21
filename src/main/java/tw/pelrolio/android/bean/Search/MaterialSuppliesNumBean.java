/*
 * Holds one supplies-number option as a single Value set only by reflection.
 */
package tw.pelrolio.android.bean.Search;

/**
 * 物资编号选择项
 */
public class MaterialSuppliesNumBean {
    private String Value;

    public String getValue() {
        return Value;
    }
}
