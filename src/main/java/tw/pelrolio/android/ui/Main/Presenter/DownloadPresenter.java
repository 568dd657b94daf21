/*
 * Declares what a download screen's presenter must offer: init and exit for its lifecycle,
 * initDownloadWork taking a DownloadWorkInfoBean, and one method per record type that receives a
 * whole list of that type. Each list method takes exactly one typed List, so an implementation
 * gets one kind of record per call. The interface fixes no order among those calls and no rule for
 * an empty or null list.
 */
package tw.pelrolio.android.ui.Main.Presenter;

import java.util.List;

import tw.pelrolio.android.bean.Download.DownloadWorkInfoBean;
import tw.pelrolio.android.bean.Other.Person;
import tw.pelrolio.android.bean.Other.Problem;
import tw.pelrolio.android.entity.bean.LineRoomInspection.LineRoomInspectionBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.LineRoomRectificationBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonGenreBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonObjectBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonUnitBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.LineRoomCause;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.entity.bean.equipment.EquipmentPatrol;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanObjectStandardBean;
import tw.pelrolio.android.entity.bean.quality.QualityCheck;
import tw.pelrolio.android.entity.bean.quality.QualityImprovement;

public interface DownloadPresenter {

    void init();

    void exit();

    void initDownloadWork(DownloadWorkInfoBean bean);

    void saveCommonGenreList(List<CommonGenreBean> list);

    void saveCommonObjectList(List<CommonObjectBean> list);

    void saveCommonRoomList(List<CommonRoomBean> list);

    /**
     * Spelled seveLineRoomRectification, unlike its save-prefixed neighbours; implementations and
     * callers must use this exact name.
     */
    void seveLineRoomRectification(List<LineRoomRectificationBean> list);

    void saveCommonUnitList(List<CommonUnitBean> list);

    void savePersonList(List<Person> list);

    //工程单保养、巡检
    void saveEquipmentMaintenanceList(List<EquipmentMaintenance> equipmentMaintenances);

    void saveEquipmentPatrolList(List<EquipmentPatrol> list);

    //改善申报房屋问题点
    void saveProblemList(List<Problem> sldResult);

    void saveInspectionPlanList(List<InspectionPlanBean> list);

    void saveQualityCheckList(List<QualityCheck> list);

    void saveQualityImprovementList(List<QualityImprovement> list);

    /**
     * Likewise spelled saveInspectionStandardLsit; overrides must match this spelling or they will
     * not implement the method.
     */
    void saveInspectionStandardLsit(List<InspectionPlanObjectStandardBean> list);

    void saveRoomInspectionList(List<LineRoomInspectionBean> list);

    void saveLineCaseList(List<LineRoomCause> list);

}
