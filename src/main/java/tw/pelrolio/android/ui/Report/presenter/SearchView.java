package tw.pelrolio.android.ui.Report.presenter;

import android.content.Intent;

import java.util.List;

import tw.pelrolio.android.bean.Report.ReportDealUserBean;
import tw.pelrolio.android.bean.Report.ReportTypeBean;
import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.bean.Search.CoordinateNumBean;
import tw.pelrolio.android.bean.Search.ReportSearchInfoBean;
import tw.pelrolio.android.bean.Select.CommunityBean;

/**
 * 一呼百应搜索view类
 */
public interface SearchView {
    /**
     * 显示信息
     * @param msg
     */
    void showMessage(String msg);
    /**
     * 设置关键字
     * @param data 关键字
     */
    void setKeyword(String data);
    /**
     * 显示小区城市
     * @param data 小区信息
     */
    void showCommunities(List<CommunityBean> data);
    /**
     * 设置标题
     * @param title 标题
     */
    void setTitle(String title);
    /**
     * 选择小区
     */
    void selectCommunity();
    /**
     * 加载类型
     */
    void loadTypes();
    /**
     * 设置可见
     * @param visibility 布局类型
     */
    void setVisibility(int visibility);
    /**
     * 显示指定房间
     * @param data 房间信息
     */
    void showRoomSigns(List<RoomSignBean> data);
    /**
     * 显示人员
     * @param data 人员信息
     */
    void showUsers(List<ReportDealUserBean> data);
    /**
     * 显示坐标号列表
     * @param data
     */
    void showCoordinates(List<CoordinateNumBean> data);
    /**
     * 显示搜索信息
     * @param data 信息bean
     */
    void showSearchInfos(List<ReportSearchInfoBean> data);
    /**
     * 地址
     * @param data 地址bean
     */
    void showCoordinate(CoordinateNumBean data);
    /**
     * 取消
     */
    void dismiss();
    /**
     * 确定
     */
    void confirm();
    /**
     * 设置地址
     * @param url
     */
    void setAddress(String url);
    /**
     * 清空
     */
    void clear();
    /**
     * 提交
     */
    void submit();
    /**
     * 刷新
     */
    void refresh();
    /**
     * 添加人员
     * @param data 人员信息
     */
    void addUsers(List<ReportDealUserBean> data);
    /**
     * 设置电话
     * @param phone 电话
     */
    void setPhone(String phone);
    /**
     * 添加小区
     * @param data 投诉小区
     */
    void addCommunities(List<CommunityBean> data);
    /**
     * 判断是否搜索查看
     */
    boolean isSearching();
    /**
     * 设置名字
     * @param name 名字
     */
    void setName(String name);
    /**
     * 显示房间
     * @param data 房间信息
     */
    void showRoomSign(RoomSignBean data);
    /**
     * 显示类型栏
     * @param data 报修类型
     */
    void showType(ReportTypeBean data);
    /**
     * 打开输入界面
     * @param commId 小区id
     * @param addr 地址
     * @param name 名字
     * @param phone 电话
     * @param roomId 房名
     */
    void openAddPage(String commId, String addr, String name, String phone, String roomId);
    /**
     * 打开意图
     * @param intent
     */
    void openIntent(Intent intent);
}
