/*
 * Presenter contract for the visitor screen: setup, scanning, handling a scanned code, showing
 * visitor details and confirming.
 */
package tw.pelrolio.android.thvisitor.presenter;

import tw.pelrolio.android.thvisitor.model.VisitorInfo;

public interface ThVisitorPresenter {
    void init();
    void startScan(int requestCode);
    void onScanResult(String result);
    void showVisitorInfo(VisitorInfo visitorInfo);
    void confirmVisitor();
    void showConfirmResult(String result);
}
