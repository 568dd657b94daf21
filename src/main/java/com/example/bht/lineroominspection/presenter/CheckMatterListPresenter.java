/*
 * Shows the inspection problem records for one room and forwards a tapped record to the view's
 * detail screen. loadCheckMatters stores the task and room that loadData then uses in its model
 * query, so it must be called before loadData.
 */
package com.example.bht.lineroominspection.presenter;

import android.content.Context;
import android.util.Log;

import java.util.List;

import com.example.bht.lineroominspection.contract.CheckMatterContract;
import tw.pelrolio.android.entity.bean.LineRoomInspection.CheckMatterBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.model.LineRoomInspectionModel;

/**
 * 业务查验问题列表
 */
public class CheckMatterListPresenter implements CheckMatterContract.CheckMatterPresenter {
    private LineRoomInspectionModel model;
    private CheckMatterContract.CheckMatterView view;
    private String taskId;
    private InspectionRoomBean room;

    public CheckMatterListPresenter(CheckMatterContract.CheckMatterView checkMatterView, Context context) {
        this.view = checkMatterView;
        model = new LineRoomInspectionModel(context);
    }

    @Override
    public void loadCheckMatters(String taskId, InspectionRoomBean room) {
        this.taskId = taskId;
        this.room = room;
        view.showLoading();
    }

    @Override
    public void loadData() {
        // The query filters on task, room ID and the building, unit, floor and room numbers, and
        // passes "0" as the last argument.
        List<CheckMatterBean> checkMatters = model.getCheckMatterList(taskId, room.getRoomID(), room.getBuildSNum()
                , room.getUnitSNum(), room.getFloorSNum(), room.getRoomSNum(), "0");
        // Logs each record's list size, result, object name and content before the list is handed
        // to the view.
        for(CheckMatterBean bean:checkMatters){
            Log.e("获取到的数据",checkMatters.size()+bean.getIsQualified()+":::"+bean.getObjectName()+":"+bean.getContent());
        }
        view.setCheckMatters(checkMatters);
    }

    @Override
    public void selectCheckMatter(CheckMatterBean checkMatterBean) {
        view.showCheckMatterDetail(checkMatterBean);
    }
}
