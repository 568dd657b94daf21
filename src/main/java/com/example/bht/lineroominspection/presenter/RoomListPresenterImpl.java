/*
 * Presents the room list of one line-room task in one of two modes read from the launching intent:
 * inspection or rectification. handleIntent stores taskId and the mode, loads the task bean for
 * the title, then calls loadList. loadList builds building-level groups while selectedRoom is
 * null, or floor groups for the selected room's building and unit otherwise. Each load counts
 * statuses for the tab labels, groups rooms under the current filterStatus, sorts rooms and
 * groups, and hands them to the view. searchRooms and selectRoom change filterStatus or
 * selectedRoom and reload, and inspectRoom routes a tapped room to the matching detail screen.
 */
package com.example.bht.lineroominspection.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ibm.icu.text.Collator;
import com.ibm.icu.util.ULocale;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.LineRoomInspectionBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.LineRoomRectificationBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.model.LineRoomInspectionModel;
import tw.pelrolio.android.utils.CommonUtils;

import com.example.bht.lineroominspection.bean.InspectionBatchBean;
import com.example.bht.lineroominspection.contract.RoomListContract;

public class RoomListPresenterImpl implements RoomListContract.RoomListPresenter {
    private RoomListContract.RoomListView view;
    /**
     * Data source for task beans, room lists and rectification counts; created once in the
     * constructor from the given context.
     */
    private LineRoomInspectionModel model;

    //接受参数
    private String taskId;
    /**
     * Read from the IsInspection extra with false as the default, so an intent without it opens
     * the rectification mode; every load, count and routing step branches on this flag.
     */
    private boolean isInspection;
    private String filterStatus;//筛选状态
    private InspectionRoomBean selectedRoom;//当选中房间时，表示在楼层页面，没选择房间时，表示在了楼栋页面

    /**
     * Only one of inspectionBean and rectificationBean is loaded, matching isInspection; the other
     * stays null, and both stay null if handleIntent rejected the intent.
     */
    private LineRoomInspectionBean inspectionBean;
    private LineRoomRectificationBean rectificationBean;

    /**
     * The model exists from construction, but every load also needs taskId and filterStatus, which
     * only handleIntent sets.
     */
    public RoomListPresenterImpl(RoomListContract.RoomListView view, Context context) {
        this.view = view;
        model = new LineRoomInspectionModel(context);
    }

