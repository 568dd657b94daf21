package tw.pelrolio.android.ui.Equipment.presenter;

/**
 * Remark input contract; showRemark and setRemark both take default remark text.
 */
public interface RemarkView {
    void showRemark(String defaultRemark);

    void clearRemark();

    String getRemark();

    void setRemark(String defaultRemark);
}
