/*
 * Drives the grab-order detail screen: openIntent reads the incident and community IDs and asks
 * the view to fetch the detail, showDetails fills the labels and then requests permissions, and
 * the permission callbacks showMessage and setRemark toggle the category row and the dispatch
 * section. Fields hold state shared across these callbacks: the loaded detail, whether the
 * incident is owner property, the dispatch type, the reselected category and whether reselection
 * is on. refresh fetches a written or verbal dispatch number and setTitle stores it. submit opens
 * category reselection, showType records the choice, and loadDetail checks everything before
 * calling view.robSingle.
 */
package tw.pelrolio.android.ui.Report.presenter.impl;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Report.ReportRobSingleDetailBean;
import tw.pelrolio.android.bean.Report.ReportTypeBean;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.ui.Report.presenter.RobSingleView;
import com.pritario.httpmodel.HttpContext;
import com.taltarix.android.base.storage.AppConfig;
import com.taltarix.android.base.model.FileGroup;

import static tw.pelrolio.android.utils.CommonUtils.isListEmpty;
import static tw.pelrolio.android.utils.CommonUtils.isStringEmpty;

/**
 * 抢单详情实现类
 *
 */
public class RobSingleDetailPresenter implements RobSingleView {

    private tw.pelrolio.android.ui.Report.view.RobSingleView view;
    /**
     * Both are taken from the intent extras in openIntent and must be non-empty before any fetch
     * starts.
     */
    private String incidentId, commId;
    /**
     * Holds the first element of the list passed to showDetails and stays null until then, so
     * init, loadDetail and setRemark check it first.
     */
    private ReportRobSingleDetailBean detailBean;
    private UserDao userManager;
    //工单号
    private String dispatchNum;
    //默认书面工单类型
    private int dispatchType = 1;
    //报事类别
    private ReportTypeBean selectedType;
    //是否是业主权属
    private boolean isOwnProperty;
    //是否可以重选类别
    private boolean reselectEnabled;

    public RobSingleDetailPresenter(tw.pelrolio.android.ui.Report.view.RobSingleView view) {
        this.view = view;
        userManager = UserDaoImpl.getInstance();
    }

