/*
 * Presenter behind a report-filing screen: it keeps the user's choices in fields and drives a
 * ReportUploadView that does the screen work and the network calls. init checks that a community
 * is selected. After that, callbacks fill in the report mode (showMessage), the category
 * (showType), the room (showUser, showRoomSign or addRoomSign), the dispatch users (showUsers) and
 * the image list (setPhone adds, setCode removes, confirm redraws). openAddPage validates
 * everything, then either hands images to view.uploadImage or calls setName("") itself. setName
 * sends the content, and dismiss(String) reports success and closes the screen.
 */
package tw.pelrolio.android.ui.Report.presenter.impl;

import android.Manifest;
import android.view.View;

import com.taltarix.android.base.storage.AppConfig;
import com.taltarix.android.base.model.FileGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.app.App;
import tw.pelrolio.android.bean.Report.ReportDealUserBean;
import tw.pelrolio.android.bean.Report.ReportTypeBean;
import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.bean.Select.ReportUserBean;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.ui.Report.presenter.RoomSignView;
import tw.pelrolio.android.ui.Report.view.ReportUploadView;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

public class DispatchReportPresenterImpl implements RoomSignView {
    private ReportUploadView view;
    private UserDao userSession;
    /**
     * Mode name; "书面派工" maps to code 1 and "口头派工" to code 2 in refresh, openAddPage and setName,
     * and showMessage replaces it.
     */
    private String reportTypeName = "书面派工";
    private ReportTypeBean reportType;
    private List<ReportDealUserBean> dispatchUsers;
    private String phone;
    /**
     * Starts at 1, so openAddPage's zero check fails only if setCount stores 0.
     */
    private int urgency;
    private String content;
    private String commId;
    private String reserveTime;
    /**
     * An empty value means no dispatch number is held yet, so selectType asks the view for one.
     */
    private String dispatchNum;
    private String reporterName;
    /**
     * Comma-joined local image paths; null or empty means no images.
     */
    private String imagePaths;
    private boolean hongkunVersion;
    private RoomSignBean roomSign;


    public DispatchReportPresenterImpl(ReportUploadView view) {
        this.view = view;
        userSession = UserDaoImpl.getInstance();
        hongkunVersion = false;
        urgency = 1;
    }

