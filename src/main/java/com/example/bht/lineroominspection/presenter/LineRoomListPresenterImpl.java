/*
 * Presenter for the inspection task list. loadData asks the view to set up its action bar and
 * list. refresh reads every task from the local model, sorts the tasks by end time and passes them
 * to the view. openInspection marks a task finished only when each room fetched for it under the
 * "查验" type has a completion status. selectInspection hands the chosen task straight to the view
 * for navigation. The view and the model, which is built from the given context, are kept for the
 * presenter's lifetime.
 */
package com.example.bht.lineroominspection.presenter;

import android.content.Context;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import com.example.bht.lineroominspection.contract.InspectionListContract;

import tw.pelrolio.android.entity.bean.LineRoomInspection.LineRoomInspectionBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.model.LineRoomInspectionModel;
import tw.pelrolio.android.utils.CommonUtils;

public class LineRoomListPresenterImpl implements InspectionListContract.InspectionListPresenter {

    private InspectionListContract.InspectionListView view;
    /**
     * Built in the constructor and shared by refresh and openInspection for all reads and writes.
     */
    private LineRoomInspectionModel model;

    public LineRoomListPresenterImpl(InspectionListContract.InspectionListView view, Context context) {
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
        // The model's list is sorted in place and the same reference is returned, so a null list
        // reaches view.seList unchanged.
        List<LineRoomInspectionBean> list = model.getLineRoomInspectionList();
        list = sortByEndTime(list);
        view.seList(list);
    }

    @Override
    public void openInspection(LineRoomInspectionBean task) {
        List<InspectionRoomBean> roomList = model.getInspectionRoomList(task.getTaskId(), "查验");
        //判断任务下的所有房屋是否都有完成状态，没有的话不允许提交
        for (InspectionRoomBean room : roomList) {
            // One room with an empty completion status stops the submit before the task status
            // changes, so nothing is written. An empty room list passes the loop and the task is
            // completed.
            if (CommonUtils.isStringEmpty(room.getCompleteStatus())){
                view.showMsg("还有房屋没有进行查验");
                return;
            }
        }
        // The status is set on the caller's bean before it is saved, so the object shown in the
        // list also carries "已完成".
        task.setTaskStatus("已完成");
        model.uploadLineRoomInspectionBean(task);
        view.showMsg("当前计划已完成，请及时上传");
    }

    @Override
    public void selectInspection(LineRoomInspectionBean bean) {
        view.toInspectionBatchActivity(bean);
    }

    /**
     * 按照计划结束时间升序排序
     */
    private List<LineRoomInspectionBean> sortByEndTime(List<LineRoomInspectionBean> data){
        // A null list, or one with zero or one element, is returned without sorting.
        if (data != null && data.size() > 1) {
            Collections.sort(data, new Comparator() {
                @Override
                public int compare(Object arg0, Object arg1) {
                    LineRoomInspectionBean task0 = (LineRoomInspectionBean) arg0;
                    LineRoomInspectionBean task1 = (LineRoomInspectionBean) arg1;
                    return compareEndTime(task0, task1);
                }

                public int compareEndTime(LineRoomInspectionBean task0, LineRoomInspectionBean task1) {
                    String str0 = task0.getEndTime();
                    String str1 = task1.getEndTime();
                    // Orders by the collator's text comparison of the two end-time strings, not by
                    // a parsed time value. compare runs twice and its result is reduced to -1, 0
                    // or 1.
                    Collator collator = Collator.getInstance(java.util.Locale.CHINA);
                    if (collator.compare(str0, str1) < 0) {
                        return -1;
                    }
                    else if (collator.compare(str0, str1) > 0) {
                        return 1;
                    }
                    else {
                        return 0;
                    }
                }

            });
        }

        return data;
    }

}
