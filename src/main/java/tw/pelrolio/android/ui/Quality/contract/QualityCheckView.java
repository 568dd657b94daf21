/*
 * Declares what a quality-check detail screen offers its presenter: one-time setup calls, tab text
 * colours and switching, opening the check-in, camera, picture editor, recorder and scanner
 * screens, messages, and exit. checkPermission is the only member that returns a value, so the
 * caller can test a permission string before acting.
 */
package tw.pelrolio.android.ui.Quality.contract;

/**
 * 品质核查详情页面View接口
 */
public interface QualityCheckView {
    void initActionBar();

    void initViewPager();

    void initCursorPos();

    void initMenuTools();

    void setTvTaskTextColor(int colorId);

    void setTvPositionTextColor(int colorId);

    void setTvRecordTextColor(int colorId);

    void setTvFileTextColor(int colorId);

    void switchView(int position);

    void showTools();

    void initTask();

    void toCheckInActivity(String taskId);

    void showConfirmComplete();

    void toCameraView(int requestCode);

    void toPictureEditerView(String path);

    void toRecordView(int requestCode);

    void toScanView(int requestCode);

    boolean checkPermission(String permission);

    void showMsg(String msg);

    void exit();
}
