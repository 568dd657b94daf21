/*
 * Binds the photo editor layout: a title bar included from another layout, the drawing container,
 * and the clear and save buttons. Static tables put the include in slot 1 and the views in slots 2
 * to 4, with the root in slot 0. Invalidation, pending checks and executeBindings are all passed
 * on to the included title bar binding, because this layout binds no variables of its own.
 */
package com.taltarix.android.picturepreview.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.taltarix.android.picturepreview.R;
import com.taltarix.android.resource.databinding.IncludeTitleBarBinding;

/**
 * description : 图片编辑界面的DataBinding
 */
public class PictureEditerBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the same five slots that mapBindings fills; setIncludes under index 0 says the
        // root view holds the include_title_bar include, which is placed in slot 1.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"include_title_bar",}, new int[]{1,},
                new int[]{R.layout.include_title_bar,});
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.graffiti_container, 2);

        sViewsWithIds.put(R.id.btn_clear, 3);

        sViewsWithIds.put(R.id.btn_save, 4);
    }

    // views
    private long dirtyFlags = -1;
    @NonNull
    public final Button clearButton;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final FrameLayout graffitiContainer;

    @Nullable
    public final IncludeTitleBarBinding titleBar;

    @NonNull
    public final RelativeLayout rootLayout;

    public PictureEditerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Declares one observable local field, although onFieldChange ignores every change.
        super(bindingComponent, root, 1);

        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);

        this.clearButton = (Button) bindings[3];

        this.saveButton = (Button) bindings[4];

        this.graffitiContainer = (FrameLayout) bindings[2];

        this.titleBar = (IncludeTitleBarBinding) bindings[1];

        // Registers the title bar as a child binding of this one.
        setContainedBinding(this.titleBar);

        this.rootLayout = (RelativeLayout) bindings[0];

        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            dirtyFlags = 2;
        }

        // Passes the invalidation on so that the included title bar rebinds along with this
        // binding.
        titleBar.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The layout counts as pending while the title bar still has work, even when this
        // binding's own flags are clear.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0;
        }

        // Runs the title bar's pending bindings as part of this pass; this binding applies nothing
        // else.
        executeBindingsOn(titleBar);

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
