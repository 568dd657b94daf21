/*
 * Binds a check item row answered with text: the note TextView at slot 1 and the EditText at slot
 * 2. The root is mapped to slot 0 but kept in no field, so it is reached through getRoot(). With
 * no expressions or variables, the remaining methods only set, read and clear one dirty flag.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import tw.pelrolio.android.R;

/**
 * Binding for item_equipment_line_input_text: a check item answered with text (generated code).
 */
public class ItemEquipmentTextInputBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvPollingNote;
    @NonNull
    public final EditText etValue;

    /**
     * Same ids and slots as the number input row, so the two bindings differ only in their class.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_polling_note, 1);
        sViewsWithIds.put(R.id.et_value, 2);
    }

    private long dirtyFlags = -1L;

    public ItemEquipmentTextInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root and the two views listed above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        // The tag is cleared on the root view directly, as no root field exists, before setRootTag
        // stores this binding there.
        root.setTag(null);
        this.tvPollingNote = (TextView) bindings[1];
        this.etValue = (EditText) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * No variables are declared, so each call returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * A rebind only resets the flag; the text input is left untouched.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
