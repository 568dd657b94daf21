/*
 * Loads the rectification object standards of one room in one task and shows only those that have
 * a qualification result. loadObjectStandards stores taskId and room, shows loading and calls
 * loadData. selectObjectStandard passes the same task, the same room and the chosen standard to
 * the detail screen, so loadObjectStandards must run first.
 */
package com.example.bht.lineroominspection.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.RectificationObjectStandardBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.model.LineRoomInspectionModel;
import tw.pelrolio.android.utils.CommonUtils;

import com.example.bht.lineroominspection.contract.ObjectStandardContract;

public class UnqualifiedRectificationPresenter implements ObjectStandardContract.ObjectStandardPresenter {
    private ObjectStandardContract.ObjectStandardView view;
    private LineRoomInspectionModel model;
    private String taskId;
    private InspectionRoomBean room;

    public UnqualifiedRectificationPresenter(ObjectStandardContract.ObjectStandardView view, Context context) {
        this.view = view;
        model = new LineRoomInspectionModel(context);
    }
    @Override
    public void loadObjectStandards(String taskId, InspectionRoomBean room) {
        this.taskId = taskId;
        this.room = room;
        view.showLoading();
        loadData();
    }

    @Override
    public void loadData() {

        // room must be set before this runs; with a null room, getRoomID throws
        // NullPointerException.
        List<RectificationObjectStandardBean> list = model.getRectificationObjectStandardList(taskId, room.getRoomID());
        List<RectificationObjectStandardBean> standardList = new ArrayList<>();
        for (RectificationObjectStandardBean standard : list) {
            if (standard == null)
                continue;
            // Null entries and entries with an empty isQualified are dropped, so only standards
            // with a recorded result reach the view.
            if (!CommonUtils.isStringEmpty(standard.getIsQualified()))
                standardList.add(standard);
        }
        view.setRectifyObjectStandards(standardList);

    }

    @Override
    public void selectObjectStandard(RectificationObjectStandardBean object) {
        view.toRectifyDetail(taskId, room, object);
    }
}
