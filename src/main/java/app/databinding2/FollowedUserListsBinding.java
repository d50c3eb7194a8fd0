/*
 * Binds a fragment layout of followed authors and user lists to a FollowedUserListsViewModel,
 * including two nested layouts as child bindings. Changes are recorded as bits in mDirtyFlags (0x1
 * toolbar binding, 0x2 empty-view visibility, 0x4 author count, 0x8 empty-state binding, 0x10
 * author-list visibility, 0x20 view model, 0x40 full refresh). setViewModel and LiveData updates
 * set bits and request a rebind. executeBindings takes and clears the bits under the lock, reads
 * only the affected view-model properties, and updates the views. Clicks on recyclerView and
 * titleText go through numbered ClickListener callbacks to onClick, which calls navigateToAuthors
 * on the view model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import app.authors.adapter.AuthorsAdapter;
import app.databinding.generated.callback.ClickListener;
import app.ui.binding.BindingAdaptersKt;
import ui.userlists.adapter.UserListsAdapter;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel;

public class FollowedUserListsBinding extends FragmentFollowedUserListsBinding implements ClickListener.ClickHandler {

    /**
     * Ten binding slots: slot 1 (rootLayout) includes view_sleeping at slot 8 as toolbarLayout,
     * and slot 2 (listContainer) includes view_empty_lists at slot 7 as emptyLayout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The loading view is found by its id and stored in slot 9, not found through a binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"view_sleeping"}, new int[]{8}, new int[]{R.layout.view_sleeping});
        sIncludes.setIncludes(2, new String[]{"view_empty_lists"}, new int[]{7}, new int[]{R.layout.view_empty_lists});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_view, 9);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback7;

    public FollowedUserListsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * The bindings array is indexed by those slots; the 5 passed to super is the count of
     * observable local fields, ids 0 to 4, handled by onFieldChange.
     */
    private FollowedUserListsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (EmptyStateBinding) bindings[7]
            , (ConstraintLayout) bindings[1]
            , (ItemTextBinding) bindings[8]
            , (NotTouchableLoadingView) bindings[9]
            , (LinearLayoutCompat) bindings[2]
            , (NestedScrollView) bindings[0]
            , (RecyclerView) bindings[5]
            , (PaginationRecyclerView) bindings[6]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            );
        // Makes the included binding a child of this binding, so its pending work is checked and
        // run from this binding.
        this.setContainedBinding(emptyLayout);
        // Clears the tags that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.setContainedBinding(toolbarLayout);
        this.listContainer.setTag(null);
        this.scrollView.setTag(null);
        this.recyclerView.setTag(null);
        this.paginatedRecyclerView.setTag(null);
        this.emptyText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new ClickListener(this, 2);
        mCallback7 = new ClickListener(this, 1);
        // Marks everything dirty so the first executeBindings applies every expression and
        // attaches the listeners.
        invalidateAll();
    }

    /**
     * Sets only bit 0x40, but every mask in executeBindings includes 0x40, so all expressions are
     * recomputed; the included bindings are invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        emptyLayout.invalidateAll();
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or either included binding still has dirty state.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 makes the next pass re-read every view-model property; property id 1 matches the id
     * accepted by setVariable.
     */
    @Override
    public void setViewModel(FollowedUserListsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Local ids 0 to 4 map to toolbarLayout, the three LiveData fields and emptyLayout; it returns
     * true only for a handled id whose fieldId is 0, which signals a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarLayout((ItemTextBinding) object, fieldId);
            case 1 :
                return onChangeViewModelVisibilityEmptyViewAuthors((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelAuthorsElements((LiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeEmptyLayout((EmptyStateBinding) object, fieldId);
            case 4 :
                return onChangeViewModelVisibilityAuthors((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks the empty-view visibility (0x2) dirty when its LiveData emits.
     */
    private boolean onChangeViewModelVisibilityEmptyViewAuthors(LiveData<Integer> ViewModelVisibilityEmptyViewAuthors, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks the author-list visibility (0x10) dirty.
     */
    private boolean onChangeViewModelVisibilityAuthors(LiveData<Integer> ViewModelVisibilityAuthors, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks the author count (0x4) dirty, which recomputes emptyText.
     */
    private boolean onChangeViewModelAuthorsElements(LiveData<Integer> ViewModelAuthorsElements, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 is set but no mask in executeBindings tests it; the child binding refreshes itself.
     */
    private boolean onChangeEmptyLayout(EmptyStateBinding EmptyLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x1 is likewise handled only through the child's own executeBindings.
     */
    private boolean onChangeToolbarLayout(ItemTextBinding ToolbarLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Passes the owner to both included bindings so LiveData they observe follows the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyLayout.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together means a change that arrives during this pass sets
        // new bits and starts another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FollowedUserListsViewModel viewModel = this.viewModel;
        java.lang.String viewModelAuthorsElementsGetResourcesGetQuantityString = null;
        androidx.lifecycle.LiveData<Integer> viewModelVisibilityEmptyViewAuthors = null;
        androidx.lifecycle.LiveData<Integer> viewModelVisibilityAuthors = null;
        AuthorsAdapter viewModelAdapterFollowedAuthors = null;
        UserListsAdapter viewModelAdapter = null;

        // 0x76 covers every bit that needs a view-model read; 0x1 and 0x8 are left out because
        // they only concern the child bindings.
        if ((dirtyFlags & 0x76L) != 0) {
            if ((dirtyFlags & 0x60L) != 0) {
                    // With a null view model the adapters stay null and are bound as null.
                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getAdapter();
                        // read viewModel.adapterFollowedAuthors
                        viewModelAdapterFollowedAuthors = viewModel.getAdapterFollowedAuthors();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.visibilityEmptyViewAuthors
                        viewModelVisibilityEmptyViewAuthors = viewModel.getVisibilityEmptyViewAuthors();
                    }
                    // Moves the observer at local id 1 to the current LiveData; a null value
                    // removes it.
                    updateLiveDataRegistration(1, viewModelVisibilityEmptyViewAuthors);
                    if (viewModelVisibilityEmptyViewAuthors != null) {
                        // read viewModel.visibilityEmptyViewAuthors.getValue()
                        viewModelVisibilityEmptyViewAuthors.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    androidx.lifecycle.LiveData<Integer> viewModelAuthorsElements = null;
                    java.lang.Integer viewModelAuthorsElementsGet = null;
                    if (viewModel != null) {
                        // read viewModel.authorsElements
                        viewModelAuthorsElements = viewModel.getAuthorsElements();
                    }
                    // Keeps local id 2 observing the current authorsElements, so later emissions
                    // set 0x4.
                    updateLiveDataRegistration(2, viewModelAuthorsElements);
                    if (viewModelAuthorsElements != null) {
                        // read viewModel.authorsElements.getValue()
                        viewModelAuthorsElementsGet = viewModelAuthorsElements.getValue();
                    }
                    emptyText.getResources().getQuantityString(R.plurals.LISTS_ITEMS,
                            safeUnbox(viewModelAuthorsElementsGet), viewModelAuthorsElementsGet);
                    // safeUnbox turns a null count into 0 for choosing the plural form; for
                    // example a count of 3 picks the form the locale uses for 3, and the original
                    // Integer is passed as the format argument.
                    viewModelAuthorsElementsGetResourcesGetQuantityString =
                            emptyText.getResources().getQuantityString(R.plurals.LISTS_ITEMS,
                                    safeUnbox(viewModelAuthorsElementsGet), viewModelAuthorsElementsGet);
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.visibilityAuthors
                        viewModelVisibilityAuthors = viewModel.getVisibilityAuthors();
                    }
                    // Keeps local id 4 observing visibilityAuthors, whose emissions set 0x10.
                    updateLiveDataRegistration(4, viewModelVisibilityAuthors);
                    if (viewModelVisibilityAuthors != null) {
                        // read viewModel.visibilityAuthors.getValue()
                        viewModelVisibilityAuthors.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {
            BindingAdaptersKt.bindVisibility(this.emptyLayout.getRoot(), viewModelVisibilityEmptyViewAuthors);
        }
        // Adapters depend only on the view model object, so they are rebound only on a new view
        // model or a full refresh.
        if ((dirtyFlags & 0x60L) != 0) {
            BindingAdaptersKt.bindAdapter(this.recyclerView, viewModelAdapterFollowedAuthors);
            BindingAdaptersKt.bindAdapter(this.paginatedRecyclerView, viewModelAdapter);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            BindingAdaptersKt.bindVisibility(this.recyclerView, viewModelVisibilityAuthors);
        }
        // The callbacks are final and never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x40L) != 0) {
            this.recyclerView.setOnClickListener(mCallback8);
            this.titleText.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, viewModelAuthorsElementsGetResourcesGetQuantityString);
        }
        // The included bindings run after this binding's own updates, inside the same pass.
        ViewDataBinding.executeBindingsOn(emptyLayout);
        ViewDataBinding.executeBindingsOn(toolbarLayout);
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                boolean viewModelNonNull = false;
                FollowedUserListsViewModel viewModel = this.viewModel;

                viewModelNonNull = (viewModel) != (null);
                if (viewModelNonNull) {
                    viewModel.navigateToAuthors();
                }
                break;
            }
            case 1: {
                boolean viewModelNonNull = false;
                FollowedUserListsViewModel viewModel = this.viewModel;

                viewModelNonNull = (viewModel) != (null);
                if (viewModelNonNull) {
                    viewModel.navigateToAuthors();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Only variable id 1, the view model, is accepted; any other id returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((FollowedUserListsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
