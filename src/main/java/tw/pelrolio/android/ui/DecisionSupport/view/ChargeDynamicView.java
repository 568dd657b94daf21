/*
 * Screen side of 收费动态: set up the bar and the chart, fetch data by id, and draw the rows handed
 * back.
 */
package tw.pelrolio.android.ui.DecisionSupport.view;

import java.util.List;

import tw.pelrolio.android.bean.Dynamic.ChargeDynamicChartBean;

/**
 * 收费动态
 */
public interface ChargeDynamicView {

    void initActionBar();

    void initChart();

    void getDynamic(String id);

    void setDynamic(String dynamic);

    void getDynamicChart(String id);

    void setDynamicChart(List<ChargeDynamicChartBean> data);
}
