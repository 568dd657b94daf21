/*
 * Declares what the check-in detail presenter may call on its screen: action bar setup, the delete
 * button's visibility, one text setter per record field, messages, and closing.
 */
package tw.pelrolio.android.ui.Quality.contract;

/**
 * 核查记录详情View接口
 */
public interface QualityCheckInDetailView {
    void initActionBar();

    void setBtnDelVisible(int visible);

    void setTvTaskSampleText(String text);

    void setTvTaskCheck(String text);

    void setTvTaskConclusion(String text);

    void setTvTaskType(String text);

    void setTvTaskPoints(String text);

    void setTvTaskAdvice(String text);

    void setTvTaskPerson(String text);

    void setTvTaskTerm(String text);

    void setTvTaskPenalty(String text);

    void setTvTaskPenaltyPerson(String text);

    void showMsg(String msg);

    void exit();
}
