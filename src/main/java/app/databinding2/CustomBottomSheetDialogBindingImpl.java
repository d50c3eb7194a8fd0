/*
 * Binds a bottom sheet's RecyclerView to the adapter exposed by a
 * CustomBottomSheetDialogViewModel. Bit 1 marks a new view model and bit 2 a full rebind.
 * executeBindings clears both under the lock and, if either was set, reads getAdapter and hands it
 * to bindAdapter.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.BindingAdaptersKt;
import velvitro.reader_kotlin.ui.commons.adapters.BottomSheetAdapter;
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel;

public class CustomBottomSheetDialogBindingImpl extends CustomBottomSheetDialogBinding {

    /**
     * No id-only views; the two slots, 0 and 1, are the root layout and the RecyclerView.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public CustomBottomSheetDialogBindingImpl(DataBindingComponent _bindingComponent,
            @NonNull View _root) {
        // 2 is the number of view slots.
        this(_bindingComponent, _root,
                ViewDataBinding.mapBindings(_bindingComponent, _root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(@Nullable
            CustomBottomSheetDialogViewModel viewModel) {
        this.viewModel = viewModel;
        // Bit 1 makes the next pass reload the adapter; id 1 in notifyPropertyChanged matches
        // setVariable.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Both blocks test the same mask 0x3, so with no view model bindAdapter receives null.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CustomBottomSheetDialogViewModel viewModel = this.viewModel;
        BottomSheetAdapter viewModelAdapter = null;
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                viewModelAdapter = viewModel.getAdapter();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdaptersKt.bindAdapter(this.recyclerView, viewModelAdapter);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with bit 2, which still satisfies mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    private CustomBottomSheetDialogBindingImpl(DataBindingComponent _bindingComponent, View _root,
            Object[] bindings) {
        super(_bindingComponent, _root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.bottomSheetLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(_root);
        // Narrows the all-ones initial mask to bit 2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the base class is given 0 observed-field slots.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((CustomBottomSheetDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
