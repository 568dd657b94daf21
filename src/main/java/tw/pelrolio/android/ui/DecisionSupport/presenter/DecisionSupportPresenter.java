/*
 * Actions of 决策支撑: set up the view, load its entries and open a chosen entry.
 */
package tw.pelrolio.android.ui.DecisionSupport.presenter;

import tw.pelrolio.android.bean.Main.MainInfoBean;

/**
 * 决策支撑
 */
public interface DecisionSupportPresenter {

    void initView();

    void loadEntity();

    void navigate(MainInfoBean bean);
}
