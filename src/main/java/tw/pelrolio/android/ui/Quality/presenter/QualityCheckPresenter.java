/*
 * Declares a detail presenter that starts from an Intent, switches tabs and exposes the task id.
 * It also moves a task through check-in, point sync and completion, and runs camera, picture,
 * recording and scan actions; scanPointByCode takes the scanned text.
 */
package tw.pelrolio.android.ui.Quality.presenter;

import android.content.Intent;

/**
 * 品质核查详情Presenter
 */
public interface QualityCheckPresenter {
    void handleIntent(Intent intent);

    void switchTab(int position);

    String getTaskId();

    void showToolsIfEditable();

    void toCheckIn();

    void syncPoints();

    void confirmComplete();

    void finishTask();

    void openCamera(int requestCode);

    void openPictureEditor(String imgPath);

    void addPicture(String photo);

    void openRecord(int requestCode);

    void openScan(int requestCode);

    void scanPointByCode(String code);
}
