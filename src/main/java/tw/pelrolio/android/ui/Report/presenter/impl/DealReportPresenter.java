/*
 * Drives a screen for handling one report: it fills the view from a detail bean, keeps the
 * handling form's state and checks that state before asking the view to submit. refreshDetail must
 * run first, because most later calls read detailBean or reportId without checking them. Attached
 * pictures come from the detail's server image lists plus locally captured paths held in
 * pictureUrls, and submit() rebuilds the attachment grid after each change. Submission runs
 * openAddPage, then either view.uploadFiles or a direct setContactPhone(""), and ends in
 * view.submitDealForm after a delay. After a successful save, setAddress deletes the local
 * signature and photo files.
 */
package tw.pelrolio.android.ui.Report.presenter.impl;

import android.Manifest;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.app.App;
import tw.pelrolio.android.bean.Report.ReportDealDetailBean;
import tw.pelrolio.android.bean.Report.ReportDealUserBean;
import tw.pelrolio.android.bean.Report.ReportTypeBean;
import tw.pelrolio.android.ui.Report.presenter.DealUserView;
import tw.pelrolio.android.ui.Report.view.DealView;
import tw.pelrolio.android.utils.BitmapUtils2;
import tw.pelrolio.android.utils.DateUtils;
import com.pritario.httpmodel.HttpContext;
import com.taltarix.android.base.storage.AppConfig;
import com.taltarix.android.base.model.FileGroup;

import static tw.pelrolio.android.utils.CommonUtils.isListEmpty;
import static tw.pelrolio.android.utils.CommonUtils.isStringEmpty;

/**
 * Implements the DealUserView callbacks, so all form state lives here between view events rather
 * than in the view.
 */
public class DealReportPresenter implements DealUserView {

    private DealView view;
    /**
     * Set only by refreshDetail and passed back to the view on dialogs and on submission.
     */
    private String reportId;
    /**
     * Null until refreshDetail receives a non-null bean; most methods dereference it directly.
     */
    private ReportDealDetailBean detailBean;
    /**
     * Null means no type was picked, and the detail's own type id is used where the label still
     * matches.
     */
    private ReportTypeBean selectedType;
    /**
     * Null until showUsers runs; showInputDialog resets it to null so a new selection starts
     * empty.
     */
    private List<ReportDealUserBean> dealUsers;
    private String dealSituation;
    private String dealRemark;
    /**
     * Empty means no signature; setName keeps it in sync with the signature preview.
     */
    private String signatureUrl;
    /**
     * Default set in the constructor, replaced only by setNote, and sent as is on submission.
     */
    private String satisfaction;
    /**
     * Comma-separated local file paths with no trailing comma; an empty string means no local
     * photos.
     */
    private String pictureUrls = "";
    /**
     * Type text as shown on screen; the "(点击重选)" suffix is stripped before comparing it with the
     * detail's type name.
     */
    private String typeLabel;
    /**
     * When true, openAddPage enforces the receive, arrive, situation, type and signature checks;
     * it is also sent as 1 or 0.
     */
    private boolean isSignRequired;
    /**
     * False until setHasDealPermission(true); gates every editing and submitting action.
     */
    private boolean hasDealPermission;


    /**
     * True when the incident place equals "业主权属"; it chooses between the customer rows and the
     * public-area rows.
     */
    private boolean isOwnerProperty;


    /**
     * Sets the defaults the form starts with: no signature and the first satisfaction choice.
     */
    public DealReportPresenter(DealView dealView) {
        this.view = dealView;
        signatureUrl = "";
        satisfaction = "非常满意";
    }


    /**
     * Order matters to the view: set up the grid and listeners before resetting the form.
     */
    @Override
    public void init() {
        view.initPictureGrid();
        view.bindActions();
        view.resetForm();
    }

