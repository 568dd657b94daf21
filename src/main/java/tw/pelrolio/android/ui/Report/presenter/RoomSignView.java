package tw.pelrolio.android.ui.Report.presenter;

import java.util.List;

import tw.pelrolio.android.bean.Report.ReportDealUserBean;
import tw.pelrolio.android.bean.Report.ReportTypeBean;
import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.bean.Select.ReportUserBean;

/**
 * 一呼百应工单管理view类
 */
public interface RoomSignView {
    /**
     * 初始化
     */
    void init();
    /**
     * 显示信息
     * @param msg
     */
    void showMessage(String msg);
    /**
     * 显示房间类型
     * @param data 类型bean
     */
    void showType(ReportTypeBean data);
    /**
     * 显示房间
     * @param data 房间用户bean
     */
    void showRoomSign(RoomSignBean data);
    /**
     * 打开输入将指定房间添加界面
     * @param commId 小区id
     * @param custId 客户id
     * @param remark 备注
     * @param roomNumber 房号
     * @param roomBind 房绑id
     */
    void openAddPage(String commId, String custId, String remark, String roomNumber, String roomBind);
    /**
     * 显示指定房间
     * @param data 房号
     */
    void showRoomSigns(List<RoomSignBean> data);
    /**
     * 显示指定房间用户
     * @param data 房间用户bean
     */
    void showUsers(List<ReportDealUserBean> data);
    /**
     * 加载类型
     */
    void loadTypes();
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
     * 显示指定类型人员
     * @param data 人员Bean
     */
    void showUser(ReportUserBean data);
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
     * 设置房间编号
     * @param roomCode
     */
    /**
     * 刷新
     */
    void refresh();
    /**
     * 设置备注
     * @param value 信息
     */
    void setRemark(String value);
    /**
     * 添加房间
     * @param data 房间bean
     */
    void addRoomSign(RoomSignBean data);
    /**
     * 取消
     */
    void dismiss();
    /**
     * 设置标题
     * @param title
     */
    void setTitle(String title);
    /**
     * 添加人员
     * @param data 房间用户bean
     */
    void addUsers(List<ReportDealUserBean> data);
    /**
     * 设置code
     * @param code
     */
    void setCode(String code);
    /**
     * 提交
     */
    void submit();
    /**
     * 清除
     */
    void clear();
    /**
     * 选择类型
     */
    void selectType();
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
