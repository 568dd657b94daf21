/*
 * Drives the download screen. On init it shows an empty work list, then clears the locally stored
 * quality checks, persons, equipment tasks, inspection plans and line-room data on an xUtils
 * background task, and posts back to the main thread so the view can start the download. When the
 * view passes in server-side counts through initDownloadWork, the presenter sets the quality
 * config flag, reports the counts and rebuilds the grouped list of download steps. Each step pairs
 * a label with a value from ServiceRequests or ServiceApi for one page or item. The view then
 * returns the downloaded lists through the save methods, and each save method forwards its list to
 * one of the stores held in the fields.
 */
package tw.pelrolio.android.ui.Main.Presenter.Impl;

import android.content.Context;

import com.taltarix.android.base.storage.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.bean.Download.DownloadInfoNewBean;
import tw.pelrolio.android.bean.Download.DownloadNewBean;
import tw.pelrolio.android.bean.Download.DownloadWorkInfoBean;
import tw.pelrolio.android.bean.Other.Person;
import tw.pelrolio.android.bean.Other.Problem;
import tw.pelrolio.android.dao.EquipmentDao;
import tw.pelrolio.android.dao.QualityDao;
import tw.pelrolio.android.dao.impl.EquipmentInspectionDao;
import tw.pelrolio.android.dao.impl.QualityRepository;
import tw.pelrolio.android.entity.source.InspectionPlanDao;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.InspectionPlanDaoImpl;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.entity.bean.LineRoomInspection.LineRoomInspectionBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.LineRoomRectificationBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonGenreBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonObjectBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonUnitBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.LineRoomCause;
import tw.pelrolio.android.entity.bean.LineRoomInspection.model.LineRoomInspectionModel;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.entity.bean.equipment.EquipmentPatrol;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanObjectStandardBean;
import tw.pelrolio.android.entity.bean.quality.QualityCheck;
import tw.pelrolio.android.entity.bean.quality.QualityImprovement;
import tw.pelrolio.android.service.ServiceApi;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.ui.Main.Presenter.DownloadPresenter;
import tw.pelrolio.android.ui.Main.View.DownloadView;

public class DownloadPresenterImpl implements DownloadPresenter {
    /**
     * Receives every status message and work list, and provides the download-state and line-room
     * callbacks.
     */
    private DownloadView mView;
    /**
     * The first four stores are shared singletons obtained in the constructor. The line-room model
     * is the only one built per presenter, and it needs the Context.
     */
    private QualityDao mQualityModel;
    private EquipmentDao mEquipmentModel;
    private UserDao mUserModel;
    private InspectionPlanDao mInspectionPlanModel;
    private LineRoomInspectionModel mLineRoomInspectionModel;


    /**
     * The view and Context are taken as given. No store is cleared here; clearing happens only in
     * init.
     */
    public DownloadPresenterImpl(DownloadView view, Context context) {
        mView = view;
        mQualityModel = QualityRepository.getInstance();
        mEquipmentModel = EquipmentInspectionDao.getInstance();
        mUserModel = UserDaoImpl.getInstance();
        mInspectionPlanModel = InspectionPlanDaoImpl.getInstance();
        mLineRoomInspectionModel = new LineRoomInspectionModel(context);
    }

    @Override
    public void init() {
        mView.initActionBar();
        mView.initRecyclerView();
        // All counts are zero and all flags are false, so the list holds the empty "other" group
        // plus seven empty category groups. This lets the view draw its structure before any data
        // arrives.
        mView.setDownloadWork(initDownloadWorkNew(0, 0, 0, 0, 0, 0, 0, false, false, false));
        mView.showMsg("正在清理数据");
        // Runs the five deletes off the UI thread. initDownloadWork on the view is posted back
        // only after all five have returned, so the new download never starts while old records
        // remain.
        x.task().run(new Runnable() {
            @Override
            public void run() {
                mQualityModel.deleteAllChecks();
                mUserModel.deletePersons();
                mEquipmentModel.clearAllTasks();
                mInspectionPlanModel.clearPlans();
                mLineRoomInspectionModel.deleteAll();
                // autoPost moves the callback to the main thread, because the view must be touched
                // there.
                x.task().autoPost(new Runnable() {
                    @Override
                    public void run() {
                        mView.initDownloadWork();
                    }
                });
            }
        });
    }