    /**
     * A null bean only shows a message and closes the keyboard, leaving earlier state untouched.
     */
    @Override
    public void refreshDetail(String reportId, ReportDealDetailBean detailBean) {
        if (detailBean == null) {
            view.showMsg("数据异常");
            view.closeKeyboard();
        } else {
            this.reportId = reportId;
            this.detailBean = detailBean;
            isOwnerProperty = this.detailBean.getIncidentPlace().equals("业主权属");

            // Each text row falls back to "无" when its field is empty, so no label is ever shown
            // without a value.
            view.setDealNo("所在小区:" + (isStringEmpty(this.detailBean.getCommName()) ? "无" : this.detailBean.getCommName()));
            view.setDealTitle("工单号:" + (isStringEmpty(this.detailBean.getCoordinateNum()) ? "无" : this.detailBean.getCoordinateNum()));
            view.showDealHint("报事编号:" + (isStringEmpty(this.detailBean.getIncidentNum()) ? "无" : this.detailBean.getIncidentNum()));
            view.setDealHandler("报事人:" + (isStringEmpty(this.detailBean.getIncidentMan()) ? "无" : this.detailBean.getIncidentMan()));
            // Owner-property reports show the customer name, while public-area reports show the
            // regional place.
            view.setDealFeedback(isOwnerProperty ? ("客户名称:" + this.detailBean.getCustName()) : ("公区名称:" + this.detailBean.getRegionalPlace()));
            view.setTabIndex(isOwnerProperty ?
                    View.VISIBLE : View.GONE);
            // The build's VERSION_TYPE resource picks the room label: two variants show the room
            // name, and the others show the room sign.
            if (HttpContext.app().getString(R.string.VERSION_TYPE).equals("hongkun")||HttpContext.app().getString(R.string.VERSION_TYPE).equals("hongkun_test")) {
                view.setDealSubject(isOwnerProperty ? ("房屋名称:" + (isStringEmpty(this.detailBean.getRoomName()) ? "无" : this.detailBean.getRoomName())) : "");
            } else {
                view.setDealSubject(isOwnerProperty ? ("房屋编号:" + (isStringEmpty(this.detailBean.getRoomSign()) ? "无" : this.detailBean.getRoomSign())) : "");
            }

            view.setDealPosition("报事来源:" + (isStringEmpty(this.detailBean.getIncidentMode()) ? "无" : this.detailBean.getIncidentMode()));
            view.setItemPosition(isOwnerProperty ?
                    View.GONE : View.VISIBLE);
            view.setReportTime("公区位置:" + (isStringEmpty(this.detailBean.getLocationName()) ? "无" : this.detailBean.getLocationName()));
            view.setReportContentVisible(isOwnerProperty ?
                    View.GONE : View.VISIBLE);
            view.setReportContent("公区对象:" + (isStringEmpty(this.detailBean.getObjectName()) ? "无" : this.detailBean.getObjectName()));
            view.setDealExtra("报事时间:" + (isStringEmpty(this.detailBean.getIncidentDate()) ? "无" : this.detailBean.getIncidentDate()));
            view.setDealStatus(isStringEmpty(this.detailBean.getTypeName()) ? "" : this.detailBean.getTypeName());
            // A limit of 0 shows the no-limit text; any other value is shown in hours, for example
            // 24 becomes "24小时".
            view.setDealMemo("处理时限:" + (this.detailBean.getDealLimit() == 0 ? "没有时间限制" : (this.detailBean.getDealLimit() + "小时")));

            view.setDealDeadline(isStringEmpty(this.detailBean.getIncidentContent()) ? "没有填写任何内容" : this.detailBean.getIncidentContent());
            view.setDealAssignee("预约时间:" + (isStringEmpty(this.detailBean.getReserveDate()) ? "无" : this.detailBean.getReserveDate()));
            view.setDealPhone("联系电话:" + (isStringEmpty(this.detailBean.getPhone()) ? "无" : this.detailBean.getPhone()));
            // Maps codes "1", "2" and "3" to three urgency labels; an empty code or any other
            // value shows "无".
            view.setDealResult("紧急程度:" + (isStringEmpty(this.detailBean.getEmergencyDegree()) ? "无" : (
                    this.detailBean.getEmergencyDegree().equals("1") ? "一般" : (
                            this.detailBean.getEmergencyDegree().equals("2") ? "紧急" : (
                                    this.detailBean.getEmergencyDegree().equals("3") ? "非常紧急" : "无")))));

            view.setDealType("派工单号:" + (isStringEmpty(this.detailBean.getCoordinateNum()) ? "无" : this.detailBean.getCoordinateNum()));
            view.setDealCategory("派工人员:" + (isStringEmpty(this.detailBean.getDispMan()) ? "无" : this.detailBean.getDispMan()));
            view.setDealLevel("派工时间:" + (isStringEmpty(this.detailBean.getDispDate()) ? "无" : this.detailBean.getDispDate()));
            view.setDealDate(this.detailBean.getDealSituation());
            view.setDealTag(this.detailBean.getIncidentMemo());

            // In the "th" variant the handler row is marked re-selectable only when isSnatch is
            // "0"; otherwise the submit button is disabled. Other variants always mark it
            // re-selectable.
            if (x.app().getString(R.string.VERSION_TYPE).equals("th")) {
                if (!isStringEmpty(this.detailBean.getIsSnatch()) && this.detailBean.getIsSnatch().equals("0")) {
                    view.setDealDept(this.detailBean.getDealMan() + "(点击可重新选择)");
                } else {
                    view.setSubmitEnable(false);
                    view.setDealDept(this.detailBean.getDealMan());
                }
            } else {
                view.setDealDept(this.detailBean.getDealMan() + "(点击可重新选择)");
            }


            // The prompt text shown when nothing is confirmed is compared later by openAddPage,
            // setDescription and loadUsers, so those literals must stay identical.
            view.setDealSource(isStringEmpty(this.detailBean.getReceivingDate()) ? "请确认接单" : this.detailBean.getReceivingDate());
            view.setInputType(isStringEmpty(this.detailBean.getReceivingDate()) ? View.VISIBLE : View.GONE);

            view.setDealAmount(isStringEmpty(this.detailBean.getArriveData()) ? "请确认到场" : this.detailBean.getArriveData());
            view.setNumberVisible(isStringEmpty(this.detailBean.getArriveData()) ? View.VISIBLE : View.GONE);

            view.setReportUser(isStringEmpty(this.detailBean.getPlanArriveDate()) ? "" : this.detailBean.getPlanArriveDate());
            // Rebuilds attachments from the detail's server images. setName then restores the
            // saved signature, updating the sign button and preview rows.
            submit();
            signatureUrl = this.detailBean.getSignatoryImg();
            setName(this.detailBean.getSignatoryImg());


        }
    }

