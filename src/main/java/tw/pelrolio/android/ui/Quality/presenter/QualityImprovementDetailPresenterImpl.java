/*
 * Drives the detail screen of one quality improvement task, identified by the id that initData
 * reads from the launching intent. loadDetail fills every text field and decides from the record
 * whether the screen is in acceptance or rectification mode. For a completed task it locks both
 * remark inputs, and the mode it sets is what submitTask later validates against. Attachments come
 * from two sources, the record's data files and its comma-separated files string. Each add or
 * delete rewrites that string, saves the record and rebuilds the file groups. A chosen assignee
 * and the reduce remark are held in fields until submitTask passes them to the repository.
 */
package tw.pelrolio.android.ui.Quality.presenter;

import android.Manifest;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Other.Person;
import tw.pelrolio.android.dao.QualityDao;
import tw.pelrolio.android.dao.impl.QualityRepository;
import tw.pelrolio.android.entity.bean.quality.DataFile;
import tw.pelrolio.android.entity.bean.quality.QualityApproved;
import tw.pelrolio.android.entity.bean.quality.QualityImprovement;
import tw.pelrolio.android.entity.bean.quality.QualityImprovementDetail;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.ui.Quality.QualityImprovementDetailActivity;
import tw.pelrolio.android.ui.Quality.contract.QualityImproveDetailView;
import tw.pelrolio.android.ui.Quality.presenter.QualityImprovementDetailPresenter;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;
import com.taltarix.android.base.storage.AppConfig;
import com.taltarix.android.base.model.FileGroup;

public class QualityImprovementDetailPresenterImpl implements QualityImprovementDetailPresenter {

    private QualityDao dataManager;
    private UserDao userManager;
    /**
     * Set only by loadDetail when the record and its detail exist; otherwise it keeps its previous
     * value, false at first.
     */
    private boolean acceptanceMode=false;
    private QualityImproveDetailView view;
    private String taskId;
    /**
     * Null until onPersonSelected sets it; passed as it stands to submitImprovement.
     */
    private Person assignee;
    /**
     * Kept from loadDetail so onPersonSelected can rebuild the assignment history without loading
     * the record again.
     */
    private List<QualityApproved> approvedList;
    /**
     * Set through setReduceRemark rather than read from the view at submit time.
     */
    private String reduceRemark;

    public QualityImprovementDetailPresenterImpl(QualityImproveDetailView view) {
        this.view = view;
        this.dataManager = QualityRepository.getInstance();
        this.userManager = UserDaoImpl.getInstance();
    }

    @Override
    public void initData(Intent intent) {
        // Every later lookup uses this id, so initData must run before loadDetail or any file
        // action.
        taskId = intent.getStringExtra(QualityImprovementDetailActivity.param);
        view.initActionBar();
        view.initRecyclerView();
        view.initMenuTools();
    }

