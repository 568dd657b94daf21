/*
 * Keeps a local greenDAO copy of inspection plans, rectification plans and their shared lookup
 * tables, and turns stored rows back into JSON text for upload. The two plan save methods fan each
 * plan out into per-room rows in the InspectionRoomBean and FilesBean tables, tagging every row
 * with the title "查验" or "整改" so the two flows can share those tables. Both save methods read
 * location fields from the common room table, so saveCommonRoomList must run before them. The
 * status methods read stored rows back and write derived statuses onto room rows. The upload
 * methods keep only plans or rooms flagged with isUpload "1" or carrying a completion date.
 */
package tw.pelrolio.android.entity.bean.LineRoomInspection.model;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tw.pelrolio.android.entity.GreenDaoManager;
import tw.pelrolio.android.entity.bean.LineRoomInspection.CheckMatterBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.FilesBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.LineRoomInspectionBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.ObjectStandardBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.LineRoomRectificationBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.RectificationObjectStandardBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.RectificationRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.RoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.StandardBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonGenreBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonObjectBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonUnitBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.LineRoomCause;
import tw.pelrolio.android.entity.greendao.CheckMatterBeanDao;
import tw.pelrolio.android.entity.greendao.CommonGenreBeanDao;
import tw.pelrolio.android.entity.greendao.CommonObjectBeanDao;
import tw.pelrolio.android.entity.greendao.CommonRoomBeanDao;
import tw.pelrolio.android.entity.greendao.CommonUnitBeanDao;
import tw.pelrolio.android.entity.greendao.FilesBeanDao;
import tw.pelrolio.android.entity.greendao.InspectionRoomBeanDao;
import tw.pelrolio.android.entity.greendao.LineRoomCauseDao;
import tw.pelrolio.android.entity.greendao.LineRoomInspectionBeanDao;
import tw.pelrolio.android.entity.greendao.LineRoomRectificationBeanDao;
import tw.pelrolio.android.entity.greendao.ObjectStandardBeanDao;
import tw.pelrolio.android.entity.greendao.RectificationObjectStandardBeanDao;
import tw.pelrolio.android.entity.greendao.RectificationRoomBeanDao;
import tw.pelrolio.android.entity.greendao.RoomBeanDao;
import tw.pelrolio.android.entity.greendao.StandardBeanDao;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

/**
 * Holds one DAO per table, all assigned in the constructor. No method caches results, so every
 * call reads or writes the database directly.
 */
public class LineRoomInspectionModel {

    //房屋公共表
    private CommonRoomBeanDao mCommonRoomBeanDao;
    //责任部门公共表
    private CommonUnitBeanDao mCommonUnitBeanDao;
    //分类公共表
    private CommonGenreBeanDao mCommonGenreBeanDao;
    //对象公共表
    private CommonObjectBeanDao mCommonObjectBeanDao;
    //不合格原因表
    private LineRoomCauseDao mLineRoomCauseDao;
    //巡检主表
    private LineRoomInspectionBeanDao mLineRoomInspectionBeanDao;
    //对象标准表
    private ObjectStandardBeanDao mObjectStandardBeanDao;
    //房间表
    private RoomBeanDao mRoomBeanDao;
    //标准表
    private StandardBeanDao mStandardBeanDao;
    // 检查事项表
    private CheckMatterBeanDao mCheckMatterBeanDao;
    //房屋巡检整改主表
    private LineRoomRectificationBeanDao mLineRoomRectificationBeanDao;
    //房屋巡检整改房间表
    private RectificationRoomBeanDao mRectificationRoomBeanDao;
    //房屋巡检整改检查事项表
    private RectificationObjectStandardBeanDao mRectificationObjectStandardBeanDao;
    //巡检房间主表
    private InspectionRoomBeanDao mInspectionRoomBeanDao;
    //附件存储表
    private FilesBeanDao mFilesBeanDao;

    /**
     * Each DAO is fetched from the DAO session that GreenDaoManager returns for this context. The
     * fields are assigned only here, so every other method depends on this constructor having run.
     */
    public LineRoomInspectionModel(Context context) {
        GreenDaoManager.getInstance(context);
        mCommonRoomBeanDao = GreenDaoManager.getInstance(context).getDaoSession().getCommonRoomBeanDao();
        mCommonUnitBeanDao = GreenDaoManager.getInstance(context).getDaoSession().getCommonUnitBeanDao();
        mCommonGenreBeanDao = GreenDaoManager.getInstance(context).getDaoSession().getCommonGenreBeanDao();
        mCommonObjectBeanDao = GreenDaoManager.getInstance(context).getDaoSession().getCommonObjectBeanDao();
        mLineRoomCauseDao = GreenDaoManager.getInstance(context).getDaoSession().getLineRoomCauseDao();
        mLineRoomInspectionBeanDao = GreenDaoManager.getInstance(context).getDaoSession().getLineRoomInspectionBeanDao();
        mObjectStandardBeanDao = GreenDaoManager.getInstance(context).getDaoSession().getObjectStandardBeanDao();
        mRoomBeanDao = GreenDaoManager.getInstance(context).getDaoSession().getRoomBeanDao();
        mStandardBeanDao = GreenDaoManager.getInstance(context).getDaoSession().getStandardBeanDao();
        mCheckMatterBeanDao = GreenDaoManager.getInstance(context).getDaoSession().getCheckMatterBeanDao();
        mLineRoomRectificationBeanDao = GreenDaoManager.getInstance(context).getDaoSession().getLineRoomRectificationBeanDao();
        mRectificationRoomBeanDao = GreenDaoManager.getInstance(context).getDaoSession().getRectificationRoomBeanDao();
        mRectificationObjectStandardBeanDao = GreenDaoManager.getInstance(context).getDaoSession().getRectificationObjectStandardBeanDao();
        mInspectionRoomBeanDao = GreenDaoManager.getInstance(context).getDaoSession().getInspectionRoomBeanDao();
        mFilesBeanDao = GreenDaoManager.getInstance(context).getDaoSession().getFilesBeanDao();
    }

    /**
     * Clears every table this model holds, lookup tables included, one by one in the order below.
     * This method opens no transaction of its own around the fifteen calls.
     */
    public void deleteAll() {
        mCommonRoomBeanDao.deleteAll();
        mCommonUnitBeanDao.deleteAll();
        mCommonGenreBeanDao.deleteAll();
        mCommonObjectBeanDao.deleteAll();
        mLineRoomCauseDao.deleteAll();
        mLineRoomInspectionBeanDao.deleteAll();
        mObjectStandardBeanDao.deleteAll();
        mRoomBeanDao.deleteAll();
        mStandardBeanDao.deleteAll();
        mCheckMatterBeanDao.deleteAll();
        mLineRoomRectificationBeanDao.deleteAll();
        mRectificationRoomBeanDao.deleteAll();
        mRectificationObjectStandardBeanDao.deleteAll();
        mInspectionRoomBeanDao.deleteAll();
        mFilesBeanDao.deleteAll();
    }

