package tw.pelrolio.android.ui.Equipment.presenter;

/**
 * Task screen contract; isShowingCompleted and isInTaskTime are its only queries, and the other methods
 * push state.
 */
public interface TaskView {

    void initView();

    void openTask(String taskId);

    boolean isShowingCompleted();

    void acceptTask(String taskId);

    void completeTask(String taskId);

    void scanTaskRoom(String taskId);

    void selectTab(int filterType);

    void startRoomScan(int requestCode);

    void onRoomScanned(String code);

    void filterByRoom(String spaceId, boolean oneKeyScan);

    void toggleCompleted();

    void registerFirstEquipment(String taskId);

    void openScreening();

    void reload();

    boolean isInTaskTime(String taskId);
}
