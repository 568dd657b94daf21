/*
 * Declares a list presenter with tab toggling and a task-status filter. isAcceptanceTab is its
 * only query. The rest start check-ins and handle camera, recorder, picture and file actions.
 */
package tw.pelrolio.android.ui.Quality.presenter;

/**
 * 品质整改列表Presenter
 */
public interface QualityCheckListPresenter {
    void initView();

    void toggleTab();

    void loadList();

    void setTaskStatus(int taskStatus);

    void startCheckIn(String taskId);

    void openCamera(int requestCode);

    void openRecorder(int requestCode);

    void editPicture(String picPath);

    void addFile(String picPath);

    boolean isAcceptanceTab();
}
