/*
 * Holds one supplies-name option as a single Value set only by reflection.
 */
package tw.pelrolio.android.bean.Search;

/**
 * 物资名称选择项
 */
public class MaterialSuppliesNameBean {
    private String Value;

    public String getValue() {
        return Value;
    }
}