    @Override
    public void showInputDialog() {
        // Returns silently without permission, with no message, unlike the other gated actions.
        if (!hasDealPermission) {
            return;
        }
        // Class id "1" gives index 1 and any other non-empty id gives index 2. An empty id gives
        // "无", index 0 and the error message.
        String typeName = isStringEmpty(detailBean.getClassID()) ? "无" : (detailBean.getClassID().equals("1") ? "书面派工" : "口头派工");
        int typeIndex = 0;
        if ("书面派工".equals(typeName)) {
            typeIndex = 1;
        } else if ("口头派工".equals(typeName)) {
            typeIndex = 2;
        }
        if (typeIndex == 0) {
            view.showMsg("数据异常,操作失败");
        } else {
            // Clears the chosen users and their row before the selection page opens, so a
            // cancelled pick leaves no stale names.
            dealUsers = null;
            view.setDealDept("");
            view.setDealItem(isOwnerProperty ? "业主权属" : "公共区域", typeIndex, reportId);
        }
    }

    /**
     * Shows the contact phone only when it is 11 characters and parses as a long; for example,
     * "1380013800a" fails the parse and shows the error.
     */
    @Override
    public void refresh() {
        if (detailBean != null) {
            String userPhone = detailBean.getPhone();
            if (isStringEmpty(userPhone)) {
                view.showMsg("未填写联系电话");
            } else if (userPhone.length() != 11) {
                view.showMsg("联系电话有误(不是有效11位移动电话号码)");
            } else {
                // only a number made of digits is accepted
                try {
                    Long.parseLong(userPhone);
                } catch (NumberFormatException e) {
                    view.showMsg("联系电话有误(不是有效11位移动电话号码)");
                    return;
                }
                view.setDealAddress(userPhone);
            }
        }
    }