    @Override
    public void init() {
        view.initActionBar();
        view.initRecyclerView();
        view.initRadioGroup();
        UserInfo userInfo = userSession.findUserInfo();
        // A community id of 0 counts as no community; the message is shown and the screen exits
        // one second later so the text can be read.
        if (userInfo != null && userInfo.getCommID() != 0) {
            commId = String.valueOf(userInfo.getCommID());
            view.setTvTime(DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            // The phone is cut to its first 11 characters, e.g. a 13-character value keeps
            // characters 0 to 10, matching the exact-11 check in openAddPage.
            view.setEtPhone(userInfo.getMobileTel().length() > 11 ? userInfo.getMobileTel().substring(0, 11) : userInfo.getMobileTel());
            // The configured version string picks a variant; the hongkun values set the flag that
            // stops room selection from overwriting the phone field and blank the time field.
            switch (x.app().getString(R.string.VERSION_TYPE)) {
                case "hongkun_test":
                case "hongkun":
                    hongkunVersion = true;
                    view.rbConclusionFalseVisible(View.GONE);
                    view.setTitleText("室内报事");
                    view.setTvTime("");
                    break;

                case "mj_test":
                case "mj":
                    view.rbConclusionFalseVisible(View.GONE);
                    break;
            }
        } else {
            view.showMsg("请切换至小区再进行操作");
            x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            }, 1000);
        }
    }

    @Override
    public void refresh() {
        // The mode name becomes the selection code, 1 or 2; any other name stops with a message
        // before the view is asked to select.
        int type = 0;
        if ("书面派工".equals(reportTypeName)) {
            type = 1;
        } else if ("口头派工".equals(reportTypeName)) {
            type = 2;
        }

        if (type == 0) {
            view.showMsg("报事类型选择错误");
            return;
        }
        view.toSelectReportType(type, commId);
    }

    @Override
    public void showMessage(String message) {
        // Acts only when the mode really changes, and drops any chosen category. Only the "口头派工"
        // mode shows the dispatch section and requests a dispatch number through selectType.
        if (!reportTypeName.equals(message)) {
            reportTypeName = message;
            reportType = null;
            if (message.equals("口头派工")) {
                view.setLlDispatchReportVisible(View.VISIBLE);
                selectType();
            } else {
                view.setLlDispatchReportVisible(View.GONE);
            }
            view.setReportType("点击选择报事类别");
        }
    }

    @Override
    public void showType(ReportTypeBean reportTypeBean) {
        if (reportTypeBean != null) {
            reportType = reportTypeBean;
            view.setReportType(reportType.getTypeName() + "(点击重选)");

        }

    }

    @Override
    public void submit() {
        view.toSelectRoom();
        // For the mj variants the room sign is also requested right away, with an empty remark,
        // through setRemark and view.getRoomSign.
        if (x.app().getString(R.string.VERSION_TYPE).equals("mj") || x.app().getString(R.string.VERSION_TYPE).equals("mj_test")) {
            setRemark("");
        }
    }

    @Override
    public void clear() {
        // Dispatch users are fetched per category id, so a category must be chosen first.
        if (reportType == null) {
            view.showMsg("请先选择报事类别");
            return;
        }
        view.toSelectDispatchUser();
        view.getDispatchUser(commId, reportType.getTypeID());
    }

    @Override
    public void selectType() {
        // A stored number is reused; setDescription empties it on the failure text, so the next
        // call asks again.
        if (!CommonUtils.isStringEmpty(dispatchNum)) {
            return;
        }
        view.setTvDispatchNum("");
        view.getDispatchNum(commId);
    }

    @Override
    public void showUsers(List<ReportDealUserBean> reportDealUserBeen) {
        if (reportDealUserBeen == null) {
            reportDealUserBeen = new ArrayList<>();
        }
        dispatchUsers = reportDealUserBeen;
        String dispatchUserNames = "";
        // Names are joined in list order with commas, e.g. users A and B give "A,B" plus the
        // reselect suffix; an empty list leaves the text empty with no suffix.
        for (int i = 0; i < reportDealUserBeen.size(); i++) {
            ReportDealUserBean reportDealUserBean = reportDealUserBeen.get(i);
            if (reportDealUserBean != null) {
                dispatchUserNames += reportDealUserBean.getUserName();
                if (i != reportDealUserBeen.size() - 1) {
                    dispatchUserNames += ",";
                }
            }
        }
        view.setTvDispatchUserText(CommonUtils.isStringEmpty(dispatchUserNames) ? "" : dispatchUserNames + "(点击可重新选择)");
    }

    @Override
    public void addUsers(List<ReportDealUserBean> reportDealUserBeen) {
        if (reportDealUserBeen == null) {
            reportDealUserBeen = new ArrayList<>();
        }
        view.setDealUserList(reportDealUserBeen);
    }

    @Override
    public void loadTypes() {
        view.showSelectCamera();
    }

    @Override
    public void setVisibility(int visibility) {
        // The camera permission is checked before the selection view opens; without it only a
        // message is shown.
        if (!view.checkPermission(Manifest.permission.CAMERA)) {
            view.showMsg("由于用户拒绝授权,无法打开相册选择");
            return;
        }
        view.toSelectView(visibility);
    }

    @Override
    public void dismiss() {
        view.toReportUserActivity();
    }

    @Override
    public void showUser(ReportUserBean reportUserBean) {
        if (reportUserBean != null) {
            // An existing room object is reused and its fields overwritten; addRoomSign then
            // stores and displays it.
            if (roomSign == null) {
                roomSign = new RoomSignBean();
            }
            roomSign.setCustID(reportUserBean.getCustID());
            roomSign.setCustName(reportUserBean.getCustName());
            roomSign.setMobilePhone(reportUserBean.getMobilePhone());
            roomSign.setRoomID(reportUserBean.getRoomID());
            roomSign.setRoomName(reportUserBean.getRoomName());
            roomSign.setRoomSign(reportUserBean.getRoomSign());
            addRoomSign(roomSign);
        }
    }


    @Override
    public void setRemark(String remark) {
        view.getRoomSign(remark);
    }

    @Override
    public void showRoomSign(RoomSignBean roomSignBean) {
        if (roomSignBean != null) {
            roomSign = roomSignBean;
            if (!hongkunVersion) {
                // Unless the hongkun flag is set, the room's phone replaces the phone field: empty
                // becomes "" and longer values are cut to 11 characters.
                view.setEtPhone(CommonUtils.isStringEmpty(roomSignBean.getMobilePhone()) ? "" : roomSignBean.getMobilePhone().length() > 11 ? roomSignBean.getMobilePhone().substring(0, 11) : roomSignBean.getMobilePhone());
            }
            view.setTvSelectRoomText(roomSignBean.getRoomSign() + "(点击重选)");
            // A missing customer name shows as "无" with no reselect suffix.
            view.setTvSelectUserNaem(CommonUtils.isStringEmpty(roomSignBean.getCustName()) ? "无" : roomSignBean.getCustName() + "(点击重选)");
            view.seTvCustNameText(CommonUtils.isStringEmpty(roomSignBean.getCustName()) ? "无" : roomSignBean.getCustName());

        }
    }

    @Override
    public void showRoomSigns(List<RoomSignBean> roomSigns) {
        if (roomSigns == null) {
            roomSigns = new ArrayList<>();
        }
        view.setRoomList(roomSigns);
    }

    @Override
    public void setCount(int i) {
        urgency = i;
    }

    @Override
    public void addRoomSign(RoomSignBean roomSignBean) {
        if (roomSignBean != null) {
            roomSign = roomSignBean;
            if (!hongkunVersion) {
                view.setEtPhone(CommonUtils.isStringEmpty(roomSignBean.getMobilePhone()) ? "" : roomSignBean.getMobilePhone().length() > 11 ? roomSignBean.getMobilePhone().substring(0, 11) : roomSignBean.getMobilePhone());
            }
            view.setTvSelectRoomText(roomSignBean.getRoomSign() + "(点击重选)");
            view.setTvSelectUserNaem(CommonUtils.isStringEmpty(roomSignBean.getCustName()) ? "无" : roomSignBean.getCustName() + "(点击重选)");
            view.seTvCustNameText(CommonUtils.isStringEmpty(roomSignBean.getCustName()) ? "无" : roomSignBean.getCustName());
        }
    }

    @Override
    public void setTitle(String message) {
        // An empty path refreshes the image list; only paths ending in "jpg" open the preview.
        if (CommonUtils.isStringEmpty(message)) {
            view.showMsg("不存在该文件");
            confirm();
        } else {
            String type = "jpg";
            if (message.endsWith(type)) {
                view.toPictureView(message);
            } else {
                view.showMsg("文件类型错误");
            }
        }
    }

    @Override
    public void confirm() {
        // A single group holds every image, rebuilt from imagePaths on each call, so the list
        // always mirrors that field.
        List<FileGroup> fileGroupList = new ArrayList<>();
        FileGroup fileGroup = new FileGroup();
        fileGroup.title = "报事图片(最多10张)";
        if (!CommonUtils.isStringEmpty(imagePaths)) {
            String[] imagePath = imagePaths.split(",");
            for (String path : imagePath) {
                if (!CommonUtils.isStringEmpty(path)) {
                    // Server-relative paths get the host part of the configured base URL in front
                    if (path.contains("M_Main".toLowerCase()) && !CommonUtils.isStringEmpty(AppConfig.getInstance().getUrl())) {
                        // The part of the base URL before "/Hm/M_Main/" is used, e.g.
                        // "base/Hm/M_Main/api" yields "base", and the path is appended to it.
                        String[] url = AppConfig.getInstance().getUrl().split("/Hm/M_Main/");
                        path = url[0] + path;
                    }
                    // Paths not ending in "jpg" are left out of the displayed list but stay in
                    // imagePaths.
                    if (path.endsWith("jpg")) {
                        fileGroup.paths.add(path);
                    }
                }
            }
        }
        fileGroupList.add(fileGroup);

        view.setFileList(fileGroupList);

    }

    @Override
    public void setIndex(int i) {
        // The camera only opens once the permission check passes.
        if (!view.checkPermission(Manifest.permission.CAMERA)) {
            view.showMsg("由于用户拒绝授权,无法打开相机");
            return;
        }
        view.toCameraView(i);
    }

    @Override
    public void setAddress(String s) {
        // An empty path or one with no file behind it means the capture failed, so the editor is
        // not opened.
        if (CommonUtils.isStringEmpty(s)) {
            view.showMsg("图片保存失败,请重试");
            return;
        }
        File file = new File(s);
        if (!file.exists()) {
            view.showMsg("图片保存失败,请重试");
            return;
        }
        view.toPictureEditerView(s);
    }

    @Override
    public void setPhone(String s) {
        if (CommonUtils.isStringEmpty(s)) {
            view.showMsg("添加失败,图片不存在");
            return;
        }
        File file = new File(s);
        if (!file.exists()) {
            view.showMsg("添加失败,图片不存在");
            return;
        }
        // A path is added only if its file exists, e.g. "a.jpg" then "b.jpg" gives "a.jpg,b.jpg",
        // and the list is then redrawn.
        if (CommonUtils.isStringEmpty(imagePaths)) {
            imagePaths = s;
        } else {
            imagePaths += "," + s;
        }
        confirm();

    }

    @Override
    public void openAddPage(String content, String phone, String address, String time, String username) {
        // Checks run in order and the first failure shows its message and stops. Values that
        // passed earlier are already stored in fields even when a later check fails.
        int type = 0;
        if ("书面派工".equals(reportTypeName)) {
            type = 1;
        } else if ("口头派工".equals(reportTypeName)) {
            type = 2;
        }
        if (type == 0) {
            view.showMsg("报事类型选择错误");
            return;
        }
        if (reportType == null) {
            view.showMsg("请选择报事类别");
            return;
        }
        if (roomSign == null) {
            view.showMsg("请选择房号");
            return;
        }
        if (CommonUtils.isStringEmpty(time)) {
            view.showMsg("请选择预约时间");
            return;
        }
        this.reserveTime = time;

        if (CommonUtils.isStringEmpty(content)) {
            view.showMsg("报事内容不能为空");
            return;
        }
        this.content = content;

        if (CommonUtils.isStringEmpty(phone)) {
            view.showMsg("联系电话不能为空");
            return;
        } else {
            // The phone must be exactly 11 characters and parse as a long, e.g. "1380013800a"
            // fails the parse.
            if (phone.length() != 11) {
                view.showMsg("联系电话格式有误(11位移动电话号码)");
                return;
            } else {
                try {
                    Long.parseLong(phone);
                } catch (NumberFormatException e) {
                    view.showMsg("联系电话格式有误");
                    return;
                }
            }
        }
        this.phone = phone;

        if (urgency == 0) {
            view.showMsg("请选择紧急程度");
            return;
        }

        if (CommonUtils.isStringEmpty(username)) {
            // An empty reporter name falls back to the logged-in user's name.
            this.reporterName = userSession.findUserInfo().getUserName();
        } else {
            this.reporterName = username;
        }

        // Dispatch users are required in the "口头派工" mode, except when the version string is "pa".
        if (reportTypeName.equals("口头派工") && !"pa".equals(App.getApplication().getResources().getString(R.string.VERSION_TYPE))) {
            if (CommonUtils.isListEmpty(dispatchUsers)) {
                view.showMsg("请选择处理人员");
                return;
            }
        }

        // With images present the upload runs first; otherwise setName is called directly with an
        // empty image value.
        if (!CommonUtils.isStringEmpty(imagePaths)) {
            String[] imagePathList = imagePaths.split(",");
            view.uploadImage(imagePathList);
        } else {
            setName("");
        }

    }

    @Override
    public void setName(String name) {
        // The category and room are checked again, because this method is also reached after the
        // image upload.
        if (reportType == null) {
            view.showMsg("请选择报事类别");
            return;
        }
        if (roomSign == null) {
            view.showMsg("请选择房屋编号");
            return;
        }

        String dispatchUserCode = "";
        String dispatchUserName = "";
        // Names and codes are joined in step, so position i in both strings refers to the same
        // user; in the "书面派工" mode both stay empty.
        if (reportTypeName.equals("口头派工") && !CommonUtils.isListEmpty(dispatchUsers)) {
            for (int i = 0; i < dispatchUsers.size(); i++) {
                ReportDealUserBean reportDealUserBean = dispatchUsers.get(i);
                if (reportDealUserBean != null) {
                    dispatchUserName += reportDealUserBean.getUserName();
                    dispatchUserCode += reportDealUserBean.getUserCode();
                    if (i != dispatchUsers.size() - 1) {
                        dispatchUserName += ",";
                        dispatchUserCode += ",";
                    }
                }
            }
        }
        // The mode is sent as 1 for "书面派工" and 2 otherwise, and the argument name goes in as the
        // image value.
        view.uploadContent(roomSign.getCustID(), roomSign.getCustName(), content, roomSign.getRoomID(), phone, reportType.getTypeID(),
                reportType.getDealLimit(), urgency, "书面派工".equals(reportTypeName) ? 1 : 2, name, reserveTime,
                dispatchUserName, dispatchUserCode, reporterName);
    }

    @Override
    public void dismiss(String message) {
        // The argument is ignored; the success message is shown and the screen closes after one
        // second.
        view.showMsg("报事成功!");
        x.task().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.exit();
            }
        }, 1000);
    }

    @Override
    public void setDescription(String s) {
        // The failure text empties dispatchNum so selectType will request a new number, but that
        // text is still displayed.
        if ("生成派工单号失败,点击重试".equals(s)) {
            dispatchNum = "";
        } else {
            dispatchNum = s;
        }
        view.setTvDispatchNum(s);
    }

    @Override
    public void setCode(String s) {
        // The contains test only matches a substring, so the loop below removes just the entries
        // equal to s and skips empty ones.
        if (CommonUtils.isStringEmpty(imagePaths) || !imagePaths.contains(s)) {
            view.showMsg("不存在该文件");
            confirm();
            return;
        }
        String files[] = imagePaths.split(",");
        String fileStr = "";
        for (String file : files) {
            if (!file.equals(s) && !CommonUtils.isStringEmpty(file)) {
                fileStr += file + ",";
            }
        }
        // The trailing comma is trimmed, e.g. removing "a.jpg" from "a.jpg,b.jpg" builds "b.jpg,"
        // and keeps "b.jpg"; removing the last image leaves an empty string.
        imagePaths = CommonUtils.isStringEmpty(fileStr) ? fileStr : fileStr.substring(0, fileStr.length() - 1);
        confirm();
    }
}
