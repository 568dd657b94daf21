/*
 * Builds the list of locally saved work waiting to be sent to the server, and removes local data
 * after uploads finish or when the user exits. initWorkList reads up to seven kinds of records
 * from the DAOs and models. For each record it builds a JSON payload, a request for the record and
 * one file-upload request for each image path that exists on disk. These are grouped under one
 * UploadBean per category and handed to the view in a single setUploadList call. onUploaded and
 * exit remove local data once the view reports success, and saveErrorBean passes failure details
 * to the error-log store.
 */
package tw.pelrolio.android.ui.Main.Presenter.Impl;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.json.core.JsonHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xutils.http.RequestParams;
import org.xutils.x;

import tw.pelrolio.android.bean.Upload.UploadBean;
import tw.pelrolio.android.bean.Upload.UploadFileBean;
import tw.pelrolio.android.bean.Upload.UploadInfoBean;
import tw.pelrolio.android.dao.EquipmentDao;
import tw.pelrolio.android.dao.QualityDao;
import tw.pelrolio.android.dao.impl.EquipmentInspectionDao;
import tw.pelrolio.android.dao.impl.QualityRepository;
import tw.pelrolio.android.entity.bean.LineRoomInspection.CheckMatterBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.FilesBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.LineRoomInspectionBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.LineRoomRectificationBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.RectificationObjectStandardBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.model.LineRoomInspectionModel;
import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;
import tw.pelrolio.android.entity.bean.equipment.EquipmentLineBean;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.entity.bean.equipment.EquipmentPatrol;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanPointBean;
import tw.pelrolio.android.entity.bean.quality.QualityCheck;
import tw.pelrolio.android.entity.bean.quality.QualityCheckIn;
import tw.pelrolio.android.entity.bean.quality.QualityDetailTask;
import tw.pelrolio.android.entity.bean.quality.QualityImprovement;
import tw.pelrolio.android.entity.bean.quality.QualityImprovementDetail;
import tw.pelrolio.android.entity.source.ErrorLogDao;
import tw.pelrolio.android.entity.source.InspectionPlanDao;
import tw.pelrolio.android.entity.source.impl.ErrorLogDaoImpl;
import tw.pelrolio.android.entity.source.impl.InspectionPlanDaoImpl;
import tw.pelrolio.android.service.ServiceApi;
import tw.pelrolio.android.ui.Main.Presenter.UploadPresenter;
import tw.pelrolio.android.ui.Main.View.UploadView;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

/**
 * UploadPresenter实现类
 *
 */
public class UploadPresenterImpl implements UploadPresenter {

    /**
     * View that receives the built upload list, messages and the exit dialog; it also reports
     * through isUploaded whether everything has been sent.
     */
    private UploadView mView;
    /**
     * DAO for quality checks and improvements, obtained as a shared singleton rather than created
     * per presenter.
     */
    private QualityDao mQualityModel;
    /**
     * Singleton DAO holding equipment maintenance and patrol tasks, read by sections three and
     * four and cleared in exit.
     */
    private EquipmentDao mEquipmentModel;
    /**
     * Singleton DAO for inspection plans; initWorkList can also write to it, marking plans
     * finished before they are read again for upload.
     */
    private InspectionPlanDao mInspectionPlanModel;
    /**
     * Store for upload failures, written only through saveErrorBean.
     */
    private ErrorLogDao mErrorModel;
    /**
     * Model for the acceptance-inspection and rectification data; unlike the DAOs it is built with
     * a Context.
     */
    private LineRoomInspectionModel mInspectionModel;

    /**
     * The view and context come from the caller; the four DAOs are fetched with getInstance, so
     * several presenters share their data, while the inspection model is created fresh here.
     */
    public UploadPresenterImpl(UploadView view, Context context) {
        this.mView = view;
        mQualityModel = QualityRepository.getInstance();
        mEquipmentModel = EquipmentInspectionDao.getInstance();
        mInspectionPlanModel = InspectionPlanDaoImpl.getInstance();
        mErrorModel = ErrorLogDaoImpl.getInstance();
        mInspectionModel = new LineRoomInspectionModel(context);
    }

    @Override
    public void init() {
        // The action bar and recycler view are set up first, and initWorkList, which ends by
        // handing the finished list to mView.setUploadList, runs last.
        mView.initActionBar();
        mView.initRecyclerView();
        initWorkList();
    }

