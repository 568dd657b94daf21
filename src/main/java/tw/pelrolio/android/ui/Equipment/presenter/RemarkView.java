package tw.pelrolio.android.ui.Equipment.presenter;

/**
 * Remark input contract; setTaskId and setConclusion both take default remark text.
 */
public interface RemarkView {
    void setTaskId(String taskId);

    void loadTask();

    String getConclusion();

    void setConclusion(String conclusion);
}