    @Override
    public void showType(ReportTypeBean bean) {
        // A null pick is ignored, so the previous type stays selected.
        if (bean != null) {
            selectedType = bean;
            view.setDealStatus(bean.getTypeName() + "(点击重选)");
        }
    }

    /**
     * Builds the single picture group from server incident images, server process images and then
     * local pictureUrls. For example, incident "a.jpg", process ",b.jpg" and local "c.jpg" give
     * "a.jpg,b.jpg,c.jpg", which splits into three paths.
     */
    @Override
    public void submit() {
        String incidentImgs = "";
        String processImgs = "";
        if (detailBean != null) {
            incidentImgs = detailBean.getIncidentImgs();
            processImgs = detailBean.getProcessIncidentImgs();

            // Drops a leading comma from the process list before it is joined.
            if (!isStringEmpty(processImgs) && ",".equals(processImgs.substring(0, 1))) {
                processImgs = processImgs.substring(1, processImgs.length());
            }
            if (isStringEmpty(incidentImgs)) {
                if (!isStringEmpty(processImgs) && !processImgs.endsWith(",")) {
                    processImgs = processImgs + ",";
                }
            } else {
                processImgs = incidentImgs + "," + processImgs;
            }
            // The trailing comma lets the local pictureUrls be appended as separate entries rather
            // than merging into the last server path.
            if (!isStringEmpty(processImgs) && !processImgs.endsWith(",")) {
                processImgs = processImgs + ",";
            }
        }
        // Makes sure the concatenation below starts from an empty string.
        if (isStringEmpty(processImgs)) {
            processImgs = "";
        }
        // An empty combined string gives no paths, not one empty element.
        String[] picUrlArr = isStringEmpty(processImgs + pictureUrls) ? new String[0] : (processImgs + pictureUrls).split(",");

        List<FileGroup> list = new ArrayList<>();
        FileGroup group = new FileGroup();
        group.title = "图片文件";
        group.paths = new ArrayList<>();
        for (String path : picUrlArr) {
            if (isStringEmpty(path)) continue;
            // relative server paths get the host part of the configured url
            if (path.toLowerCase().contains("m_main") && !path.contains("http") && !isStringEmpty(AppConfig.getInstance().getUrl())) {
                path = AppConfig.getInstance().getUrl().split("/Hm/M_Main/")[0] + path;
            }
            // Only paths ending in "jpg" are shown; any other path is dropped without a message.
            if (path.endsWith("jpg")) {
                group.paths.add(path);
                Log.e("检查报事提交照片", path);
            }
        }
        // The group is added even when it is empty, so the view always receives exactly one group.
        list.add(group);
        view.setAttachmentList(list);
    }

    /**
     * An empty path reports a missing file and rebuilds the grid; a jpg path is previewed;
     * anything else reports a wrong type.
     */
    @Override
    public void showMessage(String path) {
        if (isStringEmpty(path)) {
            view.showMsg("不存在该文件");
            submit();
        } else if (path.endsWith("jpg")) {
            view.setDealRemark(path);
        } else {
            view.showMsg("文件类型错误");
        }
    }

    /**
     * Removes every local entry equal to the given path and drops empty pieces. For example,
     * "a,b,a" with "a" becomes "b".
     */
    @Override
    public void setCurrentUser(String user) {
        String[] array = pictureUrls.split(",");
        String urls = "";
        for (String url : array) {
            if (!url.equals(user) && !isStringEmpty(url)) {
                urls = urls + url + ",";
            }
        }
        // Strips the trailing comma added by the loop so the no-trailing-comma rule on pictureUrls
        // holds.
        pictureUrls = isStringEmpty(urls) ? urls : urls.substring(0, urls.length() - 1);
        submit();
    }

    /**
     * The camera-related visibility change happens only after the view confirms the CAMERA
     * permission.
     */
    @Override
    public void setVisibility(int visibility) {
        if (!view.checkPermission(Manifest.permission.CAMERA)) {
            view.showMsg("由于用户拒绝授权,无法打开相机");
        } else {
            view.setNoticeVisible(visibility);
        }
    }