    @Override
    public void handleIntent(Intent intent) {
        // Must run before any other presenter call, because it sets taskId, isInspection and
        // filterStatus, which every load reads.
        taskId = intent.getStringExtra("taskId");
        isInspection = intent.getBooleanExtra("IsInspection", false);

        // A null or empty taskId shows an error and closes the screen after 1000 ms; none of the
        // fields below are set on this path.
        if (CommonUtils.isStringEmpty(taskId)) {
            view.showMsg("参数错误");
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            }, 1000L);

        } else {

            // The starting filter differs per mode: 全部 is a case only in the inspection switch and
            // 应整改 only in the rectification switch, so each mode starts with a filter its loader
            // recognises.
            if (isInspection) {
                filterStatus = "全部";
                inspectionBean = model.getLineRoomInspection(taskId);
                // The title joins community name and batch name with a dash, e.g. commName A and
                // batchName B give A-B.
                view.initActionBar(inspectionBean.getCommName() + "-" + inspectionBean.getBatchName());
            } else {
                filterStatus = "应整改";
                rectificationBean = model.getLineRoomRectification(taskId);
                view.initActionBar(rectificationBean.getCommName() + "-" + rectificationBean.getBatchName());
            }

            view.initRecycleView();
            view.initListener();
            // Only the status bar of the current mode is shown; the other is hidden with GONE so
            // it takes no layout space.
            if (isInspection) {
                view.setLlInspectionVisible(View.VISIBLE);
                view.setLlReformVisible(View.GONE);
            } else {
                view.setLlInspectionVisible(View.GONE);
                view.setLlReformVisible(View.VISIBLE);
            }
            // Runs after taskId, the mode and filterStatus are set; selectedRoom starts null, so
            // the first list built is the building-level one.
            loadList();
        }

    }


    @Override
    public void inspectRoom(InspectionRoomBean room) {
        // In inspection mode a room whose isComplete equals 1 is not reopened and a dialog is
        // shown instead; any other value, e.g. 0, opens the inspection detail. In rectification
        // mode every room goes to the reform detail whatever its status.
        if (isInspection) {
            if (1 == room.getIsComplete()) {//判断房间是否已经验收完成
                view.showDialog();
            } else {
                view.toLineRoomInspectionDetailActivity(taskId, room);
            }
        } else {
            view.toLineInspectionReformDetailActivity(taskId, room);
        }
    }

    /**
     * Accepts any status string; one that matches no case of the current mode's switch leaves
     * every group empty, while the count labels are still refreshed.
     */
    @Override
    public void searchRooms(String status) {
        filterStatus = status;
        loadList();

    }

    /**
     * Chooses the level from selectedRoom: null gives groups keyed by building, unit and floor;
     * non-null gives floor groups within the selected room's building and unit.
     */
    public void loadList() {
        if (selectedRoom == null) {
            loadBuildList();
        } else {
            loadFloorList();
        }
    }

    /**
     * Both branches share one shape: walk the room list, update counts, add the room to its group
     * when it passes filterStatus, then set the labels and the sorted groups on the view.
     */
    private void loadBuildList() {
        if (isInspection) {
            //获取当前巡检信息中的房屋数据
            int roomCount = 0;//当前巡检信息中总的房屋数量
            // The counts below use every room in this list whatever the filter, so switching
            // filters changes the groups but not the label numbers.
            List<InspectionRoomBean> list = model.getInspectionRoomList(taskId, "查验");
            Map<String, List<InspectionRoomBean>> map = new HashMap<>();
            int completeCount = 0;// 房屋巡检总的已完成数量
            int reformCount = 0;// 房屋巡检总的整改房屋数量
            int notStartCount = 0;// 房屋巡检总的未完房屋数量
            for (InspectionRoomBean room : list) {
                roomCount++;
                if ("完成".equals(room.getCompleteStatus())) {
                    completeCount++;
                }
                if ("整改".equals(room.getCompleteStatus())) {
                    reformCount++;
                }
                // filterStatus must be non-null here, because a switch on a null String throws
                // NullPointerException.
                switch (filterStatus) {
                    case "未完":
                        // Unfinished means an empty completeStatus, so a room whose status is some
                        // value other than 完成 or 整改 appears only under 全部.
                        if (CommonUtils.isStringEmpty(room.getCompleteStatus())) {
                            // The group key joins building name, unit and floor, e.g. building A,
                            // unit 2 and floor 5 give "A 2 单元5 F"; rooms sharing all three values
                            // share one group.
                            String key = room.getBuildName() + " " + room.getUnitSNum() + " 单元" + room.getFloorSNum() + " F";
                            // The list for a key is created the first time that key is seen, so
                            // the add below always finds a list.
                            if (!map.containsKey(key))
                                map.put(key, new ArrayList<InspectionRoomBean>());
                            List<InspectionRoomBean> roomList = map.get(key);
                            roomList.add(room);
                        }
                        break;
                    case "已完":
                        if ("完成".equals(room.getCompleteStatus())) {
                            String key = room.getBuildName() + " " + room.getUnitSNum() + " 单元" + room.getFloorSNum() + " F";
                            if (!map.containsKey(key))
                                map.put(key, new ArrayList<InspectionRoomBean>());
                            List<InspectionRoomBean> roomList = map.get(key);
                            roomList.add(room);
                        }
                        break;
                    case "整改":
                        if ("整改".equals(room.getCompleteStatus())) {
                            String key = room.getBuildName() + " " + room.getUnitSNum() + " 单元" + room.getFloorSNum() + " F";
                            if (!map.containsKey(key))
                                map.put(key, new ArrayList<InspectionRoomBean>());
                            List<InspectionRoomBean> roomList = map.get(key);
                            roomList.add(room);
                        }
                        break;
                    case "全部":
                        String key = room.getBuildName() + " " + room.getUnitSNum() + " 单元" + room.getFloorSNum() + " F";
                        if (!map.containsKey(key))
                            map.put(key, new ArrayList<InspectionRoomBean>());
                        List<InspectionRoomBean> roomList = map.get(key);
                        roomList.add(room);
                        break;
                    default:
                        break;
                }
            }
            view.seTvAllText("全部" + "[ " + roomCount + " ]");
            view.setTvFinishText("已完" + "[ " + completeCount + " ]");
            // Unfinished is a remainder, not a tally: 10 rooms with 4 完成 and 2 整改 give 未完[ 4 ]. It
            // therefore also counts rooms with any other non-empty status, which the 未完 filter
            // leaves out.
            notStartCount = roomCount - completeCount - reformCount;
            view.setTvUnfinishedText("未完" + "[ " + notStartCount + " ]");
            view.setTvReformText("整改" + "[ " + reformCount + " ]");

            // Groups come from a HashMap, whose key order is arbitrary; sortGroups sets the
            // displayed order, by title collation at this level.
            List<InspectionBatchBean> groups = new ArrayList<>();
            for (String key : map.keySet()) {
                InspectionBatchBean group = new InspectionBatchBean();
                group.setTitle(key);
                group.setRoomList(sortRooms(map.get(key)));
                groups.add(group);
            }
            view.setIsInspection(isInspection);//是否是巡检页面
            view.setList(sortGroups(groups));
        } else {
            //获取当前整改信息中的房屋数据
            int rectifyCount = 0;//应整改数量
            int rectifyNowCount = 0;//整改中数量
            int notRectifyCount = 0;//未整改数量
            int stayCheckCount = 0;//待验收数量
            int endCheckCount = 0;//已验收数量
            int overdueCount = 0;//已逾期数量
            // The six counters are not summed per room. Each pass overwrites them with
            // model.getRectifyContent for that room's task id, so the labels show the values for
            // the last room in the list, and all stay 0 when the list is empty.
            List<InspectionRoomBean> list = model.getInspectionRoomList(taskId, "整改");
            Map<String, List<InspectionRoomBean>> map = new HashMap<>();
            for (InspectionRoomBean room : list) {
                rectifyCount = model.getRectifyContent(room.getTaskId(), "应整改");
                notRectifyCount = model.getRectifyContent(room.getTaskId(), "未整改");
                rectifyNowCount = model.getRectifyContent(room.getTaskId(), "整改中");
                stayCheckCount = model.getRectifyContent(room.getTaskId(), "待验收");
                endCheckCount = model.getRectifyContent(room.getTaskId(), "已验收");
                overdueCount = model.getRectifyContent(room.getTaskId(), "已逾期");
                switch (filterStatus) {
                    // 应整改 lists every room, with no status check.
                    case "应整改":
                        String key1 = room.getBuildName() + " " + room.getUnitSNum() + " 单元" + room.getFloorSNum() + " F";
                        if (!map.containsKey(key1))
                            map.put(key1, new ArrayList<InspectionRoomBean>());
                        List<InspectionRoomBean> roomList1 = map.get(key1);
                        roomList1.add(room);
                        break;
                    case "未整改":
                        // At this level 未整改 accepts both an explicit 未整改 status and an empty one.
                        if ("未整改".equals(room.getRectificationStatus())
                                || CommonUtils.isStringEmpty(room.getRectificationStatus())) {
                            String key2 = room.getBuildName() + " " + room.getUnitSNum() + " 单元" + room.getFloorSNum() + " F";
                            if (!map.containsKey(key2))
                                map.put(key2, new ArrayList<InspectionRoomBean>());
                            List<InspectionRoomBean> roomList2 = map.get(key2);
                            roomList2.add(room);
                        }
                        break;
                    case "整改中":
                        if ("整改中".equals(room.getRectificationStatus())) {
                            String key3 = room.getBuildName() + " " + room.getUnitSNum() + " 单元" + room.getFloorSNum() + " F";
                            if (!map.containsKey(key3))
                                map.put(key3, new ArrayList<InspectionRoomBean>());
                            List<InspectionRoomBean> roomList3 = map.get(key3);
                            roomList3.add(room);
                        }
                        break;
                    case "待验收":
                        if ("待验收".equals(room.getRectificationStatus())) {
                            String key4 = room.getBuildName() + " " + room.getUnitSNum() + " 单元" + room.getFloorSNum() + " F";
                            if (!map.containsKey(key4))
                                map.put(key4, new ArrayList<InspectionRoomBean>());
                            List<InspectionRoomBean> roomList4 = map.get(key4);
                            roomList4.add(room);
                        }
                        break;
                    case "已验收":
                        if ("已验收".equals(room.getRectificationStatus())) {
                            String key5 = room.getBuildName() + " " + room.getUnitSNum() + " 单元" + room.getFloorSNum() + " F";
                            if (!map.containsKey(key5))
                                map.put(key5, new ArrayList<InspectionRoomBean>());
                            List<InspectionRoomBean> roomList5 = map.get(key5);
                            roomList5.add(room);
                        }
                        break;
                    case "已逾期":
                        if ("已逾期".equals(room.getRectificationStatus())) {
                            String key6 = room.getBuildName() + " " + room.getUnitSNum() + " 单元" + room.getFloorSNum() + " F";
                            if (!map.containsKey(key6))
                                map.put(key6, new ArrayList<InspectionRoomBean>());
                            List<InspectionRoomBean> roomList6 = map.get(key6);
                            roomList6.add(room);
                        }
                        break;
                    default:
                        break;
                }
            }
            view.setTvRectifyText("应整改" + "[ " + rectifyCount + " ]");
            view.setTvNotRectifyText("未整改" + "[ " + notRectifyCount + " ]");
            view.setTvRectifyInText("整改中" + "[ " + rectifyNowCount + " ]");
            // Here these two counters are labelled 待复验 and 已复验, while the floor level labels the
            // same counters 待验收 and 已验收.
            view.setTvStayCheckText("待复验" + "[ " + stayCheckCount + " ]");
            view.setTvEndCheckText("已复验" + "[ " + endCheckCount + " ]");
            view.setTvOverdueText("已逾期" + "[ " + overdueCount + " ]");

            List<InspectionBatchBean> groups = new ArrayList<>();
            for (String key : map.keySet()) {
                InspectionBatchBean group = new InspectionBatchBean();
                group.setTitle(key);
                group.setRoomList(sortRooms(map.get(key)));
                groups.add(group);
            }
            view.setIsInspection(isInspection);//是否是巡检页面
            view.setList(sortGroups(groups));

        }
    }

    /**
     * Reached only through loadList with a non-null selectedRoom; it groups rooms by floor within
     * that room's building and unit.
     */
    private void loadFloorList() {
        if (isInspection) {
            //获取当前巡检信息中与选中房间同一楼栋同一个单元的房屋数据
            int roomCount = 0;//当前巡检信息中总的房间数量
            // The counts cover every room this query returns, while each filter case also requires
            // the room's buildSNum and unitSNum to equal the selected room's. The room's buildSNum
            // and unitSNum must be non-null, or equals throws.
            List<InspectionRoomBean> list = model.getCommonBuildRoomList("查验", taskId, selectedRoom);
            Map<String, List<InspectionRoomBean>> map = new HashMap<>();
            int completeCount = 0;// 房间已巡检总的已完成数量
            int reformCount = 0;// 房间巡检总的整改房屋数量
            int notStartCount = 0;// 房间巡检总的未完房间数量
            for (InspectionRoomBean room : list) {
                roomCount++;
                if ("完成".equals(room.getCompleteStatus())) {
                    completeCount++;
                }
                if ("整改".equals(room.getCompleteStatus())) {
                    reformCount++;
                }
                switch (filterStatus) {
                    case "未完":
                        if (CommonUtils.isStringEmpty(room.getCompleteStatus())
                                && room.getBuildSNum().equals(selectedRoom.getBuildSNum())
                                && room.getUnitSNum().equals(selectedRoom.getUnitSNum())) {
                            // The floor key is the floor number plus F, e.g. floor 12 gives "12F";
                            // sortGroups strips the last character and parses the rest, so
                            // floorSNum must be an integer string.
                            String key = room.getFloorSNum() + "F";
                            if (!map.containsKey(key))
                                map.put(key, new ArrayList<InspectionRoomBean>());
                            List<InspectionRoomBean> roomList = map.get(key);
                            roomList.add(room);
                        }
                        break;
                    case "已完":
                        if ("完成".equals(room.getCompleteStatus())
                                && room.getBuildSNum().equals(selectedRoom.getBuildSNum())
                                && room.getUnitSNum().equals(selectedRoom.getUnitSNum())) {
                            String key = room.getFloorSNum() + "F";
                            if (!map.containsKey(key))
                                map.put(key, new ArrayList<InspectionRoomBean>());
                            List<InspectionRoomBean> roomList = map.get(key);
                            roomList.add(room);
                        }
                        break;
                    case "整改":
                        if ("整改".equals(room.getCompleteStatus())
                                && room.getBuildSNum().equals(selectedRoom.getBuildSNum())
                                && room.getUnitSNum().equals(selectedRoom.getUnitSNum())) {
                            String key = room.getFloorSNum() + "F";
                            if (!map.containsKey(key))
                                map.put(key, new ArrayList<InspectionRoomBean>());
                            List<InspectionRoomBean> roomList = map.get(key);
                            roomList.add(room);
                        }
                        break;
                    case "全部":
                        if (room.getBuildSNum().equals(selectedRoom.getBuildSNum()) && room.getUnitSNum().equals(selectedRoom.getUnitSNum())) {
                            String key = room.getFloorSNum() + "F";
                            if (!map.containsKey(key))
                                map.put(key, new ArrayList<InspectionRoomBean>());
                            List<InspectionRoomBean> roomList = map.get(key);
                            roomList.add(room);
                        }
                        break;
                    default:
                        break;
                }

            }
            view.seTvAllText("全部" + "[ " + String.valueOf(roomCount) + " ]");
            view.setTvFinishText("已完" + "[ " + String.valueOf(completeCount) + " ]");
            // Same remainder as at building level: 6 rooms with 3 完成 and 1 整改 give 未完[ 2 ].
            notStartCount = roomCount - completeCount - reformCount;
            view.setTvUnfinishedText("未完" + "[ " + String.valueOf(notStartCount) + " ]");
            view.setTvReformText("整改" + "[ " + String.valueOf(reformCount) + " ]");
            List<InspectionBatchBean> groups = new ArrayList<>();
            for (String key : map.keySet()) {
                InspectionBatchBean group = new InspectionBatchBean();
                group.setTitle(key);
                group.setRoomList(sortRooms(map.get(key)));
                groups.add(group);
            }
            view.setIsInspection(isInspection);//是否是巡检页面
            view.setList(sortGroups(groups));
            view.setProgress(false);//取消进度条等待
        } else {
            //获取当前整改信息中与选中房间同一楼栋同一个单元的房屋数据
            List<InspectionRoomBean> list = model.getCommonBuildRoomList("整改", taskId, selectedRoom);
            Map<String, List<InspectionRoomBean>> map = new HashMap<>();
            int rectifyCount = 0;//当前整改信息中总的房屋数量
            int rectifyNowCount = 0;// 房间整改总的整改中房屋数量
            int stayCheckCount = 0;//房屋中待验收数量
            int endCheckCount = 0;//房屋中已验收数量
            int overdueCount = 0;// 房间整改总的已逾期房间数量
            int notStartCount = 0;// 房间整改总的未整改房间数量
            for (InspectionRoomBean room : list) {
                // Unlike the building level, counts here are per room: each room adds one to the
                // total and one to the counter for its rectificationStatus.
                rectifyCount++;
                if ("整改中".equals(room.getRectificationStatus())) {
                    rectifyNowCount++;
                }
                if ("待验收".equals(room.getRectificationStatus())) {
                    stayCheckCount++;
                }
                if ("已验收".equals(room.getRectificationStatus())) {
                    endCheckCount++;
                }
                if ("已逾期".equals(room.getRectificationStatus())) {
                    overdueCount++;
                }
                switch (filterStatus) {
                    case "应整改":
                        if (room.getBuildSNum().equals(selectedRoom.getBuildSNum()) && room.getUnitSNum().equals(selectedRoom.getUnitSNum())) {
                            String key = room.getFloorSNum() + "F";
                            if (!map.containsKey(key))
                                map.put(key, new ArrayList<InspectionRoomBean>());
                            List<InspectionRoomBean> roomList = map.get(key);
                            roomList.add(room);
                        }
                        break;
                    case "未整改":
                        // Here 未整改 matches only an empty status, not the literal 未整改 that the
                        // building level also accepts.
                        if (CommonUtils.isStringEmpty(room.getRectificationStatus())
                                && room.getBuildSNum().equals(selectedRoom.getBuildSNum())
                                && room.getUnitSNum().equals(selectedRoom.getUnitSNum())) {
                            String key = room.getFloorSNum() + "F";
                            if (!map.containsKey(key))
                                map.put(key, new ArrayList<InspectionRoomBean>());
                            List<InspectionRoomBean> roomList = map.get(key);
                            roomList.add(room);
                        }
                        break;
                    case "整改中":
                        if ("整改中".equals(room.getRectificationStatus())
                                && room.getBuildSNum().equals(selectedRoom.getBuildSNum())
                                && room.getUnitSNum().equals(selectedRoom.getUnitSNum())) {
                            String key = room.getFloorSNum() + "F";
                            if (!map.containsKey(key))
                                map.put(key, new ArrayList<InspectionRoomBean>());
                            List<InspectionRoomBean> roomList = map.get(key);
                            roomList.add(room);
                        }
                        break;
                    case "待验收":
                        if ("待验收".equals(room.getRectificationStatus())
                                && room.getBuildSNum().equals(selectedRoom.getBuildSNum())
                                && room.getUnitSNum().equals(selectedRoom.getUnitSNum())) {
                            String key = room.getFloorSNum() + "F";
                            if (!map.containsKey(key))
                                map.put(key, new ArrayList<InspectionRoomBean>());
                            List<InspectionRoomBean> roomList = map.get(key);
                            roomList.add(room);
                        }
                        break;
                    case "已验收":
                        if ("已验收".equals(room.getRectificationStatus())
                                && room.getBuildSNum().equals(selectedRoom.getBuildSNum())
                                && room.getUnitSNum().equals(selectedRoom.getUnitSNum())) {
                            String key = room.getFloorSNum() + "F";
                            if (!map.containsKey(key))
                                map.put(key, new ArrayList<InspectionRoomBean>());
                            List<InspectionRoomBean> roomList = map.get(key);
                            roomList.add(room);
                        }
                        break;
                    case "已逾期":
                        if ("已逾期".equals(room.getRectificationStatus())
                                && room.getBuildSNum().equals(selectedRoom.getBuildSNum())
                                && room.getUnitSNum().equals(selectedRoom.getUnitSNum())) {
                            String key = room.getFloorSNum() + "F";
                            if (!map.containsKey(key))
                                map.put(key, new ArrayList<InspectionRoomBean>());
                            List<InspectionRoomBean> roomList = map.get(key);
                            roomList.add(room);
                        }
                        break;
                    default:
                        break;
                }


            }
            view.setTvRectifyText("应整改" + "[ " + rectifyCount + " ]");
            // Not-started is the remainder: 8 rooms with 2 整改中, 1 待验收, 1 已验收 and 1 已逾期 give 未整改[ 3
            // ]. Rooms with any other non-empty status are also counted here.
            notStartCount = rectifyCount - rectifyNowCount - stayCheckCount - endCheckCount - overdueCount;
            view.setTvNotRectifyText("未整改" + "[ " + notStartCount + " ]");
            view.setTvRectifyInText("整改中" + "[ " + rectifyNowCount + " ]");
            view.setTvStayCheckText("待验收" + "[ " + stayCheckCount + " ]");
            view.setTvEndCheckText("已验收" + "[ " + endCheckCount + " ]");
            view.setTvOverdueText("已逾期" + "[ " + overdueCount + " ]");
            List<InspectionBatchBean> groups = new ArrayList<>();
            for (String key : map.keySet()) {
                InspectionBatchBean group = new InspectionBatchBean();
                group.setTitle(key);
                group.setRoomList(sortRooms(map.get(key)));
                groups.add(group);
            }
            view.setIsInspection(isInspection);//是否是巡检页面
            view.setList(sortGroups(groups));
            view.setProgress(false);//取消进度条等待
        }
    }

    @Override
    public void loadData() {
        // Hands the current mode's task bean to the view for unit selection, with true in
        // inspection mode and false otherwise; the bean is null if handleIntent rejected the
        // intent.
        if (isInspection) {
            view.selectUnitInsepection(true, inspectionBean);
        } else {
            view.selectUnitRectification(false, rectificationBean);
        }
    }

    @Override
    public void selectRoom(InspectionRoomBean room) {
        // Switches level and reloads: a room moves to its floor list and null returns to the
        // building list; filterStatus is kept across the switch.
        selectedRoom = room;
        loadList();
    }

    /**
     * 排序,按照房间号递增排序
     */
    private List<InspectionRoomBean> sortRooms(List<InspectionRoomBean> rooms) {
        // Sorts in place and returns the same list; a null list or a list of one room comes back
        // unchanged.
        if (rooms != null && rooms.size() > 1) {
            Collections.sort(rooms, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareRooms((InspectionRoomBean) o1, (InspectionRoomBean) o2);
                }

                public int compareRooms(InspectionRoomBean o1, InspectionRoomBean o2) {
                    // roomSNum must parse as an int, or Integer.valueOf throws
                    // NumberFormatException. Numeric comparison puts 101 before 1001, whereas
                    // string order would put 1001 first.
                    int i1 = Integer.valueOf(o1.getRoomSNum());
                    int i2 = Integer.valueOf(o2.getRoomSNum());

                    if (i1 < i2) {
                        return -1;
                    } else if (i1 > i2) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
        }
        return rooms;
    }

    /**
     * 排序:未选择房间时，按照楼栋名称的字典序对楼栋排序，选择房间后，按照楼栋层数递增排序
     */
    private List<InspectionBatchBean> sortGroups(List<InspectionBatchBean> groups) {
        // Only lists of more than one group are sorted. A single group needs no ordering.
        if (groups != null && groups.size() > 1) {
            Collections.sort(groups, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareGroups((InspectionBatchBean) o1, (InspectionBatchBean) o2);
                }

                public int compareGroups(InspectionBatchBean o1, InspectionBatchBean o2) {
                    String s1 = "", s2 = "";
                    int compare = 0;
                    // The level is read from the field at compare time, so it matches the loader
                    // that just built these groups.
                    if (selectedRoom == null) {

                        // A null or empty title compares as the empty string.
                        s1 = CommonUtils.isStringEmpty(o1.getTitle()) ? "" : o1.getTitle();
                        s2 = CommonUtils.isStringEmpty(o2.getTitle()) ? "" : o2.getTitle();
                        // Titles are ordered by the simplified Chinese collation rules rather than
                        // by raw character codes; a Collator is fetched on every comparison.
                        Collator instance = Collator.getInstance(ULocale.SIMPLIFIED_CHINESE);
                        compare = instance.compare(s1, s2);
                    } else {
                        // A title "12F" yields 12; a title that is not digits followed by exactly
                        // one character throws NumberFormatException.
                        int i1 = Integer.valueOf(o1.getTitle().substring(0, o1.getTitle().length() - 1)).intValue();
                        int i2 = Integer.valueOf(o2.getTitle().substring(0, o2.getTitle().length() - 1));
                        // Equal floors leave compare at 0.
                        if (i1 > i2) {
                            compare = 1;
                        }
                        if (i1 < i2) {
                            compare = -1;
                        }
                    }
                    return compare;
                }
            });
        }
        return groups;
    }
}
