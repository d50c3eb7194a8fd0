/*
 * Binds an ItemDeactivateDeviceViewModel's status and device-title LiveData strings to two text
 * views of a device row. Setting the model, or an emission from either LiveData, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags under the
 * lock, re-reads only the values whose bits are set, moves the observers to the LiveData it found,
 * and writes the text. invalidateAll marks everything dirty, and the constructor calls it so that
 * the first pass fills both views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader_kotlin.ui.devicesmanagement.viewmodel.ItemDeactivateDeviceViewModel;

public class ItemDeactivateDeviceBinding extends DeactivateDeviceItemBinding  {

    /**
     * This layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that are found by id go into slots 3 to 5 of the array that mapBindings builds.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageDevice, 3);
        sViewsWithIds.put(R.id.textStatus, 4);
        sViewsWithIds.put(R.id.btnDeactivate, 5);
    }

    // bit flags of the bound values that changed since the last rebind
    private long mDirtyFlags = -1L;

    public ItemDeactivateDeviceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a six-slot array, with slot 0 holding the root.
        // The private constructor casts that array into the view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemDeactivateDeviceBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 2 is the number of observed local fields: slot 0 for status and slot 1 for titleDevice.
        // This matches onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 2
                , (velvitro.reader.utils.widgets.ButtonView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                );
        // Clears the tags that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Starts with every value dirty so the first executeBindings fills both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. Both read masks, 0xd and 0xe, include it, so the
                // next pass re-reads both status and title.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero flags mean that changes were recorded but executeBindings has not yet
            // consumed them.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(@Nullable ItemDeactivateDeviceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 also lies in both masks, so a new model refreshes both texts. A null model
            // unregisters both LiveData and sets both texts to null.
            mDirtyFlags |= 0x4L;
        }
        // Property id 1 is viewModel, the same id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateLiveDataRegistration. A true return
        // tells the base class that the change needs a rebind.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelStatus((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        case 1 :
            return onChangeViewModelTitleDevice((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatus(androidx.lifecycle.LiveData<java.lang.String> ViewModelStatus, int fieldId) {
        // Only fieldId 0 marks status dirty. Any other id returns false and leaves the flags
        // alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleDevice(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitleDevice, int fieldId) {
        // Same rule as the status handler, for slot 1 and bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStatusGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitleDevice = null;
        java.lang.String viewModelTitleDeviceGetValue = null;
        ItemDeactivateDeviceViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelStatus = null;

        // 0xf covers every bit this class sets.
        if ((dirtyFlags & 0xfL) != 0) {

            // Example: a status emission alone gives flags 0x1. Since 0x1 & 0xd is non-zero and
            // 0x1 & 0xe is zero, only statusText is re-read and rewritten.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.status
                    viewModelStatus = viewModel.getStatus();
                }
                // Moves the slot 0 observer to the current LiveData. With a null model, null is
                // passed here and the old observer is dropped.
                updateLiveDataRegistration(0, viewModelStatus);


                if (viewModelStatus != null) {
                    // read viewModel.status.getValue()
                    viewModelStatusGetValue = viewModelStatus.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleDevice
                    viewModelTitleDevice = viewModel.getTitleDevice();
                }
                // Same re-registration for slot 1, so later title emissions reach
                // onChangeViewModelTitleDevice.
                updateLiveDataRegistration(1, viewModelTitleDevice);


                if (viewModelTitleDevice != null) {
                    // read viewModel.titleDevice.getValue()
                    viewModelTitleDeviceGetValue = viewModelTitleDevice.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs under the same mask as the read. A null model or null value therefore writes
            // null into the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelStatusGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleDeviceGetValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            // Routes the generic variable setter to setViewModel, so the dirty bit and rebind
            // happen the same way.
            setViewModel((ItemDeactivateDeviceViewModel) variable);
        }
        else {
            // Any other id is reported as not handled and changes nothing.
            variableSet = false;
        }
        return variableSet;
    }
}
