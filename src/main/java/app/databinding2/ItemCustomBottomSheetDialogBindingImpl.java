/*
 * Binds an ItemCustomBottomSheetDialogViewModel to the option row: its optionTitle LiveData drives
 * the title text and its optionIcon LiveData drives the icon image. mDirtyFlags records pending
 * work: 0x1 means the title LiveData changed, 0x2 the icon LiveData changed, 0x4 the view model
 * was replaced and 0x8 a full invalidation. setViewModel and the LiveData callbacks arriving
 * through onFieldChange set these bits. executeBindings takes and clears the bits under the lock,
 * then re-reads only the parts they select. Local field ids 0 and 1 are the registrations for the
 * title and icon LiveData.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ui.binding.BindingAdaptersKt;
import velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomSheetDialogViewModel;

public class ItemCustomBottomSheetDialogBindingImpl extends ItemCustomBottomSheetDialogBinding  {

    private static final SparseIntArray sViewsWithIds = null;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public ItemCustomBottomSheetDialogBindingImpl(DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Three slots hold the container, the icon and the title; with no id map and no includes,
        // the views are found by their binding tags.
        this(_bindingComponent, _root,
                ViewDataBinding.mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title LiveData and 1 is the icon LiveData, as registered in
        // executeBindings; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onOptionTitleChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onOptionIconChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onOptionTitleChanged(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelOptionTitle, int fieldId) {
        // fieldId 0 means the observed value as a whole changed; any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onOptionIconChanged(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelOptionIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable
            ItemCustomBottomSheetDialogViewModel viewModel) {
        // The field is written before the flag is set, so the next executeBindings reads the new
        // model; bit 0x4 makes both the title branch and the icon branch run.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Property id 1 notifies listeners of the viewModel variable, the same id setVariable
        // accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags together under the lock means a change that arrives
            // during the rest of this method sets fresh bits for another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemCustomBottomSheetDialogViewModel viewModel = mViewModel;
        LiveData<Integer> viewModelOptionTitle = null;
        LiveData<Integer> viewModelOptionIcon = null;
        int viewModelOptionTitleGet = 0;
        Integer viewModelOptionIconGet = null;

        // 0xf covers all four bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is title change (0x1), new view model (0x4) or full invalidation (0x8). For
            // example, after setViewModel the flags are 0x4; both 0x4 & 0xd and 0x4 & 0xe are
            // nonzero, so both LiveData are re-read.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.optionTitle
                        viewModelOptionTitle = viewModel.getOptionTitle();
                    }
                    // Re-registering slot 0 moves the observer from the old LiveData to the new
                    // one, or drops it when viewModelOptionTitle is null.
                    updateLiveDataRegistration(0, viewModelOptionTitle);


                    // safeUnbox turns a null Integer into 0, so the title value is 0 when there is
                    // no model or the LiveData holds no value.
                    if (viewModelOptionTitle != null) {
                        // read viewModel.optionTitle.getValue()
                        viewModelOptionTitleGet = ViewDataBinding.safeUnbox(viewModelOptionTitle.getValue());
                    }
            }
            // 0xe is icon change (0x2), new view model (0x4) or full invalidation (0x8).
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.optionIcon
                        viewModelOptionIcon = viewModel.getOptionIcon();
                    }
                    updateLiveDataRegistration(1, viewModelOptionIcon);


                    if (viewModelOptionIcon != null) {
                        // read viewModel.optionIcon.getValue()
                        viewModelOptionIconGet = viewModelOptionIcon.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // The icon value stays boxed and is null when the view model or its LiveData value is
            // missing; bindImageResource receives it as it is.
            BindingAdaptersKt.bindImageResource(this.icon, viewModelOptionIconGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The int overload of setText treats the value as a string resource id.
            this.title.setText(viewModelOptionTitleGet);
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
            // 0x8 on its own selects both the title branch and the icon branch, since it is part
            // of both 0xd and 0xe.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    private ItemCustomBottomSheetDialogBindingImpl(DataBindingComponent _bindingComponent, View _root,
            Object[] bindings) {
        // Local field count 2 reserves the two LiveData registration slots used in
        // executeBindings.
        super(_bindingComponent, _root, 2
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.container.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        setRootTag(_root);
        // Sets the full-invalidation bit so the first pass reads whatever view model is present.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is accepted; other ids return false and leave the model unchanged.
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((ItemCustomBottomSheetDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
