/*
 * Declares the main screen's presenter contract: startup and login, community selection and
 * project switching, navigation to download, upload and logout, and setters for the home page's
 * counters and news list. Some counter setters receive the number as an int, while others such as
 * setQualityImprovementCount or setEquipmentPatrolCount take no argument, so for those the
 * implementation must obtain the count itself.
 */
package tw.pelrolio.android.ui.Main.Presenter;

import java.util.List;

import tw.pelrolio.android.bean.Main.MainInfoBean;
import tw.pelrolio.android.bean.Other.Community;
import tw.pelrolio.android.entity.bean.news.NewsInfoBean;

public interface MainPresenter {
    void init();

    void login();

    void selectCommunity(Community community);

    void setQualityImprovementCount();

    void setBussCheckCount(int count);

    void setUnreadNewsCount(int count); //未读新闻
    void setOnLineSMSCount(int count); //在线短信
    void setNewsList(List<NewsInfoBean> newsList); //新闻推送列表
    /**
     * 整改信息
     */
    void setRectificationCount(int count); //整改总数
    /**
     * 巡检信息
     */
    void setEquipmentPatrolCount(); //设备巡检

    /**
     * 保养信息
     */
    void setEquipmentMainenanceCount(); //设备保养

    /**
     * 品质巛检
     */
    void setQualityCheckCount();
    void setInspectionPlanCount();

    void setLineRoomInspectionCount();

    void setLineRoomInspectionReformCount();

    /**
     * 首页分发
     *
     * @param mainInfoBean
     */
    void dispatchFun(MainInfoBean mainInfoBean);

    void setWarningCount(int count);

    void checkTimeDiffenerces();

    void initMainEntity();

    void logout();

    void switchProject();

    void toDownload();

    void toUpload();

    void showProjectList(List<Community> communities);

    void setWaitReadNewsCount();

    void setWaitDealSingleCount(int count);

    void setWaitRobSingleCount(int count);

    void setWaitDispatchSingleCount(int count);
    /**
     * 执能管理
     */
    void setOACheckCount(int count);
}