    /**
     * The path must be non-empty and exist on disk before it is handed to the view.
     */
    @Override
    public void setRemark(String path) {
        if (isStringEmpty(path)) {
            view.showMsg("图片保存失败,请重试");
        } else if (!new File(path).exists()) {
            view.showMsg("图片保存失败,请重试");
        } else {
            view.setDealCode(path);
        }
    }

    /**
     * Appends an existing file to pictureUrls and adds a comma only when the list already has
     * entries, then refreshes the grid.
     */
    @Override
    public void setTitle(String path) {
        if (isStringEmpty(path)) {
            view.showMsg("添加失败,图片不存在");
        } else if (!new File(path).exists()) {
            view.showMsg("添加失败,图片不存在");
        } else {
            if (isStringEmpty(pictureUrls)) {
                pictureUrls = path;
            } else {
                pictureUrls = pictureUrls + "," + path;
            }
            submit();
        }
    }

    /**
     * Uses the picked type's id when there is one, otherwise the detail's type id; an empty id
     * stops with a message.
     */
    @Override
    public void selectType() {
        if (!hasDealPermission) {
            view.showMsg("没有处理权限");
            return;
        }
        if (detailBean == null) {
            view.showMsg("数据异常");
            return;
        } else {
            String typeUid = selectedType == null ? detailBean.getTypeID() : selectedType.getTypeID();
            if (isStringEmpty(typeUid)) {
                view.showMsg("数据异常");
                return;
            } else {
                view.requestFocus();
                view.showDealConfirm(reportId, typeUid);
            }
        }
    }

    /**
     * Null becomes an empty list, which clears the handler row. Names are joined with commas and
     * given the re-select suffix.
     */
    @Override
    public void showUsers(List<ReportDealUserBean> beans) {
        if (beans == null) {
            beans = new ArrayList<>();
        }
        dealUsers = beans;

        String text = "";
        for (int i = 0; i < beans.size(); i++) {
            ReportDealUserBean bean = beans.get(i);
            if (bean != null) {
                text = text + bean.getUserName();
                if (i != beans.size() - 1) {
                    text = text + ",";
                }
            }
        }
        view.setDealDept(isStringEmpty(text) ? "" : (text + "(点击可重新选择)"));


    }

    /**
     * Passes the candidates to the view only; dealUsers is not changed here.
     */
    @Override
    public void addUsers(List<ReportDealUserBean> beans) {
        if (beans == null) {
            beans = new ArrayList<>();
        }
        view.setDealUserList(beans);
    }

    /**
     * The progress row is toggled before the detail check, so it updates even when no detail is
     * loaded yet.
     */
    @Override
    public void setHasDealPermission(boolean hasDealPermission) {
        this.hasDealPermission = hasDealPermission;
        if (hasDealPermission) {
            view.setDealProgress(View.VISIBLE);
        } else {
            view.setDealProgress(View.GONE);
        }
        if (detailBean == null) {
            view.showMsg("数据异常");
            return;
        } else {
            // The re-select suffix is shown only when the user has permission, so the label
            // matches whether tapping it does anything.
            view.setDealStatus(isStringEmpty(detailBean.getTypeName()) ? "" : (detailBean.getTypeName() + (hasDealPermission ? "(点击重选)" : "")));
        }

    }

    /**
     * Only stores the flag; the checks it enables run in openAddPage.
     */
    @Override
    public void setSubmitEnabled(boolean enabled) {
        isSignRequired = enabled;
    }


