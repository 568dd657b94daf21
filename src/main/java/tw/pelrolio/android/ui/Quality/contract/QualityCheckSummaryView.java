/*
 * Declares the display side of a quality-check task summary. It has twelve setters, each taking
 * text the caller has already formatted, and no member returns a value.
 */
package tw.pelrolio.android.ui.Quality.contract;

/**
 * 品质核查任务概要View接口
 */
public interface QualityCheckSummaryView {
    void setTaskNo(String text);

    void setTaskStatus(String text);

    void setTaskType(String text);

    void setTaskLevel(String text);

    void setCheckWay(String text);

    void setCheckStandard(String text);

    void setPointScore(String text);

    void setTaskTime(String text);

    void setRespPoints(String text);

    void setCheckedPoints(String text);

    void setRequiredCoverage(String text);

    void setActualCoverage(String text);
}
