package tw.pelrolio.android.ui.DecisionSupport.view;

import tw.pelrolio.android.bean.Dynamic.CostDynamicChartBean;

/**
 * The text and the month chart of one dynamic.
 */
public interface CostDynamicView {

    void initActionBar();

    void initChart();

    void getDynamic(String id);

    void setDynamic(String dynamic);

    void getDynamicChart(String id);

    void setDynamicChart(CostDynamicChartBean data);
}