    /**
     * typeLabel, dealSituation and dealRemark are stored before the permission check, so a refused
     * attempt still records them.
     */
    @Override
    public void openAddPage(String typeName, String situation, String remark, String receiveTime, String arriveTime) {
        typeLabel = typeName;

        // The "sl" variant requires at least 10 characters once spaces are removed; for example,
        // "abc def ghij" counts 10 and passes.
        if ("sl".equals(x.app().getString(R.string.VERSION_TYPE))) {
            if (isStringEmpty(situation) || situation.replace(" ", "").length() < 10) {
                view.showMsg("处理情况必须填写10个字以上");
                return;
            }
        }

        dealSituation = situation;
        dealRemark = remark;

        if (!hasDealPermission) {
            view.showMsg("没有处理权限");
            return;
        }
        if (isSignRequired) {
            if (isStringEmpty(receiveTime) || receiveTime.equals("请确认接单")) {
                view.showMsg("请先确认接单");
                return;
            } else if (isStringEmpty(arriveTime) || arriveTime.equals("请确认到场")) {
                view.showMsg("请先确认到场");
                return;
            } else if (isStringEmpty(situation)) {
                view.showMsg("请填写处理情况");
                return;
            } else {
                String uid = "";
                // The detail's type id counts only while the label without its suffix still equals
                // the detail's type name; a picked type always overrides it.
                if (typeLabel.replace("(点击重选)", "").equals(detailBean.getTypeName())) {
                    uid = detailBean.getTypeID();
                }
                String typeUid = selectedType == null ? uid : selectedType.getTypeID();
                if (isStringEmpty(typeUid)) {
                    view.showMsg("请选择报事类别");
                    return;
                }
                if (isStringEmpty(signatureUrl)) {
                    view.showMsg("请进行签名");
                    return;
                }
            }
        }
        detailBean.getProcessIncidentImgs();
        // With local photos, the paths go to view.uploadFiles. Without them, the form is submitted
        // directly with an empty image list.
        if (!isStringEmpty(pictureUrls)) {
            view.uploadFiles(pictureUrls.split(","));
        } else {
            setContactPhone("");
        }
    }

