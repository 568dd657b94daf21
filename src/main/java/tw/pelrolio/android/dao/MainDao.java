package tw.pelrolio.android.dao;

import java.util.List;

import tw.pelrolio.android.bean.Main.MainBean;

/**
 * Local store of MainBean rows. Single rows are addressed by a long id, and groups by an int flag
 * or category.
 */
public interface MainDao {

    List<MainBean> findDailyWorkMenus(boolean isLast);

    void setExaminePlanCount(int flag);

    void setQualityCheckCount(long id);

    List<MainBean> findHomeMenus();

    void setExamineRectifyCount(int category);

    void setQualityRectifyCount(long mainId);

    List<MainBean> findInsideManageMenus();

    void setEquipmentMaintainCount(long id);

    List<MainBean> findDecisionSupportMenus();

    void setPendingSmsCount(long id);

    void setEquipmentInspectCount(long id);

    void setWaitReadNewsCount(long id);

    void setReportDispatchCount(long id);

    void setReportHandleCount(long id);

    void setReportRobCount(long id);

    void setReportWarnCount(long id);

    void setInspectRectifyCount(long id);

    void setInspectPlanCount(long id);

    void setInternalMsgCount(long id);

    void setOfficeApprovalCount(long id);

    void setBusinessApprovalCount(long id);
}
