/*
 * Binds an ItemUserListViewModel's ten LiveData properties to a list row: title, item count,
 * follower count, public or private label, a records view, an image content description, and the
 * visibility of several views including an included empty-state layout. Each property has its own
 * observer slot, 1 to 10, and its own dirty bit; slot 0 is the included binding. Setting the
 * model, or an emission from any of these LiveData, sets bits and requests a rebind.
 * executeBindings takes and clears the bits and re-reads and re-registers only the dirty
 * properties. It formats the counts through plural resources, applies values through
 * BindingAdaptersKt and TextViewBindingAdapter, and finally runs the included binding's pending
 * work.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.BindingAdaptersKt;
import velvitro.reader_kotlin.ui.commons.models.RecordAdapterModel;

import es.velvitro.vodafone.R;

public class ItemUserListBinding extends UserListItemBinding  {

    /**
     * There are nine slots. The view in slot 0 contains the view_empty_lists layout, and
     * mapBindings puts that layout's binding in slot 7.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    static {
        sIncludes.setIncludes(0
            , new String[]{"view_empty_lists"}
            , new int[]{7}
            , new int[]{es.velvitro.vodafone.R.layout.view_empty_lists});
    }
    /**
     * clInfo is found by id and stored in slot 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.clInfo, 8);
    }

    // bit flags of the bound values that changed since the last rebind
    private long mDirtyFlags = -1L;

    public ItemUserListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the nine-slot array: 0 is the root, 1 to 6 are the views whose tags are cleared
        // below, 7 is the included binding and 8 is clInfo.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemUserListBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 11 observed local fields: slot 0 is the included binding and slots 1 to 10 are the view
        // model LiveData, in the same order as onFieldChange.
        super(bindingComponent, root, 11
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (EmptyStateBinding) bindings[7]
                );
        this.contentLayout.setTag(null);
        this.imageView.setTag(null);
        this.recordsView.setTag(null);
        this.countView.setTag(null);
        this.authorView.setTag(null);
        this.dateView.setTag(null);
        this.titleView.setTag(null);
        // Registers the included binding as a child of this one, so that its rebind requests are
        // handled through this binding.
        setContainedBinding(this.includedLayout);
        setRootTag(root);
        // Starts fully dirty so that the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 is the full-refresh bit. It is part of every per-property mask, so all
                // ten properties are re-read on the next pass.
                mDirtyFlags = 0x1000L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, because executeBindings here finishes
        // it through executeBindingsOn.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable velvitro.reader_kotlin.ui.lists.viewmodels.ItemUserListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x800 sits in every per-property mask. A new model therefore re-reads all ten
            // properties, while a null model unregisters every LiveData and hands nulls to the
            // adapters.
            mDirtyFlags |= 0x800L;
        }
        // Property id 1 is viewModel, the same id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The bit for local field n is 1 << n. For example, slot 0 sets 0x1, slot 3 sets 0x8 and
        // slot 10 sets 0x400.
        switch (localFieldId) {
        case 0 :
            return onChangeIncludedEmptyView((EmptyStateBinding) object, fieldId);
        case 1 :
            return onChangeViewModelVisibilityRecords((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        case 2 :
            return onChangeViewModelNavigateContentDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        case 3 :
            return onChangeViewModelRecords((androidx.lifecycle.LiveData<java.util.List<RecordAdapterModel>>) object, fieldId);
        case 4 :
            return onChangeViewModelVisibilityFollowers((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        case 5 :
            return onChangeViewModelVisibilityEmptyView((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        case 6 :
            return onChangeViewModelPrivate((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 7 :
            return onChangeViewModelFollowers((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        case 8 :
            return onChangeViewModelElements((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        case 9 :
            return onChangeViewModelVisibilityPrivate((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        case 10 :
            return onChangeViewModelName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedEmptyView(EmptyStateBinding IncludedEmptyView, int fieldId) {
        // Only fieldId 0 marks the row dirty. Any other id returns false and leaves the flags
        // alone; the same rule holds in every handler below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityRecords(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVisibilityRecords, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNavigateContentDescription(androidx.lifecycle.LiveData<java.lang.String> ViewModelNavigateContentDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecords(androidx.lifecycle.LiveData<java.util.List<RecordAdapterModel>> ViewModelRecords, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityFollowers(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVisibilityFollowers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityEmptyView(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVisibilityEmptyView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrivate(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPrivate, int fieldId) {
        // Bit 0x40 drives only the public or private label text of dateView; that view's
        // visibility has its own bit, 0x200.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFollowers(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelFollowers, int fieldId) {
        // Bit 0x80 drives the formatted follower text in authorView.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelElements(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelElements, int fieldId) {
        // Bit 0x100 drives the formatted element count in countView.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityPrivate(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVisibilityPrivate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.lifecycle.LiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a change arriving during this
            // pass sets fresh bits and gets its own rebind.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibilityRecords = null;
        java.lang.Integer viewModelVisibilityRecordsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNavigateContentDescription = null;
        java.lang.String viewModelNavigateContentDescriptionGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<RecordAdapterModel>> viewModelRecords = null;
        java.util.List<RecordAdapterModel> viewModelRecordsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibilityFollowers = null;
        java.lang.Integer viewModelVisibilityFollowersGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibilityEmptyView = null;
        java.lang.Integer viewModelVisibilityEmptyViewGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPrivate = null;
        java.lang.Boolean viewModelPrivateBoxedValue = null;
        // Primitive copy of the private flag. It stays false when the model or its value is null.
        boolean viewModelPrivateGetValue = false;
        java.lang.String dateViewResourcesGetStringViewModelPrivateGetValueLISTSPRIVATELISTSPUBLIC = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelFollowers = null;
        java.lang.Integer viewModelFollowersGetValue = null;
        java.lang.String authorViewResourcesGetQuantityStringViewModelFollowersGetValueViewModelFollowersGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelElements = null;
        java.lang.Integer viewModelElementsGetValue = null;
        java.lang.String viewModelElementsGetViewResourcesGetQuantityStringViewModelElementsGetValueViewModelElementsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibilityPrivate = null;
        java.lang.Integer viewModelVisibilityPrivateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelName = null;
        java.lang.String viewModelNameGetValue = null;
        // The model is read into a local once, so every block in this pass uses the same model.
        velvitro.reader_kotlin.ui.lists.viewmodels.ItemUserListViewModel viewModel = mViewModel;

        // 0x1ffe is every bit except 0x1. A change reported only by the included binding therefore
        // skips all view model reads and reaches only executeBindingsOn at the end.
        if ((dirtyFlags & 0x1ffeL) != 0) {


            // Each block's mask is 0x1800 (full refresh or new model) plus the property's own bit.
            // For example, 0x1802 re-reads visibilityRecords when the flags contain 0x2, 0x800 or
            // 0x1000.
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibilityRecords
                        viewModelVisibilityRecords = viewModel.getVisibilityRecords();
                    }
                    // Moves the slot 1 observer to the current LiveData, or removes it when the
                    // model gives null.
                    updateLiveDataRegistration(1, viewModelVisibilityRecords);


                    if (viewModelVisibilityRecords != null) {
                        // read viewModel.visibilityRecords.getValue()
                        viewModelVisibilityRecordsGetValue = viewModelVisibilityRecords.getValue();
                    }
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.navigateContentDescription
                        viewModelNavigateContentDescription = viewModel.getNavigateContentDescription();
                    }
                    // Slot 2 observer. The value read below is only a local; the adapter later
                    // receives the LiveData itself.
                    updateLiveDataRegistration(2, viewModelNavigateContentDescription);


                    if (viewModelNavigateContentDescription != null) {
                        // read viewModel.navigateContentDescription.getValue()
                        viewModelNavigateContentDescriptionGetValue = viewModelNavigateContentDescription.getValue();
                    }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.records
                        viewModelRecords = viewModel.getRecords();
                    }
                    // Slot 3 observer for the records list, which recordsView receives as a
                    // LiveData.
                    updateLiveDataRegistration(3, viewModelRecords);


                    if (viewModelRecords != null) {
                        // read viewModel.records.getValue()
                        viewModelRecordsGetValue = viewModelRecords.getValue();
                    }
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibilityFollowers
                        viewModelVisibilityFollowers = viewModel.getVisibilityFollowers();
                    }
                    updateLiveDataRegistration(4, viewModelVisibilityFollowers);


                    if (viewModelVisibilityFollowers != null) {
                        // read viewModel.visibilityFollowers.getValue()
                        viewModelVisibilityFollowersGetValue = viewModelVisibilityFollowers.getValue();
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibilityEmptyView
                        viewModelVisibilityEmptyView = viewModel.getVisibilityEmptyView();
                    }
                    updateLiveDataRegistration(5, viewModelVisibilityEmptyView);


                    if (viewModelVisibilityEmptyView != null) {
                        // read viewModel.visibilityEmptyView.getValue()
                        viewModelVisibilityEmptyViewGetValue = viewModelVisibilityEmptyView.getValue();
                    }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPrivate()
                        viewModelPrivate = viewModel.getPrivate();
                    }
                    updateLiveDataRegistration(6, viewModelPrivate);


                    if (viewModelPrivate != null) {
                        // read viewModel.getPrivate().getValue()
                        viewModelPrivateBoxedValue = viewModelPrivate.getValue();
                    }
                    // safeUnbox turns a null Boolean into false, so a missing value shows the
                    // public label.
                    viewModelPrivateGetValue = ViewDataBinding.safeUnbox(viewModelPrivateBoxedValue);
                // This check repeats the enclosing mask, so one branch always runs. It records the
                // result in bit 0x4000 or 0x2000 of the local copy only, leaving mDirtyFlags
                // untouched.
                if((dirtyFlags & 0x1840L) != 0) {
                    if(viewModelPrivateGetValue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // Example: true reads R.string.LISTS_PRIVATE through dateView's resources,
                    // while false or null reads R.string.LISTS_PUBLIC.
                    dateViewResourcesGetStringViewModelPrivateGetValueLISTSPRIVATELISTSPUBLIC = ((viewModelPrivateGetValue) ? (dateView.getResources().getString(R.string.LISTS_PRIVATE)) : (dateView.getResources().getString(R.string.LISTS_PUBLIC)));
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.followers
                        viewModelFollowers = viewModel.getFollowers();
                    }
                    updateLiveDataRegistration(7, viewModelFollowers);


                    if (viewModelFollowers != null) {
                        // read viewModel.followers.getValue()
                        viewModelFollowersGetValue = viewModelFollowers.getValue();
                    }


                    authorView.getResources().getQuantityString(R.plurals.LISTS_FOLLOWERS, ViewDataBinding.safeUnbox(viewModelFollowersGetValue), viewModelFollowersGetValue);
                    // getQuantityString picks the plural form from the unboxed count, with null
                    // read as 0, and passes the boxed count as the format argument. For example, a
                    // count of 1 selects the one form in English.
                    authorViewResourcesGetQuantityStringViewModelFollowersGetValueViewModelFollowersGetValue = authorView.getResources().getQuantityString(R.plurals.LISTS_FOLLOWERS, ViewDataBinding.safeUnbox(viewModelFollowersGetValue), viewModelFollowersGetValue);
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.elements
                        viewModelElements = viewModel.getElements();
                    }
                    updateLiveDataRegistration(8, viewModelElements);


                    if (viewModelElements != null) {
                        // read viewModel.elements.getValue()
                        viewModelElementsGetValue = viewModelElements.getValue();
                    }


                    countView.getResources().getQuantityString(R.plurals.LISTS_ITEMS, ViewDataBinding.safeUnbox(viewModelElementsGetValue), viewModelElementsGetValue);
                    // Same plural lookup for the element count, using R.plurals.LISTS_ITEMS.
                    viewModelElementsGetViewResourcesGetQuantityStringViewModelElementsGetValueViewModelElementsGetValue = countView.getResources().getQuantityString(R.plurals.LISTS_ITEMS, ViewDataBinding.safeUnbox(viewModelElementsGetValue), viewModelElementsGetValue);
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibilityPrivate
                        viewModelVisibilityPrivate = viewModel.getVisibilityPrivate();
                    }
                    // Slot 9 observer for dateView's visibility, which is independent of the label
                    // text set from the private flag.
                    updateLiveDataRegistration(9, viewModelVisibilityPrivate);


                    if (viewModelVisibilityPrivate != null) {
                        // read viewModel.visibilityPrivate.getValue()
                        viewModelVisibilityPrivateGetValue = viewModelVisibilityPrivate.getValue();
                    }
            }
            if ((dirtyFlags & 0x1c00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    // Slot 10 observer for the title text.
                    updateLiveDataRegistration(10, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.getValue()
                        viewModelNameGetValue = viewModelName.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            // bindContentDescription receives the LiveData object, not the string value read
            // above.
            BindingAdaptersKt.bindContentDescription(this.imageView, viewModelNavigateContentDescription);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            // bindRecords likewise receives the LiveData of the list rather than the list itself.
            BindingAdaptersKt.bindRecords(this.recordsView, viewModelRecords);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            // recordsView is updated under two separate masks, so a records change leaves its
            // visibility alone and vice versa.
            BindingAdaptersKt.bindVisibility(this.recordsView, viewModelVisibilityRecords);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            // Writes the element count text that was formatted under the same mask, or null text
            // when the model is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countView, viewModelElementsGetViewResourcesGetQuantityStringViewModelElementsGetValueViewModelElementsGetValue);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            // Writes the follower text, while authorView's visibility is handled just below under
            // bit 0x10.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorView, authorViewResourcesGetQuantityStringViewModelFollowersGetValueViewModelFollowersGetValue);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            BindingAdaptersKt.bindVisibility(this.authorView, viewModelVisibilityFollowers);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            // dateView takes its text from the private flag (0x40) and its visibility from
            // visibilityPrivate (0x200), so either can change alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, dateViewResourcesGetStringViewModelPrivateGetValueLISTSPRIVATELISTSPUBLIC);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            BindingAdaptersKt.bindVisibility(this.dateView, viewModelVisibilityPrivate);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            // Visibility is applied to the included layout's root view, which is reached through
            // its binding.
            BindingAdaptersKt.bindVisibility(this.includedLayout.getRoot(), viewModelVisibilityEmptyView);
        }
        // Runs after this binding's own writes, so a pass triggered only by bit 0x1 still rebinds
        // the included layout.
        executeBindingsOn(includedLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            // Routes the generic variable setter to setViewModel, so the dirty bit and rebind
            // happen the same way.
            setViewModel((velvitro.reader_kotlin.ui.lists.viewmodels.ItemUserListViewModel) variable);
        }
        else {
            // Any id other than 1 is reported as not handled and leaves the model unchanged.
            variableSet = false;
        }
        return variableSet;
    }
}
