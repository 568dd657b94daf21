/*
 * Declares a presenter for check-in records: it takes a task id, loads the records and opens a
 * chosen QualityCheckIn.
 */
package tw.pelrolio.android.ui.Quality.presenter;

import tw.pelrolio.android.entity.bean.quality.QualityCheckIn;

/**
 * 核查记录列表Presenter
 */
public interface QualityCheckInListPresenter {
    void setTaskId(String taskId);

    void loadCheckIns();

    void showCheckIn(QualityCheckIn checkIn);
}
