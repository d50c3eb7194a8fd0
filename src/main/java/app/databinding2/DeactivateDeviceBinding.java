/*
 * Binds a DeactivateViewModel to an inflated layout by putting the view model's DeviceListAdapter
 * into the RecyclerView. The private constructor receives the views that mapBindings collected,
 * passes them to the superclass, and calls invalidateAll so that the first pass rebinds
 * everything. setViewModel and invalidateAll only record bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the same lock and does only the work
 * they select. Nothing is observed, so the adapter is read again only when the view model is
 * replaced or everything is invalidated.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.devices.adapter.DeviceListAdapter;
import app.ui.binding.BindingAdaptersKt;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.devicesmanagement.viewmodel.DeactivateViewModel;

public class DeactivateDeviceBinding extends DeactivateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no binding expression are stored at these indexes of the
        // five-slot array. Index 0 is the root and index 1 the RecyclerView; the constructor
        // clears the binding tags of both.
        sViewsWithIds.put(R.id.titleDevice, 2);
        sViewsWithIds.put(R.id.viewSeparateDevice, 3);
        sViewsWithIds.put(R.id.loading_view, 4);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Bit 0x1 means a new view model and bit 0x2 a full rebind. The initial -1 is replaced by 2
     * when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DeactivateDeviceBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }


    @Override
    public void setViewModel(DeactivateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= (long) 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DeactivateViewModel _viewModel = viewModel;
        DeviceListAdapter _viewModelAdapter = null;

        // Mask 0x3 accepts either bit. After setViewModel the flags are 0x1, and 0x1 & 0x3 = 1, so
        // the adapter is read. A null view model leaves the adapter null, and that null is what
        // gets bound.
        long _dirtyFlags = dirtyFlags & 0x3L;
        if (_dirtyFlags != 0) {


            if (_viewModel != null) {
                // read viewModel.adapter
                _viewModelAdapter = _viewModel.getAdapter();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdaptersKt.bindAdapter(this.recyclerView, _viewModelAdapter);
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
            mDirtyFlags = 2;
        }
        super.requestRebind();
    }

    private DeactivateDeviceBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The 0 tells the superclass that no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, view, 0
                , (NotTouchableLoadingView) objects[4]
                , (RecyclerView) objects[1]
                , (AppCompatTextView) objects[2]
                , (View) objects[3]
                , null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((DeactivateViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
