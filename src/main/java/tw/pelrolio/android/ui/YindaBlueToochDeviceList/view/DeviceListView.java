/*
 * Screen operations the presenter calls: five setup hooks that init runs once a stored user is
 * found, requests for projects and door cards, display of their results, and Bluetooth scan
 * control with a status check and a progress indicator.
 */
package tw.pelrolio.android.ui.YindaBlueToochDeviceList.view;

import java.util.List;

import tw.pelrolio.android.bean.BlueToothOpenDoor.YindaOpenDoorBean;
import tw.pelrolio.android.bean.Other.Community;

public interface DeviceListView {
    /**
     * 初始化标题栏
     */
    void initTitleBar();

    /**
     * 初始化刷新
     */
    void initRefreshView();

    /**
     * 初始化监听器
     */
    void initListener();

    /**
     * 初始化RecyclerView
     */
    void initRecyclerView();

    /**
     * 初始化JsSDK
     */
    void initJsSDK();

    /**
     * 显示提示信息
     */
    void showMsg(String msg);

    /**
     * 请求服务获得机构
     */
    void getProject();

    /**
     * 获得门卡列表
     */
    void getDoorCardList(String popedomCode,String phone);

    /**
     * 显示机构列表
     */
    void showProjectList(List<Community> projectList);


    /**
     * 展示门卡列表
     */
    void setYindaOpenDoorList(List<YindaOpenDoorBean> list);

    /**
     * 设置内容区域可见性
     */
    void setIncludeContentVisible(int visible);

    /**
     * 设置进度条显示
     * @param visible
     */
    void setProgressVisible(boolean visible);

    /**
     * 开始蓝牙扫描
     */
    void startJsScan();

    /**
     * 检查蓝牙状态
     */
    boolean checkBleStatus();


    /**
     * Closes the screen; the presenter calls it 1000 ms after reporting that no user information
     * was found.
     */
    void exit();
}
