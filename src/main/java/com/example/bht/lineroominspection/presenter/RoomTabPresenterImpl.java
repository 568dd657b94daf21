/*
 * Presenter for a three-tab room screen that only handles navigation. handleIntent reads the task
 * id and room bean from the intent. If either is missing, it shows an error and exits after one
 * second; otherwise it sets up the action bar, pager and listeners. selectTab restyles the tabs
 * and switches the page. The getters return the intent data, so they give null until handleIntent
 * has run.
 */
package com.example.bht.lineroominspection.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.bht.lineroominspection.R;
import com.example.bht.lineroominspection.contract.TabContract;

import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.model.LineRoomInspectionModel;
import tw.pelrolio.android.utils.CommonUtils;

public class RoomTabPresenterImpl implements TabContract.TabPresenter {

    private TabContract.TabView view;
    private String taskId;
    private InspectionRoomBean inspectionRoom;
    private LineRoomInspectionModel model;

    public RoomTabPresenterImpl(TabContract.TabView view, Context context) {
        this.view = view;
        model = new LineRoomInspectionModel(context);
    }

    @Override
    public void handleIntent(Intent intent) {
        this.taskId = intent.getStringExtra("TaskId");
        inspectionRoom = (InspectionRoomBean) intent.getSerializableExtra("InspectionRoom");
        // An empty task id and a null room are both treated as bad parameters. The 1000 ms delay
        // lets the message be read before exit.
        if (CommonUtils.isStringEmpty(taskId) || inspectionRoom == null){
            view.showMsg("参数错误");
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            }, 1000);
        }else {
            // Only the room sign goes in the action bar; this screen sets no room-name title or
            // right action.
            view.initActionBar("房屋编号 : " + inspectionRoom.getRoomSign());
            view.initViewpager();
            view.initListener();
        }
    }

    @Override
    public void selectTab(int position) {
        // Exactly one tab is blue with a visible underline, and the other two are reset. A
        // position outside 0–2 skips restyling but still switches the view.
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

    /**
     * Returns the task id from the intent, not a display title.
     */
    @Override
    public String getTitle() {
        return taskId;
    }

    @Override
    public InspectionRoomBean getRoomBean() {
        return inspectionRoom;
    }

}