    @Override
    public void initDownloadWork(DownloadWorkInfoBean downloadWorkInfoBean) {

        //设置权限
        AppConfig.getInstance().setQualityConfig(downloadWorkInfoBean.getConfigState() == 1);

        // Each count comes from the server summary. The quality, improvement, maintenance,
        // inspection-plan and rectification counts are total records. The patrol and patrol-plan
        // counts each become one step per unit.
        int qualityInspectCount = downloadWorkInfoBean.getTaskQualityCount();//总的品质核查条数
        int qualityImprovementCount = downloadWorkInfoBean.getRectificationCount();//总的品质整改条数
        int equipmentMaintenanceCount = downloadWorkInfoBean.getMaintenanceTaskCount();//总的设备维保条数
        int equipmentPatrolCount = downloadWorkInfoBean.getPatrolTaskExec();//总的设备巡检条数
        int downloadTaskPageCount = downloadWorkInfoBean.getCPCount();//巡查计划总条数
        int inspectPlanCount = downloadWorkInfoBean.getHouseInspectCount();//房屋查验总条数
        int rectificationCount = downloadWorkInfoBean.getHouseInspectRectificationCount();//房屋查验整改总条数
        mView.showMsg("准备开始下载品质核查任务" + qualityInspectCount + "条," +
                        "品质整改" + qualityImprovementCount + "条," +
                        "设备维保" + equipmentMaintenanceCount + "条," +
                        "设备巡检" + equipmentPatrolCount + "条," +
                        "巡查计划" + downloadTaskPageCount + "条," +
                        "查验计划" + inspectPlanCount + "条," +
                        "查验整改" + rectificationCount + "条");
        // Problem types and persons are always requested once counts are known. The
        // house-inspection reference data is added only when either house count is positive.
        mView.setDownloadWork(initDownloadWorkNew(qualityInspectCount,
                qualityImprovementCount,
                equipmentMaintenanceCount,
                equipmentPatrolCount,
                downloadTaskPageCount,
                inspectPlanCount,
                rectificationCount, true, true, inspectPlanCount > 0 || rectificationCount > 0));
    }

