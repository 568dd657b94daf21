/*
 * Contract for the visitor check screen: it fills in customer, room, visitor name, sex, phone and
 * scan date, toggles the info block and the confirm button, shows info dialogs, and starts
 * scanning, lookup and confirmation.
 */
package tw.pelrolio.android.thvisitor.view;

import com.taltarix.android.base.activity.view.ActivityContract;

public interface VisitorView extends ActivityContract {

    /**
     * 访客确认
     */
    void setVisitorConfirm(String data2);


    /**
     * 设置确认按钮可见性
     */
    void setBtnConfirmVisible(int visibility);

    /**
     * 展示信息
     */
    void showDialog(String info);

    /**
     * 设置信息布局的可见性
     */
    void setSlContainerVisible(int visibility);

    /**
     * 设置客户名称
     */
    void setTvCustNameText(String name);

    /**
     * 设置房间名称
     */
    void setTvRoomSignText(String roomSign);

    /**
     * 设置访客名称
     */
    void setTvVisitorNameText(String visitorName);

    /**
     * 设置访客性别
     */
    void setTvVisitorSexText(String visitorSex);

    /**
     * 设置电话号码
     */
    void setTvPhoneText(String phone);

    /**
     * 设置扫描日期
     */
    void setTvScanDateText(String scanDate);

    void getVisitorInfo(String barcode);

    //扫一扫
    void openScan(int scanResultCode);

    //初始化监听
    void initListener();

    void initActionBar();

}
