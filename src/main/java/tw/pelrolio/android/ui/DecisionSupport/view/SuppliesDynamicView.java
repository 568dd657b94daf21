package tw.pelrolio.android.ui.DecisionSupport.view;

import tw.pelrolio.android.bean.Dynamic.SuppliesDynamicChartBean;

/**
 * The text and the month chart of one dynamic.
 */
public interface SuppliesDynamicView {

    void initActionBar();

    void initChart();

    void getDynamic(String id);

    void setDynamic(String dynamic);

    void getDynamicChart(String id);

    void setDynamicChart(SuppliesDynamicChartBean data);
}
