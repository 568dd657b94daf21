package tw.pelrolio.android.ui.Equipment.presenter;

/**
 * Report screen contract; setCount takes the record total and setProgress the running count.
 */
public interface ReportView {

    void showTitle(String title);

    void showSummary(String summary);

    void onRetry();

    void showStatus(String status, boolean render);

    void showDetail(String detail);

    void showHint(String hint);

    void showWarning(String warning);

    boolean isReady();

    boolean hasRecord(String recordId);

    void onEnd();

    void onStart();

    void clearReport();

    void setCount(int recordCount);

    void setProgress(int count);

}
