/*
 * Binds one followed-author row to its ItemFollowedAuthorViewModel. The card background, the image
 * resource and the title text each come from one LiveData of the view model. Setting the view
 * model, or any of the three LiveData emitting, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes those bits and refreshes only the views whose bits were set. The
 * three LiveData are watched as local fields 0, 1 and 2, so onFieldChange and
 * updateLiveDataRegistration must agree on those indices.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.BindingAdaptersKt;

import es.velvitro.vodafone.R;

public class ItemFollowedAuthorResultBindingImpl extends FollowedAuthorItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.clMain, 4);
        sViewsWithIds.put(R.id.ivSelected, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // bit flags of the bound values that changed since the last rebind
    private long mDirtyFlags = -1L;

    public ItemFollowedAuthorResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the length of that bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemFollowedAuthorResultBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 3 is the count of observed LiveData fields: background, colorBackground and name.
        super(bindingComponent, root, 3
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.cardview.widget.CardView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (velvitro.reader.utils.widgets.SelectableCircle) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                );
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules a first pass that binds every view, whether or not a view model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 background, 0x2 colorBackground, 0x4 name, 0x8 the viewModel variable,
                // 0x10 all. Assigning 0x10 drops the initial -1 and any earlier bits.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any change until executeBindings takes the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(@Nullable velvitro.reader_kotlin.ui.authors.viewmodels.ItemFollowedAuthorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // 1 is the viewModel variable id. Bit 0x8 is in every mask of executeBindings, so all
        // three views are refreshed from the new model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // localFieldId is the index passed to updateLiveDataRegistration in executeBindings.
            return onChangeViewModelBackground((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        case 1 :
            return onChangeViewModelColorBackground((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        case 2 :
            return onChangeViewModelName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBackground(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelBackground, int fieldId) {
        // Data binding reports a LiveData emission with fieldId 0. Returning true leads to a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelColorBackground(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelColorBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.lifecycle.LiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a change that arrives while the views
        // update sets new bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelBackgroundGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelName = null;
        java.lang.String viewModelNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelBackground = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelColorBackground = null;
        velvitro.reader_kotlin.ui.authors.viewmodels.ItemFollowedAuthorViewModel viewModel = mViewModel;
        java.lang.Integer viewModelColorBackgroundGetValue = null;

        // Each mask joins one value's bit with 0x8 and 0x10: 0x19 is background, 0x1a
        // colorBackground and 0x1c name. Example: only name emits, the flags are 0x4, so only the
        // name blocks run and the image and card stay as they are.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.background
                    viewModelBackground = viewModel.getBackground();
                }
                // With no view model this registers null, which removes the observer from the
                // previous LiveData.
                updateLiveDataRegistration(0, viewModelBackground);


                if (viewModelBackground != null) {
                    // read viewModel.background.getValue()
                    viewModelBackgroundGetValue = viewModelBackground.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.colorBackground
                    viewModelColorBackground = viewModel.getColorBackground();
                }
                updateLiveDataRegistration(1, viewModelColorBackground);


                if (viewModelColorBackground != null) {
                    // read viewModel.colorBackground.getValue()
                    viewModelColorBackgroundGetValue = viewModelColorBackground.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
                updateLiveDataRegistration(2, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.name.getValue()
                    viewModelNameGetValue = viewModelName.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The card adapter is given the LiveData itself, while the image and title adapters
            // get current values.
            BindingAdaptersKt.bindCardBackground(this.cardView, viewModelColorBackground);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            BindingAdaptersKt.bindImageResource(this.imageView, viewModelBackgroundGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelNameGetValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.authors.viewmodels.ItemFollowedAuthorViewModel) variable);
        }
        else {
            // Any other id returns false, telling the caller that this layout has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }
}
