/*
 * Drives the detail screen for one rectification item, for both editing and read-only viewing.
 * handleIntent must run first: it reads the item bean and a mode flag from the intent, sets the
 * layout for editing or viewing, and fills every field and the photo list. Photos added on this
 * screen pile up in pictureFiles as a comma-joined string; refreshPictures merges them with the
 * bean's own paths. inputFollow and inputRemark flag the parent task record and the room for
 * upload, save the item as passed or failed, then close the screen after one second. Camera and
 * album actions go through a CAMERA permission check first.
 */
package com.example.bht.lineroominspection.presenter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.example.bht.lineroominspection.contract.FollowContract;
import com.taltarix.android.base.model.FileGroup;
import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.LineRoomRectificationBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.RectificationObjectStandardBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.model.LineRoomInspectionModel;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

public class InspectionDetailPresenterImpl implements FollowContract.FollowPresenter {

    private FollowContract.FollowView view;

    private LineRoomInspectionModel model;

    /**
     * Set only by handleIntent; every other method reads or writes it without a null check, and it
     * is the object handed to the model on save.
     */
    private RectificationObjectStandardBean detailBean;

    private UserDao userManager;

    /**
     * Comma-joined paths of photos added here through inputCompanyReform, null until the first
     * one. refreshPictures shows it, and both save paths copy it into the bean's file field.
     */
    private String pictureFiles;

    public InspectionDetailPresenterImpl(FollowContract.FollowView view, Context context) {
        this.view = view;

        model = new LineRoomInspectionModel(context);

        userManager = UserDaoImpl.getInstance();
    }

