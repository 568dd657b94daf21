package tw.pelrolio.android.ui.Equipment.presenter;

/**
 * Patrol list screen contract; startRoomScan takes the scan request code and selectTab the tab type.
 */
public interface ReportView {

    void completeTask(String taskId);

    void scanTaskRoom(String taskId);

    void toggleCompleted();

    void filterByRoom(String spaceId, boolean oneKeyScan);

    void registerFirstEquipment(String taskId);

    void openTask(String taskId);

    void onRoomScanned(String code);

    boolean isShowingCompleted();

    boolean isInTaskTime(String taskId);

    void reload();

    void initView();

    void openScreening();

    void startRoomScan(int requestCode);

    void selectTab(int tabType);

}