    @Override
    public void loadDetail() {
        QualityImprovement improvement = dataManager.findImprovementById(taskId);
        String taskNoInfo ;
        String checkInfo ;
        String conditionInfo ;
        String checkConInfo ;
        String problemTypeInfo ;
        String problemInfo ;
        String rectificationNoteInfo ;
        String approvedInfo ;
        String reduceResult = "" ;
        String reduceCheckResult ;

        String abarInfo ;
        String periodInfo ;
        String pointInfo ;
        String reduceMan ;
        String reduceDate ;
        // With no record or no detail, each field shows its label followed by the error text, and
        // the mode and locking steps below are skipped.
        if (improvement == null || improvement.getQualityImprovementDetail() == null) {
            taskNoInfo = "任务编号:" + "数据异常";
            checkInfo = "抽样情况:" + "数据异常";
            conditionInfo = "核查情况:" + "数据异常";
            checkConInfo = "核查结论:" + "数据异常";
            problemTypeInfo = "问题类型:" + "数据异常";
            problemInfo = "问题点位:" + "数据异常";
            rectificationNoteInfo = "整改意见:" + "数据异常";
            abarInfo = "整改人员:" + "数据异常";
            periodInfo = "整改期限:" + "数据异常";
            pointInfo = "扣罚分数:" + "数据异常";
            reduceMan = "被扣罚人:" + "数据异常";
            reduceDate = "整改时间:" + "数据异常";
            reduceCheckResult = "" ;
            approvedInfo = "暂无指派信息" ;
        } else {
            QualityImprovementDetail detail = improvement.getQualityImprovementDetail();
            taskNoInfo = "任务编号:" + improvement.getTaskNO();
            checkInfo = "抽样情况:" + detail.getCheckNote();
            conditionInfo = "核查情况:" + detail.getCheckRemark();
            checkConInfo = "核查结论:" + detail.getCheckResult();
            problemTypeInfo = "问题类型:" + detail.getProblemType();
            problemInfo = "问题点位:" + detail.getPointIdsName();
            rectificationNoteInfo = "整改意见:" + detail.getRectificationNote();
            abarInfo = "整改人员:" + detail.getAbarPIdName();
            periodInfo = "整改期限:" + detail.getRectificationPeriod() + "小时";
            pointInfo = "扣罚分数:" + detail.getReducePoint() + "分";
            reduceMan = "被扣罚人:" + detail.getReducePIdName();
            // An empty reduce time is shown as the current time, so the field is never blank for a
            // loaded record.
            reduceDate = "整改时间:" +
                    (CommonUtils.isStringEmpty(detail.getReduceTime()) ? DateUtils.formatNow("yyyy/MM/dd HH:mm:ss") : detail.getReduceTime());
            reduceResult = detail.getReduceResult();
            reduceCheckResult = detail.getReduceCheckResult() ;
            Log.e("ssssssssssss",improvement.getOutAbarbeitung());
            // An outAbarbeitung of 1 or 1.0 counts as dispatched and gives rectification mode; any
            // other value gives acceptance mode.
            if (!(improvement.getOutAbarbeitung().equals("1") || improvement.getOutAbarbeitung().equals("1.0"))){
                // not yet dispatched: the view is used for acceptance
                acceptanceMode = true ;
                // In acceptance mode the result group is shown, only the acceptance remark is
                // editable, and the reduce remark is read-only.
                view.setRlAcceptanceResultVisible(View.VISIBLE);
                view.setEtReduceRemarkEnable(false);
                view.setEtReduceRemarkHint("");
                view.setEtReduceRemarkBg(null);
                view.setEtAcceptanceRemarkEnable(true);
                view.setEtAcceptanceRemarkBg(ContextCompat.getDrawable(x.app().getApplicationContext(),R.drawable.input_bg));
            } else {
                acceptanceMode = false ;
                view.setRlAcceptanceResultVisible(View.GONE);
                view.setEtReduceRemarkEnable(true);
                view.setEtReduceRemarkBg(ContextCompat.getDrawable(x.app().getApplicationContext(),R.drawable.input_bg));
                view.setEtAcceptanceRemarkEnable(false);
                view.setEtAcceptanceRemarkBg(null);
                view.setEtAcceptanceRemarkHint("");

                UserInfo userInfo = userManager.findUserInfo() ;
                // The approval entry is shown only when the signed-in user's code equals the
                // detail's rectifier id.
                if (userInfo != null && detail.getAbarPId().equals(userInfo.getUserCode())){
                    view.setTvApprovedVisible(View.VISIBLE);
                }
            }
            // A completed task overrides both modes: both remarks become read-only, and the
            // conclusion text replaces the radio group.
            if (improvement.isTaskRegisterState()){
                view.setEtReduceRemarkEnable(false);
                view.setEtAcceptanceRemarkEnable(false);
                view.setEtReduceRemarkBg(null);
                view.setEtAcceptanceRemarkBg(null);
                view.setTvConclusionText("验收结果："+improvement.getCheckResult());
                view.setRgConclusionVisible(View.GONE);

            }
            // Stored so onPersonSelected can rebuild this text with a pending line appended.
            approvedList = improvement.getQualityApprovedList() ;
            approvedInfo = buildApprovedInfo(approvedList) ;
        }

        view.setEtReduceResultText(reduceResult);
        view.setEtReduceCheckResultText(reduceCheckResult);
        view.setTvTaskNoText(taskNoInfo);
        view.setTvCheckNoteText(checkInfo);
        view.setTvCheckRemark(conditionInfo);
        view.setTvCheckResult(checkConInfo);
        view.setTvProblemTypeText(problemTypeInfo);
        view.setTvPointsText(problemInfo);
        view.setTvRectificationNoteText(rectificationNoteInfo);
        view.setTvAbarNameText(abarInfo);
        view.setTvRectificationPeriodText(periodInfo);
        view.setTvReducePointText(pointInfo);
        view.setTvReduceNameText(reduceMan);
        view.setTvRectificationTimeText(reduceDate);
        view.setTvApprovedInfoText(approvedInfo);
        // The attachment groups are rebuilt through their own lookup of the record.
        loadFileList();
    }

