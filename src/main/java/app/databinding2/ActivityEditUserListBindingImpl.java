/*
 * Binds the edit-user-list layout to an EditUserListViewModel: it locates the layout's views,
 * attaches three click listeners that call the view model, and feeds the list name, description,
 * cover URL, cover visibility and public flag into the views. Pending work is kept as bits in
 * mDirtyFlags: 0x1, 0x2 and 0x4 for the three observed LiveData values, 0x8 for a new view model
 * and 0x10 for a full rebind. Setting the view model or a LiveData change sets a bit and asks for
 * a rebind; executeBindings then takes and clears the bits under the lock and refreshes only the
 * views whose bits are set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import es.velvitro.vodafone.R;

import app.databinding.generated.callback.ClickListener;
import app.ui.binding.BindingAdaptersKt;
import velvitro.reader_kotlin.ui.lists.viewmodels.EditUserListViewModel;

public class ActivityEditUserListBindingImpl extends EditUserListBinding implements ClickListener.ClickHandler {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// Views with an id but no binding expression are found by id and stored at these indexes
		// of the bindings array; the bound views take indexes 0 to 7.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.main_appbar, 8);
		sViewsWithIds.put(R.id.toolbar, 9);
		sViewsWithIds.put(R.id.nsvMain, 10);
		sViewsWithIds.put(R.id.clData, 11);
		sViewsWithIds.put(R.id.tilListName, 12);
		sViewsWithIds.put(R.id.tilDescription, 13);
		sViewsWithIds.put(R.id.tvPromptSwitchPublicList, 14);
		sViewsWithIds.put(R.id.loadingView, 15);
	}
	// listeners
	@Nullable
	private final android.view.View.OnClickListener mCancelClickListener;
	@Nullable
	private final android.view.View.OnClickListener mSaveClickListener;
	@Nullable
	private final android.view.View.OnClickListener mSelectCoverClickListener;
	// dirty flags
	private long mDirtyFlags = -1L;

	public ActivityEditUserListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// 16 is the size of the bindings array, one slot for each index 0 to 15.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
	}
	private ActivityEditUserListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 3 is the number of LiveData slots this binding observes, the localFieldId values 0 to 2
		// handled in onFieldChange; the casts that follow must match the view type at each index.
		super(bindingComponent, root, 3
			, (velvitro.reader.utils.widgets.ButtonView) bindings[7]
			, (velvitro.reader.utils.widgets.ButtonView) bindings[6]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
			, (com.google.android.material.textfield.TextInputEditText) bindings[4]
			, (com.google.android.material.textfield.TextInputEditText) bindings[3]
			, (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
			, (velvitro.reader.utils.widgets.ThumbnailImageView) bindings[1]
			, (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[15]
			, (com.google.android.material.appbar.AppBarLayout) bindings[8]
			, (androidx.core.widget.NestedScrollView) bindings[10]
			, (androidx.appcompat.widget.SwitchCompat) bindings[5]
			, (com.google.android.material.textfield.TextInputLayout) bindings[13]
			, (com.google.android.material.textfield.TextInputLayout) bindings[12]
			, (androidx.appcompat.widget.Toolbar) bindings[9]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[14]
			);
		this.clearButton.setTag(null);
		this.coverImage.setTag(null);
		this.descriptionInput.setTag(null);
		this.nameInput.setTag(null);
		this.primaryButton.setTag(null);
		this.publicSwitch.setTag(null);
		this.rootLayout.setTag(null);
		this.secondaryButton.setTag(null);
		this.setRootTag(root);
		// listeners
		mCancelClickListener = new ClickListener(this, 3);
		// Source ids 3, 2 and 1 choose the cancel, save and select-cover branches of onClick.
		mSaveClickListener = new ClickListener(this, 2);
		mSelectCoverClickListener = new ClickListener(this, 1);
		// Marks everything dirty so the first executeBindings attaches the listeners and reads
		// every value.
		this.invalidateAll();
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0) { return true; }
		}
		return false;
	}
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 16 is 0x10, the full-rebind bit; each mask in executeBindings (0x18, 0x19, 0x1a,
			// 0x1c) includes it, so every view is refreshed, e.g. 0x10 & 0x19 = 0x10.
			this.mDirtyFlags = 16;
		}
		this.requestRebind();
	}
	@Override
	public void setViewModel(@Nullable EditUserListViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			// 0x8 makes the next executeBindings re-read every value from the new view model,
			// since each group mask includes 0x8.
			this.mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot passed to updateLiveDataRegistration; a true result tells the
		// base class to schedule a rebind.
		switch (localFieldId) {
			case 0: return onChangeViewModelChangeCoverVisibility((LiveData<Integer>) object, fieldId);
			case 1: return onChangeViewModelMutableListPublic((LiveData<Boolean>) object, fieldId);
			case 2: return onChangeViewModelCoverUrl((LiveData<String>) object, fieldId);
		}
		return false;
	}
	// Callback Listeners
	@Override
	public final void onClick(int sourceId, android.view.View callbackArg_0) {
		switch(sourceId) {
			case 1: {
				// localize variables for thread safety
				// viewModel
				EditUserListViewModel viewModel = this.viewModel;
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;
				// viewModel != null
				viewModelJavaLangObjectNull = (viewModel) != (null);
				// A click that arrives before a view model is set does nothing.
				if (viewModelJavaLangObjectNull) {
					viewModel.onClickSelectCover();
				}
				break;
			}
			case 2: {
				// localize variables for thread safety
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;
				// viewModel
				EditUserListViewModel viewModel = this.viewModel;
				// viewModel != null
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					// saving needs both texts and the switch state
					if (nameInput != null && nameInput.getText() != null
							&& descriptionInput != null && descriptionInput.getText() != null
							&& publicSwitch != null) {
						// The texts and switch state are read from the views at click time, so
						// edits not yet pushed to the view model are included.
						viewModel.onClickSaveList(nameInput.getText().toString(), descriptionInput.getText().toString(), publicSwitch.isChecked());
					}
				}
				break;
			}
			case 3: {
				// localize variables for thread safety
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;
				// viewModel
				EditUserListViewModel viewModel = this.viewModel;
				// viewModel != null
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					viewModel.onClickCancel();
				}
				break;
			}
		}
	}
	private boolean onChangeViewModelChangeCoverVisibility(LiveData<Integer> ViewModelChangeCoverVisibility, int fieldId) {
		// fieldId 0 reports a new LiveData value; bit 0x1 makes the next pass re-read cover
		// visibility, and any other fieldId is ignored.
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelMutableListPublic(LiveData<Boolean> ViewModelMutableListPublic, int fieldId) {
		// Same pattern with bit 0x2 for the public flag.
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelCoverUrl(LiveData<String> ViewModelCoverUrl, int fieldId) {
		// Same pattern with bit 0x4 for the cover URL.
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Flags are copied and cleared in one locked step, so a change that arrives during the
		// pass sets fresh bits and triggers another rebind instead of being lost.
		synchronized(this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		// localize variables for thread safety
		// viewModel.changeCoverVisibility
		LiveData<Integer> viewModelChangeCoverVisibility = null;
		// viewModel.changeCoverVisibility.getValue()
		Integer viewModelChangeCoverVisibilityGetValue = null;
		// viewModel.coverUrl.getValue()
		String viewModelCoverUrlGetValue = null;
		// viewModel.listDescription
		String viewModelListDescription = null;
		// viewModel.mutableListPublic
		LiveData<Boolean> viewModelMutableListPublic = null;
		// viewModel.mutableListPublic.getValue()
		Boolean viewModelMutableListPublicGetValue = null;
		// viewModel.listName
		String viewModelListName = null;
		// viewModel
		EditUserListViewModel viewModel = this.viewModel;
		// viewModel.coverUrl
		LiveData<String> viewModelCoverUrl = null;

		if ((dirtyFlags & 0x1fL) != 0) {



			// 0x19 is 0x10 | 0x8 | 0x1: cover visibility is re-read on a full rebind, a new view
			// model or its own change; after setViewModel alone, 0x8 & 0x19 = 0x8, so it is read.
			if ((dirtyFlags & 0x19L) != 0) {

					if (viewModel != null) {
						// read viewModel.changeCoverVisibility
						viewModelChangeCoverVisibility = viewModel.getChangeCoverVisibility();
					}
				// Moves the observer in slot 0 to the current LiveData; a null view model leaves
				// null here, which drops the observation.
				this.updateLiveDataRegistration(0, viewModelChangeCoverVisibility);


				if (viewModelChangeCoverVisibility != null) {
					// read viewModel.changeCoverVisibility.getValue()
					viewModelChangeCoverVisibilityGetValue = viewModelChangeCoverVisibility.getValue();
				}
			}
			if ((dirtyFlags & 0x1aL) != 0) {

					if (viewModel != null) {
						// read viewModel.mutableListPublic
						viewModelMutableListPublic = viewModel.getMutableListPublic();
					}
				this.updateLiveDataRegistration(1, viewModelMutableListPublic);


				if (viewModelMutableListPublic != null) {
					// read viewModel.mutableListPublic.getValue()
					viewModelMutableListPublicGetValue = viewModelMutableListPublic.getValue();
				}
			}
			// 0x18 has no LiveData bit because listName and listDescription are plain strings, so
			// later changes to them reach the inputs only after a new view model or a full rebind.
			if ((dirtyFlags & 0x18L) != 0) {

					if (viewModel != null) {
						// read viewModel.listDescription
						viewModelListDescription = viewModel.getListDescription();
						// read viewModel.listName
						viewModelListName = viewModel.getListName();
					}
			}
			if ((dirtyFlags & 0x1cL) != 0) {

					if (viewModel != null) {
						// read viewModel.coverUrl
						viewModelCoverUrl = viewModel.getCoverUrl();
					}
				this.updateLiveDataRegistration(2, viewModelCoverUrl);


				if (viewModelCoverUrl != null) {
					// read viewModel.coverUrl.getValue()
					viewModelCoverUrlGetValue = viewModelCoverUrl.getValue();
				}
			}
		}
		// batch finished
		if ((dirtyFlags & 0x10L) != 0) {
			// Listeners are attached only on a full rebind, as they never change: primaryButton
			// runs cancel, secondaryButton save, and clearButton cover selection.
			this.primaryButton.setOnClickListener(mCancelClickListener);
			this.secondaryButton.setOnClickListener(mSaveClickListener);
			this.clearButton.setOnClickListener(mSelectCoverClickListener);
		}
		if ((dirtyFlags & 0x18L) != 0) {
			TextViewBindingAdapter.setText(this.descriptionInput, viewModelListDescription);
			TextViewBindingAdapter.setText(this.nameInput, viewModelListName);
		}
		if ((dirtyFlags & 0x19L) != 0) {
			// The clear button and the cover image share the same changeCoverVisibility LiveData.
			BindingAdaptersKt.bindVisibility(this.clearButton, viewModelChangeCoverVisibility);
			BindingAdaptersKt.bindVisibility(this.coverImage, viewModelChangeCoverVisibility);
		}
		if ((dirtyFlags & 0x1cL) != 0) {
			BindingAdaptersKt.bindImageUrl(this.coverImage, viewModelCoverUrl, null, null, null, null, null, null);
		}
		if ((dirtyFlags & 0x1aL) != 0) {
			BindingAdaptersKt.bindChecked(this.publicSwitch, viewModelMutableListPublic);
		}
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            // A variable of another type throws ClassCastException here.
            setViewModel((EditUserListViewModel) variable);
        }
        else {
            // false tells the caller this binding has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }
}
