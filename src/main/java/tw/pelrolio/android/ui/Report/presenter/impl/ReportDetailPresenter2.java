/*
 * Shows one report's details and drives its dispatch flow. openIntent checks the intent extras and
 * asks the view for the detail. showDetails fills the labels from the first returned record.
 * setRemark and setTitle then show or hide the type area and the dispatch block, and turn category
 * reselection on or off. The record, chosen type, deal users, dispatch type and dispatch number
 * are kept in fields: loadDetail reads them to build the dispatch request, and submit reads them
 * to fetch the users for the current type. clear and setCode keep the shown dispatch number's "P"
 * or "X" prefix matched to dispatch type 1 or 2.
 */
package tw.pelrolio.android.ui.Report.presenter.impl;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Report.ReportDealUserBean;
import tw.pelrolio.android.bean.Report.ReportDispatchSingleDetailBean;
import tw.pelrolio.android.bean.Report.ReportTypeBean;
import tw.pelrolio.android.ui.Report.presenter.DispatchSingleView;
import tw.pelrolio.android.utils.CommonUtils;
import com.pritario.httpmodel.HttpContext;
import com.taltarix.android.base.storage.AppConfig;
import com.taltarix.android.base.model.FileGroup;

public class ReportDetailPresenter2 implements DispatchSingleView {

    private tw.pelrolio.android.ui.Report.view.DispatchSingleView view;

    /**
     * Together with commId, required by openIntent; if either extra is empty the screen closes
     * instead of loading.
     */
    private String incidentId;
    private String commId;
    /**
     * First record handed to showDetails; it stays null until then, and most methods that read it
     * show an error and stop while it is null.
     */
    private ReportDispatchSingleDetailBean reportDetail;
    /**
     * True when the incident place equals the owner-property label. It switches customer and room
     * labels on and public-area labels off, and makes loadDetail use getDealLimit rather than
     * getDealLimit2.
     */
    private boolean isOwnerProperty;
    /**
     * Set only by setTitle when its value is "1". It adds the reselect hint to the category label
     * and lets init open category selection.
     */
    private boolean reselectEnabled;
    /**
     * Only 1 and 2 are accepted by clear and loadDetail; starts at 1 and is changed through
     * setVisibility.
     */
    private int dispatchType = 1;
    /**
     * Category picked through showType; once set, it takes precedence over the record's own type
     * in loadDetail and submit.
     */
    private ReportTypeBean selectedType;
    /**
     * Last list given to addUsers, first seeded from the record's deal men in showDetails;
     * loadDetail joins it into the request.
     */
    private List<ReportDealUserBean> dealUsers;
    /**
     * Number already stored on the record; clear reuses it when its prefix matches the dispatch
     * type instead of requesting a new one.
     */
    private String coordinateNum;
    /**
     * Number currently shown, as recorded by setCode; empty after the failure hint so clear treats
     * it as missing.
     */
    private String dispatchNum;
    private boolean isMySend;

    public ReportDetailPresenter2(tw.pelrolio.android.ui.Report.view.DispatchSingleView view) {
        this.view = view;
    }

