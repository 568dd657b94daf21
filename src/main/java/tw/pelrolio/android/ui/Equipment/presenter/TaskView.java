package tw.pelrolio.android.ui.Equipment.presenter;

/**
 * Task screen contract; isShowingCompleted and isInTaskTime are its only queries, and the other methods
 * push state.
 */
public interface TaskView {

    void initView();

    void openTask(String s);

    boolean isShowingCompleted();

    void acceptTask(String s);

    void completeTask(String s);

    void scanTaskRoom(String s);

    void selectTab(int taskStatus);

    void startRoomScan(int selectedIndex);

    void onRoomScanned(String remark1);

    void filterByRoom(String repairResult, boolean check);

    void toggleCompleted();

    void registerFirstEquipment(String s);

    void openScreening();

    void reload();

    boolean isInTaskTime(String s);
}
