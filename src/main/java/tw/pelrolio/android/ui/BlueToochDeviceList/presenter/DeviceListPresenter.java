/*
 * Declares the presenter side of the Bluetooth door-key list screen: setup, loading projects and
 * door keys, choosing a project, and opening one door or all doors. The two on...Loaded methods
 * receive finished loads so the presenter can act on them.
 */
package tw.pelrolio.android.ui.BlueToochDeviceList.presenter;

import java.util.List;

import tw.pelrolio.android.bean.BlueToothOpenDoor.ZdylOpenDoorKeyBean;
import tw.pelrolio.android.bean.Other.Community;

public interface DeviceListPresenter {


    /**
     * 初始化
     */
    void init();

    /**
     * 获取项目完成
     * @param projectList
     */
    void onProjectsLoaded(List<Community> projectList);

    /**
     * 请求获取钥匙完成
     * @param doorKeyList
     */
    void onDoorKeysLoaded(List<ZdylOpenDoorKeyBean> doorKeyList, boolean isLocal);

    /** 点击列表门禁
     * @param doorKeyBean
     */
    void openDoor(ZdylOpenDoorKeyBean doorKeyBean);

    /**
     * 选择控制完成
     * @param project
     */
    void onProjectSelected(Community project);

    /**
     * 请求蓝牙钥匙
     */
    void requestDoorKeys();

    /**
     * 选择机构
     */
    void chooseProject();

    /**
     * 打开所有门
     */
    void openAllDoors();
}
