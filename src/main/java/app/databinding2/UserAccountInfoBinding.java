/*
 * Binds a user account view model to a layout with two text views and a menu RecyclerView. Each
 * LiveData the layout reads (userName, visibilityLastLogin, lastLogin) is registered in its own
 * local field slot. A change there reaches onFieldChange, which sets one dirty bit, and the next
 * executeBindings refreshes only the views that depend on that bit. setViewModel sets one further
 * bit and invalidateAll sets another, and each of these makes every view update.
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

import app.ui.binding.BindingAdaptersKt;
import app.user.adapters.AccountMenuAdapter;
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel;

public class UserAccountInfoBinding extends UserAccountBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Views 4 and 5 are found by id; the other mapped views are found by their binding tags,
		// which the constructor clears afterwards.
		sViewsWithIds.put(R.id.user_photo, 4);
		sViewsWithIds.put(R.id.cvMenu, 5);
	}
	// dirty flags
	private long mDirtyFlags = -1L;

	public UserAccountInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}
	private UserAccountInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Three local field slots match the three LiveData registrations made in executeBindings.
		super(bindingComponent, root, 3
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[2]
			, (androidx.recyclerview.widget.RecyclerView) bindings[3]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[1]
			, (velvitro.reader.utils.widgets.CircleUserPhoto) bindings[4]
			);
		this.emailText.setTag(null);
		this.itemsRecyclerView.setTag(null);
		this.rootLayout.setTag(null);
		this.nameText.setTag(null);
		this.setRootTag(root);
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
			// Bit 0x10 means invalidate all; every mask tested in executeBindings includes it, so
			// all views are rebound.
			this.mDirtyFlags = 16;
		}
		this.requestRebind();
	}
	@Override
	public void setViewModel(@Nullable UserAccountViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			// Bit 0x8 marks a new view model. Like 0x10, it is part of every mask, because each
			// LiveData must be looked up again on the new object.
			this.mDirtyFlags |= 0x8L;
		}
		// 1 is the same id that setVariable accepts for viewModel.
		notifyPropertyChanged(1);
		super.requestRebind();
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot given to updateLiveDataRegistration: 0 userName, 1
		// visibilityLastLogin, 2 lastLogin.
		switch (localFieldId) {
			case 0: return onChangeViewModelUserName((LiveData<String>) object, fieldId);
			case 1: return onChangeViewModelVisibilityLastLogin((LiveData<Integer>) object, fieldId);
			case 2: return onChangeViewModelLastLogin((LiveData<String>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelUserName(LiveData<String> ViewModelUserName, int fieldId) {
		// Here and in the two handlers below, only fieldId 0 counts as a change, and returning
		// true makes the runtime schedule a rebind.
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelVisibilityLastLogin(LiveData<Integer> ViewModelVisibilityLastLogin, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelLastLogin(LiveData<String> ViewModelLastLogin, int fieldId) {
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
		synchronized(this) {
			dirtyFlags = this.mDirtyFlags;
			// Flags are copied and cleared under the lock, so a change arriving during this pass
			// sets new bits for the next pass instead of being lost.
			this.mDirtyFlags = 0;
		}
		// localize variables for thread safety
		// viewModel
		UserAccountViewModel viewModel = this.viewModel;
		// viewModel.userName
		LiveData<String> viewModelUserName = null;
		// viewModel.visibilityLastLogin.getValue()
		Integer viewModelVisibilityLastLoginGetValue = null;
		// viewModel.lastLogin.getValue()
		String viewModelLastLoginGetValue = null;
		// viewModel.adapterMenu
		AccountMenuAdapter viewModelAdapterMenu = null;
		// viewModel.userName.getValue()
		String viewModelUserNameGetValue = null;
		// viewModel.lastLogin
		LiveData<String> viewModelLastLogin = null;
		// viewModel.visibilityLastLogin
		LiveData<Integer> viewModelVisibilityLastLogin = null;
		// last access text shown in nameText
		String lastAccessText = null;

		// Bit map: 0x1 userName, 0x2 visibilityLastLogin, 0x4 lastLogin, 0x8 viewModel, 0x10
		// invalidateAll. Each mask below is 0x18 plus the bit of one LiveData. For example, if
		// only lastLogin changed, dirtyFlags is 0x4, so 0x1c matches while 0x19, 0x1a and 0x18 do
		// not, and only nameText's text is rebuilt.
		if ((dirtyFlags & 0x1fL) != 0) {



			if ((dirtyFlags & 0x19L) != 0) {

					if (viewModel != null) {
						// read viewModel.userName
						viewModelUserName = viewModel.getUserName();
					}
				// With no view model, null is registered, which drops the observer held in slot 0;
				// otherwise the slot switches to the current LiveData.
				this.updateLiveDataRegistration(0, viewModelUserName);

				if (viewModelUserName != null) {
					// read viewModel.userName.getValue()
					viewModelUserNameGetValue = viewModelUserName.getValue();
				}
			}
			if ((dirtyFlags & 0x1aL) != 0) {

					if (viewModel != null) {
						// read viewModel.visibilityLastLogin
						viewModelVisibilityLastLogin = viewModel.getVisibilityLastLogin();
					}
				this.updateLiveDataRegistration(1, viewModelVisibilityLastLogin);


				if (viewModelVisibilityLastLogin != null) {
					// read viewModel.visibilityLastLogin.getValue()
					viewModelVisibilityLastLoginGetValue = viewModelVisibilityLastLogin.getValue();
				}
			}
			if ((dirtyFlags & 0x18L) != 0) {

					if (viewModel != null) {
						// read viewModel.adapterMenu
						viewModelAdapterMenu = viewModel.getAdapterMenu();
					}
			}
			if ((dirtyFlags & 0x1cL) != 0) {

					if (viewModel != null) {
						// read viewModel.lastLogin
						viewModelLastLogin = viewModel.getLastLogin();
					}
				this.updateLiveDataRegistration(2, viewModelLastLogin);


				if (viewModelLastLogin != null) {
					// read viewModel.lastLogin.getValue()
					viewModelLastLoginGetValue = viewModelLastLogin.getValue();
				}
				// The lastLogin value fills both format arguments; when lastLogin or its value is
				// null, null is passed.
				lastAccessText = this.nameText.getResources().getString(R.string.STRING_INFO_LAST_ACCESS, viewModelLastLoginGetValue, viewModelLastLoginGetValue);
			}
		}
		// batch finished
		if ((dirtyFlags & 0x1cL) != 0) {
			TextViewBindingAdapter.setText(this.nameText, lastAccessText);
		}
		if ((dirtyFlags & 0x1aL) != 0) {
			// Receives the LiveData object itself rather than its current value.
			BindingAdaptersKt.bindVisibility(this.nameText, viewModelVisibilityLastLogin);
		}
		if ((dirtyFlags & 0x18L) != 0) {
			BindingAdaptersKt.bindAdapter(this.itemsRecyclerView, viewModelAdapterMenu);
		}
		if ((dirtyFlags & 0x19L) != 0) {
			TextViewBindingAdapter.setText(this.emailText, viewModelUserNameGetValue);
		}
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            // A value that is not a UserAccountViewModel throws ClassCastException here; null is
            // accepted.
            setViewModel((UserAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
