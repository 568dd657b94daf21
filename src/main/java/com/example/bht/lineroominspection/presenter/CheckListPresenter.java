/*
 * Builds and edits the checklist of inspection standards for one room in a task. loadStandards
 * records the task and room and works out whether the room can still be edited; loadData and
 * removeStandards read those values, so loadStandards must run first. loadData asks the model for
 * each object's standards and copies any saved check result onto them. It then sorts the groups by
 * name and puts groups with an unanswered standard first. The presenter's items list is shared
 * with setEditable, saveStandards and selectAll, which change the status and result flags in
 * place. removeStandards turns the selected, answered standards into check records and saves them
 * through the model.
 */
package com.example.bht.lineroominspection.presenter;

import android.content.Context;
import android.view.View;

import com.ibm.icu.text.Collator;
import com.ibm.icu.util.ULocale;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.example.bht.lineroominspection.bean.ObjectStandardGroupBean;
import com.example.bht.lineroominspection.contract.StandardContract;
import tw.pelrolio.android.entity.bean.LineRoomInspection.CheckMatterBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.ObjectStandardBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.StandardBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonObjectBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonUnitBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.model.LineRoomInspectionModel;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 业务查验选择查验项
 */
public class CheckListPresenter implements StandardContract.StandardPresenter {
    private StandardContract.StandardView view;
    /**
     * List handed to the view. loadData and the success path of removeStandards clear and refill
     * this same list object, while saveStandards and searchStandard swap in a different list.
     */
    private List<ObjectStandardGroupBean> items;
    private LineRoomInspectionModel model;
    /**
     * Set by setEditable and saveStandards. When true, selectAll writes a result to every standard
     * instead of only those whose own status is set.
     */
    private boolean allSelected;
    private String taskId;
    private InspectionRoomBean room;
    // 任务状态是否可编辑
    private boolean roomEditable;

    public CheckListPresenter(StandardContract.StandardView view, Context context) {
        this.view = view;
        model = new LineRoomInspectionModel(context);
        items = new ArrayList<>();
        allSelected = false;
    }

