/*
 * Actions of 成本动态: set up the view, then show the loaded text and chart rows.
 */
package tw.pelrolio.android.ui.DecisionSupport.presenter;

import java.util.List;

import tw.pelrolio.android.bean.Dynamic.CostDynamicChartBean;

/**
 * 成本动态
 */
public interface CostDynamicPresenter {

    void initView();

    void loadDynamic(String dynamic);

    void loadDynamicChart(List<CostDynamicChartBean> beans);
}
