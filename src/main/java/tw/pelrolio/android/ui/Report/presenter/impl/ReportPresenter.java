/*
 * Presenter for a public-area incident report (报事) form, which keeps all form state and validates
 * it, while the view does the display and the server calls. openIntent must run first: it reads
 * the launch extras and sets commId, and every later request passes commId. Images are held as one
 * comma-separated string in imagePaths, which init turns into the displayed list. The location is
 * chosen as a chain: area (submit → showPublicAreas → showPublicArea), then seat (dismiss() →
 * showSeats → showSeat), then object (confirm → showObjects → showObject). openAddPage validates
 * the form and either uploads images or calls setName, and setName sends the content;
 * dismiss(String) handles the server result.
 */
package tw.pelrolio.android.ui.Report.presenter.impl;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.app.App;
import tw.pelrolio.android.bean.Report.ReportDealUserBean;
import tw.pelrolio.android.bean.Report.ReportObjectBean;
import tw.pelrolio.android.bean.Report.ReportPublicAreaBean;
import tw.pelrolio.android.bean.Report.ReportSeatBean;
import tw.pelrolio.android.bean.Report.ReportTypeBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanIncidentBean;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.ui.Report.presenter.ObjectSeatView;
import tw.pelrolio.android.ui.Report.view.ReportDispatchView;
import com.taltarix.android.base.storage.AppConfig;
import com.taltarix.android.base.model.FileGroup;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

public class ReportPresenter implements ObjectSeatView {
    //为true时无需选择预约时间
    private boolean isHongkun;
    /**
     * Target of every UI call; it is never null-checked, so the constructor must receive a real
     * view.
     */
    private ReportDispatchView view;
    /**
     * Read only once, in openIntent, to get the current UserInfo.
     */
    private UserDao userSession;
    //报事类型
    private String reportTypeName = "书面派工";
    //图片
    private String imagePaths;
    //公共区域
    private String regionalPlace = "";
    /**
     * When non-empty, dismiss(String) hands the raw result back through setResult instead of the
     * plan or exit paths; it is sent as "" when empty.
     */
    private String taskEqId;
    private String eqId;
    /**
     * Copied into imagePaths only when VERSION_TYPE is "hjsy"; plan mode then overwrites
     * imagePaths with planFile.
     */
    private String filesParam;
    //是否是巡查计划的报事
    private boolean isPlan;
    private String planFile;
    /**
     * In plan mode a non-empty regionalId from the intent takes precedence over any area picked in
     * the form, both in validation and in upload.
     */
    private String regionalId = "";
    private String planContent;
    //小区id
    private String commId;
    //选择的报事类型
    private ReportTypeBean reportType;
    //处理人列表
    private List<ReportDealUserBean> dealUsers;
    //紧急程度
    private int emergencyDegree;
    //派工单号
    private String dispatchNum;
    //公区区域
    private ReportPublicAreaBean publicArea;
    //报事人
    private String dispatchUserName = "";
    //报事内容
    private String content;
    private String appointmentTime;
    private String phone;
    //公区位置
    private ReportSeatBean seat;
    //公共区域对象
    private ReportObjectBean reportObject;

    /**
     * emergencyDegree starts at 1, so the "请选择紧急程度" check in openAddPage passes unless setIndex
     * later sets 0; isHongkun stays false until openIntent sees a matching VERSION_TYPE.
     */
    public ReportPresenter(ReportDispatchView view) {
        this.view = view;
        userSession = UserDaoImpl.getInstance();
        isHongkun = false;
        emergencyDegree = 1;
    }


