package tw.pelrolio.android.ui.Equipment.presenter;

import android.content.Intent;

/**
 * Scan screen contract; saveResult stores the scanned result together with a remark.
 */
public interface ScanView {

    void startScan();

    void saveResult(String result, String remark);

    void onScanned(String result);

    void stopScan();

    void handleIntent(Intent intent);

    String getScanCode();

    void setResultCode(int requestCode);
}