    @Override
    public void openIntent(Intent intent) {
        incidentId = intent.getStringExtra("IncidentID");
        commId = intent.getStringExtra("CommID");
        // Missing extras show a message and close the screen after 1000 ms, so no detail is
        // fetched.
        if (isStringEmpty(incidentId) || isStringEmpty(commId)) {
            view.showMsg("参数错误");
            x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            }, 1000);
        } else {
            view.initActionBar();
            view.initRecyclerView();
            view.getReportDetail(commId,incidentId);
        }
    }

    @Override
    public void showDetails(List<ReportRobSingleDetailBean> list) {
        // An empty list and a null first element take the same path: a message, then exit after
        // 1000 ms.
        if (isListEmpty(list)) {
            view.showMsg("数据异常");
            x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            }, 1000);
        } else {
            // Only the first element is used; any further entries are ignored.
            detailBean = list.get(0);
            if (detailBean == null) {
                view.showMsg("数据异常");
                x.task().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.exit();
                    }
                }, 1000);
            } else {
                // Owner-property incidents show the customer name and room, and public ones show
                // region, place and object; any place text other than this exact string counts as
                // public area.
                isOwnProperty = detailBean.getIncidentPlace().equals("业主权属");
                view.setTvCommNameText("所在小区:" + (isStringEmpty(detailBean.getCommName()) ? "无" : detailBean.getCommName()));
                view.setTvReportNumText("报事编号:" + (isStringEmpty(detailBean.getIncidentNum()) ? "无" : detailBean.getIncidentNum()));
                view.setTvReportUserNameText("报事人:" + (isStringEmpty(detailBean.getIncidentMan()) ? "无" : detailBean.getIncidentMan()));
                view.setTvReportNameText(isOwnProperty ? "客户名称:" + detailBean.getCustName() : "公区区域:" + detailBean.getRegionalPlace());
                view.setTvReportRoomSignVisible(isOwnProperty ? View.VISIBLE : View.GONE);
                //设置房号标题
                if (HttpContext.app().getString(R.string.VERSION_TYPE).equals("hongkun") || HttpContext.app().getString(R.string.VERSION_TYPE).equals("hongkun_test")) {
                    //这两个版本的报事房号显示房屋名称
                    view.setTvReportRoomSignText(isOwnProperty ? "房屋名称:" + (isStringEmpty(detailBean.getRoomName()) ? "无" : detailBean.getRoomName()) : "");
                } else {
                    view.setTvReportRoomSignText(isOwnProperty ? "房屋编号:" + (isStringEmpty(detailBean.getRoomSign()) ? "无" : detailBean.getRoomSign()) : "");
                }
                view.setTvReportModeText("报事来源:" + (isStringEmpty(detailBean.getIncidentMode()) ? "无" : detailBean.getIncidentMode()));
                view.setTvSeatVisible(isOwnProperty ? View.GONE : View.VISIBLE);
                view.setTvSeatText("公区名称:" + (isStringEmpty(detailBean.getLocationName()) ? "无" : detailBean.getLocationName()));
                view.setTvObjeictVisible(isOwnProperty ? View.GONE : View.VISIBLE);
                view.setTvObjectText("公区对象:" + (isStringEmpty(detailBean.getObjectName()) ? "无" : detailBean.getObjectName()));
                view.setTvReportTimeText("报事时间:" + (isStringEmpty(detailBean.getIncidentDate()) ? "无" : detailBean.getIncidentDate()));
                //设置类别
                view.setTvReportCategoryText(isStringEmpty(detailBean.getTypeName()) ? "" : detailBean.getTypeName() + (reselectEnabled ? "(点击重选)" : ""));
                // A limit of 0 means no limit; otherwise the value is shown in hours, e.g. 24
                // shows as 24小时.
                view.setTvDealLimitText("处理时限:" + (detailBean.getDealLimit() == 0 ? "没有时间限制" : detailBean.getDealLimit() + "小时"));
                view.setEtReportContentText(isStringEmpty(detailBean.getIncidentContent()) ? "没有填写任何内容" : detailBean.getIncidentContent());
                view.setTvReserveTimeText("预约时间:" + (isStringEmpty(detailBean.getReserveDate()) ? "无" : detailBean.getReserveDate()));
                view.setTvReportContactText("联系电话:" + (isStringEmpty(detailBean.getPhone()) ? "无" : detailBean.getPhone()));
                // Code 1 maps to 一般, 2 to 紧急 and 3 to 非常紧急; an empty or any other code shows 无.
                view.setTvReportEmergencyDegreeText("紧急程度:" + (isStringEmpty(detailBean.getEmergencyDegree()) ?
                        "无" : (detailBean.getEmergencyDegree().equals("1") ?
                        "一般" : (detailBean.getEmergencyDegree().equals("2")) ?
                        "紧急" : (detailBean.getEmergencyDegree().equals("3")) ? "非常紧急" : "无")));
                // Images are shown before the permission requests below, whose answers arrive
                // later through showMessage and setRemark.
                loadIncidentImages(detailBean.getIncidentImgs());
                //加载权限
                view.getPermission(commId);
                //选派类别权限
                view.getCanRobSinglePermission(commId, incidentId);
            }
        }
    }

    /**
     * Builds one group titled 报事图片 from a comma-separated path list; the group is added even with
     * no paths, so the view always receives exactly one group.
     */
    private void loadIncidentImages(String imgs) {
        List<FileGroup> list = new ArrayList<>();
        FileGroup group = new FileGroup();
        //图片
        group.title = "报事图片";
        if (!isStringEmpty(imgs)) {
            String[] strings = imgs.split(",");
            for (String s : strings) {
                if (!isStringEmpty(s)) {
                    // Paths containing the lowercase text m_main get the part of the configured
                    // base URL before /Hm/M_Main/ prepended; e.g. a base of A/Hm/M_Main/B turns
                    // m_main/x.jpg into Am_main/x.jpg.
                    if (s.contains("M_Main".toLowerCase()) && !isStringEmpty(AppConfig.getInstance().getUrl())) {
                        s = AppConfig.getInstance().getUrl().split("/Hm/M_Main/")[0] + s;
                    }
                    // Only entries ending in jpg are kept, so other extensions, including
                    // upper-case JPG, are dropped.
                    if (s.endsWith("jpg")) {
                        group.paths.add(s);
                    }
                }
            }
        }
        list.add(group);
        view.setFileList(list);
    }

    /**
     * Checks the contact phone before offering a call: it must be non-empty, exactly 11 characters
     * long and parse as a long, and each failure shows a message and stops.
     */
    @Override
    public void init() {
        //拨打电话
        if (detailBean == null) {
            // Nothing is loaded yet, so there is no phone to call and it returns without a
            // message.
            return;
        }
        String phone = detailBean.getPhone();
        if (isStringEmpty(phone)) {
            view.showMsg("未填写联系电话");
            return;
        }
        if (phone.length() != 11) {
            view.showMsg("联系电话有误(不是有效的11位移动电话号码)");
            return;
        }
        try {
            Long.parseLong(phone);
        } catch (NumberFormatException ignored) {
            view.showMsg("联系电话有误(不是有效的11位移动电话号码)");
            return;
        }
        view.showCallDialog(phone);
    }

    /**
     * Only a change of dispatch type triggers refresh, so picking the type that is already active
     * does not fetch a new number.
     */
    @Override
    public void setVisibility(int type) {
        if (dispatchType != type) {
            dispatchType = type;
            refresh();
        }
    }

    /**
     * The category text s, with the reselect suffix removed, must match the loaded type name to
     * reuse its ID and limit, and a category picked through showType overrides both.
     */
    @Override
    public void loadDetail(String s, String remark) {
        //处理转派
        if (detailBean == null) {
            view.showMsg("数据异常");
            return;
        }
        //报事类别
        String typeId = "";
        //报事时限
        int dealLimit = 0;
        // E.g. the text 维修(点击重选) matches a loaded type name 维修, so the original type ID and deal
        // limit are reused.
        if (s.replace("(点击重选)", "").equals(detailBean.getTypeName())) {
            //直接使用原来的报事类别
            typeId = detailBean.getTypeID();
            dealLimit = detailBean.getDealLimit();
        }
        if (selectedType != null) {
            //重新设置了报事类别
            typeId = selectedType.getTypeID();
            // Owner-property incidents take the first deal limit of the chosen type, and
            // public-area ones take the second.
            dealLimit = isOwnProperty ? selectedType.getDealLimit() : selectedType.getDealLimit2();
        }
        // This is empty when the text matched nothing and no category was picked.
        if (isStringEmpty(typeId)) {
            view.showMsg("请选择报事类别");
            return;
        }
        //工单类型
        if (dispatchType != 1 && dispatchType != 2) {
            view.showMsg("派工类别选择错误");
            return;
        }
        // The logged-in user supplies the name and code for the request; without one the user has
        // to log in again.
        UserInfo user = userManager.findUserInfo();
        if (user == null) {
            view.showMsg("身份认证失败,请重新登录");
            return;
        }
        view.robSingle(
                commId, user.getUserName(), user.getUserCode(), detailBean.getIncidentID(), typeId, dispatchType, dealLimit, remark);
    }

    /**
     * Permission callback: 0 hides the category row, and any other value shows it.
     */
    @Override
    public void showMessage(String permission) {
        if (permission.equals("0")) {
            //隐藏
            view.setLlTypeVisible(View.GONE);
        } else {
            //显示(默认)
            view.setLlTypeVisible(View.VISIBLE);
        }
    }

    /**
     * Permission callback: 1 shows the dispatch section, enables reselection and fetches a
     * dispatch number; any other value hides the section and disables reselection.
     */
    @Override
    public void setRemark(String permission) {
        if (permission.equals("1")) {
            //显示选派的时间轴
            view.setLlRobSingleVisible(View.VISIBLE);
            reselectEnabled = true;
            //取派工单号
            refresh();
        } else {
            //隐藏(默认)
            view.setLlRobSingleVisible(View.GONE);
            reselectEnabled = false;
        }
        if (detailBean == null) {
            view.showMsg("数据异常");
            return;
        }
        // In both branches this rewrites the category text without the reselect suffix, replacing
        // what showDetails set.
        view.setTvReportCategoryText(isStringEmpty(detailBean.getTypeName()) ? "" : detailBean.getTypeName());
    }

    /**
     * Clears the shown dispatch number first so an old one does not stay on screen while the
     * request for the current dispatch type runs.
     */
    @Override
    public void refresh() {
        view.setTvDispatchNum("");
        //获取派工单号
        if (dispatchType == 1) {
            //书面派工
            view.getDispatchNum_P(commId);
        } else if (dispatchType == 2) {
            //口头派工
            view.getDispatchNum_X(commId);
        } else {
            view.showMsg("报事类别错误");
        }
    }

    /**
     * Receives the dispatch number text; the failure text is still displayed so the user can tap
     * to retry, but the stored number is cleared.
     */
    @Override
    public void setTitle(String string) {
        //生成派工单号失败,点击重试
        if ("生成派工单号失败,点击重试".equals(string)) {
            dispatchNum = "";
        } else {
            dispatchNum = string;
        }
        view.setTvDispatchNum(string);
    }

    /**
     * An empty path shows a message and reloads the incident images, a jpg path opens the picture
     * viewer, and anything else is rejected.
     */
    @Override
    public void setCode(String filePath) {
        //加载文件
        if (isStringEmpty(filePath)) {
            view.showMsg("不存在该文件");
            if (detailBean != null) {
                loadIncidentImages(detailBean.getIncidentImgs());
            }
        } else {
            if (filePath.endsWith("jpg")) {
                view.toPictureView(filePath);
            } else {
                view.showMsg("文件类型错误");
            }
        }
    }

    /**
     * Because && binds tighter than ||, reselection passes this check for version types other than
     * the two named, or for those two when the loaded detail has no type ID; it then also needs
     * reselectEnabled.
     */
    @Override
    public void submit() {
        //重选类别
        if (!x.app().getString(R.string.VERSION_TYPE).equals("hongkun") && !x.app().getString(R.string.VERSION_TYPE).equals("hongkun_test") || detailBean != null && isStringEmpty(detailBean.getTypeID())) {
            if (reselectEnabled) {
                //要求可以重选
                String classID = detailBean.getClassID();
                // E.g. class ID 1 gives 书面派工 and classId 1, any other non-empty ID gives 口头派工 and
                // 2, and an empty ID gives 无 and 0, which aborts.
                String classStr = isStringEmpty(classID) ? "无" : (classID.equals("1") ? "书面派工" : "口头派工");
                int classId = 0;
                if ("书面派工".equals(classStr)) {
                    classId = 1;
                } else if ("口头派工".equals(classStr)) {
                    classId = 2;
                }

                if (classId == 0) {
                    view.showMsg("数据异常,操作失败");
                    return;
                }
                //区分对应的房屋类别
                view.toSelectReportCategory(isOwnProperty ? "业主权属" : "公共区域", classId, commId);
            }
        }
    }

    /**
     * Stores the category chosen on the selection screen so that loadDetail uses it, and shows it
     * with the reselect suffix; null is ignored.
     */
    @Override
    public void showType(ReportTypeBean bean) {
        if (bean != null) {
            //在此更改显示
            selectedType = bean;
            view.setTvReportCategoryText(bean.getTypeName() + "(点击重选)");
        }
    }
}