    @Override
    public void openIntent(Intent intent) {
        taskEqId = intent.getStringExtra("param_task_eq_id");
        eqId = intent.getStringExtra("param_EqId");
        filesParam = intent.getStringExtra("files");
        isPlan = intent.getBooleanExtra("isPlan", false);
        regionalId = intent.getStringExtra("RegionalID");
        regionalPlace = intent.getStringExtra("RegionalPlace");
        planFile = intent.getStringExtra("planFile");
        planContent = intent.getStringExtra("PlanContent");
        // Images passed in through the "files" extra are used only for the "hjsy" version type.
        if (!CommonUtils.isStringEmpty(filesParam) && x.app().getString(R.string.VERSION_TYPE).equals("hjsy"))
            imagePaths = filesParam;
        if (isPlan) {
            Log.e("巡查计划图片", planFile);
            imagePaths = planFile;
            view.setEdContentText(planContent);
            // The location picker stays enabled only when the intent gave neither a region id nor
            // a place; otherwise the intent's place is shown and left fixed.
            if (CommonUtils.isStringEmpty(regionalId) && CommonUtils.isStringEmpty(regionalPlace)) {
                view.setTvSelectLocationEnable(true);
            } else {
                view.setTvSelectLocationEnable(false);
                view.setTvLocationText(regionalPlace);
            }
        }
        // View setup runs before the user check, so the screen is built even when it is about to
        // close.
        view.initActionBar();
        view.initRecyclerView();
        view.initRadioGroup();
        UserInfo info = userSession.findUserInfo();
        // With no user or a CommID of 0 the screen shows a message and exits after a 1000 ms
        // delay; commId stays unset and the rest of the setup is skipped.
        if (info == null || info.getCommID() == 0) {
            view.showMsg("请切换至小区再进行操作");
            x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            }, 1000);
        } else {
            commId = String.valueOf(info.getCommID());
            view.setTvTime(DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            // The phone field is prefilled with at most the first 11 characters, e.g.
            // "13812345678-01" becomes "13812345678".
            view.setEtPhone(info.getMobileTel().length()>11?info.getMobileTel().substring(0,11):info.getMobileTel());
            // Only the listed version types change the layout; any other value keeps the defaults,
            // because the switch has no default branch.
            switch (x.app().getString(R.string.VERSION_TYPE)) {
                case "th":
                    view.initTh(View.VISIBLE);
                    view.initHk(View.VISIBLE);
                    break;
                case "pa":
                    view.initPingAnReportMan(View.VISIBLE);
                    view.setDefaultReportMan(info.getUserName());
                    // This preset reporter name is overwritten by whatever openAddPage receives as
                    // dispatchUser.
                    dispatchUserName = info.getUserName();
                    break;
                case "hongkun":
                case "hongkun_test":
                    // isHongkun makes the appointment time optional in openAddPage and sends it as
                    // "" in setName.
                    isHongkun = true;
                    view.initHk(View.GONE);
                    view.initTh(View.GONE);
                    view.rbConclusionFalseVisible(View.GONE);
                    view.setTvTitleText("公共区域报事");
                    break;
            }
        }
    }

    /**
     * Switches the dispatch mode by its label, and picking the current label does nothing. A
     * change clears reportType because categories are fetched per mode (refresh passes 1 or 2).
     * "口头派工" shows the dispatch panel and requests a dispatch number.
     */
    @Override
    public void showMessage(String msg) {
        //点击选择报事类型
        if (!reportTypeName.equals(msg)) {
            reportTypeName = msg;
            reportType = null;
            if (msg.equals("口头派工")) {
                view.setLlDispatchReportVisible(View.VISIBLE);
                selectType();
            } else {
                view.setLlDispatchReportVisible(View.GONE);
            }
            view.setReportType("点击选择报事类别");
        }
    }

    /**
     * Opens the large-image preview only for paths ending in "jpg" (case-sensitive); an empty path
     * re-renders the list.
     */
    @Override
    public void setRemark(String remark) {
        //点击图片，观察大图
        //判断是否存在该文件
        if (CommonUtils.isStringEmpty(remark)) {
            view.showMsg("不存在该文件");
            init();
        } else {
            //判断是否以图片结尾
            if (remark.endsWith("jpg"))
                view.toPictureView(remark);
            else
                view.showMsg("文件类型错误");
        }
    }

    /**
     * Removes every entry equal to msg from the comma list and drops empty entries, e.g.
     * "a.jpg,b.jpg,c.jpg" minus "b.jpg" gives "a.jpg,c.jpg". The contains test is on substrings,
     * so a partial match rebuilds the list without removing anything.
     */
    @Override
    public void setTitle(String msg) {
        //删除该图片
        if (!CommonUtils.isStringEmpty(imagePaths) && imagePaths.contains(msg)) {
            String[] paths = imagePaths.split(",");
            String temp = "";
            for (String str : paths) {
                if (str.equals(msg) || CommonUtils.isStringEmpty(str))
                    continue;
                temp += str + ",";
            }
            // Removes the trailing comma left by the loop; when nothing is left, imagePaths
            // becomes "".
            if (!CommonUtils.isStringEmpty(temp))
                temp = temp.substring(0, temp.length() - 1);
            imagePaths = temp;
            init();
        } else {
            view.showMsg("不存在该文件");
            init();
        }
    }

    /**
     * Rebuilds the single image group from imagePaths each time it is called; only entries ending
     * in "jpg" are shown.
     */
    @Override
    public void init() {
        List<FileGroup> files = new ArrayList<>();
        FileGroup file = new FileGroup();
        file.title = "报事图片(最多10张)";
        if (!CommonUtils.isStringEmpty(imagePaths)) {
            String[] paths = imagePaths.split(",");
            for (String str : paths) {
                if (!CommonUtils.isStringEmpty(str)) {
                    // Entries containing the lowercase "m_main" are treated as server-relative and
                    // get the part of the configured URL before "/Hm/M_Main/" as a prefix, e.g.
                    // URL "A/Hm/M_Main/B" and path "/m_main/p.jpg" give "A/m_main/p.jpg".
                    if (str.contains("M_Main".toLowerCase()) && !CommonUtils.isStringEmpty(AppConfig.getInstance().getUrl()))
                        str = AppConfig.getInstance().getUrl().split("/Hm/M_Main/")[0] + str;
                    if (str.endsWith("jpg"))
                        file.paths.add(str);
                }
            }
        }
        files.add(file);
        view.setFileList(files);
    }

    @Override
    public void setVisibility(int visibility) {
        view.toCameraView(visibility);
    }

    /**
     * Maps the mode label to a type code (书面派工=1, 口头派工=2) and opens the category picker for that
     * type and community.
     */
    @Override
    public void refresh() {
        //根据报事类型刷新类型列表
        int type;
        if ("书面派工".equals(reportTypeName)) {
            type = 1;
        } else if ("口头派工".equals(reportTypeName)) {
            type = 2;
        } else {
            type = 0;
        }
        if (type == 0) {
            view.showMsg("报事类型选择错误");
        } else {
            view.toSelectReportType(type, commId);
        }
    }

    @Override
    public void showType(ReportTypeBean item) {
        // A null pick keeps the earlier category.
        if (item != null) {
            //获取到报事类型
            reportType = item;
            view.setReportType(item.getTypeName() + "(点击重选)");
        }
    }

    /**
     * Opens the image editor only when the path is non-empty and the file exists on disk.
     */
    @Override
    public void setAddress(String address) {
        //打开图片编辑
        if (CommonUtils.isStringEmpty(address))
            view.showMsg("图片保存失败,请重试");
        else {
            if (!new File(address).exists())
                view.showMsg("图片保存失败,请重试");
            else {
                view.toPictureEditerView(address);
            }
        }
    }

    /**
     * Receives the edited image path and appends it to imagePaths only when the file exists, then
     * refreshes the list.
     */
    @Override
    public void setPhone(String phone) {
        //绘制图片返回结果
        if (CommonUtils.isStringEmpty(phone))
            view.showMsg("添加失败,图片不存在");
        else {
            if (!new File(phone).exists())
                view.showMsg("添加失败,图片不存在");
            else {
                if (CommonUtils.isStringEmpty(imagePaths))
                    imagePaths = phone;
                else
                    imagePaths += "," + phone;
                init();
            }
        }
    }

    /**
     * Starts the area chain; the view is expected to answer through showPublicAreas.
     */
    @Override
    public void submit() {
        view.getPublicArea();
    }

    @Override
    public void showPublicAreas(List<ReportPublicAreaBean> publicAreas) {
        // A null list is treated as empty, which shows a message instead of the picker.
        if (publicAreas == null)
            publicAreas = new ArrayList<>();
        if (CommonUtils.isListEmpty(publicAreas)) {
            view.showMsg("没有公区区域可以选择");
        } else {
            view.showSelectPublicArea(publicAreas);
        }
    }

    @Override
    public void showPublicArea(ReportPublicAreaBean item) {
        if (item != null) {
            publicArea = item;
            view.setTvLocationText(item.getRegionalPlace() + "(点击重选)");
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows its message and stops.
     * dispatchUserName is stored before any check, so a failed attempt still keeps it.
     */
    @Override
    public void openAddPage(String content, String remark, String phone, String appointmentTime, String dispatchUser) {
        this.dispatchUserName = dispatchUser;
        //校验并提交报事
        int type;
        if (reportType == null) {
            view.showMsg("请选择报事类别");
            return;
        }
        if ("书面派工".equals(reportTypeName)) {
            type = 1;
        } else if ("口头派工".equals(reportTypeName)) {
            type = 2;
        } else {
            type = 0;
        }
        if (type == 0) {
            view.showMsg("报事类型选择错误");
        } else {
            // A plan report with a region id from the intent needs no area picked here.
            if (isPlan) {
                if (CommonUtils.isStringEmpty(regionalId) && publicArea == null) {
                    view.showMsg("请选择公区区域");
                    return;
                }
            } else {
                if (publicArea == null) {
                    view.showMsg("请选择公区区域");
                    return;
                }
            }

            if (CommonUtils.isStringEmpty(content)) {
                view.showMsg("报事内容不能为空");
            } else {
                this.content = content;
                // The appointment time is required unless isHongkun is set.
                if (CommonUtils.isStringEmpty(appointmentTime) && !isHongkun) {
                    view.showMsg("请选择预约时间");
                } else {
                    this.appointmentTime = appointmentTime;
                    if (CommonUtils.isStringEmpty(phone)) {
                        view.showMsg("联系电话不能为空");
                    } else {
                        // The phone must be exactly 11 characters and parse as a long, so
                        // "1381234567" (10 characters) and "138-1234-56" are both rejected.
                        if (phone.length() != 11) {
                            view.showMsg("联系电话格式有误(11位移动电话号码)");
                            return;
                        }
                        try {
                            Long.parseLong(phone);
                        } catch (NumberFormatException e) {
                            view.showMsg("联系电话格式有误");
                            return;
                        }
                        this.phone = phone;
                        if (emergencyDegree == 0) {
                            view.showMsg("请选择紧急程度");
                        } else if (reportTypeName.equals("口头派工") && !"pa".equals(App.getApplication().getResources().getString(R.string.VERSION_TYPE)) && CommonUtils.isListEmpty(dealUsers)) {
                            view.showMsg("请选择处理人员");
                        } else {
                            // With images present, the view uploads the split paths; otherwise
                            // setName is called directly with "" as the image field.
                            if (!CommonUtils.isStringEmpty(imagePaths)) {
                                view.uploadImage(imagePaths.split(","));
                            } else {
                                setName("");
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Repeats the area and category checks, since it can be invoked apart from openAddPage; name
     * goes into the image field of the upload.
     */
    @Override
    public void setName(String name) {
        if (isPlan && CommonUtils.isStringEmpty(regionalId) && publicArea == null) {
            view.showMsg("请选择公区区域");
            return;
        }
        if (reportType == null) {
            view.showMsg("请选择报事类别");
            return;
        }
        //上传报事内容
        String names = "";
        String codes = "";
        // Handler names and codes are joined in list order, only for oral dispatch, e.g. users
        // A(01) and B(02) give "A,B" and "01,02".
        if (reportTypeName.equals("口头派工") && !CommonUtils.isListEmpty(dealUsers)) {
            for (int a = 0; a < dealUsers.size(); a++) {
                ReportDealUserBean user = dealUsers.get(a);
                if (user == null) continue;
                names += user.getUserName();
                codes += user.getUserCode();
                if (a != dealUsers.size() - 1) {
                    names += ",";
                    codes += ",";
                }
            }
        }
        // Region id and place come from the picked area outside plan mode; in plan mode the intent
        // values win when non-empty. Missing seat or object gives "", dispatch type is 1 for 书面派工
        // and 2 otherwise, and the last flag is 2 for plan reports and 1 otherwise.
        view.uploadContent(content, !isPlan ? (publicArea == null ? "" : publicArea.getRegionalID()) : (CommonUtils.isStringEmpty(regionalId) ? (publicArea == null ? "" : publicArea.getRegionalID()) : regionalId), reportType.getTypeID(), !isPlan ? (publicArea == null ? "" : publicArea.getRegionalPlace()) : (CommonUtils.isStringEmpty(regionalPlace) ? (publicArea == null ? "" : publicArea.getRegionalPlace()) : regionalPlace), name, reportType.getDealLimit2(), "书面派工".equals(reportTypeName) ? 1 : 2, emergencyDegree, names, codes, phone, isHongkun ? "" : appointmentTime, CommonUtils.isStringEmpty(taskEqId) ? "" : taskEqId, CommonUtils.isStringEmpty(eqId) ? "" : eqId, seat == null ? "" : seat.getLocationID(), reportObject == null ? "" : reportObject.getObjectID(), isPlan ? 2 : 1, dispatchUserName);
    }

    /**
     * After a 1000 ms delay: a task-linked report returns the raw result, a plan report returns an
     * incident bean, and any other report closes the screen.
     */
    @Override
    public void dismiss(final String bean) {
        view.showMsg("报事成功");
        x.task().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!CommonUtils.isStringEmpty(taskEqId))
                    view.setResult(bean);
                else if (isPlan) {
                    InspectionPlanIncidentBean planBean = new InspectionPlanIncidentBean();
                    String id = "";
                    String numId = "";
                    // A result of the form "id|num" is split at the first two parts, e.g.
                    // "123|P-45" gives id "123" and number "P-45"; without "|" both stay "".
                    if (!CommonUtils.isStringEmpty(bean) && bean.contains("|")) {
                        String[] strs = bean.split("\\|");
                        id = strs[0];
                        numId = strs[1];
                    }
                    planBean.setIncidentID(id);
                    planBean.setIncidentNum(numId);
                    planBean.setIncidentContent(content);
                    planBean.setEmergencyDegree(emergencyDegree);
                    // isPlan is always true in this branch, so the intent's place is used if
                    // non-empty, otherwise the picked area.
                    planBean.setRegionalName(isPlan ? (CommonUtils.isStringEmpty(regionalPlace) ? (publicArea == null ? "" : publicArea.getRegionalPlace()) : regionalPlace) : (publicArea == null ? "" : publicArea.getRegionalPlace()));
                    planBean.setTypeName(reportType.getTypeName());
                    planBean.setPhone(phone);
                    planBean.setReportType(reportTypeName);
                    Log.e("添加的报事信息", planBean.toString());
                    view.setPlanResult(planBean);
                } else
                    view.exit();
            }
        }, 1000);
    }

    /**
     * Handlers depend on the category, so the picker opens only after a category is chosen and
     * loads users for commId and that category's type id.
     */
    @Override
    public void clear() {
        if (reportType == null) {
            view.showMsg("请先选择报事类别");
        } else {
            //处理人员
            view.toSelectDispatchUser();
            view.getDispatchUser(commId, reportType.getTypeID());
        }
    }

    /**
     * Requests a dispatch number only while none is held, blanking the label while it waits.
     */
    @Override
    public void selectType() {
        if (CommonUtils.isStringEmpty(dispatchNum)) {
            view.setTvDispatchNum("");
            view.getDispatchNum(commId);
        }
    }

    @Override
    public void addUsers(List<ReportDealUserBean> users) {
        if (users == null)
            users = new ArrayList<>();
        view.setDealUserList(users);
    }

    /**
     * The failure text is shown but stored as an empty number, so the next selectType call
     * retries.
     */
    @Override
    public void setDescription(String description) {
        if ("生成派工单号失败,点击重试".equals(description))
            dispatchNum = "";
        else
            dispatchNum = description;
        view.setTvDispatchNum(description);
    }

    /**
     * Stores the picked handlers and shows their names, e.g. A and B give "A,B(点击可重新选择)"; an empty
     * list clears the label.
     */
    @Override
    public void showUsers(List<ReportDealUserBean> users) {
        if (users == null)
            users = new ArrayList<>();
        dealUsers = users;
        //拼接处理人显示名单
        String names = "";
        for (int a = 0; a < users.size(); a++) {
            ReportDealUserBean user = users.get(a);
            if (user == null) continue;
            names += user.getUserName();
            if (a != users.size() - 1)
                names += ",";
        }
        view.setTvDispatchUserText(CommonUtils.isStringEmpty(names) ? "" : names + "(点击可重新选择)");
    }

    @Override
    public void loadTypes() {
        //选择图片来源
        view.showSelectCamera();
    }

    @Override
    public void setCount(int index) {
        view.toSelectView(index);
    }

    /**
     * Seats belong to an area, so the seat list is requested only after an area is picked.
     */
    @Override
    public void dismiss() {
        //获取公共区域的位置
        if (publicArea == null) {
            view.showMsg("请选择公区区域");
        } else {
            view.getSeat(commId, publicArea.getRegionalID());
        }
    }

    @Override
    public void showSeats(List<ReportSeatBean> seats) {
        if (seats == null)
            seats = new ArrayList<>();
        view.showSelectSeat(seats);
    }

    @Override
    public void showSeat(ReportSeatBean item) {
        if (item != null) {
            seat = item;
            view.setTvseatText(item.getLocationName() + "(点击重选)");
        }
    }

    /**
     * Objects belong to a seat, so the object list is requested only after a seat is picked.
     */
    @Override
    public void confirm() {
        //选择位置
        if (seat == null)
            view.showMsg("请选择公区位置");
        else
            view.getObject(commId, seat.getLocationID());
    }

    @Override
    public void showObjects(List<ReportObjectBean> objects) {
        if (objects == null)
            objects = new ArrayList<>();
        view.showSelectObject(objects);
    }

    @Override
    public void showObject(ReportObjectBean item) {
        if (item != null) {
            reportObject = item;
            view.setTvObjectText(item.getObjectName() + "(点击重选)");
        }
    }

    /**
     * Any value is accepted, but 0 makes openAddPage stop with "请选择紧急程度".
     */
    @Override
    public void setIndex(int index) {
        //设置紧急程度
        emergencyDegree = index;
    }
}
