/*
 * Actions of 物资动态: set up the view, then pass the loaded text and chart rows on for display.
 */
package tw.pelrolio.android.ui.DecisionSupport.presenter;

import java.util.List;

import tw.pelrolio.android.bean.Dynamic.SuppliesDynamicChartBean;

/**
 * 物资动态
 */
public interface SuppliesDynamicPresenter {

    void initView();

    void setDynamicData(String dynamic);

    void setDynamicChartData(List<SuppliesDynamicChartBean> beans);
}
