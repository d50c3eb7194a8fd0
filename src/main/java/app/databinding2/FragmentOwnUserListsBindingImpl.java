/*
 * Binds the user's own-lists screen to an OwnUserListsViewModel and to two included layouts. Four
 * LiveData values (favorite records, their visibility, the favorite count and the empty-view
 * visibility) are observed in slots 0, 1, 3 and 5, and the included bindings report through slots
 * 2 and 4. Each change ORs a bit into mDirtyFlags, and executeBindings reads only what the set
 * bits call for before pushing values into the views. The includes share invalidation, pending
 * checks, lifecycle owner and execution with this binding, so both update in the same pass. Two
 * ClickListeners route add and favorites taps to the view model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import es.velvitro.vodafone.R;

import java.util.List;

import app.databinding.generated.callback.ClickListener;
import app.ui.binding.BindingAdaptersKt;
import velvitro.reader_kotlin.ui.commons.models.RecordAdapterModel;
import ui.userlists.adapter.UserListsAdapter;
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel;

public class FragmentOwnUserListsBindingImpl extends OwnUserListsBinding implements ClickListener.ClickHandler {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		// 12 view slots; slot 1 hosts the view_sleeping include, bound in slot 9, and slot 2 hosts
		// view_empty_lists, bound in slot 8.
		sIncludes = new ViewDataBinding.IncludedLayouts(12);
		sIncludes.setIncludes(1, new String[] {"view_sleeping"}, new int[] {9}, new int[] {R.layout.view_sleeping});
		sIncludes.setIncludes(2, new String[] {"view_empty_lists"}, new int[] {8}, new int[] {R.layout.view_empty_lists});
		// Slots 10 and 11 are id-only views.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.nvData, 10);
		sViewsWithIds.put(R.id.loading_view, 11);
	}
	// listeners
	@Nullable
	private final android.view.View.OnClickListener mFavoritesClickListener;
	/**
	 * Listener id 2 (add list) goes to addButton; id 1, above, goes to emptyText and opens
	 * favorites.
	 */
	@Nullable
	private final android.view.View.OnClickListener mAddListClickListener;
	// dirty flags
	private long mDirtyFlags = -1L;

	public FragmentOwnUserListsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// 12 is the number of view slots, indexes 0 to 11.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
	}
	private FragmentOwnUserListsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 6 is the number of observed-field slots, matching onFieldChange cases 0 to 5.
		super(bindingComponent, root, 6
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
			, (ItemTextBinding2) bindings[9]
			, (EmptyStateBinding) bindings[8]
			, (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
			, (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[11]
			, (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
			, (androidx.core.widget.NestedScrollView) bindings[10]
			, (velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView) bindings[5]
			, (androidx.recyclerview.widget.RecyclerView) bindings[6]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[4]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[3]
			);
		this.listsLayout.setTag(null);
		this.listsContainer.setTag(null);
		// Registers each included binding with this one as its container.
		this.setContainedBinding(this.includedToolbar);
		this.setContainedBinding(this.includedContent);
		this.addButton.setTag(null);
		this.emptyContainer.setTag(null);
		this.recordsView.setTag(null);
		this.recyclerView.setTag(null);
		this.titleText.setTag(null);
		this.emptyText.setTag(null);
		this.setRootTag(root);
		// listeners
		mFavoritesClickListener = new ClickListener(this, 1);
		mAddListClickListener = new ClickListener(this, 2);
		// Called after the listeners exist so the first full rebind attaches them.
		this.invalidateAll();
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0) { return true; }
		}
		if (this.includedContent.hasPendingBindings()) { return true; }
		if (this.includedToolbar.hasPendingBindings()) { return true; }
		return false;
	}
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 128 is the full rebind and matches every mask in executeBindings; the includes
			// are invalidated too so they rebind in the same pass.
			this.mDirtyFlags = 128;
		}
		this.includedContent.invalidateAll();
		this.includedToolbar.invalidateAll();
		this.requestRebind();
	}
	@Override
	public void setViewModel(@Nullable OwnUserListsViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			this.mDirtyFlags |= 0x40L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}
	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
		super.setLifecycleOwner(owner);
		this.includedContent.setLifecycleOwner(owner);
		this.includedToolbar.setLifecycleOwner(owner);
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Slot numbers must match the updateLiveDataRegistration calls (0, 1, 3, 5); slots 2 and 4
		// carry changes from the included bindings.
		switch (localFieldId) {
			case 0: return onChangeViewModelFavoriteRecords((LiveData<List<RecordAdapterModel>>) object, fieldId);
			case 1: return onChangeViewModelVisibilityFavorites((LiveData<Integer>) object, fieldId);
			case 2: return onChangeIncludedSleeping((ItemTextBinding2) object, fieldId);
			case 3: return onChangeViewModelFavoriteElements((LiveData<Integer>) object, fieldId);
			case 4: return onChangeIncludedEmptyLists((EmptyStateBinding) object, fieldId);
			case 5: return onChangeViewModelVisibilityEmptyViewFavorites((LiveData<Integer>) object, fieldId);
		}
		return false;
	}
	// Callback Listeners
	@Override
	public final void onClick(int sourceId, android.view.View callbackArg_0) {
		// Ids set in the constructor: 1 opens favorites, 2 adds a list; with no view model either
		// tap does nothing.
		switch(sourceId) {
			case 1: {
				// localize variables for thread safety
				// viewModel
				OwnUserListsViewModel viewModel = this.viewModel;
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;
				// viewModel != null
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					viewModel.navigateToFavorites();
				}
				break;
			}
			case 2: {
				// localize variables for thread safety
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;
				// viewModel
				OwnUserListsViewModel viewModel = this.viewModel;
				// viewModel != null
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					viewModel.onClickAddList();
				}
				break;
			}
		}
	}
	/**
	 * Each handler marks its own bit only for fieldId 0 and returns true to request a rebind:
	 * records 1, favorites visibility 2, sleeping include 4, count 8, empty-lists include 16,
	 * empty-view visibility 32.
	 */
	private boolean onChangeViewModelFavoriteRecords(LiveData<List<RecordAdapterModel>> ViewModelFavoriteRecords, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelVisibilityFavorites(LiveData<Integer> ViewModelVisibilityFavorites, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeIncludedSleeping(ItemTextBinding2 IncludedSleeping, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelFavoriteElements(LiveData<Integer> ViewModelFavoriteElements, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeIncludedEmptyLists(EmptyStateBinding IncludedEmptyLists, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelVisibilityEmptyViewFavorites(LiveData<Integer> ViewModelVisibilityEmptyViewFavorites, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}
	@Override
	protected void executeBindings() {
		// Bits also include 64 for a new view model and 128 for a full rebind; the mask is copied
		// and cleared under the lock so changes during the pass wait for the next one.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		// localize variables for thread safety
		// viewModel.visibilityFavorites
		LiveData<Integer> viewModelVisibilityFavorites = null;
		// viewModel.adapter
		UserListsAdapter viewModelAdapter = null;
		// viewModel.favoriteRecords.getValue()
		List<RecordAdapterModel> viewModelFavoriteRecordsGetValue = null;
		// viewModel.visibilityEmptyViewFavorites
		LiveData<Integer> viewModelVisibilityEmptyViewFavorites = null;
		// viewModel
		OwnUserListsViewModel viewModel = this.viewModel;
		// item count text shown in titleText
		String titleTextQuantityString = null;
		// viewModel.favoriteRecords
		LiveData<List<RecordAdapterModel>> viewModelFavoriteRecords = null;
		// viewModel.visibilityFavorites.getValue()
		Integer viewModelVisibilityFavoritesGetValue = null;
		// viewModel.visibilityEmptyViewFavorites.getValue()
		Integer viewModelVisibilityEmptyViewFavoritesGetValue = null;
		// viewModel.favoriteElements
		LiveData<Integer> viewModelFavoriteElements = null;
		// viewModel.favoriteElements.getValue()
		Integer viewModelFavoriteElementsGetValue = null;

		// 0xeb is bits 1, 2, 8, 32, 64 and 128; bits 4 and 16 have no block here, so an include
		// change is applied only by the executeBindingsOn calls at the end.
		if ((dirtyFlags & 0xebL) != 0) {



			// 0xc1 is the records bit plus the view-model and full-rebind bits.
			if ((dirtyFlags & 0xc1L) != 0) {

					if (viewModel != null) {
						// read viewModel.favoriteRecords
						viewModelFavoriteRecords = viewModel.getFavoriteRecords();
					}
				this.updateLiveDataRegistration(0, viewModelFavoriteRecords);


				if (viewModelFavoriteRecords != null) {
					// read viewModel.favoriteRecords.getValue()
					viewModelFavoriteRecordsGetValue = viewModelFavoriteRecords.getValue();
				}
			}
			// 0xc2 is the favorites-visibility bit plus bits 64 and 128.
			if ((dirtyFlags & 0xc2L) != 0) {

					if (viewModel != null) {
						// read viewModel.visibilityFavorites
						viewModelVisibilityFavorites = viewModel.getVisibilityFavorites();
					}
				this.updateLiveDataRegistration(1, viewModelVisibilityFavorites);


				if (viewModelVisibilityFavorites != null) {
					// read viewModel.visibilityFavorites.getValue()
					viewModelVisibilityFavoritesGetValue = viewModelVisibilityFavorites.getValue();
				}
			}
			// 0xc8 is the count bit plus bits 64 and 128; the title text is derived from the count
			// inside this block.
			if ((dirtyFlags & 0xc8L) != 0) {

					if (viewModel != null) {
						// read viewModel.favoriteElements
						viewModelFavoriteElements = viewModel.getFavoriteElements();
					}
				this.updateLiveDataRegistration(3, viewModelFavoriteElements);

				if (viewModelFavoriteElements != null) {
					// read viewModel.favoriteElements.getValue()
					viewModelFavoriteElementsGetValue = viewModelFavoriteElements.getValue();
				}
				// safeUnbox turns a null count into 0 for choosing the plural form, while the raw
				// Integer is the format argument. Example: a count of 3 selects the form for 3 and
				// formats 3 into it.
				titleTextQuantityString = titleText.getResources().getQuantityString(R.plurals.LISTS_ITEMS, ViewDataBinding.safeUnbox(viewModelFavoriteElementsGetValue), viewModelFavoriteElementsGetValue);
			}
			// 0xc0: the adapter comes from a plain getter, not an observed value, so only a new
			// view model or a full rebind reloads it.
			if ((dirtyFlags & 0xc0L) != 0) {

					if (viewModel != null) {
						// read viewModel.adapter
						viewModelAdapter = viewModel.getAdapter();
					}
			}
			// 0xe0 is the empty-view visibility bit plus bits 64 and 128.
			if ((dirtyFlags & 0xe0L) != 0) {

					if (viewModel != null) {
						// read viewModel.visibilityEmptyViewFavorites
						viewModelVisibilityEmptyViewFavorites = viewModel.getVisibilityEmptyViewFavorites();
					}
				this.updateLiveDataRegistration(5, viewModelVisibilityEmptyViewFavorites);


				if (viewModelVisibilityEmptyViewFavorites != null) {
					// read viewModel.visibilityEmptyViewFavorites.getValue()
					viewModelVisibilityEmptyViewFavoritesGetValue = viewModelVisibilityEmptyViewFavorites.getValue();
				}
			}
		}
		// batch finished
		if ((dirtyFlags & 0xe0L) != 0) {
			// The visibility is applied to the root of the included empty-state layout rather than
			// to a view of this layout.
			BindingAdaptersKt.bindVisibility(this.includedContent.getRoot(), viewModelVisibilityEmptyViewFavorites);
		}
		// Listeners are attached only on a full rebind.
		if ((dirtyFlags & 0x80L) != 0) {
			this.addButton.setOnClickListener(mAddListClickListener);
			this.emptyText.setOnClickListener(mFavoritesClickListener);
		}
		if ((dirtyFlags & 0xc1L) != 0) {
			BindingAdaptersKt.bindRecords(this.recordsView, viewModelFavoriteRecords);
		}
		if ((dirtyFlags & 0xc2L) != 0) {
			BindingAdaptersKt.bindVisibility(this.recordsView, viewModelVisibilityFavorites);
		}
		if ((dirtyFlags & 0xc0L) != 0) {
			BindingAdaptersKt.bindAdapter(this.recyclerView, viewModelAdapter);
		}
		if ((dirtyFlags & 0xc8L) != 0) {
			TextViewBindingAdapter.setText(this.titleText, titleTextQuantityString);
		}
		// Runs the includes' pending bindings after this layout's own, on every pass regardless of
		// which bits were set.
		ViewDataBinding.executeBindingsOn(this.includedContent);
		ViewDataBinding.executeBindingsOn(this.includedToolbar);
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((OwnUserListsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
