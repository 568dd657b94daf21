package tw.pelrolio.android.ui.Search;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.function.Consumer;
import java.util.function.IntConsumer;

import tw.pelrolio.android.R;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * The search screens' picker: a keyword box whose text goes to onText (which asks the server for
 * the matching items) above a list; a tapped row goes to onPick and closes the dialog.
 */
class PickerDialog {

    static AlertDialog show(Context context, ListAdapter adapter, final Consumer<String> onText, final IntConsumer onPick) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_roomsign, null);
        final EditText editText = (EditText) view.findViewById(R.id.et_text);
        final ImageView clearButton = (ImageView) view.findViewById(R.id.iv_clean);
        ListView listView = (ListView) view.findViewById(R.id.lv_list);
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.show();
        clearButton.setOnClickListener(v -> editText.setText(""));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearButton.setVisibility(CommonUtils.isStringEmpty(s.toString()) ? View.GONE : View.VISIBLE);
                onText.accept(s.toString());
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, v, position, id) -> {
            onPick.accept(position);
            dialog.dismiss();
        });
        return dialog;
    }
}
