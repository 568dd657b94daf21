/*
 * Declares a point-list presenter with a filter type, a completed toggle, and point loading by id
 * with or without a scan step. It also has per-check actions keyed by checkId, such as camera,
 * check-in and completion. isCompleted and isWithinCheckPeriod are its only queries; every other
 * member returns nothing.
 */
package tw.pelrolio.android.ui.Quality.presenter;

/**
 * 品质核查任务列表Presenter
 */
public interface QualityCheckPresenter2 {
    void init();

    void setFilterType(int filterType);

    void openScanView(int requestCode);

    void loadPoint(String pointId);

    void loadPointWithScan(String pointId, boolean doWithScan);

    boolean isCompleted();

    boolean isWithinCheckPeriod(String checkId);

    void onCameraClick(String checkId);

    void onCheckInClick(String checkId);

    void confirmComplete(String checkId);

    void completeTask();

    void addPhoto(String picturePath);

    void openRecordView(int requestCode);

    void openScreening();

    void openDetail(String checkId);

    void scanPoint(String id);

    void openCamera(int requestCode);

    void editPicture(String picturePath);

    void refreshList();

    void toggleCompleted();
}