    /**
     * Builds the full step list. The result always has eight groups in a fixed order: "other"
     * first, then quality inspection, quality improvement, maintenance, patrol, patrol plan,
     * inspection plan and rectification. A group is added even when it has no steps.
     */
    private List<DownloadNewBean> initDownloadWorkNew(int qualityInspectCount, int improvementCount,
                                                      int equipmentMaintenanceCount,
                                                      int equipmentPatrolCount,
                                                      int downloadTaskPageCount,
                                                      int inspectPlanCount,
                                                      int rectificationCount,
                                                      boolean qualityImproveTypeDown,
                                                      boolean personDown,
                                                      boolean houseInspectDown) {

        List<DownloadNewBean> mDownloadWorkList = new ArrayList<>();
        // This group collects the one-off reference downloads, as opposed to the paged task lists.
        DownloadNewBean downloadNewBean = new DownloadNewBean("其他");
        if (qualityImproveTypeDown) {
            downloadNewBean.tagInfoList.add(new DownloadInfoNewBean("整改问题类型", ServiceRequests.getProblemList()));
        }
        if (personDown) {
            downloadNewBean.tagInfoList.add(new DownloadInfoNewBean("物管人员信息", ServiceRequests.getUsersByCommId()));
        }
        if (houseInspectDown) {
            // The view is asked for its line-room list before the house-inspection reference steps
            // are queued. It is only called when houseInspectDown is true.
            mView.getLinerRoomList();
            downloadNewBean.tagInfoList.add(new DownloadInfoNewBean("验房房屋信息", ServiceRequests.getRoomList()));
            downloadNewBean.tagInfoList.add(new DownloadInfoNewBean("责任/整改单位", ServiceRequests.getUnitFilingList()));
            downloadNewBean.tagInfoList.add(new DownloadInfoNewBean("报事类别", ServiceRequests.getIncidentTypeList()));
            downloadNewBean.tagInfoList.add(new DownloadInfoNewBean("房屋关联对象关联责任/整改单位",
                    ServiceRequests.getRoomObjectUnitList()));
            downloadNewBean.tagInfoList.add(new DownloadInfoNewBean("不合格原因", ServiceRequests.getLineRoomCauseList()));
        }
        mDownloadWorkList.add(downloadNewBean);

        // Ceiling division by a page size of 10. For example, 23 gives 3 pages, 20 gives 2 and 0
        // gives 0, so a zero count adds no steps.
        int qualityInspectLoopCount = qualityInspectCount % 10 == 0 ? qualityInspectCount / 10 : qualityInspectCount / 10 + 1;
        int qualityImprovementLoopCount = improvementCount % 10 == 0 ? improvementCount / 10 : improvementCount / 10 + 1;
        int equipmentMaintenanceLoopCount = equipmentMaintenanceCount % 10 == 0 ? equipmentMaintenanceCount / 10 : equipmentMaintenanceCount / 10 + 1;
        int equipmentPatrolLoopCount = equipmentPatrolCount % 10 == 0 ? equipmentPatrolCount / 10 : equipmentPatrolCount / 10 + 1;
        // Patrol tasks are fetched one per step, so the step count equals the record count.
        int equipmentPatrolLoopCount2 = equipmentPatrolCount / 1;//设备巡检每条单独下载
        int downloadTaskPageLoopCount = downloadTaskPageCount % 10 == 0 ? downloadTaskPageCount / 10 : downloadTaskPageCount / 10 + 1;
        // Any int modulo 1 is 0, so this equals inspectPlanCount: one step per plan. The same
        // holds for the rectification count below.
        int inspectPlanLoopCount = inspectPlanCount % 1 == 0 ? inspectPlanCount / 1 : inspectPlanCount / 1 + 1;
        int rectificationLoopCount = rectificationCount % 1 == 0 ? rectificationCount / 1 : rectificationCount / 1 + 1;
        DownloadNewBean qualityInspectNewBean = new DownloadNewBean("品质核查,共" + qualityInspectCount + "条");
        if (qualityInspectLoopCount > 0) {
            for (int i = 0; i < qualityInspectLoopCount; i++) {
                // The label shows the record range of page i+1. For a count of 23, the last page
                // (i=2) ends at 23%10 + 20 = 23, giving "21~23". A multiple of 10, such as 20,
                // ends at 10 + 10 = 20. Page numbers passed to the request are 1-based.
                qualityInspectNewBean.tagInfoList.add(new DownloadInfoNewBean("品质核查" + "(共" + qualityInspectCount + "条)" + "(" + (i * 10 + 1) + "~" + (qualityInspectLoopCount - 1 == i ? (qualityInspectCount % 10 == 0 ? 10 : qualityInspectCount % 10) + i * 10 : (i + 1) * 10) + ")", ServiceRequests.getQualityInspectList(i + 1)));
            }
        }
        mDownloadWorkList.add(qualityInspectNewBean);

        DownloadNewBean qualityImprovementNewBean = new DownloadNewBean("品质整改,共" + improvementCount + "条");
        if (qualityImprovementLoopCount > 0) {
            for (int i = 0; i < qualityImprovementLoopCount; i++) {
                // Same paging and range arithmetic as quality inspection, with the request for
                // improvements.
                qualityImprovementNewBean.tagInfoList.add(new DownloadInfoNewBean("品质整改" + "(共" + improvementCount + "条)" + "(" + (i * 10 + 1) + "~" + (qualityImprovementLoopCount - 1 == i ? (improvementCount % 10 == 0 ? 10 : improvementCount % 10) + i * 10 : (i + 1) * 10) + ")", ServiceRequests.getApprovedTaskAbarbeitungList(i + 1)));
            }
        }
        mDownloadWorkList.add(qualityImprovementNewBean);

        DownloadNewBean equipmentMaintenanceNewBean = new DownloadNewBean("设备维保,共" + equipmentMaintenanceCount + "条");
        if (equipmentMaintenanceLoopCount > 0) {
            for (int i = 0; i < equipmentMaintenanceLoopCount; i++) {
                // Same paging by 10 as above, for maintenance tasks.
                equipmentMaintenanceNewBean.tagInfoList.add(new DownloadInfoNewBean("设备维保" + "(共" + equipmentMaintenanceCount + "条)" + "(" + (i * 10 + 1) + "~" + (equipmentMaintenanceLoopCount - 1 == i ? (equipmentMaintenanceCount % 10 == 0 ? 10 : equipmentMaintenanceCount % 10) + i * 10 : (i + 1) * 10) + ")", ServiceRequests.getMaintenanceTaskList(i + 1)));
            }
        }
        mDownloadWorkList.add(equipmentMaintenanceNewBean);

        DownloadNewBean equipmentPatrolNewBean2 = new DownloadNewBean("设备巡检,共" + equipmentPatrolCount + "条");
        if (equipmentPatrolLoopCount2 > 0) {
            // Loops over the per-item count, so each patrol task gets its own step, with a 1-based
            // index passed to ServiceApi.
            for (int i = 0; i < equipmentPatrolLoopCount2; i++) {
                equipmentPatrolNewBean2.tagInfoList.add(new DownloadInfoNewBean("设备巡检" + "(共" + equipmentPatrolCount + "条)" + "(" + (i + 1) + "~" + (equipmentPatrolLoopCount - 1 == i ? (equipmentPatrolCount % 1 == 0 ? 1 : equipmentPatrolCount % 1) + i * 1 : (i + 1) * 1) + ")", ServiceApi.getEquipmentTaskList(i + 1)));
            }
        }
        mDownloadWorkList.add(equipmentPatrolNewBean2);

        DownloadNewBean downloadTaskPageNewBean2 = new DownloadNewBean("巡查计划,共" + downloadTaskPageCount + "条");
        // Patrol plans use the raw count, so plan k (1-based) is fetched by its own step.
        if (downloadTaskPageCount > 0) {
            for (int i = 0; i < downloadTaskPageCount; i++) {
                downloadTaskPageNewBean2.tagInfoList.add(new DownloadInfoNewBean("巡查计划" + (i + 1), ServiceRequests.downloadTaskPage(i + 1)));
            }
        }
        mDownloadWorkList.add(downloadTaskPageNewBean2);


        DownloadNewBean inspectPlanNewBean = new DownloadNewBean("查验计划,共" + inspectPlanCount + "条");
        if (inspectPlanLoopCount > 0) {
            for (int i = 0; i < inspectPlanLoopCount; i++) {
                // With one record per step, both branches of the range evaluate to i+1, so each
                // label reads "k~k".
                inspectPlanNewBean.tagInfoList.add(new DownloadInfoNewBean("查验计划" + "(共" + inspectPlanCount + "条)" + "(" + (i + 1) + "~" + (inspectPlanLoopCount - 1 == i ? 1 + i * 1 : (i + 1) * 1) + ")", ServiceRequests.getHouseInspectList(i + 1)));
            }
        }
        mDownloadWorkList.add(inspectPlanNewBean);
        DownloadNewBean rectificationNewBean = new DownloadNewBean("查验整改,共" + rectificationCount + "条");
        if (rectificationLoopCount > 0) {
            for (int i = 0; i < rectificationLoopCount; i++) {
                // One step per rectification record. Each step uses the polling list request with
                // a 1-based index.
                rectificationNewBean.tagInfoList.add(new DownloadInfoNewBean("查验整改" + "(共" + rectificationCount + "条)" + "(" + (i + 1) + "~" + (rectificationLoopCount - 1 == i ? 1 + i * 1 : (i + 1) * 1) + ")", ServiceRequests.getHouseInspectPollingList(i + 1)));
            }
        }
        mDownloadWorkList.add(rectificationNewBean);
        // Group order is fixed, so the view can rely on positions as well as titles.
        return mDownloadWorkList;
    }

