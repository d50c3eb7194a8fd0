/*
 * Binds a UserAccountMenuOptionViewModel to the views reached through ItemAccountMenuBinding:
 * rootLayout, iconStart, iconEnd, divider and title. The title and icon are observed LiveData. The
 * separator and next-button flags are plain getters, re-read only when the view model is replaced
 * or all bindings are invalidated. dirtyFlags uses bit 1 for a title change, bit 2 for an icon
 * change, bit 4 for a new view model and bit 8 for a full rebind. setViewModel and onFieldChange
 * set bits, and executeBindings takes them and updates only the matching views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountMenuOptionViewModel;

import app.ui.binding.BindingAdaptersKt;

public class UserAccountMenuOptionBinding extends ItemAccountMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Nothing is looked up by id, because all five slots come from views tagged in the layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Read and written only inside synchronized(this), because setViewModel and LiveData callbacks
     * can add bits while executeBindings is taking them.
     */
    private long dirtyFlags;

    public UserAccountMenuOptionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps five view slots from the root, then hands them to the private constructor, which
        // casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private UserAccountMenuOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: index 0 for the title LiveData and index 1 for the icon
        // LiveData, matching onFieldChange.
        super(bindingComponent, root, 2
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (android.view.View) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        // -1 is replaced by 8 in invalidateAll. Since 8 lies inside every mask tested, the first
        // pass sets the icon, the title and all four visibilities.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.iconStart.setTag(null);
        this.iconEnd.setTag(null);
        this.divider.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Executes bindings and invalidates layouts, that want to be invalidated
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the bits under the lock. A change arriving mid-pass sets a fresh
            // bit and gets its own pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        java.lang.Integer viewModelTitleValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIcon = null;
        java.lang.Integer viewModelIconValue = null;
        boolean isNextButtonVisible = false;
        boolean isSeparator = false;
        // These start at 0, the value of View.VISIBLE, but they are applied only under mask 12,
        // and that same mask computes them first.
        int viewModelIsSeparatorViewVisibilityViewGONEViewVISIBLE = 0;
        int viewModelIsNextButtonViewVisibilityViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTitle = null;
        int viewModelIsSeparatorDividerViewVisibilityViewVISIBLEViewGONE = 0;
        velvitro.reader_kotlin.ui.user.viewmodels.UserAccountMenuOptionViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 15) != 0) {


            // Mask 13 re-reads and re-observes the title on a title change (1), a new view model
            // (4) or a full rebind (8). With bits 2 alone, 2 & 13 = 0, so this branch is skipped.
            if ((dirtyFlags & 13) != 0) {


                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                // The registration index 0 must match case 0 in onFieldChange, otherwise title
                // changes would not mark bit 1.
                updateLiveDataRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleValue = viewModelTitle.getValue();
                }
            }
            // Mask 14 does the same for the icon, using bit 2 and local field 1.
            if ((dirtyFlags & 14) != 0) {


                    if (viewModel != null) {
                        // read viewModel.icon
                        viewModelIcon = viewModel.getIcon();
                    }
                updateLiveDataRegistration(1, viewModelIcon);


                if (viewModelIcon != null) {
                    // read viewModel.icon.getValue()
                    viewModelIconValue = viewModelIcon.getValue();
                }
            }
            // These flags are not observable, so a change inside the same view model shows only
            // after setViewModel or invalidateAll runs again. With a null view model both stay
            // false.
            if ((dirtyFlags & 12) != 0) {


                    if (viewModel != null) {
                        // read viewModel.nextButtonVisible
                        isNextButtonVisible = viewModel.isNextButtonVisible();
                        // read viewModel.separator
                        isSeparator = viewModel.isSeparator();
                    }
                if ((dirtyFlags & 12) != 0) {
                    if (isNextButtonVisible) {
                        dirtyFlags |= 128;
                    }
                    else {
                        dirtyFlags |= 64;
                    }
                }
                if ((dirtyFlags & 12) != 0) {
                    if (isSeparator) {
                        dirtyFlags |= 32L;
                        dirtyFlags |= 512L;
                    }
                    else {
                        dirtyFlags |= 16L;
                        dirtyFlags |= 256L;
                    }
                }

                    // read isNextButtonVisible ? View.VISIBLE : View.GONE
                    viewModelIsNextButtonViewVisibilityViewGONEViewVISIBLE = ((isNextButtonVisible) ? (View.VISIBLE) : (View.GONE));

                    // read isSeparator ? View.VISIBLE : View.GONE
                    viewModelIsSeparatorDividerViewVisibilityViewVISIBLEViewGONE = ((isSeparator) ? (View.VISIBLE) : (View.GONE));
                    // read isSeparator ? View.GONE : View.VISIBLE
                    viewModelIsSeparatorViewVisibilityViewGONEViewVISIBLE = ((isSeparator) ? (View.GONE) : (View.VISIBLE));
            }
        }
        if ((dirtyFlags & 14) != 0) {
            // Passes the icon's current Integer value, which is null when there is no view model
            // or the LiveData holds no value.
            BindingAdaptersKt.bindImageResource(this.iconStart, viewModelIconValue);
        }
        // Worked case: isSeparator true makes iconStart and title GONE and divider VISIBLE, and
        // false gives the reverse. iconEnd depends only on isNextButtonVisible. With no view model
        // both flags are false, so iconStart and title show while divider and iconEnd are hidden.
        if ((dirtyFlags & 12) != 0) {
            this.iconStart.setVisibility(viewModelIsSeparatorViewVisibilityViewGONEViewVISIBLE);
            this.iconEnd.setVisibility(viewModelIsNextButtonViewVisibilityViewGONEViewVISIBLE);
            this.divider.setVisibility(viewModelIsSeparatorDividerViewVisibilityViewVISIBLEViewGONE);
            this.title.setVisibility(viewModelIsSeparatorViewVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 13) != 0) {
            // The title, unlike the icon, passes the LiveData object itself rather than its
            // current value.
            BindingAdaptersKt.bindTextResource(this.title, viewModelTitle);
        }
    }

    /**
     * Checks if binding has invalidations, that should be executed
     *
     * @return {@code true} if some bindings are invalidated and they should be executed,
     * {@code false} otherwise
     */
    @Override
    public boolean hasPendingBindings() {
        // Reads the bits under the same lock as the writers, so bits set on another thread are
        // seen.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Flags all layout properties to be invalidated and forces the
     * rebind on the next frame.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 8 rather than OR-ing it in, because every mask tested in executeBindings
            // includes 8 and so covers any pending bits 1, 2 and 4.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Handles a change of an observed local field.
     *
     * @param localFieldId The index of the observed local field.
     * @param object       The observed object that changed.
     * @param fieldId      The data binding ID of the changed property.
     * @return {@code true} if the change marks this binding as dirty, {@code false} otherwise.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any localFieldId other than 0 (title) or 1 (icon) leaves the flags unchanged and returns
        // false.
        switch (localFieldId) {
            case 0: {
                return onTitleChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            }
            case 1: {
                return onIconChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable UserAccountMenuOptionViewModel viewModel) {
        // Stores the model before setting bit 4, so the rebind pass reads the new value.
        // notifyPropertyChanged(1) uses the id that setVariable accepts.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    private boolean onTitleChanged(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks bit 1, which reruns the mask-13 title binding. Other ids return
            // false.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onIconChanged(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIcon, int fieldId) {
        switch (fieldId) {
            // Bit 2 selects the mask-14 branch, which re-reads the icon value and rebinds
            // iconStart's image.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is accepted, and any other id returns false with nothing changed. A non-null
        // object of another type makes the cast throw ClassCastException.
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((UserAccountMenuOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
