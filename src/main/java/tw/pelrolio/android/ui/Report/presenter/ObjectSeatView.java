package tw.pelrolio.android.ui.Report.presenter;

import android.content.Intent;

import java.util.List;

import tw.pelrolio.android.bean.Report.ReportDealUserBean;
import tw.pelrolio.android.bean.Report.ReportObjectBean;
import tw.pelrolio.android.bean.Report.ReportPublicAreaBean;
import tw.pelrolio.android.bean.Report.ReportSeatBean;
import tw.pelrolio.android.bean.Report.ReportTypeBean;

/**
 * 一呼百应人员管理物体view类
 */
public interface ObjectSeatView {
    /**
     * 初始化
     */
    void init();
    /**
     * 显示公共场所信息
     * @param data 公共场所Bean
     */
    void showPublicAreas(List<ReportPublicAreaBean> data);
    /**
     * 显示公共用户
     * @param data 人员信息Bean
     */
    void showUsers(List<ReportDealUserBean> data);
    /**
     * 显示对象
     * @param data 人员手机号码信息Bean
     */
    void showObjects(List<ReportObjectBean> data);
    /**
     * 显示对象
     * @param data 人员手机号码信息Bean
     */
    void showObject(ReportObjectBean data);
    /**
     *显示类型
     * @param data 报修类型栏
     */
    void showType(ReportTypeBean data);
    /**
     * 显示信息
     * @param msg
     */
    void showMessage(String msg);
    /**
     * 显示座位
     * @param data 人员座位信息
     */
    void showSeats(List<ReportSeatBean> data);
    /**
     * 选择类型
     */
    void selectType();
    /**
     * 设置网址
     * @param url
     */
    /**
     * 设置可见
     * @param value 布局类型
     */
    void setVisibility(int value);
    /**
     * 设置标题
     * @param title
     */
    void setTitle(String title);
    /**
     * 设置索引
     * @param index 类型index
     */
    void setIndex(int index);
    /**
     * 设置数字
     * @param count
     */
    void setCount(int count);
    /**
     * 设置备注
     * @param remark
     */
    void setRemark(String remark);
    /**
     * 刷新
     */
    void refresh();
    /**
     * 设置备注
     * @param value
     */
    /**
     * 添加人员
     * @param data 人员信息Bean
     */
    void addUsers(List<ReportDealUserBean> data);
    /**
     * 取消
     */
    void dismiss();
    /**
     * 显示指定场所
     * @param data 公共场所Bean
     */
    void showPublicArea(ReportPublicAreaBean data);
    /**
     * 提交
     */
    void submit();
    /**
     * 清除
     */
    void clear();
    /**
     * 加载类型
     */
    void loadTypes();
    /**
     * 显示指定座位
     * @param data 座位信息
     */
    void showSeat(ReportSeatBean data);
    /**
     * 打开意图
     * @param intent
     */
    void openIntent(Intent intent);
    /**
     * 打开输入界面
     * @param commId 小区id
     * @param custId 客户id
     * @param publicAreaId 公共区域id
     * @param seatId 座位号
     * @param objectId 对象id
     */
    void openAddPage(String commId, String custId, String publicAreaId, String seatId, String objectId);
    /**
     * 取消选择
     */
    void confirm();
    void dismiss(String id);
    void setDescription(String description);
    /**
     * 设置名字
     * @param name 名字
     */
    void setName(String name);
    /**
     * 设置电话
     * @param phone 电话
     */
    void setPhone(String phone);
    /**
     * 设置地址
     * @param address 地址
     */
    void setAddress(String address);
}
