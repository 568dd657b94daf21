package tw.pelrolio.android.ui.Report.presenter;

import java.util.List;

import tw.pelrolio.android.bean.Report.ReportDealDetailBean;
import tw.pelrolio.android.bean.Report.ReportDealUserBean;
import tw.pelrolio.android.bean.Report.ReportTypeBean;

/**
 * 一呼百应人员类型view类
 */
public interface DealUserView {
    /**
     * 初始化
     */
    void init();
    /**
     * 显示类型
     * @param data 类型bean
     */
    void showType(ReportTypeBean data);
    /**
     * 显示信息
     * @param msg
     */
    void showMessage(String msg);
    /**
     * 选择类型
     */
    void selectType();
    /**
     * 打开将指定人员添加输入界面
     * @param commId 小区id
     * @param custId 客户id
     * @param phone 手机号
     * @param code 身份证号
     * @param name 名字
     */
    void openAddPage(String commId, String custId, String phone, String code, String name);
    /**
     * 显示指定类型人员
     * @param data 人员bean
     */
    void showUsers(List<ReportDealUserBean> data);
    /**
     * 设置当前用户
     * @param value 设置类型
     */
    void setCurrentUser(String value);
    /**
     * 加载类型
     */
    void loadTypes();
    /**
     * 设置可见
     * @param value 布局设置
     */
    void setVisibility(int value);
    /**
     * 加载指定类型人员
     * @param commId 小区id
     * @param phone 电话
     */
    void loadUsers(String commId, String phone);
    /**
     * 设置提交可以
     * @param enable 是否可见
     */
    void setSubmitEnabled(boolean enable);
    /**
     * 设置加载状态
     * @param isLoading true:访问中 false:访问完成
     */
    void setHasDealPermission(boolean hasDealPermission);
    /**
     * 获得选择的类型
     * @return 类型bean
     */
    ReportTypeBean getSelectedType();
    /**
     * 获得选择的人员
     * @return 人员bean
     */
    List<ReportDealUserBean> getSelectedUsers();
    /**
     * 取消
     */
    void dismiss();
    /**
     * 提交
     */
    void submit();
    /**
     * 添加人员
     * @param data 人员bean
     */
    void addUsers(List<ReportDealUserBean> data);
    /**
     * 刷新
     */
    void refresh();
    /**
     * 获得用户id
     * @return 用户id
     */
    String getUserId();
    /**
     * 显示对话框
     */
    void showInputDialog();
    /**
     * 刷新工单详情
     * @param commId 小区id
     * @param deal 工单详情
     */
    void refreshDetail(String commId, ReportDealDetailBean deal);
    /**
     * 确认接单
     */
    void clearInput();
    /**
     * 确定
     */
    void confirm();
    /**
     * 设置电话
     * @param value 电话
     */
    void setPhone(String value);
    /**
     * 设置编号
     * @param value 编号
     */
    void setCode(String value);
    /**
     * 设置名字
     * @param value 名字
     */
    void setName(String value);
    /**
     * 设置备注
     * @param value 备注
     */
    void setRemark(String value);
    /**
     * 设置标题
     * @param value 标题
     */
    void setTitle(String value);
    /**
     * 设置地址
     * @param value 地址
     */
    void setAddress(String value);
    /**
     * 提交处理结果
     * @param value 上传后的图片
     */
    void setContactPhone(String value);
    /**
     * 确认到场
     * @param value 接单时间
     */
    void setDescription(String value);
    /**
     * 设置图片
     * @param value 图片路径
     */
    void setUserName(String value);
    /**
     * 设置满意度
     * @param value 满意度
     */
    void setNote(String value);
}
