/*
 * Presenter for one room's inspection screen with three tabs. handleIntent must run first: it
 * reads the task id and the room bean that save, onRectifyClick, getTitle and getRoomBean depend
 * on. If either is missing, it closes the screen after a second. save derives the room result,
 * "完成" or "整改", from the room's check matters. It also requires every standard of the task's
 * inspection objects to have a result and the counts to match, then asks the view for a dialog.
 * onRectifyClick writes that result and a finish time to the room and, while the task's upload
 * flag is empty, moves the task to "执行中".
 */
package com.example.bht.lineroominspection.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.bht.lineroominspection.R;
import com.example.bht.lineroominspection.contract.DetailTabContract;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.entity.bean.LineRoomInspection.CheckMatterBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.LineRoomInspectionBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.ObjectStandardBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.StandardBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.model.LineRoomInspectionModel;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

public class RoomInspectionPresenterImpl implements DetailTabContract.DetailTabPresenter {

    private DetailTabContract.DetailTabView view;
    private LineRoomInspectionModel model;
    private String taskId;
    private InspectionRoomBean inspectionRoom;
    /**
     * Holds the result computed by save for onRectifyClick to write. It starts as "完成", so calling
     * onRectifyClick without save records the room as complete.
     */
    private String completeStatus;

    public RoomInspectionPresenterImpl(DetailTabContract.DetailTabView view, Context context) {
        this.view = view;
        model = new LineRoomInspectionModel(context);
        completeStatus = "完成";
    }