    @Override
    public void handleIntent(Intent intent) {
        // Both extras are read from fixed keys; the flag defaults to false, which selects
        // read-only mode.
        detailBean = (RectificationObjectStandardBean) intent.getSerializableExtra("RectificationObjectStandardBean");
        boolean isQuestion = intent.getBooleanExtra("IsReformQuestion", false);
        // With no bean the screen shows an error and exits after 1000 ms; returning here skips all
        // view setup, so no other method has a bean to work on.
        if (detailBean == null) {
            view.showMsg("参数错误");
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            }, 1000);
            return;
        }

        view.initActionBar(isQuestion?"待验问题详情":"已验问题详情");
        view.initListener();
        view.initRecycleView();

        // True gives editing mode: save row and camera button shown, follow field editable, check
        // time hidden; false gives the reverse.
        if(isQuestion){
            view.setLlSaveVisible(View.VISIBLE);
            view.setTvCheckTimeVisible(View.GONE);
            view.setBtnCameraVisible(View.VISIBLE);
            view.setEdFolowEnable(true);
        }
        else{
            view.setLlSaveVisible(View.GONE);
            view.setTvCheckTimeVisible(View.VISIBLE);
            view.setBtnCameraVisible(View.GONE);
            view.setEdFolowEnable(false);
        }

        // Runs after the mode block, so an empty real completion date forces the read-only layout
        // even when the flag asked for editing.
        if(CommonUtils.isStringEmpty(detailBean.getRealCompleteDate())){
            view.setLlSaveVisible(View.GONE);
            view.setTvCheckTimeVisible(View.VISIBLE);
            view.setBtnCameraVisible(View.GONE);
            view.setEdFolowEnable(false);
        }


        showDetail();
    }

    private void showDetail() {
        // Object name in brackets followed by the content, e.g. name "A" and content "B" give
        // "【A】B".
        view.setTvObjectNameText("【"+detailBean.getObjectName()+"】"+detailBean.getContent());
        view.setTvCompanyLiableText(detailBean.getDutyUnitName());
        view.setTvCompanyReformText(detailBean.getRectificationUnitName());
        view.setTvQuestionTypeText(detailBean.getProblemTypeName());
        view.setTvRemarkText(detailBean.getProblemContent());
        view.setEdFollowText(detailBean.getFollowProblemContent());
        view.setTvPlanDataText(detailBean.getPollingCompleteDate());
        view.setTvCompleteTimeText(detailBean.getRealCompleteDate());
        view.setTvCompleteExplainText(detailBean.getCompleteRemark());
        view.setTvDegreeText(detailBean.getReworkTimes());
        view.setTvCheckTimeText(detailBean.getCheckDate());

        refreshPictures();
    }

    /**
     * Rebuilds the whole list as one titled group each time, so calling it again after a new photo
     * replaces rather than appends groups.
     */
    private void refreshPictures() {
        List<FileGroup> result = new ArrayList<>();
        FileGroup fileGroup = new FileGroup();
        fileGroup.title = "图片文件";
        List<String> files = new ArrayList<>();
        // Each source is split on commas, so "a.jpg,b.jpg" yields two paths. Order is filePath,
        // then file, then this screen's photos; empty sources are skipped and duplicates are kept.
        if (!CommonUtils.isStringEmpty(detailBean.getFilePath())) {
            if (detailBean.getFilePath().contains(",")) {
                files.addAll(Arrays.asList(detailBean.getFilePath().split(",")));
            } else {
                files.add(detailBean.getFilePath());
            }
        }
        if (!CommonUtils.isStringEmpty(detailBean.getFile())) {
            if (detailBean.getFile().contains(",")) {
                files.addAll(Arrays.asList(detailBean.getFile().split(",")));
            } else {
                files.add(detailBean.getFile());
            }
        }
        if (!CommonUtils.isStringEmpty(pictureFiles)) {
            if (pictureFiles.contains(",")) {
                files.addAll(Arrays.asList(pictureFiles.split(",")));
            } else {
                files.add(pictureFiles);
            }
        }
        fileGroup.paths = files;
        result.add(fileGroup);
        view.setList(result);
    }

    @Override
    public void inputFollow(String followText) {
        if(CommonUtils.isStringEmpty(followText)){
            view.showMsg("请输入跟进描述");
            return;
        }

        // Looks up the parent task record by the item's task id; a missing record stops the save
        // with a failure message.
        LineRoomRectificationBean rectification = model.getLineRoomRectification(detailBean.getTaskId());
        if(rectification==null){
            view.showMsg("保存信息失败");
        }
        else {
            // The task record is only flagged "1" and saved when its upload flag is empty; any
            // existing value is left untouched.
            if(CommonUtils.isStringEmpty(rectification.getIsUpload())){
                rectification.setIsUpload("1");
                model.uploadLineRoomRectificationBean(rectification);
            }

            InspectionRoomBean room = model.getInspectionRoomBean(detailBean.getTaskId(), detailBean.getRoomID());
            // If the room is missing the task record may already have been saved above, but the
            // item itself is not.
            if(room==null){
                view.showMsg("保存信息失败");
            }
            else{
                room.setIsUpload("1");
                model.uploadInspectionRoomBean(room);

                // Marks the item passed: follow text, current time as check date, qualified "1".
                detailBean.setFollowProblemContent(followText);
                detailBean.setCheckDate(DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                detailBean.setIsQualified("1");
                // The file field becomes only this screen's added paths, or null if none were
                // added; what getFile held before is not merged in.
                detailBean.setFile(pictureFiles);

                model.uploadObjectStandardBean(detailBean);

                view.showMsg("操作成功");
                // The 1000 ms delay lets the success message show before the screen closes.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.exit();
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void inputRemark(String followText) {
        if(CommonUtils.isStringEmpty(followText)){
            view.showMsg("请输入跟进描述");
            return;
        }

        LineRoomRectificationBean rectification = model.getLineRoomRectification(detailBean.getTaskId());
        if(rectification==null){
            view.showMsg("保存信息失败");
        }
        else {
            if(CommonUtils.isStringEmpty(rectification.getIsUpload())){
                rectification.setIsUpload("1");
                model.uploadLineRoomRectificationBean(rectification);
            }

            InspectionRoomBean room = model.getInspectionRoomBean(detailBean.getTaskId(), detailBean.getRoomID());
            if(room==null){
                view.showMsg("保存信息失败");
            }
            else{
                room.setIsUpload("1");
                model.uploadInspectionRoomBean(room);

                // Clears the planned and check dates and sets qualified to "0", undoing what a
                // pass would have set.
                detailBean.setPollingCompleteDate("");
                detailBean.setFollowProblemContent(followText);
                // Rework count: empty becomes 1, "2" becomes 3. A non-numeric value throws
                // NumberFormatException.
                int degree = CommonUtils.isStringEmpty(detailBean.getReworkTimes())?1:(Integer.valueOf(detailBean.getReworkTimes())+1);
                detailBean.setReworkTimes(String.valueOf(degree));
                detailBean.setCheckDate("");
                detailBean.setIsQualified("0");
                detailBean.setFile(pictureFiles);

                model.uploadObjectStandardBean(detailBean);

                view.showMsg("操作成功");
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.exit();
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void inputCompanyLiable(String file) {
        if(CommonUtils.isStringEmpty(file)) {
            view.showMsg("图片保存失败,请重试");
            return;
        }

        File temp = new File(file);

        if(!temp.exists()) {
            view.showMsg("图片保存失败,请重试");
            return;
        }

        view.toPictureEditerView(file);
    }

    @Override
    public void inputCompanyReform(String file) {
        if(CommonUtils.isStringEmpty(file)){
            view.showMsg("添加失败,图片不存在");
            return;
        }

        File temp = new File(file);

        if(!temp.exists()) {
            view.showMsg("添加失败,图片不存在");
            return;
        }

        // Appends with a comma, e.g. "a.jpg" plus "b.jpg" gives "a.jpg,b.jpg"; the same path can
        // be added twice.
        if(CommonUtils.isStringEmpty(pictureFiles)){
            pictureFiles = file;
        }
        else{
            pictureFiles += ","+file;
        }

        refreshPictures();
    }

    @Override
    public void loadData() {
        // Only opens the camera-or-album choice; the pick comes back through selectDegree or
        // selectCheckTime.
        view.showSelectCamera();
    }

    @Override
    public void selectDegree(int action) {
        if (!view.checkPermission(Manifest.permission.CAMERA)) {
            view.showMsg("由于用户拒绝授权,无法打开相机");
            return;
        }

        view.toCameraView(action);
    }

    @Override
    public void selectCheckTime(int action) {
        // Album selection is gated on the CAMERA permission, the same one the camera path checks.
        if (!view.checkPermission(Manifest.permission.CAMERA)) {
            view.showMsg("由于用户拒绝授权,无法打开相册选择");
            return;
        }

        view.toSelectView(action);
    }

    @Override
    public void inputCompleteTime(String followText) {
        if(CommonUtils.isStringEmpty(followText)){
            view.showMsg("请输入跟进信息");
            return;
        }

        UserInfo user = userManager.findUserInfo();
        String time = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");

        // Shows the text, a space, then in parentheses the user name directly followed by the
        // timestamp and a space; with no user it becomes "text ( )". Nothing is written to the
        // bean.
        view.setTvFolowText(followText+" ("+(user==null?"":(user.getUserName()+time))+" )");
    }

    @Override
    public void save() {
        view.showDialog();
    }
}
