/*
 * Shows a titled dialog with one text field and passes the trimmed text to a callback when the
 * positive button is pressed. Cancelling passes nothing.
 */
package com.example.bht.lineroominspection.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

/**
 * A dialog with one text box; 确定 hands the text to the callback.
 */
public class MessageDialog {

    public interface ConfirmCallback {
        void yes(String message);
    }

    private static MessageDialog instance;

    /**
     * Creates the shared instance lazily on first call and returns the same object afterwards.
     */
    public static MessageDialog getInstance() {
        if (instance == null) {
            instance = new MessageDialog();
        }
        return instance;
    }

    /**
     * A new EditText is created on each call, so no text carries over between dialogs. The hint
     * shows only while the field is empty.
     */
    public void show(Context context, final ConfirmCallback callback, String title, String hint) {
        final EditText editText = new EditText(context);
        editText.setHint(hint);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Text is trimmed, so input of only spaces arrives as "". The callback
                        // must be non-null, or this click throws NullPointerException.
                        callback.yes(editText.getText().toString().trim());
                    }
                })
                .show();
    }
}
