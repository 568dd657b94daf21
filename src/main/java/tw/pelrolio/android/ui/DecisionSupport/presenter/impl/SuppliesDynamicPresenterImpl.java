/*
 * Drives SuppliesDynamicView in the same way. initView prepares the bar and the chart and asks for
 * the "Supplies" text and the "SuppliesChart" rows; the two set methods hand the results to the
 * view.
 */
package tw.pelrolio.android.ui.DecisionSupport.presenter.impl;

import java.util.List;

import tw.pelrolio.android.bean.Dynamic.SuppliesDynamicChartBean;
import tw.pelrolio.android.ui.DecisionSupport.presenter.SuppliesDynamicPresenter;
import tw.pelrolio.android.ui.DecisionSupport.view.SuppliesDynamicView;

/**
 * 物资动态: the server's text and the chart of the months of last year and this year.
 */
public class SuppliesDynamicPresenterImpl implements SuppliesDynamicPresenter {
    private SuppliesDynamicView view;

    public SuppliesDynamicPresenterImpl(SuppliesDynamicView view) {
        this.view = view;
    }

    @Override
    public void initView() {
        view.initActionBar();
        view.initChart();
        view.getDynamic("Supplies");
        view.getDynamicChart("SuppliesChart");
    }

    @Override
    public void setDynamicData(String dynamic) {
        view.setDynamic(dynamic);
    }

    @Override
    public void setDynamicChartData(List<SuppliesDynamicChartBean> beans) {
        // Keeps just the first row, since one SuppliesDynamicChartBean holds the months of both
        // years; null or empty input reaches the view as null.
        view.setDynamicChart(beans == null || beans.isEmpty() ? null : beans.get(0));
    }
}