    /**
     * Leaves at once only when the view reports that the download finished. Otherwise the exit
     * dialog lets the user decide.
     */
    @Override
    public void exit() {
        if (mView.isDownloaded())
            mView.exit();
        else
            mView.showExitDialog();
    }

    /**
     * Each save method passes the list unchanged to the store for its type, and that store handles
     * persistence. These methods run on whatever thread the view calls them from.
     */
    @Override
    public void saveQualityCheckList(List<QualityCheck> checkList) {
        mQualityModel.saveChecks(checkList);
    }

    @Override
    public void saveQualityImprovementList(List<QualityImprovement> improvementList) {
        mQualityModel.saveImprovements(improvementList);
    }

    @Override
    public void savePersonList(List<Person> personList) {
        mUserModel.savePersons(personList);
    }


    @Override
    public void saveProblemList(List<Problem> problemList) {
        mQualityModel.saveProblems(problemList);
    }

    @Override
    public void saveEquipmentPatrolList(List<EquipmentPatrol> patrolList) {
        mEquipmentModel.savePatrols(patrolList);
    }

    @Override
    public void saveEquipmentMaintenanceList(List<EquipmentMaintenance> maintenanceList) {
        mEquipmentModel.saveMaintenances(maintenanceList);
    }

    @Override
    public void saveInspectionPlanList(List<InspectionPlanBean> inspectionPlanList) {
        mInspectionPlanModel.savePlans(inspectionPlanList);
    }