    /**
     * 房屋公共表
     */
    public void saveCommonRoomList(List<CommonRoomBean> data) {
        // Inserts each element in list order with no duplicate check; a null list makes the
        // for-each throw NullPointerException. These rows must exist before saveRoomInspectionList
        // or saveLineRoomRectificationList runs, since both look rooms up here by room id.
        for (CommonRoomBean built : data) {
            mCommonRoomBeanDao.insert(built);
        }
    }

    /**
     * 责任部门公共表
     */
    public void saveCommonUnitList(List<CommonUnitBean> data) {
        // Inserts each unit as given. getDefaultResUnit and getDefaultRecUnit later match these
        // rows by responsibleUnitFile.
        for (CommonUnitBean built : data) {
            mCommonUnitBeanDao.insert(built);
        }
    }

    /**
     * 分类公共表
     */
    public void saveCommonGenreList(List<CommonGenreBean> data) {
        // Inserts each genre in list order; getCommonGenreList returns them all.
        for (CommonGenreBean built : data) {
            mCommonGenreBeanDao.insert(built);
        }
    }

    /**
     * 对象公共表
     */
    public void saveCommonObjectList(List<CommonObjectBean> data) {
        // Inserts each object in list order; getCommonObject reads them back by room id and object
        // id.
        for (CommonObjectBean built : data) {
            mCommonObjectBeanDao.insert(built);
        }
    }

    /**
     * 不合格原因表
     */
    public void saveLineRoomCauseList(List<LineRoomCause> data) {
        // Inserts each cause in list order; getLineRoomCauseList returns the whole table.
        for (LineRoomCause built : data) {
            mLineRoomCauseDao.insert(built);
        }
    }

