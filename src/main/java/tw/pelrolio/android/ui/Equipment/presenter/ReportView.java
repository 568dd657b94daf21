package tw.pelrolio.android.ui.Equipment.presenter;

/**
 * Report screen contract; startRoomScan takes the record total and selectTab the running count.
 */
public interface ReportView {

    void completeTask(String title);

    void scanTaskRoom(String summary);

    void toggleCompleted();

    void filterByRoom(String status, boolean render);

    void registerFirstEquipment(String detail);

    void openTask(String hint);

    void onRoomScanned(String warning);

    boolean isShowingCompleted();

    boolean isInTaskTime(String recordId);

    void reload();

    void initView();

    void openScreening();

    void startRoomScan(int recordCount);

    void selectTab(int count);

}
