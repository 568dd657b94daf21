package tw.pelrolio.android.ui.BlueToochDeviceList.view;

import android.support.annotation.NonNull;

import java.util.List;

import tw.pelrolio.android.bean.BlueToothOpenDoor.ZdylOpenDoorKeyBean;
import tw.pelrolio.android.bean.Other.Community;

/**
 * View side of the door key screen. Both openDoor overloads take non-null arguments: the list form
 * opens every key given, the single form one key. getOpenDoorKey receives the project's InPopedom
 * value as commId.
 */
public interface DeviceListView {

    /**
     * 初始化刷新布局
     */
    void initRefreshView();

    /**
     * 初始化监听事件
     */
    void initListener();

    /**
     * 初始化recyclerview
     */
    void initRecyclerView();

    /**
     * 退出
     */
    void exit();

    /**
     * 显示msg
     *
     * @param msg
     */
    void showMsg(String msg);

    /**
     * 显示项目列表
     * @param projectList
     */
    void showProjectList(List<Community> projectList);

    /**
     * 更改无数据时候的布局显示
     * @param visible
     */
    void setNoContentVisible(int visible);

    /**
     * 加载钥匙列表
     * @param doorKeyList
     */
    void setOpenDoorKeyList(List<ZdylOpenDoorKeyBean> doorKeyList);

    /**
     * 获取门禁
     * @param commId 机构id
     * @param mobileTel 手机号
     */
    void getOpenDoorKey(String commId, String mobileTel);

    /**
     * 打开所有门禁
     * @param classBeen 门禁列表
     */
    void openDoor(@NonNull List<ZdylOpenDoorKeyBean> classBeen);

    /**
     * 获取项目列表
     */
    void getProject();

    /**
     * 初始化秒逗sdk
     */
    void initMiaoDouSDK();

    /**
     * 打开单个门禁
     * @param keyBean
     */
    void openDoor(@NonNull ZdylOpenDoorKeyBean keyBean);
}
