/*
 * Drives ChargeDynamicView. initView sets up the bar and the chart and asks the view to fetch the
 * "Charge" data; loadChart hands the fetched rows straight back to the view.
 */
package tw.pelrolio.android.ui.DecisionSupport.presenter.impl;

import java.util.List;

import tw.pelrolio.android.bean.Dynamic.ChargeDynamicChartBean;
import tw.pelrolio.android.ui.DecisionSupport.presenter.ChargeDynamicPresenter;
import tw.pelrolio.android.ui.DecisionSupport.view.ChargeDynamicView;

/**
 * 收费动态: the bar chart of this month's and this year's charge rates.
 */
public class ChargeDynamicPresenterImpl implements ChargeDynamicPresenter {
    private ChargeDynamicView view;

    public ChargeDynamicPresenterImpl(ChargeDynamicView view) {
        this.view = view;
    }

    @Override
    public void initView() {
        view.initActionBar();
        view.initChart();
        view.getDynamic("Charge");
    }

    @Override
    public void loadChart(List<ChargeDynamicChartBean> beans) {
        // Passes the whole list on unchanged, null or empty included.
        view.setDynamicChart(beans);
    }
}
