/*
 * Lets the user pick a building and then a unit within an inspection task or a rectification task,
 * depending on an intent flag. handleIntent reads the matching task bean, or exits after one
 * second if it is missing. It then calls loadRooms, which fetches the task's rooms, keeps the full
 * list in rooms, and shows one entry per distinct building number. It also preselects the units of
 * the first building. openRoomDetail narrows the full list to one room per unit for a chosen
 * building. selectRoom returns the task id and the chosen room to the view.
 */
package com.example.bht.lineroominspection.presenter;

import android.content.Context;
import android.content.Intent;

import com.example.bht.lineroominspection.SelectBuildingActivity;
import com.example.bht.lineroominspection.contract.RoomSelectContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.LineRoomInspectionBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.LineRoomRectificationBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.model.LineRoomInspectionModel;

/**
 * 选择楼栋presenter
 *
 */
public class SelectBuildingPresenterImpl implements RoomSelectContract.RoomSelectPresenter {

    private RoomSelectContract.RoomSelectView view;

    private LineRoomInspectionModel model;

    private LineRoomInspectionBean inspection;
    private LineRoomRectificationBean rectification;

    /**
     * Chooses which task bean handleIntent fills; the other stays null, so selectRoom and
     * loadRooms read only the matching one.
     */
    private boolean isInspection;

    /**
     * Full room list from the last loadRooms. It starts empty, so openRoomDetail before loading
     * yields an empty unit list.
     */
    private List<InspectionRoomBean> rooms;

    public SelectBuildingPresenterImpl(SelectBuildingActivity view, Context context) {
        this.view = view;

        model = new LineRoomInspectionModel(context);

        rooms = new ArrayList<>();
    }

    @Override
    public void handleIntent(Intent intent) {
        // The flag defaults to false, which selects rectification mode.
        isInspection = intent.getBooleanExtra("IsInspection", false);

        if (isInspection) {
            inspection = (LineRoomInspectionBean) intent.getSerializableExtra("LineRoomInspectionBean");
            if (inspection == null) {
                view.showMsg("参数错误");
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.exit();
                    }
                }, 1000);
                return;
            }
        } else {
            rectification = (LineRoomRectificationBean) intent.getSerializableExtra("LineRoomRectification");
            if (rectification == null) {
                view.showMsg("参数错误");
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.exit();
                    }
                }, 1000);
                return;
            }
        }

        view.initActionBar();
        view.initRecycleView();

        loadRooms();
    }

    @Override
    public void selectRoom(InspectionRoomBean selRoom) {
        view.setResult((isInspection ? inspection.getTaskId() : rectification.getTaskId()), selRoom);
    }

    @Override
    public void openRoomDetail(InspectionRoomBean building) {
        view.setUnitList(filterUnits(building, rooms));
    }

    private void loadRooms() {
        if (isInspection) {
            view.setTvRoomNameText("【"+inspection.getCommName()+"】 "+inspection.getBatchName());

            model.getRoomBeanList(inspection.getTaskId());

            // Inspection mode queries with one type string and rectification mode with another;
            // the rest of the grouping is the same.
            List<InspectionRoomBean> originals = model.getInspectionRoomList(inspection.getTaskId(), "查验");

            rooms = originals;

            Set<String> record = new HashSet<>();

            List<InspectionRoomBean> result = new ArrayList<>();

            // Keeps the first room seen for each building number, e.g. building numbers 2, 2, 1
            // give two entries: the first "2" room and the "1" room.
            for (InspectionRoomBean original : originals) {
                if (record.add(original.getBuildSNum())) {
                    result.add(original);
                }
            }

            // Only inspection mode sorts; rectification mode shows buildings in query order.
            view.setList(sortByBuildNumber(result));

            if (result.size() > 0) {
                // The sort works in place, so index 0 is the lowest-numbered building in
                // inspection mode and the first queried in rectification mode.
                view.setUnitList(filterUnits(result.get(0), originals));
            }
        } else {
            view.setTvRoomNameText("【"+rectification.getCommName()+"】 "+rectification.getBatchName());

            List<InspectionRoomBean> originals = model.getInspectionRoomList(rectification.getTaskId(), "整改");

            Set<String> record = new HashSet<>();

            List<InspectionRoomBean> result = new ArrayList<>();

            for (InspectionRoomBean original : originals) {
                if (record.add(original.getBuildSNum())) {
                    result.add(original);
                }
            }

            rooms = originals;

            view.setList(result);

            if (result.size() > 0) {
                view.setUnitList(filterUnits(result.get(0), originals));
            }
        }
    }

    private List<InspectionRoomBean> filterUnits(InspectionRoomBean building, List<InspectionRoomBean> checks) {
        // Units are deduplicated per building, e.g. rooms (1,A), (1,A), (1,B), (2,A) filtered for
        // building 1 give two rooms, units A and B. A null building number on the chosen building
        // throws NullPointerException.
        Set<String> record = new HashSet<>();

        List<InspectionRoomBean> result = new ArrayList<>();

        for (InspectionRoomBean check : checks) {
            if (building.getBuildSNum().equals(check.getBuildSNum())) {
                if (record.add(check.getUnitSNum())) {
                    result.add(check);
                }
            }
        }

        return result;
    }

    /**
     * 按楼栋编号排序
     */
    private List<InspectionRoomBean> sortByBuildNumber(List<InspectionRoomBean> list) {
        // Null, empty and single-item lists are returned as they are.
        if (list == null || list.size() <= 1) {
            return list;
        }

        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareByBuildNumber((InspectionRoomBean) o1, (InspectionRoomBean) o2);
            }

            public int compareByBuildNumber(InspectionRoomBean b1, InspectionRoomBean b2) {
                // Parses the numbers, so "10" sorts after "9" rather than before it as plain
                // string order would; a non-numeric building number throws NumberFormatException.
                int firstNum = Integer.valueOf(b1.getBuildSNum());
                int secondNum = Integer.valueOf(b2.getBuildSNum());

                if (firstNum < secondNum) {
                    return -1;
                } else if (firstNum > secondNum) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        return list;
    }
}
