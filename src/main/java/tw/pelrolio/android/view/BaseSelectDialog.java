/*
 * Shows a searchable list dialog for picking one or more entities. A Builder fills a Paramters
 * holder with the items, the preselected items, the multiple flag, a field name and a listener,
 * and build() passes them to a SelectAdapter. Each show() call inflates a new data-bound layout
 * around that adapter. Typing filters the list through the adapter, and the confirm button reports
 * the adapter's selection to the listener. The neutral button reports null, and cancel reports
 * nothing.
 */
package tw.pelrolio.android.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.SelectAdapter;
import tw.pelrolio.android.databinding.SearchListViewBinding;

public class BaseSelectDialog {

    private Builder mBuilder;
    private Paramters paramters;
    private SelectAdapter mAdapter;

    private BaseSelectDialog(Paramters paramters) {
        this.paramters = paramters;
        // The adapter is created once per dialog object, so every show() call uses this same
        // adapter.
        mAdapter = new SelectAdapter(paramters.context, paramters.entity, paramters.selectEntity);
        mAdapter.setField(paramters.field);
        mAdapter.setMultiple(paramters.isMultiple);
    }

    public void show() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(paramters.context);
        // A new view tree is inflated on each call. Only the adapter carries over between calls.
        final SearchListViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(paramters.context),
                R.layout.dialog_base_select, null, false);
        binding.ivClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.etText.setText("");
            }
        });
        binding.etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is visible only while there is text. Clearing calls setText(""),
                // which comes back here, hides it and filters with the empty string.
                if ("".equals(editable.toString()) || editable.toString().length() == 0) {
                    binding.ivClean.setVisibility(View.GONE);
                } else {
                    binding.ivClean.setVisibility(View.VISIBLE);
                }
                mAdapter.filter(editable.toString());
            }
        });
        binding.listView.setAdapter(mAdapter);
        mBuilder.setView(binding.getRoot());
        mBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                if (paramters.mListener != null) {
                    // The listener receives whatever the adapter reports as selected, in single or
                    // multiple mode.
                    paramters.mListener.onSelected(mAdapter.getSelected());
                }
                dialog.dismiss();
            }
        });
        mBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });
        mBuilder.setNeutralButton("不选", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                if (paramters.mListener != null) {
                    // Null means "choose nothing", so a listener has to handle null as well as a
                    // list.
                    paramters.mListener.onSelected(null);
                }
                dialog.dismiss();
            }
        });
        mBuilder.create().show();
    }

    /**
     * A static factory named like the nested class, used in the form
     * BaseSelectDialog.Builder(context).setEntity(...).build().
     */
    public static BaseSelectDialog.Builder Builder(Context context) {
        return new BaseSelectDialog.Builder(context);
    }


    public static class Builder {

        private Context mContext;
        /**
         * A raw Paramters, so the typed setters accept any element type and do not tie entity and
         * selectEntity to one type.
         */
        private final Paramters P;

        private Builder(Context context) {
            P = new Paramters(context);
        }

        public <H> Builder setEntity(List<H> entity) {
            P.entity = entity;
            return this;
        }

        public <H> Builder setSelectEntity(List<H> selectEntity) {
            P.selectEntity = selectEntity;
            return this;
        }

        public <H> Builder setMultiple(boolean isMultiple) {
            P.isMultiple = isMultiple;
            return this;
        }

        public Builder setField(String field) {
            P.field = field;
            return this;
        }

        public Builder setOnSelectListener(onSelectListener mListener) {
            P.mListener = mListener;
            return this;
        }

        public BaseSelectDialog build() {
            // The holder is passed as is, so calling setters on this Builder after build() still
            // changes the built dialog's Paramters.
            return new BaseSelectDialog(P);
        }

    }

    private final static class Paramters<H> {
        public List<H> entity;
        public List<H> selectEntity;
        public boolean isMultiple;
        public String field;
        public Context context;
        public onSelectListener mListener;

        /**
         * Only the context is set here. Every other field stays null or false unless its Builder
         * setter is called.
         */
        public Paramters(Context mContext) {
            context = mContext;
        }
    }

    public interface onSelectListener<H> {
        void onSelected(List<H> obj);
    }
}