    @Override
    public void openIntent(Intent intent) {
        isMySend = intent.getBooleanExtra("MySend", false);
        incidentId = intent.getStringExtra("IncidentID");
        commId = intent.getStringExtra("CommID");
        // Both IDs are needed for the detail request; without them the message shows and the
        // screen closes 1000 ms later.
        if (CommonUtils.isStringEmpty(incidentId) || CommonUtils.isStringEmpty(commId)) {
            view.showMsg("参数错误");
            x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            }, 1000);
            return;
        }

        view.initActionBar();
        view.initRecyclerView();

        // The fetched records come back through showDetails.
        view.getReportDetail(commId, incidentId);
        // Only when the VERSION_TYPE resource is "hjsy" does the MySend extra control the button,
        // hiding it for the user's own sends.
        if ("hjsy".equals(x.app().getString(R.string.VERSION_TYPE))) {
            view.setBtnVisible(isMySend ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Validates the result, then writes every label from the first record. Empty text values fall
     * back to the "none" placeholder. It seeds the deal users and the dispatch number from the
     * record, loads the jpg images and finally asks the view for the permission checks.
     */
    @Override
    public void showDetails(List<ReportDispatchSingleDetailBean> details) {
        // An empty list or a null first element both end in the same message and a delayed exit
        // after 1000 ms.
        if (CommonUtils.isListEmpty(details)) {
            view.showMsg("数据异常");
            x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            }, 1000);
            return;
        }

        reportDetail = details.get(0);
        if (reportDetail == null) {
            view.showMsg("数据异常");
            x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            }, 1000);
            return;
        }

        isOwnerProperty = reportDetail.getIncidentPlace().equals("业主权属");

        view.setTvCommNameText("所在小区:" + (CommonUtils.isStringEmpty(reportDetail.getCommName()) ? "无" : reportDetail.getCommName()));
        view.setTvReportNumText("报事编号:" + (CommonUtils.isStringEmpty(reportDetail.getIncidentNum()) ? "无" : reportDetail.getIncidentNum()));
        view.setTvReportUserNameText("报事人:" + (CommonUtils.isStringEmpty(reportDetail.getIncidentMan()) ? "无" : reportDetail.getIncidentMan()));

        view.setTvReportNameText(isOwnerProperty ? "客户名称:" + reportDetail.getCustName() : "公区名称:" + reportDetail.getRegionalPlace());
        view.setTvReportRoomSignVisible(isOwnerProperty ? View.VISIBLE : View.GONE);
        // The hongkun and hongkun_test builds show the room name; other builds show the room sign.
        // Public-area reports get an empty string here.
        if (HttpContext.app().getString( R.string.VERSION_TYPE).equals("hongkun")||HttpContext.app().getString( R.string.VERSION_TYPE).equals("hongkun_test")){
            view.setTvReportRoomSignText(isOwnerProperty ? "房屋名称:" + (CommonUtils.isStringEmpty(reportDetail.getRoomName()) ? "无" : reportDetail.getRoomName()) : "");

        }else {
            view.setTvReportRoomSignText(isOwnerProperty ? "房屋编号:" + (CommonUtils.isStringEmpty(reportDetail.getRoomSign()) ? "无" : reportDetail.getRoomSign()) : "");

        }
        view.setTvReportModeText("报事来源:" + (CommonUtils.isStringEmpty(reportDetail.getIncidentMode()) ? "无" : reportDetail.getIncidentMode()));
        view.setTvSeatVisible(isOwnerProperty ? View.GONE : View.VISIBLE);
        view.setTvSeatText("公区位置:" + reportDetail.getLocationName());
        view.setTvObjectVisible(isOwnerProperty ? View.GONE : View.VISIBLE);
        view.setTvObjectText("公区对象:" + reportDetail.getObjectName());
        view.setTvReportTimeText("报事时间:" + (CommonUtils.isStringEmpty(reportDetail.getIncidentDate()) ? "无" : reportDetail.getIncidentDate()));
        // The reselect hint is appended only while reselectEnabled is true; setTitle rewrites this
        // label later with the current flag.
        view.setTvReportCategoryText(CommonUtils.isStringEmpty(reportDetail.getTypeName()) ? "" : reportDetail.getTypeName() + (reselectEnabled ? "(点击重选)" : ""));
        // A limit of 0 reads as no time limit; for example 24 gives "24小时".
        view.setTvDealLimitText("处理时限:" + (reportDetail.getDealLimit() == 0 ? "没有时间限制" : reportDetail.getDealLimit() + "小时"));
        view.setEtReportContentText(CommonUtils.isStringEmpty(reportDetail.getIncidentContent()) ? "没有填写任何内容" : reportDetail.getIncidentContent());
        view.setTvReserveTimeText("预约时间:" + (CommonUtils.isStringEmpty(reportDetail.getReserveDate()) ? "无" : reportDetail.getReserveDate()));
        view.setTvReportContactText("联系电话:" + (CommonUtils.isStringEmpty(reportDetail.getPhone()) ? "无" : reportDetail.getPhone()));
        // "1", "2" and "3" map to three urgency labels; empty or any other code shows the "none"
        // placeholder.
        view.setTvReportEmergencyDegreeText("紧急程度:" + (
                CommonUtils.isStringEmpty(reportDetail.getEmergencyDegree()) ? "无" :
                        reportDetail.getEmergencyDegree().equals("1") ? "一般" :
                        reportDetail.getEmergencyDegree().equals("2") ? "紧急" :
                                reportDetail.getEmergencyDegree().equals("3") ? "非常紧急" : "无"));

        coordinateNum = reportDetail.getCoordinateNum();
        // setCode also stores the number as dispatchNum, so clear will not request another one
        // while its prefix matches the dispatch type.
        if (!CommonUtils.isStringEmpty(coordinateNum)){
            setCode(coordinateNum);
            // A "P" prefix checks the true conclusion button and any other prefix checks the false
            // one.
            if (coordinateNum.startsWith("P")) {
                view.setRbConclusionTrueChecked(true);
                view.setRbConclusionFalseChecked(false);
            } else {
                view.setRbConclusionTrueChecked(false);
                view.setRbConclusionFalseChecked(true);
            }
        }

        String dealMen = reportDetail.getDealMan();
        String userCode = reportDetail.getDealManUserCodes();
        // Names and user codes are paired by index, and the name count drives the loop: "A,B" with
        // "u1,u2" gives users (u1, A) and (u2, B).
        if (!CommonUtils.isStringEmpty(dealMen) && !CommonUtils.isStringEmpty(userCode)) {
            List<ReportDealUserBean> users = new ArrayList<>();
            String[] dealMenUU = dealMen.split(",");
            String[] userCodeUU = userCode.split(",");
            for (int i = 0; i < dealMenUU.length; i++)
                users.add(new ReportDealUserBean(userCodeUU[i], dealMenUU[i], "", ""));
            addUsers(users);
        }

        loadImages(reportDetail.getIncidentImgs());

        view.getPermission(commId);
        view.getCanDispatchSinglePermission(commId, incidentId);
    }

    /**
     * Always hands the view exactly one group, even when no images qualify, so the image section
     * is built either way.
     */
    private void loadImages(String s) {
        List<FileGroup> fileGroups = new ArrayList<>();
        FileGroup fg1 = new FileGroup();
        fg1.title = "报事图片";
        if (!CommonUtils.isStringEmpty(s)) {
            // The value is a comma-separated list; blank entries between commas are skipped.
            for (String files : s.split(",")) {
                if (!CommonUtils.isStringEmpty(files)) {
                    // relative server paths get the configured server root put in front
                    if (files.contains("M_Main".toLowerCase()) && !CommonUtils.isStringEmpty(AppConfig.getInstance().getUrl())) {
                        files = AppConfig.getInstance().getUrl().split("/Hm/M_Main/")[0] + files;
                    }
                    // Only names ending in "jpg" are kept; other files are dropped from the group.
                    if (files.endsWith("jpg")) {
                        fg1.paths.add(files);
                    }
                }
            }
        }
        fileGroups.add(fg1);
        view.setFileList(fileGroups);
    }

    /**
     * Does nothing unless reselection is enabled. A ClassID that is empty or "1" gives dispatch
     * class 1, and any other value gives 2. The place label follows isOwnerProperty, and both go
     * to the category picker together with the community.
     */
    @Override
    public void init() {
        if (reselectEnabled) {
            String className = CommonUtils.isStringEmpty(reportDetail.getClassID()) ? "书面派工" : reportDetail.getClassID().equals("1") ? "书面派工" : "口头派工";
            int type = className.equals("书面派工") ? 1 : 2;
            view.toSelectReportCategory(isOwnerProperty ? "业主权属" : "公共区域", type, commId);
        }
    }

    @Override
    public void showType(ReportTypeBean reportTypeBean) {
        // A null result leaves the earlier choice and label untouched.
        if (reportTypeBean != null) {
            selectedType = reportTypeBean;
            view.setTvReportCategoryText(reportTypeBean.getTypeName() + "(点击重选)");
        }
    }

    /**
     * Offers a call only for an 11-character number that also parses as a long; for example
     * "1380013800a" has 11 characters but fails parsing and shows the error instead.
     */
    @Override
    public void refresh() {
        if (reportDetail != null) {
            String phoneNumber = reportDetail.getPhone();
            if (CommonUtils.isStringEmpty(phoneNumber)) {
                view.showMsg("未填写联系电话");
            } else if (phoneNumber.length() != 11) {
                view.showMsg("联系电话有误(不是有效11位移动电话号码)");
            } else {
                try {
                    Long.parseLong(phoneNumber);
                } catch (NumberFormatException e) {
                    view.showMsg("联系电话有误(不是有效11位移动电话号码)");
                    return;
                }
                view.showCallDialog(phoneNumber);
            }
        }
    }

    @Override
    public void setVisibility(int dispatchType) {
        // Reacts only to a real change, so clear runs once per switch and fetches or reuses a
        // number with the matching prefix.
        if (this.dispatchType != dispatchType) {
            this.dispatchType = dispatchType;
            clear();
        }
    }

    /**
     * e is the category label text and editable is passed through unchanged. Checks run in order
     * (type, dispatch type, users), and each failure shows a message and stops.
     */
    @Override
    public void loadDetail(String e, String editable) {
        if (reportDetail == null) {
            view.showMsg("数据异常");
            return;
        }
        String typeId = "";
        int dealLimit = 0;
        // The record's type and limit count only if the label, with the reselect hint removed,
        // still names the record's type.
        if (e.replace("(点击重选)", "").equals(reportDetail.getTypeName())) {
            typeId = reportDetail.getTypeID();
            dealLimit = reportDetail.getDealLimit();
        }
        // A picked category overrides the record; owner-property reports use getDealLimit,
        // public-area reports getDealLimit2.
        if (selectedType != null) {
            typeId = selectedType.getTypeID();
            dealLimit = isOwnerProperty ? selectedType.getDealLimit() : selectedType.getDealLimit2();
        }
        if (CommonUtils.isStringEmpty(typeId)) {
            view.showMsg("请选择报事类别");
            return;
        }
        if (dispatchType != 1 && dispatchType != 2) {
            view.showMsg("派工类别选择错误");
            return;
        }
        if (CommonUtils.isListEmpty(dealUsers)) {
            view.showMsg("请选择处理人员");
            return;
        }

        String userName = "";
        String userCode = "";
        // Names and codes are joined in the same order with commas, so the i-th name matches the
        // i-th code; null entries are skipped.
        for (int i = 0; i < dealUsers.size(); i++) {
            ReportDealUserBean info = dealUsers.get(i);
            if (info != null) {
                userName += info.getUserName();
                userCode += info.getUserCode();
                if (i != dealUsers.size() - 1) {
                    userName += ",";
                    userCode += ",";
                }
            }
        }
        view.dispatchSingle(commId, userName, userCode, reportDetail.getIncidentID(), typeId, dispatchType, dealLimit, editable);
    }

    /**
     * An empty path shows a message and reloads the record's images; a jpg path opens the picture
     * viewer; anything else is rejected.
     */
    @Override
    public void showMessage(String file) {
        if (CommonUtils.isStringEmpty(file)) {
            view.showMsg("不存在该文件");
            if (reportDetail != null)
                loadImages(reportDetail.getIncidentImgs());
            return;
        } else if (file.endsWith("jpg")) {
            view.toPictureView(file);
            return;
        }
        view.showMsg("文件类型错误");
    }

    @Override
    public void setRemark(String remark) {
        // "0" hides the type area and every other value shows it.
        if (remark.equals("0")) {
            view.setLlTypeVisible(View.GONE);
        } else {
            view.setLlTypeVisible(View.VISIBLE);
        }
    }

    @Override
    public void setTitle(String title) {
        // "1" shows the dispatch block, calls clear so a dispatch number is shown, and enables
        // reselection; any other value hides the block and disables it.
        if (title.equals("1")) {
            view.setLlDispatchSingleVisible(View.VISIBLE);
            clear();
            reselectEnabled = true;
        } else {
            view.setLlDispatchSingleVisible(View.GONE);
            reselectEnabled = false;
        }
        if (reportDetail == null) {
            view.showMsg("数据异常");
            return;
        }
        // Rewrites the category label so the reselect hint matches the new flag.
        view.setTvReportCategoryText(CommonUtils.isStringEmpty(reportDetail.getTypeName()) ? "" : reportDetail.getTypeName() + (reselectEnabled ? "(点击重选)" : ""));
    }

    /**
     * Picks the type the same way as loadDetail, without its label check, then opens user
     * selection and requests the dispatch users for that type in this community.
     */
    @Override
    public void submit() {
        if (reportDetail == null) {
            view.showMsg("数据异常");
            return;
        }
        String typeCode;
        if (selectedType == null) {
            typeCode = reportDetail.getTypeID();
        } else {
            typeCode = selectedType.getTypeID();
        }
        if (CommonUtils.isStringEmpty(typeCode)) {
            view.showMsg("请选择报事类别");
        } else {
            view.toSelectDispatchUser();
            view.getDispatchUser(commId, typeCode);
        }
    }

    /**
     * A number is fetched or reused only when none is shown or the shown one carries the other
     * type's prefix. For example, with dispatchType 2, dispatchNum "P…" and coordinateNum "P…",
     * the label is cleared and a new "X" number is requested.
     */
    @Override
    public void clear() {
        if (dispatchType == 1) {
            if (CommonUtils.isStringEmpty(dispatchNum) || dispatchNum.startsWith("X")) {
                view.setTvDispatchNum("");
                if (!CommonUtils.isStringEmpty(coordinateNum) && coordinateNum.startsWith("P")) {
                    setCode(coordinateNum);
                } else {
                    view.getDispatchNum_P(commId);
                }
            }

        } else if (dispatchType == 2) {
            if (CommonUtils.isStringEmpty(dispatchNum) || dispatchNum.startsWith("P")) {
                view.setTvDispatchNum("");
                if (!CommonUtils.isStringEmpty(coordinateNum) && coordinateNum.startsWith("X")) {
                    setCode(coordinateNum);
                } else {
                    view.getDispatchNum_X(commId);
                }
            }
        } else {
            view.showMsg("报事类别错误");
        }
    }

    /**
     * A null list becomes empty, which blanks the label. Otherwise the names are joined with
     * commas and the reselect hint is added.
     */
    @Override
    public void addUsers(List<ReportDealUserBean> users) {
        if (users == null) {
            users = new ArrayList<>();
        }

        String userText = "";
        dealUsers = users;
        for (int i = 0; i < users.size(); i++) {
            ReportDealUserBean info = users.get(i);
            if (info != null) {
                userText += info.getUserName();
                if (i != users.size() - 1) {
                    userText += ",";
                }

            }
        }
        view.setTvDispatchUserText(CommonUtils.isStringEmpty(userText) ? "" : userText + "(点击可重新选择)");
    }

    @Override
    public void showUsers(List<ReportDealUserBean> users) {
        if (users == null) {
            users = new ArrayList<>();
        }
        view.setDealUserList(users);
    }

    @Override
    public void setCode(String code) {
        // the failure hint is shown, but not kept as a dispatch number
        if ("生成派工单号失败,点击重试".equals(code)) {
            dispatchNum = "";
        } else {
            dispatchNum = code;
        }

        // The code is displayed even when it is the failure hint.
        view.setTvDispatchNum(code);
    }

}
