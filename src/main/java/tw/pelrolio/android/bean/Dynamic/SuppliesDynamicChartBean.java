package tw.pelrolio.android.bean.Dynamic;

/**
 * 物资动态: the months of last year and of this year, as 成本动态 has them
 */
public class SuppliesDynamicChartBean extends CostDynamicChartBean {
}
