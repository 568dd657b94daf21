/*
 * Edits one inspection problem record passed in an intent. handleIntent must run first, because
 * every other method reads or writes that record. Unit, problem-type and cause choices go through
 * view dialogs and come back as lists. The unit and type lists are joined into comma-separated ID
 * and name fields on the record. Photo paths added on this screen build up in picturePaths,
 * separate from the record's stored file list, and are merged into it only when inputCompleteTime
 * validates and saves the record through the model. refreshView and refreshPictures push the
 * record's current state to the view after each change.
 */
package com.example.bht.lineroominspection.presenter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.example.bht.lineroominspection.contract.IssueContract;
import com.taltarix.android.base.model.FileGroup;
import tw.pelrolio.android.entity.bean.LineRoomInspection.CheckMatterBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonGenreBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonUnitBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.LineRoomCause;
import tw.pelrolio.android.entity.bean.LineRoomInspection.model.LineRoomInspectionModel;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

/**
 * 业务查验问题编辑
 */
public class CheckMatterEditPresenter implements IssueContract.IssuePresenter {
    private LineRoomInspectionModel model;
    private IssueContract.IssueView view;
    /**
     * Set in handleIntent and changed in place by the selection callbacks; it is written to
     * storage only in inputCompleteTime.
     */
    private CheckMatterBean checkMatter;
    /**
     * Records which unit field selectCause was opened for. onUnitsLoaded fills the responsible
     * unit when this is 1 and the rectification unit for any other value.
     */
    private int type;
    /**
     * Comma-separated paths added during this screen; refreshPictures shows them ahead of the
     * record's stored files.
     */
    private String picturePaths;

    public CheckMatterEditPresenter(IssueContract.IssueView view, Context context) {
        this.view = view;
        model = new LineRoomInspectionModel(context);
    }