    /**
     * Returns one line per entry, oldest first, as originator -> undertaker (time), joined by
     * newlines with none after the last; an empty list gives the placeholder text.
     */
    private String buildApprovedInfo(List<QualityApproved> approvedList){
        String result = "" ;
        if (CommonUtils.isListEmpty(approvedList)){
            result = "暂无指派信息" ;
        } else {
            // Sorts the passed list in place, so the field shared with onPersonSelected stays in
            // time order.
            Collections.sort(approvedList, new Comparator<QualityApproved>() {
                @Override
                public int compare(QualityApproved o1, QualityApproved o2) {
                    return compareByAddTime(o1,o2);
                }

                public int compareByAddTime(QualityApproved a1, QualityApproved a2){
                    // Times are parsed with the yyyy/M/dd pattern here and shown below in
                    // yyyy-MM-dd form.
                    long time1 = DateUtils.parseToMillis(a1.getAddTime(), "yyyy/M/dd HH:mm:ss");
                    long time2 = DateUtils.parseToMillis(a2.getAddTime(), "yyyy/M/dd HH:mm:ss");
                    // Compares explicitly instead of subtracting, so large millisecond gaps cannot
                    // overflow the int result.
                    return time1>time2?1:(time1<time2?-1:0) ;
                }
            });
            for (int i=0 ; i<approvedList.size() ; i++){
                QualityApproved approved = approvedList.get(i) ;
                if (approved != null){
                    result += approved.getOriginatorIdName() + " -> " + approved.getUndertakingIdName() +
                            " (" + DateUtils.convertDateFormat(approved.getAddTime(),"yyyy/M/dd HH:mm:ss","yyyy-MM-dd HH:mm:ss") +")" ;
                }
                if (i != approvedList.size()-1){
                    result += "\n" ;
                }
            }
        }
        return result ;
    }

    @Override
    public void setReduceRemark(String remark) {
        reduceRemark = remark ;
    }

    @Override
    public void submitTask(String result, String acceptanceRemark) {
        QualityImprovement improvement = dataManager.findImprovementById(taskId);
        // A missing record is refused with the same message as a completed task.
        if (improvement == null || improvement.isTaskRegisterState()){
            view.showMsg("已完成任务不允许修改");
            return;
        }

        // Acceptance needs the record's addTime to be set and an acceptance remark; rectification
        // needs only a result text.
        if (acceptanceMode){
            if (CommonUtils.isStringEmpty(improvement.getAddTime())){
                view.showMsg("整改人还未整改,暂不能验收");
                return;
            }
            if (CommonUtils.isStringEmpty(acceptanceRemark)){
                view.showMsg("请填写验收情况");
                return;
            }
        } else {
            if (CommonUtils.isStringEmpty(result)){
                view.showMsg("请填写整改情况");
                return;
            }
        }

        Log.e("品质完成", taskId+":"+result+":"+reduceRemark+":"+acceptanceRemark+
                ":"+acceptanceMode+":"+assignee);

        // On success the screen closes; on failure it stays open, so the user can retry with the
        // same input.
        if (!dataManager.submitImprovement(taskId, result, reduceRemark, acceptanceRemark, acceptanceMode, assignee)){
            view.showMsg("完成失败,请重试");
        } else {
            view.exit();
        }
    }