    @Override
    public void handleIntent(Intent intent) {
        this.taskId = intent.getStringExtra("TaskId");
        inspectionRoom = (InspectionRoomBean) intent.getSerializableExtra("InspectionRoom");
        // An empty task id or a missing room bean counts as bad input. The 1000 ms delay lets the
        // message show before the screen exits.
        if (CommonUtils.isStringEmpty(taskId) || inspectionRoom == null){
            view.showMsg("参数错误");
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            }, 1000);
        }else {
            // Titles show the room sign and name. The right title action is hidden when the room's
            // status is "完成" or "整改", and shown for an empty or any other status.
            view.initActionBar("房屋编号 : " + inspectionRoom.getRoomSign());
            view.setTvTitleText("房屋名称 : " + inspectionRoom.getRoomName());
            //设置视图是否可整改,0 可见，8不可见
            view.setTitleRightVisible("完成".equals(inspectionRoom.getCompleteStatus())||"整改".equals(inspectionRoom.getCompleteStatus())? View.GONE:View.VISIBLE);
            view.initViewpager();
            view.initListener();
        }
    }

    @Override
    public void selectTab(int position) {
        // Each case turns one tab blue with a visible underline and resets the other two. A
        // position outside 0–2 changes no styling but still reaches switchView.
        switch (position){
            case 0:
                view.setTvTab1TextColor(R.color.text_blue);
                view.setLine1Visible(View.VISIBLE);
                view.setTvTab2TextColor(R.color.text_color);
                view.setLine2Visible(View.INVISIBLE);
                view.setTvTab3TextColor(R.color.text_color);
                view.setLine3Visible(View.INVISIBLE);
                break;

            case 1:
                view.setTvTab1TextColor(R.color.text_color);
                view.setLine1Visible(View.INVISIBLE);
                view.setTvTab2TextColor(R.color.text_blue);
                view.setLine2Visible(View.VISIBLE);
                view.setTvTab3TextColor(R.color.text_color);
                view.setLine3Visible(View.INVISIBLE);
                break;

            case 2:
                view.setTvTab1TextColor(R.color.text_color);
                view.setLine1Visible(View.INVISIBLE);
                view.setTvTab2TextColor(R.color.text_color);
                view.setLine2Visible(View.INVISIBLE);
                view.setTvTab3TextColor(R.color.text_blue);
                view.setLine3Visible(View.VISIBLE);
                break;
        }
        view.switchView(position);
    }

    @Override
    public String getTitle() {
        return taskId;
    }

    @Override
    public InspectionRoomBean getRoomBean() {
        return inspectionRoom;
    }

    @Override
    public void save() {
        //获取验证问题的总数
        List<CheckMatterBean> checkMatterTotalList = model.getCheckMatterAllList(taskId, inspectionRoom.getRoomID(),
                inspectionRoom.getBuildSNum(), inspectionRoom.getUnitSNum(), inspectionRoom.getFloorSNum(),
                inspectionRoom.getRoomSNum());
        //问题指标判定
        completeStatus = "完成";
        // Any check matter whose isQualified is "0" makes the room "整改". completeStatus is reset
        // to "完成" just before, so each save starts fresh.
        for (CheckMatterBean checkMatterBean : checkMatterTotalList) {
            if ("0".equals(checkMatterBean.getIsQualified())) {
                completeStatus = "整改";
                break;
            }
        }

        // Gathers all standards of all inspection objects, checked or not. The loop below looks
        // for unchecked ones.
        List<StandardBean> unCheckStandardBeanList = new ArrayList<>();
        //巡查对象列表
        List<ObjectStandardBean> objectList = model.getObjectStandardList(taskId);
        //获取验证问题列表
        List<CheckMatterBean> checkMatterList = model.getCheckMatterAllList(taskId, inspectionRoom.getRoomID(),
                inspectionRoom.getBuildSNum(), inspectionRoom.getUnitSNum(), inspectionRoom.getFloorSNum(),
                inspectionRoom.getRoomSNum());

        for (ObjectStandardBean objectStandardBean : objectList) {
            //每类巡查对象下的巡查指标
            List<StandardBean> standardBeanList = model.getStandardBeanList(taskId, objectStandardBean.getObjectId());
            unCheckStandardBeanList.addAll(standardBeanList);
        }

        for (StandardBean standardBean : unCheckStandardBeanList) {
            // Null standards are skipped. The first standard with an empty check result stops the
            // save.
            if ((standardBean == null) ? false : CommonUtils.isStringEmpty(standardBean.getCheckResult())) {
                view.showMsg("还有巡查对象没有处理，请处理完成后保存");
                return;
            }
        }
        // Saving continues only when there is one check matter per standard. For example, 12
        // standards with 11 check matters shows the unprocessed message.
        if (checkMatterTotalList.size() == unCheckStandardBeanList.size()) {
            for (CheckMatterBean checkMatterBean : checkMatterList) {
                if (checkMatterBean != null){
                    // An unqualified matter ("0") with no rectification unit blocks the save.
                    if ("0".equals(checkMatterBean.getIsQualified()) &&
                            CommonUtils.isStringEmpty(checkMatterBean.getRectificationUnitID())){
                        view.showMsg("还有查验问题没有填写整改信息");
                        return;
                    }
                }
            }
            // save itself writes nothing; it only shows the dialog after every check passes.
            view.showDialog();
        }else {
            view.showMsg("还有巡查对象没有处理，请处理完成后保存");
        }
    }

    @Override
    public void onRectifyClick() {
        String finishTime = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        inspectionRoom.setCompleteStatus(completeStatus);
        inspectionRoom.setCompleteDate(finishTime);
        // The room is flagged "1" in isUpload before it is saved.
        inspectionRoom.setIsUpload("1");
        // If the model returns false, no message is shown and the screen stays open.
        if (model.uploadInspectionRoomBean(inspectionRoom)){
            LineRoomInspectionBean lineRoomInspection = model.getLineRoomInspection(taskId);
            // Runs only while the task's upload flag is empty. After one room sets it to "1",
            // later rooms leave the task status alone.
            if (CommonUtils.isStringEmpty(lineRoomInspection.getIsUpload())){
                lineRoomInspection.setIsUpload("1");
                lineRoomInspection.setTaskStatus("执行中");
                model.uploadLineRoomInspectionBean(lineRoomInspection);
            }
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
