/*
 * Holds one warehouse option as a Key and a display Value, both set only by reflection.
 */
package tw.pelrolio.android.bean.Search;

/**
 * 仓库选择项
 */
public class MaterialWareHouseBean {
    private String Key;
    private String Value;

    public String getKey() {
        return Key;
    }

    public String getValue() {
        return Value;
    }
}