    /**
     * The five line-room save methods below all write into the same per-presenter line-room model,
     * which init clears with deleteAll.
     */
    @Override
    public void saveCommonRoomList(List<CommonRoomBean> commonRoomList) {
        mLineRoomInspectionModel.saveCommonRoomList(commonRoomList);
    }

    @Override
    public void saveCommonUnitList(List<CommonUnitBean> commonUnitList) {
        mLineRoomInspectionModel.saveCommonUnitList(commonUnitList);
    }

    @Override
    public void saveCommonGenreList(List<CommonGenreBean> commonGenreList) {
        mLineRoomInspectionModel.saveCommonGenreList(commonGenreList);
    }

    @Override
    public void saveCommonObjectList(List<CommonObjectBean> commonObjectList) {
        mLineRoomInspectionModel.saveCommonObjectList(commonObjectList);
    }

    @Override
    public void saveLineCaseList(List<LineRoomCause> lineRoomCauseList) {
        mLineRoomInspectionModel.saveLineRoomCauseList(lineRoomCauseList);
    }

    @Override
    public void saveRoomInspectionList(List<LineRoomInspectionBean> roomInspectionList) {
        mLineRoomInspectionModel.saveRoomInspectionList(roomInspectionList);
    }

    @Override
    public void seveLineRoomRectification(List<LineRoomRectificationBean> lineRoomRectificationList) {
        mLineRoomInspectionModel.saveLineRoomRectificationList(lineRoomRectificationList);
    }

    /**
     * Object standards share the inspection-plan store with the plans themselves, which clearPlans
     * empties in init.
     */
    @Override
    public void saveInspectionStandardLsit(List<InspectionPlanObjectStandardBean> inspectionPlanObjectStandardBeen) {
        mInspectionPlanModel.saveObjectStandards(inspectionPlanObjectStandardBeen);
    }
}
