/*
 * Binds a list item showing a name and a checked icon to an ItemCustomBottomListsDialogViewModel.
 * Two LiveData values are observed, the checked visibility in slot 0 and the list name in slot 1.
 * Their change callbacks, setViewModel and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes the bits, re-reads the affected values and writes the icon
 * visibility and the title text.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomListsDialogViewModel;

public class ItemCustomBottomListsBinding extends ItemCustomBottomListsDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both are null, so no view is looked up by resource id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // bit 1: checked visibility, bit 2: list name, bit 4: view model, bit 8: full rebind
    private long mDirtyFlags = -1L;

    public ItemCustomBottomListsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of views in the layout: root, icon and title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private boolean onChangeListName(LiveData<String> liveData0, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibilityChecked(LiveData<Integer> liveData1, int fieldId) {
        // Slot 0 maps to bit 1 and slot 1 maps to bit 2; the bits follow the slots, not the order
        // of these methods.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVisibilityChecked(
                        (LiveData<Integer>) object, fieldId);

            case 1:
                return onChangeListName(
                        (LiveData<String>) object, fieldId);

            default:
                return false;
        }
    }

    @Override
    public void setViewModel(@Nullable ItemCustomBottomListsDialogViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemCustomBottomListsDialogViewModel viewModel = this.viewModel;
        LiveData<Integer> visibilityCheckedViewModelFlag = null;
        LiveData<String> listNameViewModelFlag = null;
        String listNameViewModel = null;
        Integer visibilityCheckedViewModel = null;
        // The default 0 is kept when mask 13 misses, but in that case the visibility is not
        // written either.
        int visibilityCheckedViewModelInt = 0;
        // 13 is 1+4+8 and 14 is 2+4+8. A list-name change sets 2, which hits 14 but not 13, so
        // only titleText is rewritten.
        long dirtyFlagsForViewModel = (dirtyFlags & 15L);
        if (dirtyFlagsForViewModel != 0) {
            if ((dirtyFlags & 13L) != 0) {
                boolean viewModelIsNonNull = viewModel != null;
                if (viewModelIsNonNull) {
                    visibilityCheckedViewModelFlag = viewModel.getVisibilityChecked();
                }
                updateLiveDataRegistration(0, visibilityCheckedViewModelFlag);
                visibilityCheckedViewModel = null;
                boolean visibilityCheckedLiveDataNonNull = visibilityCheckedViewModelFlag != null;
                if (visibilityCheckedLiveDataNonNull) {
                    visibilityCheckedViewModel = visibilityCheckedViewModelFlag.getValue();
                }
                // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so a missing view
                // model or unset value shows the icon.
                visibilityCheckedViewModelInt = ViewDataBinding.safeUnbox(visibilityCheckedViewModel);
            }
            if ((dirtyFlags & 14L) != 0) {
                boolean viewModelIsNonNull = viewModel != null;
                if (viewModelIsNonNull) {
                    listNameViewModelFlag = viewModel.getListName();
                }
                updateLiveDataRegistration(1, listNameViewModelFlag);
                listNameViewModel = null;
                boolean listNameLiveDataNonNull = listNameViewModelFlag != null;
                if (listNameLiveDataNonNull) {
                    listNameViewModel = listNameViewModelFlag.getValue();
                }
            }
        }
        if ((dirtyFlags & 13L) != 0) {
            this.iconImage.setVisibility(visibilityCheckedViewModelInt);
        }
        if ((dirtyFlags & 14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, listNameViewModel);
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
            // Assigning 8 is enough: bit 8 is in both masks, so every view is rewritten.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    private ItemCustomBottomListsBinding(DataBindingComponent bindingComponent,
                                         @NonNull View root,
                                         Object[] bindings) {
        // 2 observed slots, matching the two cases of onFieldChange.
        super(bindingComponent, root, 2
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        // Clears the tags on all three views, then setRootTag ties this binding to the root view.
        this.rootLayout.setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            // A value of the wrong type throws ClassCastException; any other id returns false so
            // callers can tell the variable is not handled here.
            setViewModel((ItemCustomBottomListsDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
