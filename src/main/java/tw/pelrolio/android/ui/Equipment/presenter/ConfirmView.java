package tw.pelrolio.android.ui.Equipment.presenter;

/**
 * Confirmation contract: setTaskId shows the message and loadTask handles acceptance.
 */
public interface ConfirmView {

    void loadTask();

    void setTaskId(String taskId);
}