    /**
     * 初始化待上传工作列表
     */
    private void initWorkList() {
        // Each category below adds its UploadBean only when its source list is non-empty, so the
        // view gets between zero and seven groups. Within a group, each UploadInfoBean takes a
        // title, a thumbnail path, the source object, the request for the record's data and the
        // list of file-upload requests.
        List<UploadBean> uploadList = new ArrayList<>();
        // 1、加载品质核查数据
        List<QualityCheck> qualityChecks = mQualityModel.findAllChecks();
        // A check is skipped when it or its detail task is null, but the group is still added
        // whenever the list itself is non-empty, so it can end up with no entries.
        if (!CommonUtils.isListEmpty(qualityChecks)) {
            UploadBean bean = new UploadBean("品质核查");
            for (QualityCheck qualityCheck : qualityChecks) {
                if (qualityCheck != null && qualityCheck.getDetailTask() != null) {
                    QualityDetailTask detailTask = qualityCheck.getDetailTask();
                    // TaskId
                    String taskId = qualityCheck.getTaskId();
                    // TaskStatus
                    String taskStatus = detailTask.getTaskStatus();
                    // The detail points for this task are serialised as a JSON array; when the
                    // helper returns an empty string, the payload uses "[]" in their place.
                    String points = new JsonHelper().toJson(mQualityModel.findDetailPoints(taskId));
                    //Record
                    List<QualityCheckIn> qualityCheckIns = mQualityModel.findCheckIns(taskId);
                    if (!CommonUtils.isListEmpty(qualityCheckIns)) {
                        for (QualityCheckIn qualityCheckIn : qualityCheckIns) {
                            // Check-ins with an empty id get a random UUID before serialisation,
                            // so every entry in Record carries an id. This changes the in-memory
                            // objects only; nothing here saves them back.
                            if (CommonUtils.isStringEmpty(qualityCheckIn.getId())) {
                                qualityCheckIn.setId(UUID.randomUUID().toString());
                            }
                        }
                    }
                    // The payload is an object holding TaskId, TaskStatus, Points and Record,
                    // where Points and Record fall back to "[]" when empty, e.g.
                    // {"TaskId":"T1","TaskStatus":"2","Points":[],"Record":[{...}]}.
                    String record = new JsonHelper().toJson(qualityCheckIns);
                    // data：JSON格式，集合
                    String data = "{\"TaskId\":\"" + taskId + "\",\"TaskStatus\":\"" + taskStatus + "\",\"Points\":" + (CommonUtils.isStringEmpty(points) ? "[]" : points)
                            + ",\"Record\":" + (CommonUtils.isStringEmpty(record) ? "[]" : record) + "}";
                    // 文件
                    String imgs = qualityCheck.getFiles();
                    // Files is a comma-separated list of paths; images stays null when it is
                    // empty, which later makes the thumbnail an empty string.
                    String[] images = null;
                    if (!CommonUtils.isStringEmpty(imgs)) {
                        images = imgs.split(",");
                    }
                    List<UploadFileBean> fileBeen = new ArrayList<>();
                    if (images != null) {
                        for (String img : images) {
                            // Paths that no longer exist on disk are dropped from the file
                            // uploads, but they still count for the thumbnail, which is always
                            // images[0].
                            if (new File(img).exists()) {
                                UploadFileBean fileBean = new UploadFileBean();
                                // Each image gets its own request with a one-element path array,
                                // so files can be tracked and retried one at a time; both quality
                                // sections pass 1 as the first argument, keyed by task id here.
                                fileBean.mRequestParams = ServiceApi.getInstance().uploadQualityFiles(1, taskId, new String[]{img});
                                fileBean.mFile = img;
                                fileBeen.add(fileBean);
                            }
                        }
                    }
                    // The check itself is stored as the source object, which lets onUploaded
                    // delete it once its upload succeeds.
                    bean.tagInfoList.add(new UploadInfoBean(detailTask.getTaskNO(), images == null ? "" : images[0], qualityCheck, ServiceApi.getInstance().saveQualityInspect(data), fileBeen));
                }
            }
            uploadList.add(bean);
        }
        // 2、品质整改
        List<QualityImprovement> qualityImprovements = mQualityModel.findImprovements(true);
        // Only improvements selected by findImprovements(true) are listed, and each must have a
        // non-null detail.
        if (!CommonUtils.isListEmpty(qualityImprovements)) {
            UploadBean bean = new UploadBean("品质整改");
            for (QualityImprovement improvement : qualityImprovements) {
                if (improvement != null && improvement.getQualityImprovementDetail() != null) {
                    QualityImprovementDetail detail = improvement.getQualityImprovementDetail();
                    // data：JSON格式，对象
                    String data = new JsonHelper().toJson(detail);
                    if (CommonUtils.isStringEmpty(data)) {
                        data = "{}";
                    }
                    // 文件
                    String imgs = improvement.getFiles();
                    String[] images = null;
                    if (!CommonUtils.isStringEmpty(imgs)) {
                        images = imgs.split(",");
                    }
                    List<UploadFileBean> fileBeen = new ArrayList<>();
                    if (images != null) {
                        for (String img : images) {
                            if (new File(img).exists()) {
                                UploadFileBean fileBean = new UploadFileBean();
                                // Improvement images are keyed by getAbarbeitungId instead of the
                                // task id, with the same 1 as quality checks.
                                fileBean.mRequestParams = ServiceApi.getInstance().uploadQualityFiles(1, improvement.getAbarbeitungId(), new String[]{img});
                                fileBean.mFile = img;
                                fileBeen.add(fileBean);
                            }
                        }
                    }
                    // The title is the improvement's task number, and the payload goes through
                    // approveQualityInspect.
                    bean.tagInfoList.add(new UploadInfoBean(improvement.getTaskNO(), images == null ? "" : images[0], improvement, ServiceApi.getInstance().approveQualityInspect(data), fileBeen));
                }
            }
            uploadList.add(bean);
        }

        // 3、设备维保
        List<EquipmentMaintenance> equipmentMaintenances = mEquipmentModel.findMaintenance(true);
        // The maintenance payload is built by hand as a one-element JSON array that nests each
        // equipment item and, inside it, each inspection line.
        if (!CommonUtils.isListEmpty(equipmentMaintenances)) {
            UploadBean bean = new UploadBean("设备维保");
            for (EquipmentMaintenance maintenance : equipmentMaintenances) {
                // imgs gathers every item's Files followed by a comma, so it ends with one
                // trailing comma, e.g. "a.jpg,b.jpg," + "c.jpg," gives "a.jpg,b.jpg,c.jpg," before
                // trimming.
                if (maintenance != null) {
                    // 取出图片
                    String imgs = "";
                    // EquipmentList
                    String equs = "[";
                    // 设备列表
                    List<EquipmentBean> equipments = maintenance.getEquipments();
                    // With no equipment the loop is skipped and equs becomes "[]", with imgs left
                    // empty.
                    if (!CommonUtils.isListEmpty(equipments)) {
                        for (EquipmentBean equipmentBean : equipments) {
                            // 图片
                            imgs += CommonUtils.isStringEmpty(equipmentBean.getFiles()) ? "" : equipmentBean.getFiles() + ",";
                            // LineList
                            String equLines = "[";
                            // 巡检项列表
                            List<EquipmentLineBean> lines = equipmentBean.getEquipmentLines();
                            // Each line is appended as "{...}," and the last comma is cut off, so
                            // two lines give "[{..},{..}" before "]" is added; with no lines the
                            // trim is skipped and the result is "[]".
                            if (!CommonUtils.isListEmpty(lines)) {
                                for (EquipmentLineBean lineBean : lines) {
                                    // Value goes through String.valueOf and then the JSON helper,
                                    // so it is sent as a quoted, escaped string, and a null value
                                    // becomes the text "null".
                                    equLines += "{\"TaskLineId\":\"" + lineBean.getTaskLineId() + "\",\"Value\":" + new JsonHelper().toJson(String.valueOf(lineBean.getValue())) + "},";
                                }
                                equLines = equLines.substring(0, equLines.length() - 1);
                            }
                            equLines += "]";
                            // PollingNote is escaped through the JSON helper, while the other
                            // fields are put between quotes as they are, so their text goes into
                            // the JSON unescaped.
                            equs += "{\"TaskEquiId\":\"" + equipmentBean.getTaskEqId() + "\",\"PollingNote\":"
                                    + new JsonHelper().toJson(String.valueOf(equipmentBean.getPollingNote())) + ",\"PollingResult\":\"" + equipmentBean.getPollingResult()
                                    + "\",\"IsMend\":\"" + equipmentBean.getIsMend() + "\",\"BSBH\":\"" + equipmentBean.getBSBH()
                                    + "\",\"LineList\":" + equLines + "},";
                        }
                        // This trim runs only when the list is non-empty, and removes the comma
                        // after the last equipment object; imgs is trimmed only when at least one
                        // item had files.
                        equs = equs.substring(0, equs.length() - 1);
                        if (!CommonUtils.isStringEmpty(imgs)) {
                            imgs = imgs.substring(0, imgs.length() - 1);
                        }
                    }
                    // The closing bracket is added in both cases, so equs is always a well-formed
                    // array of zero or more objects.
                    equs += "]";

                    // data[]
                    String data = "[{\"TaskId\":\"" + maintenance.getTaskId() + "\",\"PollingPerson\":\"" +
                            maintenance.getPollingPerson() + "\",\"PollingDate\":\"" + maintenance.getPollingDate() +
                            "\",\"doTime\":\"" + maintenance.getDoTime() + "\",\"CheckNoto\":" + new JsonHelper().toJson(String.valueOf(maintenance.getCheckNoto())) +
                            ",\"CheckRusult\":\"" + maintenance.getCheckRusult() + "\",\"CheckTime\":\"" + maintenance.getCheckTime()
                            + "\",\"EquipentList\":" + equs + "}]";
                    // The combined image list is split back into paths; an empty imgs leaves
                    // images null and the thumbnail empty.
                    String[] images = null;
                    if (!CommonUtils.isStringEmpty(imgs)) {
                        images = imgs.split(",");
                    }
                    List<UploadFileBean> fileBeen = new ArrayList<>();
                    if (images != null) {
                        for (String img : images) {
                            if (new File(img).exists()) {
                                UploadFileBean fileBean = new UploadFileBean();
                                // Equipment images use 2 as the first argument and are keyed by
                                // the maintenance task id, one request per existing file.
                                fileBean.mRequestParams = ServiceApi.getInstance().uploadQualityFiles(2, maintenance.getTaskId(), new String[]{img});
                                fileBean.mFile = img;
                                fileBeen.add(fileBean);
                            }
                        }
                    }
                    // Maintenance records go through submitMaintenanceTasks, with the task number
                    // as the title.
                    bean.tagInfoList.add(new UploadInfoBean(maintenance.getTaskNO(), images == null ? "" : images[0], maintenance,
                            ServiceApi.getInstance().submitMaintenanceTasks(data), fileBeen));
                }
            }
            uploadList.add(bean);
        }

        // 4、设备巡检
        List<EquipmentPatrol> equipmentPatrols = mEquipmentModel.findPatrols(true);
        // Patrols are built the same way as maintenance, except that the top-level object carries
        // only TaskId, PollingPerson, PollingDate, doTime and EquipentList, with no check fields.
        if (!CommonUtils.isListEmpty(equipmentPatrols)) {
            UploadBean bean = new UploadBean("设备巡检");
            for (EquipmentPatrol patrol : equipmentPatrols) {
                if (patrol != null) {
                    // 取出图片
                    String imgs = "";
                    // EquipmentList
                    String equs = "[";
                    // 设备列表
                    List<EquipmentBean> equipments = patrol.getEquipments();
                    if (!CommonUtils.isListEmpty(equipments)) {
                        for (EquipmentBean equipmentBean : equipments) {
                            // 图片
                            imgs += CommonUtils.isStringEmpty(equipmentBean.getFiles()) ? "" : equipmentBean.getFiles() + ",";
                            // LineList
                            String equLines = "[";
                            // 巡检项列表
                            List<EquipmentLineBean> lines = equipmentBean.getEquipmentLines();
                            if (!CommonUtils.isListEmpty(lines)) {
                                for (EquipmentLineBean lineBean : lines) {
                                    equLines += "{\"TaskLineId\":\"" + lineBean.getTaskLineId() + "\",\"Value\":" + new JsonHelper().toJson(String.valueOf(lineBean.getValue())) + "},";
                                }
                                equLines = equLines.substring(0, equLines.length() - 1);
                            }
                            equLines += "]";
                            equs += "{\"TaskEquiId\":\"" + equipmentBean.getTaskEqId() + "\",\"PollingNote\":"
                                    + new JsonHelper().toJson(String.valueOf(equipmentBean.getPollingNote())) + ",\"PollingResult\":\"" + equipmentBean.getPollingResult()
                                    + "\",\"IsMend\":\"" + equipmentBean.getIsMend() + "\",\"BSBH\":\"" + equipmentBean.getBSBH()
                                    + "\",\"LineList\":" + equLines + "},";
                        }
                        equs = equs.substring(0, equs.length() - 1);
                        if (!CommonUtils.isStringEmpty(imgs)) {
                            imgs = imgs.substring(0, imgs.length() - 1);
                        }
                    }
                    equs += "]";

                    // data[]
                    String data = "[{\"TaskId\":\"" + patrol.getTaskId() + "\",\"PollingPerson\":\"" +
                            patrol.getPollingPerson() + "\",\"PollingDate\":\"" + patrol.getPollingDate() +
                            "\",\"doTime\":\"" + patrol.getDoTime() +
                            "\",\"EquipentList\":" + equs + "}]";
                    String[] images = null;
                    if (!CommonUtils.isStringEmpty(imgs)) {
                        images = imgs.split(",");
                    }
                    List<UploadFileBean> fileBeen = new ArrayList<>();
                    if (images != null) {
                        for (String img : images) {
                            if (new File(img).exists()) {
                                UploadFileBean fileBean = new UploadFileBean();
                                fileBean.mRequestParams = ServiceApi.getInstance().uploadQualityFiles(2, patrol.getTaskId(), new String[]{img});
                                fileBean.mFile = img;
                                fileBeen.add(fileBean);
                            }
                        }
                    }
                    // Patrol records go through submitEquipmentTasks and keep 2 as the file-upload
                    // type, keyed by the patrol task id.
                    bean.tagInfoList.add(new UploadInfoBean(patrol.getTaskNO(), images == null ? "" : images[0], patrol,
                            ServiceApi.getInstance().submitEquipmentTasks(data), fileBeen));
                }
            }
            uploadList.add(bean);
        }

        // 5、巡查计划（有文件上传）
        List<InspectionPlanBean> inspectionPlanBeans = mInspectionPlanModel.findUpdatedPlans();
        // This section has two passes: first it marks plans finished where the rules allow, then
        // it reads the plans again so the upload carries the new state and finish time.
        if (!CommonUtils.isListEmpty(inspectionPlanBeans)) {
            UploadBean bean = new UploadBean("巡查计划");
            for (InspectionPlanBean InspectionPlanBean : inspectionPlanBeans) {
                // The flag is reset for each plan, so a must-check point found in one plan does
                // not affect the next.
                boolean isUncheckedMustPoint = false; // 是否有未检查的必填点
                // Only plans with no finish time are looked at; plans that already have one are
                // left as they are.
                if(CommonUtils.isStringEmpty(InspectionPlanBean.getFinishTime())){//判断该任务是否已经完成
                    // With false the point list comes from loadInspectionPlanPointList; when that
                    // list is empty the plan is finished at once in the else branch below.
                    List<InspectionPlanPointBean> inspectionPlanPointBeanList = InspectionPlanBean.loadInspectionPlanPointList(false);
                    if(!CommonUtils.isListEmpty(inspectionPlanPointBeanList)){
                        float selectiveRate = InspectionPlanBean.selectiveRate();//判断抽巡率
                        // The rate is compared as a percentage against the plan's threshold, e.g.
                        // a rate of 0.6 gives 60, which passes a threshold of 50 but not one of
                        // 60, since the test is strictly greater.
                        if(selectiveRate*100 > InspectionPlanBean.getOtherPointPercentage()){
                            for(InspectionPlanPointBean inspectionPlanPointBean : inspectionPlanPointBeanList){
                                //判断是否还有必须巡查点
                                int isMustCheck = inspectionPlanPointBean.getIsMustCheck();
                                // One point with IsMustCheck equal to 1 is enough to keep the plan
                                // open, so the loop stops at the first one found.
                                if(1 == isMustCheck){
                                    isUncheckedMustPoint = true;
                                    break;
                                }
                            }
                            if(!isUncheckedMustPoint){ // 满足抽巡率条件，所有的必须巡查点  已完成，更改该条巡检计划状态    已完成
                                String finishTime = DateUtils.formatMillis(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss");
                                // finishPlan is called with status 2 and the current time in
                                // "yyyy-MM-dd HH:mm:ss", then isUpdatePlanBean is called on the
                                // in-memory bean.
                                mInspectionPlanModel.finishPlan(InspectionPlanBean.getTaskId(),2,finishTime);
                                InspectionPlanBean.isUpdatePlanBean();
                            }
                        }
                    }else{/*
                        不存在巡检点，直接将任务标记为已完成
                         */
                        String finishTime = DateUtils.formatMillis(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss");
                        // A plan with no points in the list is finished the same way, with status
                        // 2 and the current time.
                        mInspectionPlanModel.finishPlan(InspectionPlanBean.getTaskId(),2,finishTime);
                        InspectionPlanBean.isUpdatePlanBean();
                    }
                }
            }
            /*
            重新读取巡查计划
             */
            List<InspectionPlanBean> InspectionPlanBeans = mInspectionPlanModel.findUpdatedPlans();
            // The plans are read again here so that the ones just finished upload with their new
            // state. The group is added only when this second read is non-empty, which makes this
            // the one section whose group depends on a second query.
            if(!CommonUtils.isListEmpty(InspectionPlanBeans)){
                for (InspectionPlanBean InspectionPlanBean : InspectionPlanBeans) {
                    if(InspectionPlanBean != null){
                        /*
                        巡查点集合：PointList——巡查点
                         */
                        String inspectionPointList = "";
                        // The points come from updateInspectionPlanPointList, and each point adds
                        // one "{...}," entry to the PointList text.
                        List<InspectionPlanPointBean> inspectionPlanPointBeans = InspectionPlanBean.updateInspectionPlanPointList();
                        // bean集合转成Json数组
                        String images = "";
                        List<UploadFileBean> fileBeen = new ArrayList<>();
                        // IncidentID and ObjectStandard are inserted without quotes, so their
                        // getters must already return JSON text for the array to parse.
                        if(!CommonUtils.isListEmpty(inspectionPlanPointBeans)){
                            for (InspectionPlanPointBean InspectionPlanPointBean : inspectionPlanPointBeans) {
                                if(InspectionPlanPointBean != null){
                                    //InspectionPlanPointBean里面的Files就是图片的路径
                                    inspectionPointList += "{\"IID\":\"" + InspectionPlanPointBean.getIID() + "\",\"ScanTime\":\"" + InspectionPlanPointBean.getScanTime() +
                                            "\",\"IncidentID\":" + InspectionPlanPointBean.getIncident() + ",\"ObjectStandard\":" +
                                            InspectionPlanPointBean.getObjectStandard()  +
                                            "},";
                                    // 取出图片
                                    String[] imageFiles = null;
                                    // images is overwritten by each point that has files, so the
                                    // thumbnail ends up as the first file of the last such point,
                                    // or empty if none has any.
                                    if (!CommonUtils.isStringEmpty(InspectionPlanPointBean.getFiles())) {
                                        imageFiles = InspectionPlanPointBean.getFiles().split(",");
                                    }
                                    if(imageFiles != null){
                                        images = imageFiles[0];
                                        for (String image : imageFiles) {
                                            if (new File(image).exists()) {
                                                UploadFileBean fileBean = new UploadFileBean();
                                                // Plan images use type 3 with a compound key made of
                                                // the task id and point id joined by "|", so each
                                                // file is tied to its point.
                                                fileBean.mRequestParams = ServiceApi.getInstance().
                                                        uploadComprehensiveFiles(3, InspectionPlanPointBean.getTaskId() + "|" + InspectionPlanPointBean.getPointId(), new String[] {image});
                                                fileBean.mFile = image;
                                                fileBeen.add(fileBean);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The trailing comma is removed only when at least one point was written,
                        // so a plan with no points sends "[]".
                        if (!CommonUtils.isStringEmpty(inspectionPointList)) {
                            inspectionPointList = inspectionPointList.substring(0, inspectionPointList.length() - 1);
                        }
                        //巡查点集合
                        inspectionPointList = "[" + inspectionPointList + "]";
                        // Both calls log at error level and run for every plan each time the list
                        // is built.
                        Log.e("Data",inspectionPointList);
                        Log.e("开始结束时间",InspectionPlanBean.getDidBeginTime()+"；"+InspectionPlanBean.getFinishTime());
                        // The plan name is the title, and uploadTask gets the state, begin and
                        // finish times and the point array as separate arguments, not as one JSON
                        // payload.
                        bean.tagInfoList.add(new UploadInfoBean(InspectionPlanBean.getPlanName(), images, InspectionPlanBean,
                                ServiceApi.getInstance().uploadTask(InspectionPlanBean.getTaskId(), InspectionPlanBean.getPlanState(),
                                        InspectionPlanBean.getDidBeginTime(), InspectionPlanBean.getFinishTime(), inspectionPointList), fileBeen));
                    }
                }
                // The group is added inside the check on the second read, so when every plan drops
                // out of findUpdatedPlans, no group appears.
                uploadList.add(bean);
            }
        }

        // 6、查验计划上传
        List<LineRoomInspectionBean> mLineRoomInspectionBeans = mInspectionModel.upLoadInspectionList();
        // Acceptance-inspection payloads wrap TaskId, TaskStatus and the model's RoomList text in
        // a one-element array, which is then Base64-encoded before it is sent.
        if (!CommonUtils.isListEmpty(mLineRoomInspectionBeans)) {
            UploadBean bean = new UploadBean("查验计划");
            for (LineRoomInspectionBean LineRoomInspectionBeans : mLineRoomInspectionBeans) {
                // RoomList is used as the model returns it, so getUpLoadList must return a JSON
                // array or object for the payload to parse.
                if (LineRoomInspectionBeans != null) {
                    //data:JSON格式，集合
                    // TaskId
                    String taskId = LineRoomInspectionBeans.getTaskId();
                    // TaskStatus
                    String taskStatus = mInspectionModel.getLineRoomStatus(taskId);

                    // RoomList
                    String RoomList = mInspectionModel.getUpLoadList(taskId);

                    //data
                    String data = "[{\"TaskId\":\"" + taskId + "\",\"TaskStatus\":\"" + taskStatus + "\",\"RoomList\":" + RoomList + "}]";

                    String imgs;
                    // Drawing files and check-matter images from the loops below all go into this
                    // one list for the record.
                    List<UploadFileBean> fileBeen = new ArrayList<>();
                    // This holds the last drawing path seen, which later serves as the thumbnail
                    // when there are no check-matter images.
                    String isUploadCaseBeen = "";
                    // 查看图纸
                    List<InspectionRoomBean> inspectionRoomBeanList = mInspectionModel.getInspectionRoomList(taskId, "查验");
                    // The rooms are read with "查验", the same model method the rectification
                    // section calls with "整改".
                    for (InspectionRoomBean inspectionRoomBean : inspectionRoomBeanList) {
                        List<FilesBean> filesBeanList = mInspectionModel.getFileBeanList(inspectionRoomBean.getTaskId(), inspectionRoomBean.getRoomID(), inspectionRoomBean.getTitle());
                        // Drawings are queued only for rooms whose IsUpload is "1", and only when
                        // the file list is non-null.
                        if (inspectionRoomBean != null && "1".equals(inspectionRoomBean.getIsUpload()) && filesBeanList != null) {
                            for (FilesBean filesBean : filesBeanList) {
                                if (filesBean != null) {
                                    // The drawing path is stored before the existence check, so
                                    // the thumbnail can name a file that is no longer on disk.
                                    isUploadCaseBeen = filesBean.getDrawing();
                                    if (new File(isUploadCaseBeen).exists()) {
                                        UploadFileBean fileBean = new UploadFileBean();
                                        fileBean.mRequestParams = ServiceApi.getInstance().uploadHouseInspectDrawingFiles(filesBean.getTaskId(), filesBean.getRoomID(), isUploadCaseBeen,filesBean.getInspectionDrawingsId());
                                        fileBean.mFile = isUploadCaseBeen;
                                        Log.e("查看图片信息", isUploadCaseBeen);
                                        fileBeen.add(fileBean);
                                    }
                                }
                            }
                        }
                    }

                    // 图片
                    imgs = "";
                    String[] images = null;

                    //查验检查事项
                    List<CheckMatterBean> checkMatterBeans = mInspectionModel.getUploadCheckMatterList(taskId, "0");
                    // The "0" argument picks which check matters are returned; only ones with a
                    // non-empty File value add image uploads.
                    for (CheckMatterBean checkMatterBean : checkMatterBeans) {
                        if (checkMatterBean != null && !CommonUtils.isStringEmpty(checkMatterBean.getFile())) {
                            // images is replaced for each check matter that has files, so after
                            // the loop it holds the paths of the last one.
                            images = checkMatterBean.getFile().split(",");
                            if (images != null) {
                                for (String img : images) {
                                    if (new File(img).exists()) {
                                        UploadFileBean fileBean = new UploadFileBean();
                                        fileBean.mRequestParams = ServiceApi.getInstance().uploadHouseInspectFiles(checkMatterBean.getTaskId(), checkMatterBean.getRoomID(), checkMatterBean.getStandardId(), img);
                                        fileBean.mFile = img;
                                        fileBeen.add(fileBean);
                                    }
                                }
                            }
                        }
                    }
                    String sumaImages = imgs;

                    if (!CommonUtils.isStringEmpty(sumaImages)) {
                        sumaImages = sumaImages.substring(0, sumaImages.length() - 1);
                        images = sumaImages.split(",");
                    }
                    Log.e("加密之前", data);
                    // Base64.DEFAULT breaks the output into lines, so the server must accept a
                    // Base64 payload that contains line breaks.
                    String dataJson = Base64.encodeToString(data.getBytes(), Base64.DEFAULT);
                    Log.e("加密之后", dataJson);
                    String images1 = "";
                    // The thumbnail is the first path in images when any check matter had files;
                    // otherwise it is the last drawing path, or empty.
                    if (images == null) {
                        images1 = CommonUtils.isStringEmpty(isUploadCaseBeen) ? "" : isUploadCaseBeen;
                    } else {
                        images1 = images[0];
                    }
                    // The title is the role name in 【】 brackets followed by the batch name, and
                    // the encoded payload goes through saveHouseInspect.
                    bean.tagInfoList.add(new UploadInfoBean("【" + LineRoomInspectionBeans.getRoleName() + "】" + LineRoomInspectionBeans.getBatchName(), images1, LineRoomInspectionBeans, ServiceApi.getInstance().saveHouseInspect(dataJson), fileBeen));
                }
            }
            uploadList.add(bean);
        }

        // 7、查验整改上传
        List<LineRoomRectificationBean> mLineRoomRectificationBeans = mInspectionModel.upLoadLineRoomRectificationList();
        if (!CommonUtils.isListEmpty(mLineRoomRectificationBeans)) {
            UploadBean bean = new UploadBean("查验整改");
            for (LineRoomRectificationBean mLineRoomRectificationBean : mLineRoomRectificationBeans) {
                // Rectification payloads hold only TaskId and the model's rectification RoomList,
                // and are Base64-encoded the same way as inspections.
                if (mLineRoomRectificationBean != null) {
                    //data:JSON格式，对象
                    String taskId = mLineRoomRectificationBean.getTaskId();

                    // RoomList
                    String RoomList = mInspectionModel.getRectificationUpLoadList(taskId);

                    //data
                    String data = "[{\"TaskId\":\"" + taskId + "\",\"RoomList\":" + RoomList + "}]";

                    // 图片
                    String imgs = "";
                    String isUploadCaseBeen = "";
                    String[] images = null;
                    List<UploadFileBean> fileBeen = new ArrayList<>();
                    // 查看图纸
                    List<InspectionRoomBean> inspectionRoomBeanList = mInspectionModel.getInspectionRoomList(taskId, "整改");
                    // Drawings are collected as in the inspection section, but with "整改" as the
                    // room filter.
                    for (InspectionRoomBean inspectionRoomBean : inspectionRoomBeanList) {
                        List<FilesBean> filesBeanList = mInspectionModel.getFileBeanList(inspectionRoomBean.getTaskId(), inspectionRoomBean.getRoomID(), inspectionRoomBean.getTitle());
                        if (inspectionRoomBean != null && "1".equals(inspectionRoomBean.getIsUpload()) && filesBeanList != null) {
                            for (FilesBean filesBean : filesBeanList) {
                                if (filesBean != null) {
                                    isUploadCaseBeen = filesBean.getDrawing();
                                    if (new File(isUploadCaseBeen).exists()) {
                                        UploadFileBean fileBean = new UploadFileBean();
                                        fileBean.mRequestParams = ServiceApi.getInstance().uploadHouseInspectDrawingFiles(filesBean.getTaskId(), filesBean.getRoomID(), isUploadCaseBeen,filesBean.getInspectionDrawingsId());
                                        fileBean.mFile = isUploadCaseBeen;
                                        Log.e("查看图片信息", isUploadCaseBeen);
                                        fileBeen.add(fileBean);
                                    }
                                }
                            }
                        }
                    }

                    // Every object standard for the task is scanned, and each existing file path
                    // gets its own uploadHouseInspectFiles request keyed by task, room and
                    // standard.
                    List<RectificationObjectStandardBean> rectificationObjectStandardBeanList = mInspectionModel.getRectificationObjectStandardAllList(taskId);
                    for (RectificationObjectStandardBean rectificationObjectStandardBean : rectificationObjectStandardBeanList) {
                        if (rectificationObjectStandardBean != null && !CommonUtils.isStringEmpty(rectificationObjectStandardBean.getFile())) {
                            imgs += rectificationObjectStandardBean.getFile();
                            images = rectificationObjectStandardBean.getFile().split(",");
                            for (String img : images) {
                                if (new File(img).exists()) {
                                    UploadFileBean fileBean = new UploadFileBean();
                                    fileBean.mRequestParams = ServiceApi.getInstance().uploadHouseInspectFiles(rectificationObjectStandardBean.getTaskId(), rectificationObjectStandardBean.getRoomID(), rectificationObjectStandardBean.getStandardId(), img);
                                    fileBean.mFile = img;
                                    fileBeen.add(fileBean);
                                }
                            }
                        }
                    }
                    String sumaImages = "";
                    if (!CommonUtils.isStringEmpty(imgs)) {
                        sumaImages = imgs.substring(0, imgs.length() - 1);
                        images = sumaImages.split(",");
                    }

                    Log.e("整改加密之前", data);
                    String dataJson = Base64.encodeToString(data.getBytes(), Base64.DEFAULT);
                    Log.e("整改加密之后", dataJson);
                    // The thumbnail follows the same rule as the inspection section: the first
                    // entry of images when it is set, otherwise the last drawing path, or empty.
                    String images1 = "";
                    if (images == null) {
                        images1 = CommonUtils.isStringEmpty(isUploadCaseBeen) ? "" : isUploadCaseBeen;
                    } else {
                        images1 = images[0];
                    }
                    // The rectification record keeps the same bracketed title format, and its
                    // payload goes through pollHouseInspect.
                    bean.tagInfoList.add(new UploadInfoBean("【" + mLineRoomRectificationBean.getRoleName() + "】" + mLineRoomRectificationBean.getBatchName(), images1, mLineRoomRectificationBean, ServiceApi.getInstance().pollHouseInspect(dataJson), fileBeen));
                }
            }
            uploadList.add(bean);
        }
        mView.setUploadList(uploadList);
    }

    @Override
    public void exit() {
        // Local data is cleared only when the view reports that everything has been uploaded;
        // otherwise the user gets the exit dialog instead.
        if (mView.isUploaded()) {
            mView.showMsg("正在清理数据");
            // The deletions are handed to xUtils' task controller instead of running inline, and
            // all four stores are cleared: quality checks, equipment tasks, plans and inspection
            // data.
            x.task().run(new Runnable() {
                @Override
                public void run() {
                    mQualityModel.deleteAllChecks();
                    mEquipmentModel.clearAllTasks();
                    mInspectionPlanModel.clearPlans();
                    mInspectionModel.deleteAll();
                    // The view's exit is scheduled 1000 ms after the deletions return, so the
                    // "正在清理数据" message stays on screen briefly before the screen closes.
                    x.task().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mView.exit();
                        }
                    }, 1000);
                }
            });
        } else {
            mView.showExitDialog();
        }
    }

    @Override
    public void onUploaded(UploadInfoBean uploadInfoBean) {
        // Only quality checks and improvements are deleted one by one here; other uploaded objects
        // stay in local storage until exit clears everything.
        if (uploadInfoBean != null && uploadInfoBean.mObject != null) {
            if (uploadInfoBean.mObject instanceof QualityCheck) {
                mQualityModel.deleteCheck((QualityCheck) uploadInfoBean.mObject);
            } else if (uploadInfoBean.mObject instanceof QualityImprovement) {
                mQualityModel.deleteImprovement((QualityImprovement) uploadInfoBean.mObject);
            }
        }
    }
    @Override
    public void saveErrorBean(String ErrorDataTitle, String ErrorDateInfo,
                              String ErrorFileInfo, String ErrorMethodInfo, String ErrorServerUrl, String ErrorTaskInfo){
        // The six values are passed to the error DAO unchanged and in the same order.
        mErrorModel.saveError(ErrorDataTitle,ErrorDateInfo,ErrorFileInfo,ErrorMethodInfo,ErrorServerUrl,ErrorTaskInfo);
    }
}