    /**
     * Runs after any uploads. imgUrls holds the uploaded image urls and is empty when nothing was
     * uploaded.
     */
    @Override
    public void setContactPhone(final String imgUrls) {
        String userUid = "";
        String userName = "";
        // User codes and names are joined in the same order, so the two lists line up position by
        // position.
        if (!isListEmpty(dealUsers)) {
            for (int i = 0; i < dealUsers.size(); i++) {
                ReportDealUserBean bean = dealUsers.get(i);
                if (bean != null) {
                    userUid = userUid + bean.getUserCode();
                    userName = userName + bean.getUserName();
                    if (i != dealUsers.size() - 1) {
                        userUid = userUid + ",";
                        userName = userName + ",";
                    }
                }
            }
        }

        String uid = "";
        // The type is resolved again with the same label rule as openAddPage, using typeLabel
        // stored there.
        if (typeLabel.replace("(点击重选)", "").equals(this.detailBean.getTypeName())) {
            uid = detailBean.getTypeID();
        }
        final String typeUid = selectedType == null ? uid : selectedType.getTypeID();

        // Final copies let the anonymous Runnable capture the joined strings.
        final String finalUserUid = userUid;
        final String finalUserName = userName;
        // Submission is posted 500 ms later through the xUtils task runner rather than sent at
        // once.
        x.task().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.submitDealForm(
                        reportId,
                        detailBean.getIncidentID(),
                        typeUid,
                        finalUserUid,
                        finalUserName,
                        dealSituation,
                        dealRemark,
                        isSignRequired ? 1 : 0,
                        isStringEmpty(detailBean.getProcessIncidentImgs()) ? imgUrls : (imgUrls + "," + detailBean.getProcessIncidentImgs()),
                        signatureUrl,
                        satisfaction);
            }
        }, 500);
    }

    /**
     * Runs after a successful save: it shows the message and deletes the local signature file and
     * each local photo.
     */
    @Override
    public void setAddress(String address) {
        view.showMsg("保存成功");
        BitmapUtils2.deleteImage(App.getApplication(), signatureUrl);
        if (!isStringEmpty(pictureUrls)) {
            String[] array = pictureUrls.split(",");
            for (String path : array) {
                BitmapUtils2.deleteImage(App.getApplication(), path);
            }
        }
        // The keyboard is closed after 1000 ms, once the save message has been shown.
        x.task().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.closeKeyboard();
            }
        }, 1000);
    }

    @Override
    public ReportTypeBean getSelectedType() {
        return selectedType;
    }

    /**
     * Returns the comma-separated local photo paths held in pictureUrls.
     */
    @Override
    public String getUserId() {
        return pictureUrls;
    }

    @Override
    public List<ReportDealUserBean> getSelectedUsers() {
        return dealUsers;
    }

    /**
     * Replaces the whole local photo list, then rebuilds the grid from it.
     */
    @Override
    public void setUserName(String userName) {
        pictureUrls = userName;
        submit();
    }

    /**
     * Needs permission and a confirmed receive time, where the prompt text counts as unconfirmed,
     * before the view is asked to show its dialog.
     */
    @Override
    public void setDescription(String arriveTime) {
        if (!hasDealPermission) {
            view.showMsg("没有处理权限");
            return;
        } else {
            if (isStringEmpty(arriveTime) || "请确认接单".equals(arriveTime)) {
                view.showMsg("请先确认接单");
            } else {
                view.showDealWarning(reportId, detailBean.getIncidentID());
            }
        }
    }

    @Override
    public void clearInput() {
        if (!hasDealPermission) {
            view.showMsg("没有处理权限");
            return;
        } else {
            // Needs only permission, with no check on the receive or arrive state.
            view.showDealTip(reportId, detailBean.getIncidentID());
        }
    }

    /**
     * Hides the arrive control and shows the confirmed time, which openAddPage then accepts as the
     * arrival time.
     */
    @Override
    public void setCode(String time) {
        view.setNumberVisible(View.GONE);
        view.setDealAmount(time);
    }

    @Override
    public void confirm() {
        if (!hasDealPermission) {
            view.showMsg("没有处理权限");
            return;
        } else {
            view.openSignUser();
        }
    }

    /**
     * Hides the receive control and shows the confirmed time, which later checks treat as
     * received.
     */
    @Override
    public void setPhone(String time) {
        view.setInputType(View.GONE);
        view.setDealSource(time);
    }

    /**
     * Previews the signature only when one exists; otherwise nothing happens.
     */
    @Override
    public void dismiss() {
        Log.d("点击了Ing", "toSignUserPreview: ");
        if (!isStringEmpty(signatureUrl)) {
            view.setDealRemark(signatureUrl);
        }
    }

    /**
     * Also called from refreshDetail with the saved signature. A non-empty url shows the re-sign
     * text and the preview rows, while an empty or missing one clears the signature.
     */
    @Override
    public void setName(String url) {
        if (!isStringEmpty(url)) {
            view.setConfirmText("点击重签");
            // 0 is the value of View.VISIBLE.
            view.setExtraLayoutVisible(0);
            view.setReportNo(url);
            view.showDealChoice(detailBean.getIncidentID(), url);
        } else {
            view.setConfirmText("点击签名");
            view.setExtraLayoutVisible(View.GONE);
            // Normalizes the url to an empty string, so signatureUrl is empty rather than missing
            // when there is no signature.
            url = "";
        }
        signatureUrl = url;
    }

    @Override
    public void loadTypes() {
        // Needs a loaded detail, since the incident id is read without a check.
        view.openDelayApply(detailBean.getIncidentID());
    }

    @Override
    public void loadUsers(String planArriveDate, String receivingDate) {


        // The receive time must be confirmed before any planned arrival time is checked.
        if (isStringEmpty(receivingDate) || "请确认接单".equals(receivingDate)) {
            view.showMsg("请先确认接单");
        } else {
            if (isStringEmpty(planArriveDate)) {
                view.showMsg("请选择预计到场时间!");
                return;
            } else if (DateUtils.parseToMillis(planArriveDate, "yyyy-MM-dd HH:mm:ss") <= DateUtils.parseToMillis(receivingDate, "yyyy-MM-dd HH:mm:ss")) {
                view.showMsg("预计到场时间必须大于接单时间");
                return;
            }

            view.showSubmitFlow(planArriveDate, detailBean.getIncidentID());
        }
    }

    /**
     * Only stores the choice; it is read when setContactPhone builds the submission.
     */
    @Override
    public void setNote(String note) {
        satisfaction = note;
    }
}
