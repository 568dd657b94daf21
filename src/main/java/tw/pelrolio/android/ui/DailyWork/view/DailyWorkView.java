/*
 * Declares what the daily work menu screen must provide: setup of its toolbar and RecyclerView, a
 * setter for the MainBean menu items, a message callback, and one navigation method for each
 * destination screen.
 */
package tw.pelrolio.android.ui.DailyWork.view;

import java.util.List;

import tw.pelrolio.android.bean.Main.MainBean;

/**
 * Two navigation methods, toMeterReaderRoomActivity and toReportSearchActivity, take a boolean
 * html flag, and the implementation decides how to use it.
 */
public interface DailyWorkView {
    /**
     * 初始化Toolbar
     */
    void initActionBar();

    /**
     * 初始化RecyclerView
     */
    void initRecyclerView();

    /**
     * 设置日常工作列表
     */
    void setDailyWorkEntity(List<MainBean> items);

    void showMsg(String msg);

    /**
     * 到工作日志页面
     */
    void toJobLogActivity();

    /**
     * 到客户查询页面
     */
    void toCustomerSearchActivity();

    /**
     * 到抄表区域页面
     */
    void toMeterAreaActivity();

    /**
     * 到房屋抄表页面
     */
    void toMeterReaderRoomActivity(boolean html);

    /**
     * 到公共报障
     */
    void toReportPublicActivity();

    /**
     * 到室内报障
     */
    void toReportIndoorActivity();

    /**
     * 到报障查询
     */
    void toReportSearchActivity(boolean html);

    /**
     * 到OA工作页面
     */
    void toOaWorkActivity();

    /**
     * 到巡检点查询
     */
    void toPointSearchActivity();

    /**
     * 到设备查询
     */
    void toEquipmentSearchActivity();

    /**
     * 到停车位查询
     */
    void toParkSearchActivity();

    /**
     * 到物料查询
     */
    void toMaterialSearchActivity();

    /**
     * 到通讯查询页面
     */
    void toCommunicationSearchActivity();

    /**
     * 到二维码页面
     */
    void toQRCodeActivity();
}