    public void loadFileList(){
        List<FileGroup> fileList = new ArrayList<>();
        FileGroup pictures = new FileGroup();
        pictures.title = "图片文件" ;
        FileGroup videos = new FileGroup();
        videos.title = "视频文件" ;
        // Deletion stays disabled unless the record exists and is not completed.
        boolean delFlag = false ;
        QualityImprovement improvement = dataManager.findImprovementById(taskId);

        if (improvement != null){
            List<DataFile> files = improvement.getDataFileList() ;
            if (!CommonUtils.isListEmpty(files)){
                for (DataFile file : files){
                    if (file != null){
                        // The type is decided by the path suffix alone, case-sensitively; paths
                        // ending in neither jpg nor mp4 are not shown.
                        if (file.getFilePath().endsWith("jpg")){
                            pictures.paths.add(file.getFilePath()) ;
                        } else if (file.getFilePath().endsWith("mp4")){
                            videos.paths.add(file.getFilePath()) ;
                        }
                    }
                }
            }

            String picture = improvement.getFiles() ;
            if (!CommonUtils.isStringEmpty(picture)){
                String[] path = picture.split(",") ;
                for (String pic : path){
                    if (!CommonUtils.isStringEmpty(pic)){
                        // server-relative paths get the server root prepended
                        if (pic.contains("M_Main".toLowerCase()) && !CommonUtils.isStringEmpty(AppConfig.getInstance().getUrl())){
                            pic = AppConfig.getInstance().getUrl().split("/Hm/M_Main/")[0] + pic ;
                        }
                        if (pic.endsWith("jpg")){
                            pictures.paths.add(pic) ;
                        } else if (pic.endsWith("mp4")){
                            videos.paths.add(pic) ;
                        }
                    }
                }
            }

            if (improvement.isTaskRegisterState()){
                delFlag = false ;
            } else {
                delFlag = true ;
            }

        }
        view.setDelFileEnable(delFlag);
        // Both groups are always added, pictures first, even when empty, so the view always
        // receives two groups.
        fileList.add(pictures);
        fileList.add(videos);
        view.setFileList(fileList);
    }

    @Override
    public void openCamera(int requestCode) {
        QualityImprovement improvement = dataManager.findImprovementById(taskId);
        // Capture is refused for missing or completed tasks before the permission is checked.
        if (improvement == null || improvement.isTaskRegisterState()){
            view.showMsg("已完成任务不允许修改");
            return;
        }

        if (!view.checkPermission(Manifest.permission.CAMERA)){
            view.showMsg("由于用户拒绝授权,无法打开相机");
        } else {
            view.toCameraView(requestCode);
        }
    }

    @Override
    public void openRecorder(int requestCode) {
        QualityImprovement improvement = dataManager.findImprovementById(taskId);
        if (improvement == null || improvement.isTaskRegisterState()){
            view.showMsg("已完成任务不允许修改");
            return;
        }

        view.toRecordView(requestCode);
    }

    @Override
    public void editPicture(String picPath) {
        if (CommonUtils.isStringEmpty(picPath)){
            view.showMsg("图片保存失败,请重试");
            return;
        }

        // A path that is set but names no existing file gets the same message as an empty one.
        File pic = new File(picPath) ;
        if (!pic.exists()){
            view.showMsg("图片保存失败,请重试");
            return;
        }

        view.toPictureEditerView(picPath);
    }

