package tw.pelrolio.android.ui.Equipment.presenter;

/**
 * Confirmation contract: showConfirm shows the message and onConfirm handles acceptance.
 */
public interface ConfirmView {

    void onConfirm();

    void showConfirm(String message);
}
