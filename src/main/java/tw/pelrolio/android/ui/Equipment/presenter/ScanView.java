package tw.pelrolio.android.ui.Equipment.presenter;

import android.content.Intent;

/**
 * Scan screen contract; acceptTask stores the scanned result together with a remark.
 */
public interface ScanView {

    void startScan();

    void acceptTask(String opinion, String conclusion);

    void onScanned(String result);

    void completeTask();

    void handleIntent(Intent intent);

    String getTaskId();

    void selectPage(int index);
}
