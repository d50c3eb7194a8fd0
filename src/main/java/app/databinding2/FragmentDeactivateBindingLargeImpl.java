/*
 * Binds the device-deactivation fragment's RecyclerView to the DeviceListAdapter of a
 * DeactivateViewModel. setViewModel sets bit 1 and invalidateAll sets bit 2. executeBindings swaps
 * the mask for zero under the lock and, when either bit was set, rebinds the adapter, passing null
 * when no view model is set. The root ConstraintLayout is held in this class because the base
 * constructor is not given it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import app.devices.adapter.DeviceListAdapter;
import app.ui.binding.BindingAdaptersKt;

/**
 * FragmentDeactivateBindingLargeImpl data bind implementation
 */
public class FragmentDeactivateBindingLargeImpl extends DeactivateBinding {

    /**
     * Including layout elements {@link Nullable}
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Layout elements view with id
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Initiate view with elements id
     */
    static {
        // Slots 2 to 5 are id-only views; slots 0 and 1, the root and the RecyclerView, come from
        // binding tags.
        sViewsWithIds.put(R.id.titleDevice, 2);
        sViewsWithIds.put(R.id.viewSeparateDevice, 3);
        sViewsWithIds.put(R.id.viewSeparateDeviceBottom, 4);
        sViewsWithIds.put(R.id.loading_view, 5);
    }

    /**
     * Pending binding flags
     */
    private long dirtyFlags = -1L;

    /**
     * Root view of the layout
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * FragmentDeactivateBindingLargeImpl constructor
     *
     * @param component data binding component
     * @param view      View component
     */
    public FragmentDeactivateBindingLargeImpl(@NonNull DataBindingComponent component, @NonNull View view) {
        // 6 is the number of view slots, indexes 0 to 5.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, sIncludes, sViewsWithIds));
    }

    private FragmentDeactivateBindingLargeImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[4]
        );
        // bindings[0] is the root ConstraintLayout, stored in this class's own field.
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        recyclerView.setTag(null);
        setRootTag(root);
        // Moves the all-ones initial mask to bit 2 and requests the first bind.
        invalidateAll();
    }

    /**
     * Method set the view model component
     *
     * @param viewModel => DeactivateViewModel
     */
    @Override
    public void setViewModel(@Nullable velvitro.reader_kotlin.ui.devicesmanagement.viewmodel.DeactivateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 makes the next pass reload the adapter.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Applies the pending bindings to the views
     */
    @Override
    protected void executeBindings() {
        // This local shadows the field, so the field is read and cleared through this.dirtyFlags.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DeviceListAdapter adapter = null;
        velvitro.reader_kotlin.ui.devicesmanagement.viewmodel.DeactivateViewModel viewModel = this.viewModel;
        // True for bit 1 (new view model) or bit 2 (full rebind); the same flag gates both reading
        // and applying the adapter. Example: after setViewModel(null) bit 1 is set, the adapter
        // stays null, and bindAdapter receives null.
        boolean viewModelNotNulCancelIsVisibleAndLoading = (dirtyFlags & 0x3L) != 0;
        if (viewModelNotNulCancelIsVisibleAndLoading) {
            if (viewModel != null) {
                adapter = viewModel.getAdapter();
            }
        }

        if (viewModelNotNulCancelIsVisibleAndLoading) {
            BindingAdaptersKt.bindAdapter(this.recyclerView, adapter);
        }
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
            // Assigns, dropping other pending bits while still matching mask 0x3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Method handles a change of an observed field
     *
     * @param localFieldId int
     * @param object       Object
     * @param fieldId      int
     * @return boolean
     */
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
            setViewModel((velvitro.reader_kotlin.ui.devicesmanagement.viewmodel.DeactivateViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
