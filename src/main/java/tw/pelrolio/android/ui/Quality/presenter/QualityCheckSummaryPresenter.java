/*
 * Declares a task-summary presenter with two calls, setTaskId and buildSummary, both returning
 * nothing.
 */
package tw.pelrolio.android.ui.Quality.presenter;

/**
 * 品质核查任务概要Presenter
 */
public interface QualityCheckSummaryPresenter {
    void setTaskId(String taskId);

    void buildSummary();
}
