/*
 * Shows a two-button confirm dialog, built from a bound layout with a title and content, and tells
 * a listener which button was tapped. Callers reach it through a lazily created shared instance,
 * and each showDialog call builds and shows a new dialog.
 */
package tw.pelrolio.android.app;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import tw.pelrolio.android.R;
import tw.pelrolio.android.databinding.ItemMyDialogBinding;

public class ConfirmDialog {

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    private static ConfirmDialog instance;

    /**
     * Creates the instance on the first call and returns the same one on every later call.
     */
    public static ConfirmDialog getInstance() {
        if (instance == null) {
            instance = new ConfirmDialog();
        }
        return instance;
    }

    /**
     * Holds the listener from the most recent showDialog call; the button handlers use their own
     * captured copy instead.
     */
    private ConfirmListener listener;

    public void showDialog(Context context, ConfirmListener listener, String title, String content) {
        // Each dialog's buttons call the listener passed with that dialog. The listener must be non-null.
        this.listener = listener;
        final ConfirmListener callback = listener;
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        ItemMyDialogBinding binding =
                (ItemMyDialogBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_my_dialog, null, false);
        View view = binding.getRoot();
        builder.setView(view);
        // The texts can be set after create because the views belong to the inflated layout the
        // dialog already holds.
        final AlertDialog dialog = builder.create();
        binding.tvTitle.setText(title);
        binding.tvContent.setText(content);
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the callback runs with this
                // dialog already closing.
                dialog.dismiss();
                callback.onCancel();
            }
        });
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onConfirm();
            }
        });
        dialog.show();
    }
}
