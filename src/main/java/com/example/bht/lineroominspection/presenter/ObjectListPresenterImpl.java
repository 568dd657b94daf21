/*
 * Lists the items in one room of a task that still have no pass or fail result, and opens the
 * detail screen for a chosen one. loadObjectStandards stores the task id and room and shows a
 * loading state. loadData then queries the model with those stored values, so it must run after
 * them; with no room set, the getRoomID call throws NullPointerException.
 */
package com.example.bht.lineroominspection.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import com.example.bht.lineroominspection.contract.RectifyObjectStandardContract;
import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.RectificationObjectStandardBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.model.LineRoomInspectionModel;
import tw.pelrolio.android.utils.CommonUtils;

public class ObjectListPresenterImpl implements RectifyObjectStandardContract.RectifyObjectStandardPresenter {

    private RectifyObjectStandardContract.RectifyObjectStandardView view;

    private LineRoomInspectionModel model;

    private String taskId;
    private InspectionRoomBean room;

    public ObjectListPresenterImpl(RectifyObjectStandardContract.RectifyObjectStandardView view, Context context) {
        this.view = view;

        model = new LineRoomInspectionModel(context);
    }

    @Override
    public void loadObjectStandards(String taskId, InspectionRoomBean room) {
        this.taskId = taskId;
        this.room = room;

        view.showLoading();
    }

    @Override
    public void selectObjectStandard(RectificationObjectStandardBean object) {
        // Passes the stored task id and room along with the chosen item.
        view.toRectifyDetail(taskId, room, object);
    }

    @Override
    public void loadData() {
        List<RectificationObjectStandardBean> standards = model.getRectificationObjectStandardList(taskId, room.getRoomID());

        List<RectificationObjectStandardBean> result = new ArrayList<>();

        for (RectificationObjectStandardBean standard : standards) {
            if(standard!=null){
                // An empty qualified flag means no result yet; items the detail screen marked "1"
                // or "0" drop out, and null entries are skipped.
                if(CommonUtils.isStringEmpty(standard.getIsQualified())){
                    result.add(standard);
                }
            }
        }

        view.setRectifyObjectStandards(result);
    }
}
