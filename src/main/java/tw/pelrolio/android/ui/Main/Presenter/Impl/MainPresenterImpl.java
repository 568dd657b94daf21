/*
 * Runs the home screen: it reads the stored user record and several shared data-access objects,
 * then tells the MainView what to show or which screen to open. init and initMainEntity both look
 * up the stored UserInfo first and send the user to login when it is missing; otherwise they set
 * the title, check for updates and load badges, statistics and news. Menu taps arrive as
 * MainInfoBean objects, and dispatchFun routes them by their label text. Switching project or
 * downloading is refused while any of seven local task lists still holds items, and the user is
 * sent to upload instead. Each set*Count method stores one badge number in the menu provider and,
 * in most cases, pushes the rebuilt menu list back to the view.
 */
package tw.pelrolio.android.ui.Main.Presenter.Impl;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.app.ConfigStore;
import tw.pelrolio.android.bean.Main.MainInfoBean;
import tw.pelrolio.android.bean.Other.Community;
import tw.pelrolio.android.dao.CommunityDao;
import tw.pelrolio.android.dao.EquipmentDao;
import tw.pelrolio.android.dao.MainDao;
import tw.pelrolio.android.dao.NewsDao;
import tw.pelrolio.android.dao.QualityDao;
import tw.pelrolio.android.dao.impl.CommunityDaoImpl;
import tw.pelrolio.android.dao.impl.EquipmentInspectionDao;
import tw.pelrolio.android.dao.impl.MainMenuProvider;
import tw.pelrolio.android.dao.impl.NewsDaoImpl;
import tw.pelrolio.android.dao.impl.QualityRepository;
import tw.pelrolio.android.entity.PropertyDbManager;
import tw.pelrolio.android.entity.source.InspectionPlanDao;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.InspectionPlanDaoImpl;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.entity.bean.LineRoomInspection.LineRoomInspectionBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.LineRoomRectificationBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.model.LineRoomInspectionModel;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.entity.bean.equipment.EquipmentPatrol;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;
import tw.pelrolio.android.entity.bean.news.NewsInfoBean;
import tw.pelrolio.android.entity.bean.quality.QualityCheck;
import tw.pelrolio.android.entity.bean.quality.QualityImprovement;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.ui.Main.Presenter.MainPresenter;
import tw.pelrolio.android.ui.Main.View.MainView;
import tw.pelrolio.android.utils.CommonUtils;

import com.taltarix.android.base.storage.AppConfig;

public class MainPresenterImpl implements MainPresenter {

    private MainView mView;
    /**
     * Holds the home menu entries and their badge counts; each count setter below changes one
     * value here and then rereads findHomeMenus.
     */
    private MainDao mMainEntityModel;
    private UserDao mUserModel;
    private QualityDao mQualityModel;
    private EquipmentDao mEquipmentModel;
    private NewsDao mNewsModel;
    private InspectionPlanDao mInspectionPlanModel;
    /**
     * This is the only model built per presenter, from the Context passed in; the others are
     * shared singletons.
     */
    private LineRoomInspectionModel mInspectionModel;
    private CommunityDao mCommunityModel;


    public MainPresenterImpl(MainView mView, Context context) {
        this.mView = mView;
        mMainEntityModel = MainMenuProvider.getInstance();
        mCommunityModel = CommunityDaoImpl.getInstance();
        mUserModel = UserDaoImpl.getInstance();
        mQualityModel = QualityRepository.getInstance();
        mEquipmentModel = EquipmentInspectionDao.getInstance();
        mNewsModel = NewsDaoImpl.getInstance();
        mInspectionPlanModel = InspectionPlanDaoImpl.getInstance();
        mInspectionModel = new LineRoomInspectionModel(context);
    }