    @Override
    public void loadStandards(String taskId, InspectionRoomBean room) {
        this.taskId = taskId;
        this.room = room;
        view.showLoading();
        view.hideLoading();
        view.onSaveFinished();
        // 判断任务状态是否已完成或整改
        roomEditable = "完成".equals(room.getCompleteStatus()) || "整改".equals(room.getCompleteStatus()) ? false : true;
        // The room counts as editable unless its completion status is "完成" or "整改"; a null status
        // also counts as editable. The selected-count control is shown only while the room is
        // editable, and the same flag is copied into every record built in removeStandards.
        view.showSelectedCount(roomEditable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadData() {

        // All saved check records for the room are fetched once, so each standard can be matched
        // against this list without another query.
        List<CheckMatterBean> matterBeans = model.getCheckMatterAllList(taskId, room.getRoomID(), room.getBuildSNum()
                , room.getUnitSNum(), room.getFloorSNum(), room.getRoomSNum());
        // This local list hides the field; the field is only refilled at the end, after sorting
        // and partitioning.
        List<ObjectStandardGroupBean> items = new ArrayList<>();
        List<ObjectStandardBean> objects = model.getObjectStandardList(taskId);
        for (ObjectStandardBean object : objects) {
            if (object != null) {
                ObjectStandardGroupBean group = new ObjectStandardGroupBean();
                group.setObjectStandard(object);
                List<StandardBean> standards = model.getStandardBeanList(taskId, object.getObjectId());
                for (StandardBean b : standards) {
                    if (b != null) {
                        // 获取对应的检查数据
                        CheckMatterBean checkMatter = model.getStandardCheckMatter(b, matterBeans);
                        // A standard with no matching saved record keeps whatever check result the
                        // model gave it.
                        if (checkMatter != null) {
                            b.setCheckResult(checkMatter.getIsQualified());
                        }
                    }
                }
                group.setStandardList(standards);
                items.add(group);
            }
        }
        // Sorts by object name with a simplified-Chinese collator, treating null or empty names as
        // "". A null group is ordered before non-null ones, though only non-null groups are added
        // above.
        Collections.sort(items, new Comparator<ObjectStandardGroupBean>() {
            @Override
            public int compare(ObjectStandardGroupBean bean1, ObjectStandardGroupBean bean2) {
                if((bean1==null) && (bean2==null)){
                    return 0;
                }else if(bean2==null){
                    return 1;
                }else if(bean1==null){
                    return -1;
                }else {
                    String bean1Name=(CommonUtils.isStringEmpty(bean1.getObjectStandard().getObjectName()))?"":bean1.getObjectStandard().getObjectName();
                    String bean2Name=(CommonUtils.isStringEmpty(bean2.getObjectStandard().getObjectName()))?"":bean2.getObjectStandard().getObjectName();
                    return Collator.getInstance(ULocale.SIMPLIFIED_CHINESE).compare(bean1Name, bean2Name);
                }
            }
        });

        // 有未填结果检查项的物体排入前段,其余排入后段
        List<ObjectStandardGroupBean> haveSelectedOne=new ArrayList<>();
        List<ObjectStandardGroupBean> unSelectedAll=new ArrayList<>();
        // Splits the groups into two lists, and each list keeps its name order. A group goes to
        // unSelectedAll if any of its standards has an empty result. For example, A (all
        // answered), B (one empty) and C (one empty) become B, C, A.
        for (ObjectStandardGroupBean show:items) {
            boolean unSelected = false;
            for(StandardBean standard:show.getStandardList()){
                if(CommonUtils.isStringEmpty(standard.getCheckResult())){
                    unSelected = true;
                }
            }
            (unSelected ? unSelectedAll : haveSelectedOne).add(show);
        }
        // Refilling in place keeps the field pointing at the same list object instead of the local
        // one.
        this.items.clear();
        this.items.addAll(unSelectedAll);
        this.items.addAll(haveSelectedOne);
        view.setStandards(this.items);
    }

    @Override
    public void setEditable(boolean b) {
        // Marks every object's status with b, so a later selectAll applies to all standards, then
        // redraws.
        allSelected = b;
        for (ObjectStandardGroupBean item : items) {
            ObjectStandardBean object = item.getObjectStandard();
            object.setStatus(b);
        }
        view.setStandards(items);
    }

    @Override
    public void selectStandard(StandardBean standardBean) {
        view.showStandardDetail(standardBean);
    }

    @Override
    public void saveStandards(List<ObjectStandardGroupBean> items) {
        // A null argument becomes an empty list, which leaves allSelected true because the loop
        // finds no unselected object. With object statuses true, true, false the flag becomes
        // false; null entries are skipped.
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items = items;

        boolean b = true;
        for (ObjectStandardGroupBean item : items) {
            if (item != null) {
                if (!item.getObjectStandard().isStatus()) {
                    b = false;
                    break;
                }
            }
        }
        allSelected = b;
        view.setCheckAllState(allSelected);
    }

    @Override
    public void selectAll(boolean b) {
        List<StandardBean> checkMatters = new ArrayList<>();
        for (ObjectStandardGroupBean item : items) {
            for (StandardBean standard : item.getStandardList()) {
                // b true writes "1" and b false writes "0". Without allSelected, only standards
                // whose status flag is set are changed.
                if (allSelected) {
                    standard.setCheckResult(b ? "1" : "0");
                    checkMatters.add(standard);
                } else {
                    if (standard.isStatus()) {
                        standard.setCheckResult(b ? "1" : "0");
                        checkMatters.add(standard);
                    }
                }
            }
        }
        view.setStandards(items);
    }

    @Override
    public void removeStandards(List<ObjectStandardGroupBean> groups) {
        // Only standards that have their status set and a non-empty check result produce a record;
        // groups with none of these add nothing.
        List<CheckMatterBean> checkMatters = new ArrayList<>();
        for (ObjectStandardGroupBean item : groups) {
            ObjectStandardBean object = item.getObjectStandard();
            for (StandardBean s : item.getStandardList()) {
                if (s.isStatus()) {
                    if (!CommonUtils.isStringEmpty(s.getCheckResult())) {
                        // 查询之前是否有保存查验结果
                        CheckMatterBean checkMatter = model.getIsCheckMatterBean(taskId, room.getRoomID()
                                , room.getBuildSNum(), room.getUnitSNum(), room.getFloorSNum(), room.getRoomSNum(), s.getCheckResult(), object.getObjectId(), s.getStandardId());

                        // The lookup already filters on the same result. If a record is found and
                        // its result still matches, it is reused as is, so its units, description
                        // and files are kept rather than reset.
                        if (checkMatter != null) {
                            // 结果相同则沿用已保存的查验信息
                            if (s.getCheckResult().equals(checkMatter.getIsQualified())) {
                                checkMatters.add(checkMatter);
                                continue;
                            }
                        }

                        // The unit IDs and names stay "" when no common object or matching unit is
                        // found for this room and object.
                        String responsibleUnitID = "";
                        String responsibleUnitName = "";
                        String rectificationUnitID = "";
                        String rectificationUnitName = "";

                        // The unit lookup uses the standard's own objectId, while the new record
                        // below takes its object ID and name from the group.
                        CommonObjectBean objectBean = model.getCommonObject(room.getRoomID(), s.getObjectId());
                        if (objectBean != null) {
                            responsibleUnitID = objectBean.getResponsibleUnitID();
                            rectificationUnitID = objectBean.getRectificationUnitID();
                            CommonUnitBean responsibleUnitBean = model.getDefaultResUnit(responsibleUnitID);
                            CommonUnitBean rectificationUnitBean = model.getDefaultResUnit(rectificationUnitID);

                            if (responsibleUnitBean != null) {
                                responsibleUnitName = responsibleUnitBean.getUnitName();
                            }
                            if (rectificationUnitBean != null) {
                                rectificationUnitName = rectificationUnitBean.getUnitName();
                            }
                        }

                        // 生成新的查验信息
                        checkMatter = new CheckMatterBean();
                        // A new record copies the room's location numbers and the standard's
                        // identity. Problem type, description and file start empty. The save flag
                        // "0" marks it as not yet saved; the edit screen sets "1" on save and then
                        // hides its save button.
                        checkMatter.setTaskId(taskId);
                        checkMatter.setRoomID(room.getRoomID());
                        checkMatter.setBuildSNum(room.getBuildSNum());
                        checkMatter.setUnitSNum(room.getUnitSNum());
                        checkMatter.setFloorSNum(room.getFloorSNum());
                        checkMatter.setRoomSNum(room.getRoomSNum());
                        checkMatter.setObjectId(object.getObjectId());
                        checkMatter.setObjectName(object.getObjectName());
                        checkMatter.setStandardId(s.getStandardId());
                        checkMatter.setStandardCode(s.getStandardCode());
                        checkMatter.setContent(s.getContent());
                        checkMatter.setResponsibleUnitID(responsibleUnitID);
                        checkMatter.setResponsibleUnitName(responsibleUnitName);
                        checkMatter.setRectificationUnitID(rectificationUnitID);
                        checkMatter.setRectificationUnitName(rectificationUnitName);
                        checkMatter.setProblemTypeId("");
                        checkMatter.setProblemTypeName("");
                        checkMatter.setBatchName(s.getBatchName());
                        checkMatter.setDepict("");
                        checkMatter.setFile("");
                        checkMatter.setIsQualified(s.getCheckResult());
                        checkMatter.setSave("0");
                        // The edit screen hides its save button when this is false.
                        checkMatter.setIsRoomStatus(roomEditable);
                        checkMatters.add(checkMatter);
                    }
                }
            }
        }

        // When nothing qualifies, only a message is shown, and neither storage nor the lists
        // change.
        if (checkMatters.size() == 0) {
            view.showMsg("没有错误标准信息");
        } else {
            // Reused and newly built records are written together in one model call.
            model.getSaveCheckMatterList(checkMatters);
            view.showMsg("操作成功");
            // Applies the same name sort and unanswered-first split as loadData, but sorts the
            // caller's groups list in place.
            Collections.sort(groups, new Comparator<ObjectStandardGroupBean>() {
                @Override
                public int compare(ObjectStandardGroupBean bean1, ObjectStandardGroupBean bean2) {
                    if((bean1==null) && (bean2==null)){
                        return 0;
                    }else if(bean2==null){
                        return 1;
                    }else if(bean1==null){
                        return -1;
                    }else {
                        String bean1Name=(CommonUtils.isStringEmpty(bean1.getObjectStandard().getObjectName()))?"":bean1.getObjectStandard().getObjectName();
                        String bean2Name=(CommonUtils.isStringEmpty(bean2.getObjectStandard().getObjectName()))?"":bean2.getObjectStandard().getObjectName();
                        return Collator.getInstance(ULocale.SIMPLIFIED_CHINESE).compare(bean1Name, bean2Name);
                    }
                }
            });
            // 有未填结果检查项的物体排入前段,其余排入后段
            List<ObjectStandardGroupBean> haveSelectedOne=new ArrayList<>();
            List<ObjectStandardGroupBean> unSelectedAll=new ArrayList<>();
            for (ObjectStandardGroupBean show:groups) {
                boolean unSelected = false;
                for(StandardBean standard:show.getStandardList()){
                    if(CommonUtils.isStringEmpty(standard.getCheckResult())){
                        unSelected = true;
                    }
                }
                (unSelected ? unSelectedAll : haveSelectedOne).add(show);
            }
            // The field gets the unanswered-first order, while the view is given the groups list
            // itself, which is in plain name order.
            this.items.clear();
            this.items.addAll(unSelectedAll);
            this.items.addAll(haveSelectedOne);
            view.setStandards(groups);
        }
    }

    @Override
    public void searchStandard(String str) {
        // An empty query reloads everything from the model. A non-empty query also reloads, then
        // filters that list and replaces it, so each search starts from the full list.
        if (CommonUtils.isStringEmpty(str)) {
            loadData();
        } else {
            loadData();
            if (items != null) {
                List<ObjectStandardGroupBean> groups = new ArrayList<>();
                for (ObjectStandardGroupBean item : items) {
                    // The match is a case-sensitive substring test on the object name, and groups
                    // with a null name never match.
                    if (item.getObjectStandard().getObjectName() != null && item.getObjectStandard().getObjectName().contains(str)) {
                        groups.add(item);
                    }
                }
                // Until the next load, setEditable and selectAll act only on the groups that
                // matched.
                items = groups;
                view.setStandards(items);
            }
        }
    }
}
