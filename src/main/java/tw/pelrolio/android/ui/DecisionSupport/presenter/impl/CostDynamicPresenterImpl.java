/*
 * Drives CostDynamicView. initView sets up the bar and the chart, then asks the view to fetch the
 * "Cost" text and the "CostChart" rows; the two load methods forward the results to the view.
 */
package tw.pelrolio.android.ui.DecisionSupport.presenter.impl;

import java.util.List;

import tw.pelrolio.android.bean.Dynamic.CostDynamicChartBean;
import tw.pelrolio.android.ui.DecisionSupport.presenter.CostDynamicPresenter;
import tw.pelrolio.android.ui.DecisionSupport.view.CostDynamicView;

/**
 * 成本动态: the server's text and the chart of the months of last year and this year.
 */
public class CostDynamicPresenterImpl implements CostDynamicPresenter {
    private CostDynamicView view;

    public CostDynamicPresenterImpl(CostDynamicView view) {
        this.view = view;
    }

    @Override
    public void initView() {
        view.initActionBar();
        view.initChart();
        view.getDynamic("Cost");
        view.getDynamicChart("CostChart");
    }

    @Override
    public void loadDynamic(String dynamic) {
        view.setDynamic(dynamic);
    }

    @Override
    public void loadDynamicChart(List<CostDynamicChartBean> beans) {
        // Only the first row is drawn; a null or empty list gives the view null, so
        // setDynamicChart has to handle null.
        view.setDynamicChart(beans == null || beans.isEmpty() ? null : beans.get(0));
    }
}