    @Override
    public void init() {
        // The action bar and list are set up before the user check, so the screen has its layout
        // even when it immediately redirects to login.
        mView.initActionBar();
        mView.initRecyclerView();
        UserInfo info = mUserModel.findUserInfo();
        if (info == null) {
            mView.showMsg("身份认证失败,请重新登录");
            mView.toLogin();
        } else {
            // A blank organ code means no project has been chosen yet, so the view is asked to
            // fetch the project list while the rest of the setup still runs.
            if (CommonUtils.isStringEmpty(info.getOrganCode()))
                mView.getProject();
            mView.setTitle(AppConfig.getInstance().getCommName("智管家"));
            mView.checkUpdate();
            // The VERSION_TYPE string resource picks the build flavour: both hongkun variants get
            // a weight sum of 4 and show the user label, and every other flavour gets 3 and hides
            // it.
            switch (x.app().getString(R.string.VERSION_TYPE)) {
                case "hongkun_test":
                case "hongkun":
                    mView.setLinearLayoutWeightSum(4f);
                    mView.setTvUserVisible(View.VISIBLE);
                    break;
                default:
                    mView.setLinearLayoutWeightSum(3f);
                    mView.setTvUserVisible(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void initMainEntity() {
        // The menu is pushed before the user check, so the view has its entries even on the path
        // that redirects to login.
        mView.setMainEntity(mMainEntityModel.findHomeMenus());
        UserInfo info = mUserModel.findUserInfo();
        if (info == null) {
            mView.showMsg("身份认证失败,请重新登录");
            mView.toLogin();
        } else {
            if (!CommonUtils.isStringEmpty(info.getOrganCode())) {
                mView.clearRequest(); // 取消之前加载的请求
                String organCode = info.getOrganCode();
                // Organ codes of six or more characters are swapped for the numeric community id,
                // so "120301" sends String.valueOf(CommID), while "1203" is sent unchanged.
                String orgcode = (organCode.length() >= 6 ) ?
                        String.valueOf(info.getCommID()) : organCode;
                mView.getUnreadNewsCount(orgcode);
            }
            // Only the "th" flavour asks whether grab-back is allowed; dispatchFun later reads the
            // answer from ConfigStore.
            if (x.app().getString(R.string.VERSION_TYPE).equals("th")){
                mView.getIsCanSnatchBack();
            }
            // Statistics and news load even when no project has been chosen yet.
            mView.loadStatic();
            mView.loadNews();
        }
    }

    @Override
    public void dispatchFun(MainInfoBean bean) {
        if (bean == null) return;
        switch (bean.funName) {
            case "办公审批":
                // Web approval pages are built by appending a page path to the SERVICE_WEB_URL
                // resource.
                mView.toWebView(x.app().getString(R.string.SERVICE_WEB_URL) + "AndroidPhone/OAWorkList.aspx");
                break;
            case "物资审批":
                mView.toWebView(x.app().getString(R.string.SERVICE_WEB_URL) + "AndroidPhone/SuppliesList.aspx");
                break;
            case "业务审批":
                // Business approval puts the community id in the query string, so it needs a
                // stored user and falls back to login without one.
                UserInfo info = mUserModel.findUserInfo();
                if (info == null) {
                    mView.toLogin();
                    return;
                }
                mView.toWebView(x.app().getString(R.string.SERVICE_WEB_URL)
                        + "AndroidPhone/BussCheckList.aspx?CommID=" + info.getCommID());
                break;
            case "待阅新闻":
                mView.toNewsAtivity();
                break;
            case "报事抢单":
                if (mUserModel.findUserInfo() == null) {
                    mView.toLogin();
                    return;
                }
                // In the th flavour the grab-order screen opens only when the stored flag equals
                // "1"; that flag is set through getIsCanSnatchBack in initMainEntity. Other
                // flavours open the screen directly.
                if (("th").equals(x.app().getString(R.string.VERSION_TYPE))){
                    if ("1".equals(ConfigStore.getInstance().getCanSnatchBack())){
                        mView.toReportRobSingleActivity();
                    } else {
                        mView.showMsg("该小区还未开通抢单功能");
                    }
                } else {
                    mView.toReportRobSingleActivity();
                }
                break;
            case "报事派单":
                mView.toReportDispatchSingleActivity();
                break;
            case "报事处理":
                mView.toReportDealActivity();
                break;
            case "品质核查":
                mView.toQualityCheckActivity();
                break;
            case "品质整改":
                mView.toQualityImprovementActivity();
                break;
            case "设备巡检":
                mView.toEquipmentPatrolActivity();
                break;
            case "设备维保":
                mView.toEquipmentMaintenaceActivity();
                break;
            case "巡查计划":
                mView.toInspectionPlanActivity();
                break;
            case "巡查整改":
                mView.toInspectionReformActivity();
                break;
            case "待阅短信":
                mView.toOnLineSMSActivity();
                break;
            case "新闻公告":
                mView.toNewsAtivity();
                break;
            // Several labels share one target so that different menu namings reach the same
            // screen.
            case "信息查询":
            case "日常工作":
                mView.toDailyWorkActivity();
                break;
            case "工作报表":
            case "决策支撑":
                mView.toDecisionSupportActivity();
                break;
            case "个人中心":
                mView.toUserCenterActivity();
                break;
            case "蓝牙开门":
                mView.toBlueToochDeviceListActivity();
                break;
            // The trailing space is what separates this label from the previous case, and it opens
            // a different Bluetooth device list; trimming labels would merge the two.
            case "蓝牙开门 ":
                mView.toYindaBlueToochDeviceListActiivty();
                break;
            case "报事预警":
                mView.toReportWarningActivity();
                break;
            case "访客通行":
                mView.toThVisitorActivity();
                break;
            case "室内报事":
            case "户内报事":
                mView.toReportIndoorActivity();
                break;
            case "公共区域报事":
            case "公区报事":
                mView.toReportPublicActivity();
                break;
            case "内部信息":
                mView.toInternalInformationActivity();
                break;
            case "EFOS":
                mView.toMyWebViewActivity();//EFOS
                break;
            case "查验计划":
                mView.toLineRommInspectionActivity();//查验计划
                break;
            case "查验整改":
                mView.toLineRommInspReformActivity();//查验整改
                break;
            case "报事查询":
                mView.toReportSearchActivity(false);
                break;
            case "户内抄表":
                // Both meter-reading screens open only when a user record exists; without one the
                // tap does nothing and does not redirect to login.
                if (mUserModel.findUserInfo() == null) {}
                else
                    mView.toMeterReaderRoomActivity(true);
                break;
            case "公区抄表":
                if (mUserModel.findUserInfo() == null) {}
                else
                    mView.toMeterAreaActivity();
                break;
            case "内部管理":
                mView.toInsideManageActivity();
                break;
            case "能效通":
                UserInfo userInfo = mUserModel.findUserInfo();
                if (userInfo == null) {
                    mView.toLogin();
                    return;
                }
                // The community is looked up by the user's CommID; if no stored community matches,
                // the tap opens nothing.
                Community community = mCommunityModel.findByPopedom(String.valueOf(userInfo.getCommID()));
                if (community != null) {
                    mView.toWebView("http://webapi.eegrid.com/app/deviceindex.html?accesstoken=YOUR_ACCESS_TOKEN&projectCode=" + community.getEABProjectCode());
                }
                break;
        }
    }

    @Override
    public void switchProject() {
        // Gathers every kind of locally held task so that leaving the current project cannot drop
        // work that was never uploaded.
        List<QualityCheck> qualityChecks = mQualityModel.findAllChecks();
        List<QualityImprovement> qualityImprovements = mQualityModel.findAllImprovements();
        List<EquipmentMaintenance> maintenances = mEquipmentModel.findAllMaintenance();
        List<EquipmentPatrol> patrols = mEquipmentModel.findAllPatrols();
        List<InspectionPlanBean> inspectionPlans = mInspectionPlanModel.findUpdatedPlans();
        List<LineRoomInspectionBean> lineRoomInspections = mInspectionModel.upLoadInspectionList();
        List<LineRoomRectificationBean> lineRoomRectifications = mInspectionModel.upLoadLineRoomRectificationList();
        // The project list is requested only when all seven collections are empty; a single
        // pending item anywhere diverts the user to upload.
        if (CommonUtils.isListEmpty(qualityChecks)
                && CommonUtils.isListEmpty(qualityImprovements)
                && CommonUtils.isListEmpty(maintenances)
                && CommonUtils.isListEmpty(patrols)
                && CommonUtils.isListEmpty(inspectionPlans)
                && CommonUtils.isListEmpty(lineRoomInspections)
                && CommonUtils.isListEmpty(lineRoomRectifications)) {
            mView.getProject();
        } else {
            mView.showMsg("检测到有任务还没有上传,即将跳转到上传页面");
            // The message is shown first, and the upload screen opens one second later on the
            // xUtils task handler, so the user has time to see why.
            x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mView.toUpload();
                }
            }, 1000);
        }
    }

    @Override
    public void showProjectList(List<Community> communities) {
        // 重置机构列表
        mCommunityModel.deleteAll();
        if (CommonUtils.isListEmpty(communities)) {
            mView.showMsg("没有机构可以切换");
        } else {
            mCommunityModel.saveCommunities(communities);
            mView.showProjectList(communities);
        }
    }

    @Override
    public void selectCommunity(Community community) {
        if (community == null) {
            mView.showMsg("数据异常");
        } else {
            // Local tables are cleared before the new project's data is written.
            PropertyDbManager.getInstance().clearTables();
            UserInfo info = mUserModel.findUserInfo();
            if (info == null) {
                mView.showMsg("身份验证出错,请重新登录");
                mView.toLogin();
            } else {
                // InPopedom must parse as an integer; a non-numeric value throws
                // NumberFormatException before the user record is saved.
                info.setCommID(Integer.parseInt(community.getInPopedom()));
                info.setOrganCode(community.getOrganCode());
                // The corporate code is set to the same organ code as the community.
                info.setOrganCorpCode(community.getOrganCode());
                mUserModel.saveUserInfo(info);
                mCommunityModel.saveCommunity(community);
                String organName = community.getOrganName();
                AppConfig.getInstance().setCommName(organName);
                mView.showMsg("切换机构为：" + organName);
                mView.setTitle(organName);
                // Person and task caches from the previous project are deleted so their counts do
                // not carry over; initMainEntity then reloads the menu, badges and news for the
                // new project.
                mUserModel.deletePersons();
                mQualityModel.deleteAllChecks();
                mEquipmentModel.clearAllTasks();
                mInspectionPlanModel.clearPlans();
                mInspectionModel.deleteAll();
                initMainEntity();
            }
        }
    }

    @Override
    public void toDownload() {
        // Same pending-upload guard as switchProject, but an empty result leads to the download
        // screen instead of the project list.
        List<QualityCheck> qualityChecks = mQualityModel.findAllChecks();
        List<QualityImprovement> qualityImprovements = mQualityModel.findAllImprovements();
        List<EquipmentMaintenance> maintenances = mEquipmentModel.findAllMaintenance();
        List<EquipmentPatrol> patrols = mEquipmentModel.findAllPatrols();
        List<InspectionPlanBean> inspectionPlans = mInspectionPlanModel.findUpdatedPlans();

        List<LineRoomInspectionBean> lineRoomInspections = mInspectionModel.upLoadInspectionList();
        List<LineRoomRectificationBean> lineRoomRectifications = mInspectionModel.upLoadLineRoomRectificationList();

        if (CommonUtils.isListEmpty(qualityChecks)
                && CommonUtils.isListEmpty(qualityImprovements)
                && CommonUtils.isListEmpty(maintenances)
                && CommonUtils.isListEmpty(patrols)
                && CommonUtils.isListEmpty(inspectionPlans)
                && CommonUtils.isListEmpty(lineRoomInspections)
                && CommonUtils.isListEmpty(lineRoomRectifications)) {
            mView.toDownload();
        } else {
            mView.showMsg("检测到有任务还没有上传,即将跳转到上传页面");
            x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mView.toUpload();
                }
            }, 1000);
        }
    }

    @Override
    public void toUpload() {
        mView.toUpload();
    }

    @Override
    public void logout() {
        // The boolean result decides the outcome: on false the user record stays and the user is
        // asked to retry.
        if (mUserModel.deleteUserInfo()) {
            mView.toLogin();
            mView.setAlias(""); // 退出后清空别名
            // The hongkun builds additionally call closeScreen after logout.
            switch (x.app().getString(R.string.VERSION_TYPE)) {
                case "hongkun":
                case "hongkun_test":
                    mView.closeScreen();
                    break;
                default:
                    break;
            }
        } else {
            mView.showMsg("退出失败,请重试");
        }
    }


    @Override
    public void setOACheckCount(int count) {
        // Badge setters that take an int store a count that arrives from outside; the menu list is
        // then rebuilt and pushed back to the view.
        mMainEntityModel.setOfficeApprovalCount(count);
        mView.setMainEntity(mMainEntityModel.findHomeMenus());
    }

    @Override
    public void setBussCheckCount(int count) {
        mMainEntityModel.setBusinessApprovalCount(count);
        mView.setMainEntity(mMainEntityModel.findHomeMenus());
    }

    @Override
    public void setQualityCheckCount() {
        // This count comes from the local quality store rather than from an argument.
        mMainEntityModel.setQualityCheckCount(mQualityModel.countUnregisteredChecks());
        mView.setMainEntity(mMainEntityModel.findHomeMenus());
    }

    @Override
    public void setQualityImprovementCount() {
        mMainEntityModel.setQualityRectifyCount(mQualityModel.countUnregisteredImprovements());
        mView.setMainEntity(mMainEntityModel.findHomeMenus());
    }

    @Override
    public void setEquipmentMainenanceCount() {
        mMainEntityModel.setEquipmentMaintainCount(mEquipmentModel.countUnregisteredMaintenances());
        mView.setMainEntity(mMainEntityModel.findHomeMenus());
    }

    @Override
    public void setEquipmentPatrolCount() {
        mMainEntityModel.setEquipmentInspectCount(mEquipmentModel.countUnregisteredPatrols());
        mView.setMainEntity(mMainEntityModel.findHomeMenus());
    }

    @Override
    public void setNewsList(List<NewsInfoBean> newsList) {
        // A null list becomes an empty one, so saveAll is always given a list.
        if (newsList == null) newsList = new ArrayList<>();
        mNewsModel.saveAll(newsList);
    }

    @Override
    public void setWaitReadNewsCount() {
        // Counts unread items among whatever setNewsList last stored.
        mMainEntityModel.setWaitReadNewsCount(mNewsModel.countUnread());
        mView.setMainEntity(mMainEntityModel.findHomeMenus());
    }

    @Override
    public void setWaitDispatchSingleCount(int count) {
        mMainEntityModel.setReportDispatchCount(count);
        mView.setMainEntity(mMainEntityModel.findHomeMenus());
    }

    @Override
    public void setWaitDealSingleCount(int count) {
        mMainEntityModel.setReportHandleCount(count);
        mView.setMainEntity(mMainEntityModel.findHomeMenus());
    }

    @Override
    public void setWaitRobSingleCount(int count) {
        mMainEntityModel.setReportRobCount(count);
        mView.setMainEntity(mMainEntityModel.findHomeMenus());
    }

    @Override
    public void setOnLineSMSCount(int count) {
        mMainEntityModel.setPendingSmsCount(count);
        mView.setMainEntity(mMainEntityModel.findHomeMenus());
    }

    @Override
    public void setWarningCount(int count) {
        mMainEntityModel.setReportWarnCount(count);
        mView.setMainEntity(mMainEntityModel.findHomeMenus());
    }

    @Override
    public void setRectificationCount(int count) {
        mMainEntityModel.setInspectRectifyCount(count);
        mView.setMainEntity(mMainEntityModel.findHomeMenus());
    }

    @Override
    public void setInspectionPlanCount() {
        List<InspectionPlanBean> inspectionPlans = mInspectionPlanModel.findAllPlans();
        // The badge counts every plan, not only updated ones; a null list gives 0.
        mMainEntityModel.setInspectPlanCount(inspectionPlans == null ? 0L : inspectionPlans.size());
        mView.setMainEntity(mMainEntityModel.findHomeMenus());
    }

    @Override
    public void setUnreadNewsCount(int count) {
        mMainEntityModel.setInternalMsgCount(count);
        mView.setMainEntity(mMainEntityModel.findHomeMenus());
    }

    @Override
    public void setLineRoomInspectionCount() {
        // Stores the count without pushing the menu to the view; it only shows up the next time
        // another setter or initMainEntity calls setMainEntity.
        mMainEntityModel.setExaminePlanCount(mInspectionModel.getLineRoomInspectionList().size());
    }

    @Override
    public void setLineRoomInspectionReformCount() {
        // Like the method above, this only updates the stored count.
        mMainEntityModel.setExamineRectifyCount(mInspectionModel.getLineRoomRectificationList().size());
    }

    @Override
    public void login() {
        // Replays the stored credentials through the view; nothing happens when none are stored.
        LoginUser user = mUserModel.findLoginUser();
        if (user != null) {
            mView.login(user.getUsername(), user.getPassword(), user.getNet());
		}
    }

    @Override
    public void checkTimeDiffenerces() {
        mView.checkTimeDiffenerces();
    }

}