    /**
     * 房屋线路主表
     */
    public void saveRoomInspectionList(List<LineRoomInspectionBean> data) {
        //巡检主表
        for (LineRoomInspectionBean built : data) {
            // Null plans are skipped. For each kept plan, the plan row is inserted first, then a
            // room row, file rows and check matter rows for each room. The plan's object standards
            // and standards are inserted last.
            if (null != built) {
                mLineRoomInspectionBeanDao.insert(built);
                //巡检房间主表
                for (RoomBean roomBean : built.getRoomList()) {
                    if (null != roomBean) {
                        InspectionRoomBean inspectionRoomBean = new InspectionRoomBean();
                        // Location fields come from the stored common room with this room id, so
                        // that row must already exist. If it does not, getCommonRoom returns null
                        // and the getters below throw NullPointerException.
                        CommonRoomBean commonRoomBean = getCommonRoom(roomBean.getRoomID());
                        // The "查验" title marks this row as part of the inspection flow;
                        // getUpLoadList and getLineRoomStatus select rows by it through
                        // getInspectionRoomList.
                        inspectionRoomBean.setTitle("查验");
                        inspectionRoomBean.setTaskId(built.getTaskId());
                        inspectionRoomBean.setRoomID(roomBean.getRoomID());
                        inspectionRoomBean.setIsComplete(roomBean.getIsComplete());
                        inspectionRoomBean.setRoomName(commonRoomBean.getRoomName());
                        inspectionRoomBean.setRoomSign(commonRoomBean.getRoomSign());
                        inspectionRoomBean.setRegionSNum(commonRoomBean.getRegionSNum());
                        inspectionRoomBean.setBuildSNum(commonRoomBean.getBuildSNum());
                        inspectionRoomBean.setBuildName(commonRoomBean.getBuildName());
                        inspectionRoomBean.setUnitSNum(commonRoomBean.getUnitSNum());
                        inspectionRoomBean.setFloorSNum(commonRoomBean.getFloorSNum());
                        inspectionRoomBean.setRoomSNum(commonRoomBean.getRoomSNum());
                        // completeStatus becomes "完成" only when isComplete equals 1, and ""
                        // otherwise. getLineRoomStatus treats "" as unfinished, so a single room
                        // with isComplete 0 keeps the whole task at "执行中".
                        inspectionRoomBean.setCompleteStatus(1 == roomBean.getIsComplete() ? "完成" : "");
                        mInspectionRoomBeanDao.insert(inspectionRoomBean);

                        // Each incoming file is copied into a new FilesBean that carries the
                        // plan's task id, this room's id and the "查验" title, so getFileBeanList
                        // can find it per room and flow.
                        for (FilesBean filesBean : roomBean.getFiles()) {
                            if (filesBean != null) {
                                FilesBean file = new FilesBean();
                                file.setTitle("查验");
                                file.setTaskId(built.getTaskId());
                                file.setRoomID(roomBean.getRoomID());
                                file.setInspectionDrawingsId(filesBean.getInspectionDrawingsId());
                                file.setDrawing(filesBean.getDrawing());
                                file.setCurrentDrawing(filesBean.getCurrentDrawing());
                                mFilesBeanDao.insert(file);
                            }
                        }
                        // Every standard of every object of the plan is repeated for this room, so
                        // the check matter row count equals rooms times standards. Example: 3
                        // rooms and two objects with 4 and 5 standards give 3 × 9 = 27 rows.
                        for (ObjectStandardBean objectStandardBean : built.getObjectStandardList()) {
                            if (objectStandardBean != null) {
                                for (StandardBean bean : objectStandardBean.getStandardList()) {
                                    if (bean != null) {
                                        // isQualified is not set on these new rows.
                                        // getSaveCheckMatterList later replaces a row when a
                                        // different isQualified value arrives for the same task,
                                        // room, object and standard.
                                        CheckMatterBean checkMatterBean = new CheckMatterBean();
                                        checkMatterBean.setTaskId(built.getTaskId());
                                        checkMatterBean.setRoomID(commonRoomBean.getRoomID());
                                        checkMatterBean.setBuildSNum(commonRoomBean.getBuildSNum());
                                        checkMatterBean.setUnitSNum(commonRoomBean.getUnitSNum());
                                        checkMatterBean.setFloorSNum(commonRoomBean.getFloorSNum());
                                        checkMatterBean.setRoomSNum(commonRoomBean.getRoomSNum());
                                        checkMatterBean.setObjectId(objectStandardBean.getObjectId());
                                        checkMatterBean.setObjectName(objectStandardBean.getObjectName());
                                        checkMatterBean.setStandardId(bean.getStandardId());
                                        checkMatterBean.setStandardCode(bean.getStandardCode());
                                        checkMatterBean.setContent(bean.getContent());
                                        checkMatterBean.setBatchName(bean.getBatchName());
                                        mCheckMatterBeanDao.insert(checkMatterBean);
                                    }
                                }
                            }
                        }
                    }
                }
                // Object standards are stored once per plan, not per room, after all rooms. Each
                // is stamped with the plan's task id, and each standard copies that task id from
                // its object. The stamped beans are the caller's own objects, so the caller sees
                // the new task ids.
                for (ObjectStandardBean objectStandardBean : built.getObjectStandardList()) {
                    if (null != objectStandardBean) {
                        objectStandardBean.setTaskId(built.getTaskId());
                        //对象标准表
                        mObjectStandardBeanDao.insert(objectStandardBean);
                        //标准表
                        for (StandardBean bean : objectStandardBean.getStandardList()) {
                            if (bean != null) {
                                bean.setTaskId(objectStandardBean.getTaskId());
                                mStandardBeanDao.insert(bean);
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * 房屋巡检整改主表
     */
    public void saveLineRoomRectificationList(List<LineRoomRectificationBean> data) {
        //巡检整改主表
        for (LineRoomRectificationBean built : data) {
            // Null plans are skipped. The log prints the size of the whole list once for each kept
            // plan, not a count for that plan.
            if (null != built) {
                Log.e("查看计划数量SAVE", "" + data.size());
                mLineRoomRectificationBeanDao.insert(built);
                //巡检房间主表
                for (RectificationRoomBean roomBean : built.getRoomList()) {
                    if (null != roomBean) {
                        InspectionRoomBean inspectionRoomBean = new InspectionRoomBean();
                        // As in the inspection save, the common room row must already be stored.
                        // Here the room row's id is taken from the common room rather than from
                        // the incoming room.
                        CommonRoomBean commonRoomBean = getCommonRoom(roomBean.getRoomID());
                        // The "整改" title separates these rows from inspection rows in the same
                        // table; getRectifyContent and getRectificationUpLoadList select by it. No
                        // completeStatus is set on rectification room rows.
                        inspectionRoomBean.setTitle("整改");
                        inspectionRoomBean.setTaskId(built.getTaskId());
                        inspectionRoomBean.setRoomID(commonRoomBean.getRoomID());
                        inspectionRoomBean.setRoomName(commonRoomBean.getRoomName());
                        inspectionRoomBean.setRoomSign(commonRoomBean.getRoomSign());
                        inspectionRoomBean.setRegionSNum(commonRoomBean.getRegionSNum());
                        inspectionRoomBean.setBuildSNum(commonRoomBean.getBuildSNum());
                        inspectionRoomBean.setBuildName(commonRoomBean.getBuildName());
                        inspectionRoomBean.setUnitSNum(commonRoomBean.getUnitSNum());
                        inspectionRoomBean.setFloorSNum(commonRoomBean.getFloorSNum());
                        inspectionRoomBean.setRoomSNum(commonRoomBean.getRoomSNum());
                        mInspectionRoomBeanDao.insert(inspectionRoomBean);
                        // Files are copied the same way as in the inspection save, but titled
                        // "整改", so getFileBeanList keeps the two flows apart for one room.
                        for (FilesBean filesBean : roomBean.getFiles()) {
                            if (filesBean != null) {
                                FilesBean file = new FilesBean();
                                file.setTitle("整改");
                                file.setTaskId(built.getTaskId());
                                file.setRoomID(roomBean.getRoomID());
                                file.setInspectionDrawingsId(filesBean.getInspectionDrawingsId());
                                file.setDrawing(filesBean.getDrawing());
                                file.setCurrentDrawing(filesBean.getCurrentDrawing());
                                mFilesBeanDao.insert(file);
                            }
                        }
                        // Unlike the inspection flow, object standards here are stored per room.
                        // Each incoming bean is stamped with the plan's task id and this room's id
                        // and inserted as is, which also changes the caller's bean.
                        // getRectificationObjectStandardList reads them back by task and room.
                        for (RectificationObjectStandardBean bean : roomBean.getObjectStandardList()) {
                            if (bean != null) {
                                bean.setTaskId(built.getTaskId());
                                bean.setRoomID(roomBean.getRoomID());
                                //房屋巡检整改检查事项表
                                mRectificationObjectStandardBeanDao.insert(bean);
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * 查验检查事项表
     */
    public void getSaveCheckMatterList(List<CheckMatterBean> data) {
        // Null items are skipped. getCheckMatterBean matches each item to a stored row by task,
        // room, object and standard id. With no match the item is inserted. With a match whose
        // isQualified differs, the stored row is deleted, the item is inserted in its place and
        // then updated. With an equal isQualified nothing is written, so other changed fields of
        // that item are not saved.
        for (CheckMatterBean built : data) {
            if (null != built) {
                CheckMatterBean bean = getCheckMatterBean(built);
                if (bean != null) {
                    // built.getIsQualified() must be non-null whenever a match exists, since
                    // equals is called on it. Example: stored "1" and incoming "0" replace the
                    // row; stored "1" and incoming "1" leave it untouched.
                    if (!built.getIsQualified().equals(bean.getIsQualified())) {
                        mCheckMatterBeanDao.delete(bean);
                        mCheckMatterBeanDao.insert(built);
                        upDateCheckMatterBean(built);
                    }
                } else {
                    mCheckMatterBeanDao.insert(built);
                }
            }
        }
    }

    /**
     * 房间查验整改更新
     */
    public boolean uploadInspectionRoomBean(InspectionRoomBean inspectionRoomBean) {
        // Returns true only when update returns without throwing. Any exception is swallowed and
        // reported as false. getRectifyContent writes derived statuses through this method and
        // does not check the result.
        boolean isSaveSuccess = false;
        try {
            mInspectionRoomBeanDao.update(inspectionRoomBean);
            isSaveSuccess = true;
        } catch (Exception e) {

        }
        return isSaveSuccess;
    }

    /**
     * 巡检计划更新
     */
    public void uploadLineRoomInspectionBean(LineRoomInspectionBean lineRoomInspectionBean) {
        // Writes the whole plan row back. greenDAO's update locates the row by the entity's key,
        // so the bean should be one loaded from this database.
        mLineRoomInspectionBeanDao.update(lineRoomInspectionBean);
    }

    /**
     * 整改计划更新
     */
    public void uploadLineRoomInspectionBean(LineRoomRectificationBean lineRoomRectificationBean) {
        // This overload takes a rectification plan and performs the same write as
        // uploadLineRoomRectificationBean.
        mLineRoomRectificationBeanDao.update(lineRoomRectificationBean);
    }

    /**
     * 巡检检查事项表更新
     */
    public void upDateCheckMatterBean(CheckMatterBean checkMatterBean) {
        // Also called by getSaveCheckMatterList right after an item replaces a stored row.
        mCheckMatterBeanDao.update(checkMatterBean);
    }

    /**
     * 巡检附件更新
     */
    public void upDateFilesBean(FilesBean filesBean) {
        // Writes a whole attachment row back by its key.
        mFilesBeanDao.update(filesBean);
    }

    /**
     * 查询房屋公共表
     */
    public List<CommonRoomBean> getCommonRoomList() {
        // Returns every common room row. Callers always get a non-null list, which is empty when
        // the table is empty.
        List<CommonRoomBean> commonRoomBeanList = mCommonRoomBeanDao.loadAll();
        return null == commonRoomBeanList ? new ArrayList<CommonRoomBean>() : commonRoomBeanList;
    }

    /**
     * 查询责任部门公共表
     */
    public List<CommonUnitBean> getCommonUnitList() {
        // Returns the whole unit table, never null.
        List<CommonUnitBean> commonUnitBeanList = mCommonUnitBeanDao.loadAll();
        return null == commonUnitBeanList ? new ArrayList<CommonUnitBean>() : commonUnitBeanList;
    }

    /**
     * 默认责任部门
     */
    public CommonUnitBean getDefaultResUnit(String responsibleUnitFile) {
        // When CommonUtils.isStringEmpty reports the argument empty, null is returned. Otherwise
        // the whole unit table is scanned, and the last row whose responsibleUnitFile equals the
        // argument wins. With no match, a new empty CommonUnitBean is returned rather than null.
        // Example: rows A then B both matching give B.
        if (!CommonUtils.isStringEmpty(responsibleUnitFile)) {
            List<CommonUnitBean> commonUnitBeanList = mCommonUnitBeanDao.loadAll();
            CommonUnitBean commonUnitBean = new CommonUnitBean();
            if (null != commonUnitBeanList) {
                for (CommonUnitBean bean : commonUnitBeanList) {
                    if (responsibleUnitFile.equals(bean.getResponsibleUnitFile())) {
                        commonUnitBean = bean;
                    }
                }
                return commonUnitBean;
            }
        }
        return null;
    }

    /**
     * 默认整改部门
     */
    public CommonUnitBean getDefaultRecUnit(String responsibleUnitFile) {
        // Matches on responsibleUnitFile exactly as getDefaultResUnit does, with the same
        // last-match-wins rule and the same empty-bean result when nothing matches.
        if (!CommonUtils.isStringEmpty(responsibleUnitFile)) {
            List<CommonUnitBean> commonUnitBeanList = mCommonUnitBeanDao.loadAll();
            CommonUnitBean commonUnitBean = new CommonUnitBean();
            if (null != commonUnitBeanList) {
                for (CommonUnitBean bean : commonUnitBeanList) {
                    if (responsibleUnitFile.equals(bean.getResponsibleUnitFile())) {
                        commonUnitBean = bean;
                    }
                }
                return commonUnitBean;
            }
        }
        return null;
    }

    /**
     * 查询分类
     */
    public List<CommonGenreBean> getCommonGenreList() {
        // Returns the whole genre table, never null.
        List<CommonGenreBean> commonGenreBeanList = mCommonGenreBeanDao.loadAll();
        return null == commonGenreBeanList ? new ArrayList<CommonGenreBean>() : commonGenreBeanList;
    }

    /**
     * 查询公共对象表
     */
    public CommonObjectBean getCommonObject(String roomId, String objectId) {
        List<CommonObjectBean> commonObjectBeanList = mCommonObjectBeanDao.loadAll();
        CommonObjectBean commonObjectBean = null;
        // An empty objectId gives null. Each room has its own row for an object.
        if (!CommonUtils.isStringEmpty(objectId) && null != commonObjectBeanList) {
            // greenDAO's unique() returns null when no row has both ids and throws when more than
            // one does.
            commonObjectBean =
                    mCommonObjectBeanDao.queryBuilder().where(CommonObjectBeanDao.Properties.RoomID.eq(roomId), CommonObjectBeanDao.Properties.ObjectID.eq(objectId)).unique();
        }
        return commonObjectBean;
    }

    /**
     * 查询不合格原因表
     */
    public List<LineRoomCause> getLineRoomCauseList() {
        // Returns every stored cause, never null.
        List<LineRoomCause> roomCauseList = mLineRoomCauseDao.loadAll();
        return null == roomCauseList ? new ArrayList<LineRoomCause>() : roomCauseList;
    }

    /**
     * 查询房间线路巡检表
     */
    public List<LineRoomInspectionBean> getLineRoomInspectionList() {
        // Returns every stored inspection plan, never null; upLoadInspectionList filters this
        // list.
        List<LineRoomInspectionBean> roomInspectionList = mLineRoomInspectionBeanDao.loadAll();
        return null == roomInspectionList ? new ArrayList<LineRoomInspectionBean>() : roomInspectionList;
    }

    /**
     * 查询房间线路整改表
     */
    public List<LineRoomRectificationBean> getLineRoomRectificationList() {
        // Returns every stored rectification plan, never null; upLoadLineRoomRectificationList
        // filters this list.
        List<LineRoomRectificationBean> roomRectificationList = mLineRoomRectificationBeanDao.loadAll();
        return null == roomRectificationList ? new ArrayList<LineRoomRectificationBean>() : roomRectificationList;
    }

    /**
     * 查询房间批次任务表
     */
    public List<InspectionRoomBean> getInspectionRoomList(String taskId, String title) {
        // Both conditions must hold. The title separates "查验" rows from "整改" rows that the two
        // save methods write for the same task id.
        List<InspectionRoomBean> inspectionRoomBeanList = mInspectionRoomBeanDao.queryBuilder()
                .where(InspectionRoomBeanDao.Properties.Title.eq(title))
                .where(InspectionRoomBeanDao.Properties.TaskId.eq(taskId)).list();
        return null == inspectionRoomBeanList ? new ArrayList<InspectionRoomBean>() : inspectionRoomBeanList;
    }

    /**
     * 查询房间对象表
     */
    public List<ObjectStandardBean> getObjectStandardList(String taskId) {
        // Object standards are filtered by task only, since saveRoomInspectionList stores them
        // once per plan rather than per room.
        List<ObjectStandardBean> objectStandardBeanList = mObjectStandardBeanDao.queryBuilder()
                .where(ObjectStandardBeanDao.Properties.TaskId.eq(taskId)).list();
        return null == objectStandardBeanList ? new ArrayList<ObjectStandardBean>() : objectStandardBeanList;
    }

    /**
     * 获取房间对象表
     */
    public ObjectStandardBean getObjectStandard(String taskId, String objectId) {
        // Returns null when nothing matches, and unique() throws if the task holds the same object
        // id more than once.
        return mObjectStandardBeanDao.queryBuilder()
                .where(ObjectStandardBeanDao.Properties.TaskId.eq(taskId))
                .where(ObjectStandardBeanDao.Properties.ObjectId.eq(objectId)).unique();
    }

    /**
     * 查询房间标准表
     *
     * @param taskId   任务号
     * @param objectId 对象号
     */
    public List<StandardBean> getStandardBeanList(String taskId, String objectId) {
        // Selects standards stored by saveRoomInspectionList by task id and object id. Callers
        // always get a non-null list.
        List<StandardBean> standardBeanList = mStandardBeanDao.queryBuilder()
                .where(StandardBeanDao.Properties.TaskId.eq(taskId))
                .where(StandardBeanDao.Properties.ObjectId.eq(objectId)).list();
        return null == standardBeanList ? new ArrayList<StandardBean>() : standardBeanList;
    }

    /**
     * 获取房间标准表
     *
     * @param taskId   任务号
     * @param objectId 对象号
     * @param standId  标准号
     */
    public StandardBean getStandardBean(String taskId, String objectId, String standId) {
        // Narrows to a single standard by task, object and standard id. Returns null with no match
        // and throws when several rows share all three.
        return mStandardBeanDao.queryBuilder()
                .where(StandardBeanDao.Properties.TaskId.eq(taskId))
                .where(StandardBeanDao.Properties.ObjectId.eq(objectId))
                .where(StandardBeanDao.Properties.StandardId.eq(standId))
                .unique();
    }

    /**
     * 获取房间巡检主表
     */
    public LineRoomInspectionBean getLineRoomInspection(String taskId) {
        // Looks up the plan by task id. unique() throws if that task id appears on more than one
        // plan row.
        return mLineRoomInspectionBeanDao.queryBuilder()
                .where(LineRoomInspectionBeanDao.Properties.TaskId.eq(taskId)).unique();
    }

    /**
     * 查询房间批次任务
     */
    public List<RoomBean> getRoomBeanList(String taskId) {
        // Reads the room table by task id; getCommonRoomList(taskId) builds on this result.
        List<RoomBean> inspectionRoomBeanList = mRoomBeanDao.queryBuilder()
                .where(RoomBeanDao.Properties.taskId.eq(taskId)).list();
        return null == inspectionRoomBeanList ? new ArrayList<RoomBean>() : inspectionRoomBeanList;
    }


    /**
     * unique() returns null with no match and throws when the room id appears more than once. In
     * that case the catch runs a list query and takes its first row. Example: two common rows for
     * one room id make the result the first one listed.
     */
    private CommonRoomBean getCommonRoom(String roomId) {
        CommonRoomBean commonRoomBean;
        try {
            commonRoomBean = mCommonRoomBeanDao.queryBuilder()
                    .where(CommonRoomBeanDao.Properties.RoomID.eq(roomId))
                    .unique();
        } catch (Exception e) {
            // 存在多条记录时取第一条
            commonRoomBean = mCommonRoomBeanDao.queryBuilder()
                    .where(CommonRoomBeanDao.Properties.RoomID.eq(roomId)).list().get(0);
        }
        return commonRoomBean;
    }

    /**
     * 查询公用房间
     */
    public List<CommonRoomBean> getCommonRoomList(String taskId) {
        // Maps each room of the task to its common room row, keeping the room order. A room
        // without a common row adds null to the list.
        List<RoomBean> inspectionRoomBeanList = getRoomBeanList(taskId);
        List<CommonRoomBean> commonRoomBeanList = new ArrayList<>();
        for (RoomBean roomBean : inspectionRoomBeanList) {
            CommonRoomBean commonRoomBean = getCommonRoom(roomBean.getRoomID());
            commonRoomBeanList.add(commonRoomBean);
        }
        return commonRoomBeanList;
    }

    /**
     * 查询当前楼栋房间
     */
    public List<InspectionRoomBean> getCommonBuildRoomList(String title, String taskId, InspectionRoomBean entity) {
        // Keeps the task's rooms of the given title whose buildSNum and unitSNum equal those of
        // entity, so entity itself is included when it is one of them. A row with a null buildSNum
        // or unitSNum makes equals throw.
        List<InspectionRoomBean> inspectionRoomBeanList = getInspectionRoomList(taskId, title);
        List<InspectionRoomBean> commonRoomBeanList = new ArrayList<>();
        for (InspectionRoomBean roomBean : inspectionRoomBeanList) {
            if (roomBean != null && roomBean.getBuildSNum().equals(entity.getBuildSNum())
                    && roomBean.getUnitSNum().equals(entity.getUnitSNum())) {
                commonRoomBeanList.add(roomBean);
            }
        }
        return commonRoomBeanList;
    }

    public InspectionRoomBean getInspectionRoomBean(String taskId, String roomId) {
        // Filters by task id and room id only, with no title condition. Returns null when nothing
        // matches.
        InspectionRoomBean inspectionRoomBeanList = mInspectionRoomBeanDao.queryBuilder()
                .where(InspectionRoomBeanDao.Properties.TaskId.eq(taskId))
                .where(InspectionRoomBeanDao.Properties.RoomID.eq(roomId)).unique();
        return inspectionRoomBeanList;
    }


    /**
     * 查询检查事项表
     */
    public List<CheckMatterBean> getCheckMatterAllList(String taskId, String roomId, String buildSNum, String unitSNum, String floorSNum, String roomSNum) {
        // Returns every check matter of one room in one task, whatever its isQualified value.
        // getUpLoadList serializes this list for each completed room.
        List<CheckMatterBean> checkMatterBeanList = mCheckMatterBeanDao.queryBuilder()
                .where(CheckMatterBeanDao.Properties.TaskId.eq(taskId))
                .where(CheckMatterBeanDao.Properties.RoomID.eq(roomId)).list();
        return null == checkMatterBeanList ? new ArrayList<CheckMatterBean>() : checkMatterBeanList;
    }

    /**
     * 查询检查事项表
     */
    public List<CheckMatterBean> getUploadCheckMatterList(String taskId, String isUpload) {
        // Selects the task's rows whose isQualified equals the given value.
        List<CheckMatterBean> checkMatterBeanList = mCheckMatterBeanDao.queryBuilder()
                .where(CheckMatterBeanDao.Properties.TaskId.eq(taskId))
                .where(CheckMatterBeanDao.Properties.IsQualified.eq(isUpload)).list();
        return null == checkMatterBeanList ? new ArrayList<CheckMatterBean>() : checkMatterBeanList;
    }

    /**
     * 查询检查事项表
     */
    public List<CheckMatterBean> getCheckMatterList(String taskId, String roomId, String buildSNum, String unitSNum, String floorSNum, String roomSNum, String isUpload) {
        // All seven conditions must hold, with the isUpload argument compared against the
        // isQualified column.
        List<CheckMatterBean> checkMatterBeanList = mCheckMatterBeanDao.queryBuilder()
                .where(CheckMatterBeanDao.Properties.TaskId.eq(taskId))
                .where(CheckMatterBeanDao.Properties.RoomID.eq(roomId))
                .where(CheckMatterBeanDao.Properties.BuildSNum.eq(buildSNum))
                .where(CheckMatterBeanDao.Properties.UnitSNum.eq(unitSNum))
                .where(CheckMatterBeanDao.Properties.FloorSNum.eq(floorSNum))
                .where(CheckMatterBeanDao.Properties.RoomSNum.eq(roomSNum))
                .where(CheckMatterBeanDao.Properties.IsQualified.eq(isUpload))
                .list();
        return null == checkMatterBeanList ? new ArrayList<CheckMatterBean>() : checkMatterBeanList;
    }

    /**
     * 获取检查事项
     */
    public CheckMatterBean getIsCheckMatterBean(String taskId, String roomId, String buildSNum, String unitSNum, String floorSNum, String roomSNum, String isUpload, String objectId, String standardId) {
        // Adds object id and standard id to the filters of getCheckMatterList to pick a single
        // row. No match, several matches or any other query failure all give null.
        CheckMatterBean checkMatterBeanList = null;
        try {
            checkMatterBeanList = mCheckMatterBeanDao.queryBuilder()
                    .where(CheckMatterBeanDao.Properties.TaskId.eq(taskId))
                    .where(CheckMatterBeanDao.Properties.RoomID.eq(roomId))
                    .where(CheckMatterBeanDao.Properties.BuildSNum.eq(buildSNum))
                    .where(CheckMatterBeanDao.Properties.UnitSNum.eq(unitSNum))
                    .where(CheckMatterBeanDao.Properties.FloorSNum.eq(floorSNum))
                    .where(CheckMatterBeanDao.Properties.RoomSNum.eq(roomSNum))
                    .where(CheckMatterBeanDao.Properties.IsQualified.eq(isUpload))
                    .where(CheckMatterBeanDao.Properties.ObjectId.eq(objectId))
                    .where(CheckMatterBeanDao.Properties.StandardId.eq(standardId))
                    .unique();
        } catch (Exception e) {

        }

        return checkMatterBeanList;
    }

    /**
     * 获取检查事项
     */
    private CheckMatterBean getCheckMatterBean(CheckMatterBean obj) {
        // The query narrows rows by task, object and room id, and the loop then requires an equal
        // standard id and returns the first such row. All four ids of obj must be non-null, since
        // equals is called on them.
        List<CheckMatterBean> checkMatterBeanList = mCheckMatterBeanDao.queryBuilder()
                .where(CheckMatterBeanDao.Properties.TaskId.eq(obj.getTaskId()))
                .where(CheckMatterBeanDao.Properties.ObjectId.eq(obj.getObjectId()))
                .where(CheckMatterBeanDao.Properties.RoomID.eq(obj.getRoomID()))
                .list();
        checkMatterBeanList = checkMatterBeanList == null ? new ArrayList<CheckMatterBean>() : checkMatterBeanList;
        for (CheckMatterBean entity : checkMatterBeanList) {
            if (entity != null && obj.getTaskId().equals(entity.getTaskId()) &&
                    obj.getRoomID().equals(entity.getRoomID()) &&
                    obj.getObjectId().equals(entity.getObjectId()) &&
                    obj.getStandardId().equals(entity.getStandardId())
                    ) {
                return entity;
            }
        }
        return null;
    }

    /**
     * 获取当前标准检查事项
     */
    public CheckMatterBean getStandardCheckMatter(StandardBean standardBean, List<CheckMatterBean> checkMatterBeanList) {
        // Returns the first non-null item whose standard id and object id equal those of
        // standardBean, or null when none does. Neither the list nor standardBean's two ids may be
        // null.
        for (CheckMatterBean checkMatterBean : checkMatterBeanList) {
            if (checkMatterBean != null && standardBean.getStandardId().equals(checkMatterBean.getStandardId())
                    && standardBean.getObjectId().equals(checkMatterBean.getObjectId())) {
                return checkMatterBean;
            }
        }
        return null;
    }

    /**
     * Returns the stored plans whose isUpload is exactly "1", in the order loadAll gives. Plans
     * with any other value, or with none, are left out.
     */
    public List<LineRoomInspectionBean> upLoadInspectionList() {
        // 巡检数据summary
        List<LineRoomInspectionBean> lineRoomInspectionBeanList = getLineRoomInspectionList();
        Log.e("查看计划状态", "" + lineRoomInspectionBeanList.size());
        List<LineRoomInspectionBean> roomInspectionBeanList = new ArrayList<>();

        for (LineRoomInspectionBean bean : lineRoomInspectionBeanList) {
            if (bean != null) {
                //是否需要上传
                if (!CommonUtils.isStringEmpty(bean.getIsUpload()) && "1".equals(bean.getIsUpload())) {
                    Log.e("查看计划状态upload", bean.getIsUpload());
                    roomInspectionBeanList.add(bean);
                }
            }
        }
        return roomInspectionBeanList;
    }


    public List<FilesBean> getFileBeanList(String taskId, String roomId, String title) {
        // Selects attachment rows of one room in one task and flow. The title should be "查验" or
        // "整改", as written by the save methods.
        List<FilesBean> filesBeanList = mFilesBeanDao.queryBuilder()
                .where(FilesBeanDao.Properties.TaskId.eq(taskId))
                .where(FilesBeanDao.Properties.RoomID.eq(roomId))
                .where(FilesBeanDao.Properties.Title.eq(title))
                .list();

        return filesBeanList;
    }


    public List<RectificationRoomBean> getRectificationRoomBeanList(String taskId) {
        // Reads rectification room rows by task id. Callers always get a non-null list.
        List<RectificationRoomBean> rectificationRoomBeanList = mRectificationRoomBeanDao.queryBuilder()
                .where(RectificationRoomBeanDao.Properties.TaskId.eq(taskId)).list();
        return null == rectificationRoomBeanList ? new ArrayList<RectificationRoomBean>() : rectificationRoomBeanList;
    }

    public LineRoomRectificationBean getLineRoomRectification(String taskId) {
        // Returns null when no rectification plan has this task id. getRectifyContent uses it to
        // read a plan's endTime.
        LineRoomRectificationBean lineRoomRectificationBean = mLineRoomRectificationBeanDao.queryBuilder()
                .where(LineRoomRectificationBeanDao.Properties.TaskId.eq(taskId)).unique();
        return lineRoomRectificationBean;
    }

    public void uploadLineRoomRectificationBean(LineRoomRectificationBean bean) {
        // Performs the same write as the LineRoomRectificationBean overload of
        // uploadLineRoomInspectionBean.
        mLineRoomRectificationBeanDao.update(bean);
    }

    public RectificationRoomBean getRectificationRoomBean(String taskId, String roomId) {
        // Returns null when no rectification room matches both ids.
        RectificationRoomBean rectificationRoomBean = mRectificationRoomBeanDao.queryBuilder()
                .where(RectificationRoomBeanDao.Properties.TaskId.eq(taskId))
                .where(RectificationRoomBeanDao.Properties.RoomID.eq(roomId)).unique();
        return rectificationRoomBean;
    }

    public void uploadRectificationRoomBean(RectificationRoomBean bean) {
        mRectificationRoomBeanDao.update(bean);
    }

    public List<RectificationObjectStandardBean> getRectificationObjectStandardAllList(String taskId) {
        // Returns all rectification object standards of a task across all its rooms, never null.
        List<RectificationObjectStandardBean> objectStandardBeanList = mRectificationObjectStandardBeanDao.queryBuilder()
                .where(RectificationObjectStandardBeanDao.Properties.TaskId.eq(taskId)).list();
        return null == objectStandardBeanList ? new ArrayList<RectificationObjectStandardBean>() : objectStandardBeanList;
    }

    public List<RectificationObjectStandardBean> getRectificationObjectStandardList(String taskId, String roomId) {
        // Looks up the rows of one room that were stamped with task id and room id in
        // saveLineRoomRectificationList. Both getRectifyContent and getRectificationUpLoadList use
        // this lookup.
        List<RectificationObjectStandardBean> objectStandardBeanList = mRectificationObjectStandardBeanDao.queryBuilder()
                .where(RectificationObjectStandardBeanDao.Properties.TaskId.eq(taskId))
                .where(RectificationObjectStandardBeanDao.Properties.RoomID.eq(roomId)).list();
        return null == objectStandardBeanList ? new ArrayList<RectificationObjectStandardBean>() : objectStandardBeanList;
    }

    public void uploadObjectStandardBean(RectificationObjectStandardBean bean) {
        mRectificationObjectStandardBeanDao.update(bean);
    }

    /**
     * Keeps rectification plans whose isUpload is exactly "1", in the same way
     * upLoadInspectionList does for inspection plans.
     */
    public List<LineRoomRectificationBean> upLoadLineRoomRectificationList() {
        // 巡检数据summary
        List<LineRoomRectificationBean> rectificationBeanList = getLineRoomRectificationList();
        Log.e("查看整改计划状态", "" + rectificationBeanList.size());
        List<LineRoomRectificationBean> roomRectificationBeanList = new ArrayList<>();

        for (LineRoomRectificationBean bean : rectificationBeanList) {
            if (bean != null) {
                //是否需要上传
                if (!CommonUtils.isStringEmpty(bean.getIsUpload()) && "1".equals(bean.getIsUpload())) {
                    Log.e("查看整改计划状态upload", bean.getIsUpload());
                    roomRectificationBeanList.add(bean);
                }
            }
        }

        return roomRectificationBeanList;
    }

    /**
     * 获取房间整改状态
     */
    public int getRectifyContent(String taskId, String rectifyContent) {
        // Counts the "整改" rooms of a task that fit the status named by rectifyContent. For each
        // non-null room, its rectification object standards are checked. A room that fits gets
        // that status written to its row through uploadInspectionRoomBean and is counted. "应整改"
        // counts every room and writes nothing. Any other text matches no case and gives 0. A null
        // rectifyContent makes the String switch throw NullPointerException.
        List<InspectionRoomBean> inspectionRoomBeanList = new ArrayList<>();
        List<InspectionRoomBean> roomBeanList = getInspectionRoomList(taskId, "整改");
        for (InspectionRoomBean roomBean : roomBeanList) {
            if (roomBean != null) {
                boolean isUpRoomBean = false;
                List<RectificationObjectStandardBean> rectificationObjectStandardBeanList = getRectificationObjectStandardList(taskId, roomBean.getRoomID());
                switch (rectifyContent) {
                    case "应整改":
                        inspectionRoomBeanList.add(roomBean);
                        break;
                    case "未整改":
                        // A room is "未整改" when no item has a polling complete date or any rework
                        // count, and a room with no items also qualifies. Example: one item with
                        // reworkTimes "0" already excludes the room, because only emptiness is
                        // checked here.
                        boolean isWeiZhenGai = true;
                        for (RectificationObjectStandardBean bean : rectificationObjectStandardBeanList) {
                            if (bean != null) {
                                if (!CommonUtils.isStringEmpty(bean.getPollingCompleteDate()) || !CommonUtils.isStringEmpty(bean.getReworkTimes())) {
                                    isWeiZhenGai = false;
                                    break;
                                }
                            }
                        }
                        if (isWeiZhenGai) {
                            roomBean.setRectificationStatus("未整改");
                            isUpRoomBean = true;
                        }
                        break;
                    case "整改中":
                        // Needs at least one item with a polling complete date or a rework count
                        // above 0. It also needs at least one item, not necessarily the same one,
                        // without a real complete date. Example: item A with reworkTimes "2" and a
                        // real date, plus item B with neither, counts. A rework count that is not
                        // an integer makes Integer.valueOf throw NumberFormatException.
                        boolean isHaveSave = false;
                        boolean isHaveAfter = false;
                        for (RectificationObjectStandardBean bean : rectificationObjectStandardBeanList) {
                            if (bean != null) {
                                if (!CommonUtils.isStringEmpty(bean.getPollingCompleteDate())
                                        || (!CommonUtils.isStringEmpty(bean.getReworkTimes()) && Integer.valueOf(bean.getReworkTimes()) > 0)) {
                                    isHaveSave = true;
                                }
                                if (CommonUtils.isStringEmpty(bean.getRealCompleteDate())) {
                                    isHaveAfter = true;
                                }
                            }
                        }
                        if (isHaveSave && isHaveAfter) {
                            roomBean.setRectificationStatus("整改中");
                            isUpRoomBean = true;
                        }
                        break;
                    case "待验收":
                        // Every item must have a real complete date, and at least one of them must
                        // lack a check date. The first item without a real date stops the scan. A
                        // room with no items does not count, since isDaiYanShou stays false.
                        boolean isAllComp = true;
                        boolean isDaiYanShou = false;
                        for (RectificationObjectStandardBean bean : rectificationObjectStandardBeanList) {
                            if (bean != null) {
                                if (!CommonUtils.isStringEmpty(bean.getRealCompleteDate())) {
                                    if (CommonUtils.isStringEmpty(bean.getCheckDate())) {
                                        isDaiYanShou = true;
                                    }
                                } else {
                                    isAllComp = false;
                                    break;
                                }
                            }
                        }
                        if (isAllComp && isDaiYanShou) {
                            roomBean.setRectificationStatus("待验收");
                            isUpRoomBean = true;
                        }
                        break;
                    case "已验收":
                        // Counts when every non-null item has a check date; a room with no items
                        // also counts.
                        boolean isYiYanShou = true;
                        for (RectificationObjectStandardBean bean : rectificationObjectStandardBeanList) {
                            if (bean != null && CommonUtils.isStringEmpty(bean.getCheckDate())) {
                                isYiYanShou = false;
                                break;
                            }
                        }
                        if (isYiYanShou) {
                            roomBean.setRectificationStatus("已验收");
                            isUpRoomBean = true;
                        }
                        break;
                    case "已逾期":
                        // A room is overdue when some item lacks a real complete date and the
                        // current time is past its plan's endTime. Items whose plan is missing or
                        // has an empty endTime never make the room overdue. Example: endTime
                        // parsing to 4000 ms, now at 5000 ms and no real date give "已逾期".
                        LineRoomRectificationBean rectificationBeanEntity = null;
                        boolean isYuQi = false;
                        for (RectificationObjectStandardBean bean : rectificationObjectStandardBeanList) {
                            if (bean != null) {
                                long rectificationTime = 0;
                                long localTime = 0;
                                // The current time is formatted and parsed back with the same
                                // pattern used for endTime, which has no milliseconds field, so
                                // both sides are compared the same way.
                                localTime = DateUtils.parseToMillis(DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
                                // The plan is looked up by the item's own task id, once for each
                                // item.
                                rectificationBeanEntity = getLineRoomRectification(bean.getTaskId());
                                if (rectificationBeanEntity != null && !CommonUtils.isStringEmpty(rectificationBeanEntity.getEndTime())) {
                                    rectificationTime = DateUtils.parseToMillis(rectificationBeanEntity.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                                    if (CommonUtils.isStringEmpty(bean.getRealCompleteDate()) && localTime > rectificationTime) {
                                        isYuQi = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if (isYuQi) {
                            roomBean.setRectificationStatus("已逾期");
                            isUpRoomBean = true;
                        }
                        break;
                }
                // Only rooms that fit a status other than "应整改" are written back here. The boolean
                // from uploadInspectionRoomBean is ignored, so a room is counted whether or not
                // its write succeeded.
                if (isUpRoomBean) {
                    uploadInspectionRoomBean(roomBean);
                    inspectionRoomBeanList.add(roomBean);
                }
            }
        }
        return inspectionRoomBeanList.size();
    }

    /**
     * 获取上传数据
     */
    public String getUpLoadList(String taskId) {
        // Builds JSON array text from the "查验" rooms of a task that have a completion date. Each
        // entry holds RoomID, CompleteDate and a StanardList built from all of the room's check
        // matters. Each entry is placed in a one-element JSONArray, serialized, stripped of its
        // brackets and appended with a trailing comma. Any JSONException discards everything built
        // so far and returns "[]".
        List<InspectionRoomBean> inspectionRoomBeanList = getInspectionRoomList(taskId, "查验");
        Log.e("查看房屋信息", "" + inspectionRoomBeanList.size());
        String getListNotify = "[";
        for (InspectionRoomBean bean : inspectionRoomBeanList) {
            if (bean != null) {
                if (!CommonUtils.isStringEmpty(bean.getCompleteDate())) {
                    Log.e("查看房屋信息da", bean.getBuildSNum());
                    try {
                        JSONArray arrayStr = new JSONArray();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("RoomID", bean.getRoomID());//房间id
                        jsonObject.put("CompleteDate", bean.getCompleteDate());//完成日期
                        jsonObject.put("StanardList", getStanardList(getCheckMatterAllList(taskId, bean.getRoomID(), bean.getBuildSNum(), bean.getUnitSNum(), bean.getFloorSNum(), bean.getRoomSNum())));//检查事项
                        arrayStr.put(jsonObject);
                        String listStr = arrayStr.toString();
                        // Example: "[{...}]" becomes "{...}", so two rooms build "[{A},{B},"
                        // before the closing step.
                        listStr = listStr.substring(1, listStr.length() - 1);
                        getListNotify = getListNotify + listStr + ",";
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getListNotify = "[]";
                        return getListNotify;
                    }
                }
            }
        }
        // Every appended entry leaves a trailing comma, so a comma is present exactly when
        // something was appended, and that last comma is swapped for "]". With no matching rooms
        // the text stays "[" and becomes "[]".
        if (getListNotify.contains(",")) {
            getListNotify = getListNotify.substring(0, getListNotify.length() - 1) + "]";
        } else {
            getListNotify = getListNotify + "]";
        }
        return getListNotify;
    }

    public String getLineRoomStatus(String taskId) {
        // Returns "已完成" only when the task has at least one non-null "查验" room and every such room
        // has a non-empty completeStatus. The first room with an empty status returns "执行中" at
        // once, and a task with no rooms also gives "执行中". Example: statuses "完成" then "" give
        // "执行中".
        List<InspectionRoomBean> inspectionRoomBeanList = getInspectionRoomList(taskId, "查验");
        String getStatus = "执行中";
        for (InspectionRoomBean bean : inspectionRoomBeanList) {
            if (bean == null) {
                continue;
            } else {
                if (CommonUtils.isStringEmpty(bean.getCompleteStatus())) {
                    getStatus = "执行中";
                    break;
                } else {
                    getStatus = "已完成";
                }
            }
        }
        return getStatus;
    }

    private JSONArray getStanardList(List<CheckMatterBean> checkMatterBeanList) {
        // Turns each non-null check matter into one JSON object. Empty or null fields become "",
        // so every key is always present. ProblemType is taken from problemTypeId, ProblemContent
        // from depict and UnqualifiedType from causeName. A JSONException drops only that item,
        // and a null list gives an empty array.
        JSONArray arrayStr = new JSONArray();
        if (checkMatterBeanList != null) {
            for (CheckMatterBean bean : checkMatterBeanList) {
                if (bean != null) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("StandardId", CommonUtils.isStringEmpty(bean.getStandardId()) ? "" : bean.getStandardId());//标准id
                        jsonObject.put("IsQualified", CommonUtils.isStringEmpty(bean.getIsQualified()) ? "" : bean.getIsQualified());//是否合格
                        jsonObject.put("ProblemType", CommonUtils.isStringEmpty(bean.getProblemTypeId()) ? "" : bean.getProblemTypeId());//问题类型
                        jsonObject.put("ProblemContent", CommonUtils.isStringEmpty(bean.getDepict()) ? "" : bean.getDepict());//问题内容
                        jsonObject.put("ResponsibleUnitID", CommonUtils.isStringEmpty(bean.getResponsibleUnitID()) ? "" : bean.getResponsibleUnitID());//责任部门ID
                        jsonObject.put("RectificationUnitID", CommonUtils.isStringEmpty(bean.getRectificationUnitID()) ? "" : bean.getRectificationUnitID());//整改部门ID
                        jsonObject.put("UnqualifiedType", CommonUtils.isStringEmpty(bean.getCauseName()) ? "" : bean.getCauseName());//不合格原因
                        arrayStr.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return arrayStr;
    }


    public String getRectificationUpLoadList(String taskId) {
        // Uses the same text-building steps as getUpLoadList, but over "整改" rooms whose isUpload
        // is exactly "1". Each entry holds RoomID and a StanardList built from the room's
        // rectification object standards. A JSONException returns "[]" and drops the entries built
        // before it.
        List<InspectionRoomBean> inspectionRoomBeanList = getInspectionRoomList(taskId, "整改");
        Log.e("查看房屋信息", "" + inspectionRoomBeanList.size());
        String getListNotify = "[";
        for (InspectionRoomBean bean : inspectionRoomBeanList) {
            if (bean != null) {
                //是否需要上传
                if (!CommonUtils.isStringEmpty(bean.getIsUpload()) && "1".equals(bean.getIsUpload())) {
                    Log.e("查看房屋信息da", bean.getRoomID());
                    try {
                        JSONArray arrayStr = new JSONArray();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("RoomID", bean.getRoomID());//房间id
                        jsonObject.put("StanardList", getRectificationStanardList(getRectificationObjectStandardList(taskId, bean.getRoomID())));//整改检查事项
                        arrayStr.put(jsonObject);
                        String listStr = arrayStr.toString();
                        listStr = listStr.substring(1, listStr.length() - 1);
                        getListNotify = getListNotify + listStr + ",";
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getListNotify = "[]";
                        return getListNotify;
                    }
                }
            }
        }
        // Same closing step as in getUpLoadList: the trailing comma becomes "]", or a lone "["
        // becomes "[]".
        if (getListNotify.contains(",")) {
            getListNotify = getListNotify.substring(0, getListNotify.length() - 1) + "]";
        } else {
            getListNotify = getListNotify + "]";
        }
        return getListNotify;
    }

    private JSONArray getRectificationStanardList(List<RectificationObjectStandardBean> objectStandardBeanList) {
        // Only items with a non-empty isQualified are written, so a room whose items all lack it
        // sends an empty StanardList. ProblemContent is taken from followProblemContent, and a
        // null list gives an empty array.
        JSONArray arrayStr = new JSONArray();
        if (objectStandardBeanList != null) {
            for (RectificationObjectStandardBean bean : objectStandardBeanList) {
                if (bean != null) {
                    if (!CommonUtils.isStringEmpty(bean.getIsQualified())) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("StandardId", CommonUtils.isStringEmpty(bean.getStandardId()) ? "" : bean.getStandardId());//标准id
                            jsonObject.put("IsQualified", CommonUtils.isStringEmpty(bean.getIsQualified()) ? "" : bean.getIsQualified());//是否合格
                            jsonObject.put("ProblemContent", CommonUtils.isStringEmpty(bean.getFollowProblemContent()) ? "" : bean.getFollowProblemContent());//问题内容
                            jsonObject.put("CheckDate", CommonUtils.isStringEmpty(bean.getCheckDate()) ? "" : bean.getCheckDate());//验收日期
                            arrayStr.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        return arrayStr;
    }
}
