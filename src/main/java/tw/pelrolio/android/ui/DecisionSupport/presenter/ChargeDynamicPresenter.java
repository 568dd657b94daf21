/*
 * Screen actions of 收费动态: set up the view, then show the chart rows once they are loaded.
 */
package tw.pelrolio.android.ui.DecisionSupport.presenter;

import java.util.List;

import tw.pelrolio.android.bean.Dynamic.ChargeDynamicChartBean;

/**
 * 收费动态
 */
public interface ChargeDynamicPresenter {

    void initView();

    void loadChart(List<ChargeDynamicChartBean> beans);
}