    @Override
    public void addFile(String picPath) {
        if (CommonUtils.isStringEmpty(picPath)){
            view.showMsg("添加失败,图片不存在");
            return;
        }

        File pic = new File(picPath) ;
        if (!pic.exists()){
            view.showMsg("添加失败,图片不存在");
            return;
        }

        QualityImprovement improvement = dataManager.findImprovementById(taskId) ;
        if (improvement == null){
            view.showMsg("数据异常");
        } else {
            String picture = improvement.getFiles() ;
            if (CommonUtils.isStringEmpty(picture)){
                picture = picPath ;
            } else {
                // Appends with a comma separator, so a.jpg plus b.jpg gives a.jpg,b.jpg, then
                // rebuilds the groups so the new picture shows at once.
                picture = picture + "," + picPath ;
            }
            improvement.setFiles(picture);
            dataManager.saveImprovement(improvement);
            loadFileList();
        }
    }

    @Override
    public void openFile(String filePath) {
        // An empty path also reloads the groups so the view redraws from the stored record.
        if (CommonUtils.isStringEmpty(filePath)){
            view.showMsg("不存在该文件");
            loadFileList();
            return;
        }

        if (filePath.endsWith("jpg")){
            view.toPictureView(filePath);
        } else if (filePath.endsWith("mp4")){
            view.toVideoView(filePath);
        } else {
            view.showMsg("文件类型错误");
        }
    }

    @Override
    public void deleteFile(String filePath) {
        QualityImprovement improvement = dataManager.findImprovementById(taskId) ;
        if (improvement == null){
            view.showMsg("数据异常");
        } else {
            if (improvement.isTaskRegisterState()){
                view.showMsg("任务已完成,无法操作");
                return;
            }
            String pictures = improvement.getFiles() ;
            // Converted with toStoredPath before it is matched against the stored string.
            filePath = CommonUtils.toStoredPath(filePath) ;
            // The contains test is only a substring check; the loop below removes only entries
            // exactly equal to the path.
            if (CommonUtils.isStringEmpty(pictures) || !(pictures.contains(filePath))){
                view.showMsg("不存在该文件");
                loadFileList();
                return;
            }
            String[] paths = pictures.split(",") ;
            pictures = "" ;
            // Rebuilds the string without each matching entry and without empty ones, then drops
            // the trailing comma. For example, a.jpg,b.jpg minus a.jpg yields b.jpg, and then
            // b.jpg.
            for (String pic : paths){
                if (!pic.equals(filePath) && !CommonUtils.isStringEmpty(pic)){
                    pictures += pic + "," ;
                }
            }
            pictures = CommonUtils.isStringEmpty(pictures)?pictures:pictures.substring(0, pictures.length()-1) ;
            improvement.setFiles(pictures);
            dataManager.saveImprovement(improvement);
            loadFileList();
        }
    }

    @Override
    public void selectPerson() {
        UserInfo currentUser = userManager.findUserInfo() ;
        List<Person> candidate = null ;
        // Without a signed-in user every person is offered; otherwise the list comes from
        // findOtherUsers keyed on the user's code.
        if (currentUser == null){
            candidate = userManager.findPersons();
        } else {
            candidate = userManager.findOtherUsers(currentUser.getUserCode());
        }
        // The current assignee is passed along, null if none has been chosen yet.
        view.showPersonList(candidate, assignee);
    }

    @Override
    public void onPersonSelected(Person person) {
        this.assignee = person ;

        // History is rebuilt from approvedList on each call, so choosing again replaces the
        // pending line instead of adding another.
        String approvedInfo = buildApprovedInfo(approvedList) ;
        UserInfo currentUser = userManager.findUserInfo() ;
        String originator = "当前用户" ;
        if (currentUser != null){
            originator = currentUser.getUserName() ;
        }
        String abarInfo ;
        // Clearing the choice shows the originator as rectifier and adds no pending line.
        if (this.assignee == null){
            abarInfo = "整改人员:"+originator;
        } else {
            abarInfo = "整改人员:"+this.assignee.getUserName() ;
            approvedInfo += "\n"+ originator + " -> " + this.assignee.getUserName() +
                    " (" + DateUtils.formatNow("yyyy-MM-dd HH:mm:ss") +")" ;
        }
        view.setTvAbarNameText(abarInfo);
        view.setTvApprovedInfoText(approvedInfo);
    }
}
