/*
 * Declares a reform detail screen that receives each of its labels through a separate text setter
 * and sets the check button and the handle-sum area through int arguments. It also offers delayed
 * posting of a Runnable, messages, a dialog, setup hooks and exit. It extends no other interface.
 */
package tw.pelrolio.android.inspectionplan.view2;

public interface InspectionReformView {
    void setTvTitleText(String s);

    void setBtCheckVisible(int visible);

    void setLlHandleSum(int visible);

    void setTvStateText(String s);

    void setTvPlanTimeText(String s);

    void setTvInformationText(String s);

    void setTvNameText(String s);

    void setTvTimeLimitText(String s);

    void setTvIncidentGenreText(String s);

    void setTvIncidentTypeText(String s);

    void setTvAreaText(String s);

    void setTvIncidentNumText(String s);

    void setTvIncidentPtText(String s);

    void setTvIncidentTimeText(String s);

    void setTvIncidentContentText(String s);

    void setTvUpdateText(String s);

    void setTvCompleteTimeText(String s);

    void initActionBar();

    void initListener();

    void showDialog();

    void exit();

    void postDelayed(Runnable runnable, long second);

    /**
     * These three methods take the same arguments, in the same order, as acceptRectification,
     * urgeRectification and returnRectification in RectificationApi.
     */
    void rectificationAcceptance(String taskID, String planPtID);

    void rectificationUrge(String incidentID);

    void rectificationReturn(String incidentID,String text,String taskID,String planPtID);

    void showMsg(String msg);
}
