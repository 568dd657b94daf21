/*
 * Presenter for the rectification task list. refresh loads every rectification task from the local
 * model and passes them to the view. selectRectification forwards a task to the view.
 * openRectification completes a task only if every non-null room fetched under the "整改" type has a
 * rectification status. A task already marked "已完成" is left unchanged and the view says so.
 */
package com.example.bht.lineroominspection.presenter;

import android.content.Context;
import android.util.Log;

import java.util.List;

import com.example.bht.lineroominspection.contract.RectificationListContract;

import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.LineRoomRectificationBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.model.LineRoomInspectionModel;
import tw.pelrolio.android.utils.CommonUtils;

public class RectificationListPresenterImpl implements RectificationListContract.RectificationListPresenter {

    private RectificationListContract.RectificationListView view;
    private LineRoomInspectionModel model;

    public RectificationListPresenterImpl(RectificationListContract.RectificationListView view, Context context) {
        this.view = view;
        model = new LineRoomInspectionModel(context);
    }

    @Override
    public void loadData() {
        view.initActionBar();
        view.initRecycleView();
    }

    @Override
    public void refresh() {
        List<LineRoomRectificationBean> list = model.getLineRoomRectificationList();
        // Logs the task count; size() is called here, so the model must return a list, not null.
        Log.e("查看计划数量", "" + list.size());
        view.setList(list);
    }

    @Override
    public void selectRectification(LineRoomRectificationBean rectificationBean) {
        view.toInspectionBatchActivity(rectificationBean);
    }

    @Override
    public void openRectification(LineRoomRectificationBean rectificationBean) {
        // Only tasks not yet marked "已完成" are checked and saved; others just get a message.
        if (!"已完成".equals(rectificationBean.getTaskStatus())){
            List<InspectionRoomBean> roomBeanList = model.getInspectionRoomList(rectificationBean.getTaskId(), "整改");
            for (InspectionRoomBean inspectionRoomBean : roomBeanList) {
                // Null entries are skipped rather than blocking completion. Only a non-null room
                // with an empty rectification status stops the submit.
                if (inspectionRoomBean == null ? false : CommonUtils.isStringEmpty(inspectionRoomBean.getRectificationStatus())) {
                    view.showMsg("该计划下还有房屋没有进行整改，请整改");
                    return;
                }
            }
            // The status is changed on the passed bean, then that same bean is saved through the
            // model.
            rectificationBean.setTaskStatus("已完成");
            model.uploadLineRoomRectificationBean(rectificationBean);
            view.showMsg("该计划已完成，请及时上传");
        }else {
            view.showMsg("该计划已完成，无需操作");
        }
    }

}
