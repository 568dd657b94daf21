/*
 * Holds one material stock row, with its warehouse, type, specification and unit, as Strings
 * behind getters that return null until reflection fills the fields.
 */
package tw.pelrolio.android.bean.Search;

/**
 * 物料
 */
public class MaterialInfoBean {
    private String WareHouseName;
    private String MaterialTypeName;
    private String Num;
    private String Specification;
    private String Brand;
    private String ColorName;
    private String UnitName;
    /**
     * Quantity is text, so totals or comparisons need parsing and a null check.
     */
    private String Quantity;

    public String getWareHouseName() {
        return WareHouseName;
    }

    public String getMaterialTypeName() {
        return MaterialTypeName;
    }

    public String getNum() {
        return Num;
    }

    public String getSpecification() {
        return Specification;
    }

    public String getBrand() {
        return Brand;
    }

    public String getColorName() {
        return ColorName;
    }

    public String getUnitName() {
        return UnitName;
    }

    public String getQuantity() {
        return Quantity;
    }
}
