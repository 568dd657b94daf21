/*
 * Contract for the door-card screen's presenter: set up, choose a community, load its door cards,
 * then start a Bluetooth scan. The load callbacks receive the project and card lists once they
 * have been fetched.
 */
package tw.pelrolio.android.ui.YindaBlueToochDeviceList.presenter;

import java.util.List;

import tw.pelrolio.android.bean.BlueToothOpenDoor.YindaOpenDoorBean;
import tw.pelrolio.android.bean.Other.Community;

public interface DeviceListPresenter {
    /**
     * 初始化数据
     */
    void init();
    /**
     * 加载机构列表
     */
    void onProjectsLoaded(List<Community> list);
    /**
     * 选择机构
     */
    void selectProject(Community community);
    /**
     * 加载门禁卡
     */
    void loadDoorCards();
    /**
     * 加载门禁卡列表
     */
    void onDoorCardsLoaded(List<YindaOpenDoorBean> list);

    /**
     * 重新加载机构列表
     */
    void reloadProjects();

    /**
     * 开始蓝牙扫描
     */
    void startScan();
}
