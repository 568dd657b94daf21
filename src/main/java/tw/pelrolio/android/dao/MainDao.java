/*
 * Declares queries for the MainBean menu lists of each screen section (home, daily work, inside
 * management and decision support) and one writer per tile's badge count.
 */
package tw.pelrolio.android.dao;

import java.util.List;

import tw.pelrolio.android.bean.Main.MainBean;

/**
 * Local store of MainBean rows. The set...Count methods each store one badge count for the
 * menu tiles.
 */
public interface MainDao {

    List<MainBean> findDailyWorkMenus(boolean isLast);

    /**
     * Takes an int, like setExamineRectifyCount, while the other count setters take long, so a
     * long count must be narrowed by the caller.
     */
    void setExaminePlanCount(int count);

    void setQualityCheckCount(long count);

    List<MainBean> findHomeMenus();

    void setExamineRectifyCount(int count);

    void setQualityRectifyCount(long count);

    List<MainBean> findInsideManageMenus();

    void setEquipmentMaintainCount(long count);

    List<MainBean> findDecisionSupportMenus();

    void setPendingSmsCount(long count);

    void setEquipmentInspectCount(long count);

    void setWaitReadNewsCount(long count);

    void setReportDispatchCount(long count);

    void setReportHandleCount(long count);

    void setReportRobCount(long count);

    void setReportWarnCount(long count);

    void setInspectRectifyCount(long count);

    void setInspectPlanCount(long count);

    void setInternalMsgCount(long count);

    void setOfficeApprovalCount(long count);

    void setBusinessApprovalCount(long count);
}
