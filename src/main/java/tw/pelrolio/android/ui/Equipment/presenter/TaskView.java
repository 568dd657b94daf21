package tw.pelrolio.android.ui.Equipment.presenter;

/**
 * Task screen contract; isSubmitEnabled and isValid are its only queries, and the other methods
 * push state.
 */
public interface TaskView {

    void showLoading();

    void showWarning(String s);

    boolean isSubmitEnabled();

    void showResult(String s);

    void showInputHint(String s);

    void showTitle(String s);

    void setTaskStatus(int taskStatus);

    void setSelectedIndex(int selectedIndex);

    void showRemark(String remark1);

    void showCheckResult(String repairResult, boolean check);

    void clearResults();

    void onSubmit(String s);

    void onBack();

    void hideLoading();

    boolean isValid(String s);
}
