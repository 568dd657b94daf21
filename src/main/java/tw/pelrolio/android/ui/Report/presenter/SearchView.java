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
    void onHandleStateSelected(String msg);
    /**
     * 设置关键字
     * @param data 关键字
     */
    void setKeyword(String data);
    /**
     * 显示小区城市
     * @param data 小区信息
     */
    void onProjectSelected(List<CommunityBean> data);
    /**
     * 设置标题
     * @param title 标题
     */
    void onDispatchTypeSelected(String title);
    /**
     * 选择小区
     */
    void selectProject();
    /**
     * 加载类型
     */
    void selectReportType();
    /**
     * 设置可见
     * @param visibility 布局类型
     */
    void onScopeChecked(int visibility);
    /**
     * 显示指定房间
     * @param data 房间信息
     */
    void setRoomList(List<RoomSignBean> data);
    /**
     * 显示人员
     * @param data 人员信息
     */
    void setDealUserList(List<ReportDealUserBean> data);
    /**
     * 显示坐标号列表
     * @param data
     */
    void setDispatchNumList(List<CoordinateNumBean> data);
    /**
     * 显示搜索信息
     * @param data 信息bean
     */
    void setReportInfoList(List<ReportSearchInfoBean> data);
    /**
     * 地址
     * @param data 地址bean
     */
    void onDispatchNumSelected(CoordinateNumBean data);
    /**
     * 取消
     */
    void selectRoom();
    /**
     * 确定
     */
    void confirm();
    /**
     * 设置地址
     * @param url
     */
    void setDealUser(String url);
    /**
     * 清空
     */
    void selectDispatchNum();
    /**
     * 提交
     */
    void selectDealUser();
    /**
     * 刷新
     */
    void loadMore();
    /**
     * 添加人员
     * @param data 人员信息
     */
    void onDealUserSelected(List<ReportDealUserBean> data);
    /**
     * 设置电话
     * @param phone 电话
     */
    void toWarningDetail(String phone);
    /**
     * 添加小区
     * @param data 投诉小区
     */
    void setProjectList(List<CommunityBean> data);
    /**
     * 判断是否搜索查看
     */
    boolean canLoadMore();
    /**
     * 设置名字
     * @param name 名字
     */
    void setName(String name);
    /**
     * 显示房间
     * @param data 房间信息
     */
    void onRoomSelected(RoomSignBean data);
    /**
     * 显示类型栏
     * @param data 报修类型
     */
    void onReportTypeSelected(ReportTypeBean data);
    /**
     * 打开输入界面
     * @param commId 小区id
     * @param addr 地址
     * @param name 名字
     * @param phone 电话
     * @param roomId 房名
     */
    void search(String commId, String addr, String name, String phone, String roomId);
    /**
     * 打开意图
     * @param intent
     */
    void init(Intent intent);
}