    @Override
    public void handleIntent(Intent intent) {
        checkMatter = (CheckMatterBean) intent.getSerializableExtra("checkMatterBean");
        // A missing extra shows an error and closes the screen after 1000 ms; the view is not
        // initialised in that case.
        if (checkMatter == null) {
            view.showMsg("参数错误");
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            }, 1000);
        } else {
            view.initActionBar();
            view.initListener();
            view.initRecycleView();
            refreshView();
        }
    }

    @Override
    public void searchObject(String path) {
        // The picture editor opens only for a non-empty path whose file exists on disk.
        if (CommonUtils.isStringEmpty(path)) {
            view.showMsg("图片保存失败,请重试");
        } else {
            File file = new File(path);
            if (!file.exists()) {
                view.showMsg("图片保存失败,请重试");
            } else {
                view.toPictureEditerView(path);
            }
        }
    }

    @Override
    public void inputObjectContent(String path) {
        if (CommonUtils.isStringEmpty(path)) {
            view.showMsg("添加失败,图片不存在");
        } else {
            File file = new File(path);
            if (!file.exists()) {
                view.showMsg("添加失败,图片不存在");
            } else {
                // For example, adding "a.jpg" to an empty value gives "a.jpg", and then adding
                // "b.jpg" gives "a.jpg,b.jpg".
                if (CommonUtils.isStringEmpty(picturePaths)) {
                    picturePaths = path;
                } else {
                    picturePaths += "," + path;
                }
                refreshPictures();
            }
        }
    }

    @Override
    public void inputCompanyLiable(String path) {
        Log.e("filePath", path);
        // Only paths ending in "jpg" open the picture viewer. Endings other than "jpg" or "mp4"
        // are reported as the wrong file type.
        if (CommonUtils.isStringEmpty(path)) {
            view.showMsg("不存在该文件");
        } else if (!path.endsWith("jpg") && !path.endsWith("mp4")) {
            view.showMsg("文件类型错误");
        } else if (path.endsWith("jpg")) {
            view.toPictureView(path);
        }
    }

    @Override
    public void inputCompanyReform(String path) {
    }

    @Override
    public void selectCause(int type) {
        // Type 1 keeps units whose unit type is "1" or "3", and type 2 keeps "2" or "3"; any other
        // type gives an empty list. For units typed "1", "2" and "3", type 1 keeps the first and
        // third.
        this.type = type;
        view.showUnitDialog();
        List<CommonUnitBean> list = model.getCommonUnitList();
        List<CommonUnitBean> cause = new ArrayList<>();
        for (CommonUnitBean bean : list) {
            if (bean != null) {
                switch (type) {
                    case 1:
                        if ("1".equals(bean.getUnitType()) || "3".equals(bean.getUnitType())) {
                            cause.add(bean);
                        }
                        break;
                    case 2:
                        if ("2".equals(bean.getUnitType()) || "3".equals(bean.getUnitType())) {
                            cause.add(bean);
                        }
                        break;
                }
            }
        }
        view.setUnitList(cause);
    }

    @Override
    public void onUnitsLoaded(List<CommonUnitBean> beans) {
        // Joins each unit's responsible-unit file value and name with commas. For example, units
        // (U1, A) and (U2, B) give "U1,U2" and "A,B". A null or empty list gives "" for both,
        // which clears the chosen field.
        if (beans == null) {
            beans = new ArrayList<>();
        }
        String id = "";
        String name = "";
        for (int i = 0; i < beans.size(); i++) {
            CommonUnitBean cause = beans.get(i);
            if (cause != null) {
                id += cause.getResponsibleUnitFile();
                name += cause.getUnitName();
                if (i != (beans.size() - 1)) {
                    id += ",";
                    name += ",";
                }
            }
        }

        if (1 == type) {
            checkMatter.setResponsibleUnitID(id);
            checkMatter.setResponsibleUnitName(name);
        } else {
            checkMatter.setRectificationUnitID(id);
            checkMatter.setRectificationUnitName(name);
        }
        refreshView();
    }

    @Override
    public void loadData() {
        // Shows the problem-type dialog filled with every type the model returns; the choice comes
        // back through onTypesLoaded.
        List<CommonGenreBean> commonGenreBeanList = model.getCommonGenreList();
        view.showTypeDialog();
        view.setTypeList(commonGenreBeanList);
    }

    @Override
    public void save() {
        // Shows the cause dialog filled with every cause the model returns. Nothing is written to
        // storage here.
        List<LineRoomCause> commonGenreBeanList = model.getLineRoomCauseList();
        view.showCauseDialog();
        view.setCauseList(commonGenreBeanList);
    }

    @Override
    public void onTypesLoaded(List<CommonGenreBean> beans) {
        // Joins type IDs and names with commas in the same way as onUnitsLoaded; for example,
        // types (T1, X) and (T2, Y) give "T1,T2" and "X,Y".
        if (beans == null) {
            beans = new ArrayList<>();
        }
        String id = "";
        String name = "";
        for (int i = 0; i < beans.size(); i++) {
            CommonGenreBean genre = beans.get(i);
            if (genre != null) {
                id += genre.getTypeID();
                name += genre.getTypeName();
                if (i != (beans.size() - 1)) {
                    id += ",";
                    name += ",";
                }
            }
        }
        checkMatter.setProblemTypeId(id);
        checkMatter.setProblemTypeName(name);
        refreshView();
    }

    @Override
    public void inputCompleteTime(String content) {
        // The checks run in order: responsible unit, rectification unit, standard ID, then the
        // description. The first one that fails shows its message, and the record is left
        // untouched.
        if (CommonUtils.isStringEmpty(checkMatter.getResponsibleUnitName())) {
            view.showMsg("请选择责任单位");
        } else if (CommonUtils.isStringEmpty(checkMatter.getRectificationUnitName())) {
            view.showMsg("请选择整改单位");
        } else if (CommonUtils.isStringEmpty(checkMatter.getStandardId())) {
            view.showMsg("请选择不合格原因");
        } else if (CommonUtils.isStringEmpty(content)) {
            view.showMsg("请输入问题描述");
        } else {
            checkMatter.setDepict(content);

            // The completion time is the current moment, formatted as "yyyy-MM-dd HH:mm:ss".
            String completeTime = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
            checkMatter.setCompleteData(completeTime);

            // A save flag of "1" makes refreshView hide the save button when this record is shown
            // again.
            checkMatter.setSave("1");

            // The stored file list becomes the paths added on this screen followed by the paths
            // already stored, or "" when there are none.
            String newPaths = CommonUtils.isStringEmpty(picturePaths) ? "" : picturePaths;
            // For example, new paths "a.jpg,b.jpg" and stored "c.jpg" give "a.jpg,b.jpg,c.jpg".
            // Stored "c.jpg" with no new paths stays "c.jpg".
            if (!CommonUtils.isStringEmpty(checkMatter.getFile())) {
                newPaths = CommonUtils.isStringEmpty(newPaths) ? checkMatter.getFile() : newPaths + "," + checkMatter.getFile();
            }
            checkMatter.setFile(newPaths);

            // After the model update, a success message is shown and the screen closes 1000 ms
            // later.
            model.upDateCheckMatterBean(checkMatter);
            view.showMsg("保存成功");
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            }, 1000);
        }
    }

    @Override
    public void selectCompleteTime() {
        view.showSelectCamera();
    }

    @Override
    public void selectType(int type) {
        if (!view.checkPermission(Manifest.permission.CAMERA)) {
            view.showMsg("由于用户拒绝授权,无法打开相机");
        } else {
            // Opening the camera requires the view's camera-permission check to pass; otherwise
            // only a message is shown.
            view.toCameraView(type);
        }
    }

    @Override
    public void selectUnit(int type) {
        if (!view.checkPermission(Manifest.permission.CAMERA)) {
            view.showMsg("由于用户拒绝授权,无法打开相册选择");
        } else {
            view.toSelectView(type);
        }
    }

    private void refreshView() {
        // This method can only hide the save button, when the record is already saved or its room
        // is not editable; it never makes the button visible again.
        if ("1".equals(checkMatter.getSave())) {
            view.setBtSaveVisible(View.GONE);
        } else if (!checkMatter.getIsRoomStatus()) {
            view.setBtSaveVisible(View.GONE);
        }

        view.setTvObjectNameText(checkMatter.getObjectName());
        view.setTvObjectContentText(checkMatter.getContent());
        view.setTvCompanyLiableText(checkMatter.getResponsibleUnitName());
        view.setTvCompanyReformText(checkMatter.getRectificationUnitName());
        view.setTvQuestionTypeText(checkMatter.getProblemTypeName());
        view.setEdQueryText(checkMatter.getDepict());
        view.setTvCompleteTimeText(checkMatter.getCompleteData());
        // 刷新图片
        refreshPictures();
    }

    /**
     * 刷新图片
     */
    private void refreshPictures() {
        // Builds a single picture group with this screen's new paths first and the stored paths
        // after, each split on commas. For example, picturePaths "a,b" and file "c" give [a, b,
        // c]. Empty values add nothing.
        List<FileGroup> groups = new ArrayList<>();
        FileGroup pictureGroup = new FileGroup();
        pictureGroup.title = "图片文件";
        List<String> data = new ArrayList<>();
        if (!CommonUtils.isStringEmpty(picturePaths)) {
            if (picturePaths.contains(",")) {
                data.addAll(Arrays.asList(picturePaths.split(",")));
            } else {
                data.add(picturePaths);
            }
        }
        //刷新照片： 新增+原有问题
        if (!CommonUtils.isStringEmpty(checkMatter.getFile())) {
            if (checkMatter.getFile().contains(",")) {
                data.addAll(Arrays.asList(checkMatter.getFile().split(",")));
            } else {
                data.add(checkMatter.getFile());
            }
        }
        pictureGroup.paths = data;
        groups.add(pictureGroup);
        view.setList(groups);
    }
}
