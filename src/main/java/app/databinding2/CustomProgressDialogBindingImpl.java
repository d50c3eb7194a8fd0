/*
 * Concrete binding for the progress dialog layout. Its constructor resolves the progress bar and
 * message view through a static id table, passes them to the base class and requests a first
 * rebind. Pending work is a single dirty-flag word, guarded by the instance lock, which
 * invalidateAll sets, hasPendingBindings tests and executeBindings resets.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader_kotlin.ui.custom.viewmodel.CustomProgressViewModel;

/**
 * Binding implementation for the layout_custom_progress_dialog layout.
 */
public class CustomProgressDialogBindingImpl extends CustomProgressDialogBinding {

    private final ConstraintLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        INCLUDES = null;
        // Slot 0 is the root, progressBar goes to slot 1 and tvMessage to slot 2. This matches the
        // 3 entries requested from mapBindings and the casts in the private constructor.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.progressBar, 1);
        VIEW_ID_MAP.put(R.id.tvMessage, 2);
    }

    private long dirtyFlags = -1L;

    public CustomProgressDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_ID_MAP));
    }

    private CustomProgressDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ProgressBar) bindings[1],
                (AppCompatTextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the tag used to locate the root during mapping. setRootTag then stores this
        // binding on the root view so it can be looked up from that view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void setViewModel(CustomProgressViewModel viewModel) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((CustomProgressViewModel) variable);
        }
        else {
            // Returning false for any id other than 1 tells the caller that this layout has no
            // such variable.
            variableSet = false;
        }
        return variableSet;
    }
}
