/*
 * Lists the check-in records of one task. setTaskId stores the id and empties the view's list, and
 * loadCheckIns then fetches that task's records from the QualityDao for the view. A tapped record
 * goes straight to the view to open its detail.
 */
package tw.pelrolio.android.ui.Quality.presenter;

import tw.pelrolio.android.dao.QualityDao;
import tw.pelrolio.android.dao.impl.QualityRepository;
import tw.pelrolio.android.entity.bean.quality.QualityCheckIn;
import tw.pelrolio.android.ui.Quality.contract.QualityCheckInView;
import tw.pelrolio.android.ui.Quality.presenter.QualityCheckInListPresenter;

/**
 * 核查情况
 */
public class QualityCheckInListPresenterImpl implements QualityCheckInListPresenter {

    private QualityCheckInView view;

    // 数据操作
    private QualityDao dataManager;

    private String taskId;


    public QualityCheckInListPresenterImpl(QualityCheckInView view) {
        this.view = view;
        this.dataManager = QualityRepository.getInstance();
    }

    @Override
    public void setTaskId(String taskId) {
        this.taskId = taskId;
        view.clearCheckIns();
    }

    @Override
    public void loadCheckIns() {
        // The DAO receives whatever id was last stored; before setTaskId runs that is null.
        view.setCheckInList(dataManager.findCheckIns(taskId));
    }

    @Override
    public void showCheckIn(QualityCheckIn checkIn) {
        view.showCheckInDetail(checkIn);
    }

}
