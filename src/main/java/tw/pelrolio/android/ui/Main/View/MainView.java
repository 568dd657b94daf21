/*
 * Declares the operations a main screen implementation must provide: title, alias, visibility and
 * layout weight setters, toasts, loading the menu entries, news and statistics, login and project
 * selection, update checks and request clearing, plus one navigation method per destination
 * screen. It holds no state and no default methods, so any call order is set by the implementing
 * class and its callers. Several navigation methods take a boolean that chooses a variant of the
 * target screen.
 */
package tw.pelrolio.android.ui.Main.View;

import java.util.List;

import tw.pelrolio.android.bean.Main.MainBean;
import tw.pelrolio.android.bean.Other.Community;

public interface MainView {


    /**
     * 动态设置标题
     *
     * @param title 标题
     */
    void setTitle(String title);

    void setAlias(String alias);

    void setTvUserVisible(int visible);


    void setLinearLayoutWeightSum(float weightSum);


    void toWebView(String url);

    /**
     * 显示Toast
     *
     * @param msg 需要显示的内容
     */
    void showMsg(String msg);

    /**
     * Overload of showMsg(String) with an extra boolean whose effect is left to the
     * implementation.
     */
    void showMsg(String msg, boolean flag);

    void setMainEntity(List<MainBean> mainBeanList);

    void initRecyclerView();

    void initActionBar();

    void loadNews();

    void loadStatic();

    /**
     * Takes an int type, unlike LoginView.login, which takes a server URL string.
     */
    void login(String username, String password, int type);

    void getProject();

    void closeScreen();

    /**
     * Receives the Community list from which a project is picked.
     */
    void showProjectList(List<Community> communities);


    void checkTimeDiffenerces();

    void getIsCanSnatchBack();

    void getUnreadNewsCount(String userId);

    /**
     * 至用户中心
     */
    void toUserCenterActivity();

    /**
     * 至web
     */
    void toMyWebViewActivity();

    /**
     * 至设备维修
     */
    void toEquipmentMaintenaceActivity();

    void toInsideManageActivity();

    void toInternalInformationActivity();

    /**
     * 至设备巡检
     */
    void toEquipmentPatrolActivity();

    void toInspectionPlanActivity();

    void toDailyWorkActivity();

    /**
     * 至抄表
     */
    void toMeterReaderRoomActivity(boolean area);

    /**
     * 至质检
     */
    void toQualityCheckActivity();

    void toNewsAtivity();

    /**
     * 质量整改
     */
    void toQualityImprovementActivity();

    /**
     * 至在线短信
     */
    void toOnLineSMSActivity();

    void toThVisitorActivity();

    void toLineRommInspectionActivity();

    void toInspectionReformActivity();

    void toLineRommInspReformActivity();

    /**
     * 登陆
     */
    void toLogin();

    void toDecisionSupportActivity();


    void checkUpdate();

    void clearRequest();

    void toReportPublicActivity();

    void toReportIndoorActivity();

    void toReportWarningActivity();

    void toReportDealActivity();

    void toReportDispatchSingleActivity();

    void toReportRobSingleActivity();

    void toMeterAreaActivity();

    void toReportSearchActivity(boolean isOutdoors);

    void toDownload();

    void toUpload();

    void toBlueToochDeviceListActivity();

    void toYindaBlueToochDeviceListActiivty();
}
