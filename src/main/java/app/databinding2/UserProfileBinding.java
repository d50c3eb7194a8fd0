/*
 * Binds a UserAccountViewModel to an account screen. The user name goes into emailText, a
 * formatted last-access string and its visibility into nameText, and a menu adapter into
 * itemsRecyclerView. Three LiveData values (user name, last-login visibility, last login) are
 * observed under local ids 0 to 2; a change reaches onFieldChange, sets its bit and triggers a
 * rebind. executeBindings snapshots and clears mDirtyFlags under the lock and reads again only the
 * sources selected by the set bits. The menu adapter is a plain value, refreshed only when the
 * view model is replaced or everything is invalidated.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BindingAdaptersKt;
import app.user.adapters.AccountMenuAdapter;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.CircleUserPhoto;
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel;

public class UserProfileBinding extends UserAccountBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_photo, 4);
        // These are views with ids but no binding: the photo at index 4 and cvMenu at index 5 of
        // the six-slot array.
        sViewsWithIds.put(R.id.cvMenu, 5);
    }

    /**
     * Bits: 0x1 userName, 0x2 visibilityLastLogin, 0x4 lastLogin, 0x8 view model replaced, 0x10
     * full rebind. The initial -1 is overwritten with 16 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public UserProfileBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private boolean onChangeLastLogin(LiveData<String> liveData, int fieldId) {
        // Only field id 0, a change of the whole LiveData value, counts as a change. Returning
        // true tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= (long) 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUserName(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= (long) 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibilityLastLogin(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= (long) 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases follow the ids given to updateLiveDataRegistration: 0 is the user name, 1 the
        // last-login visibility and 2 the last login. Unknown ids report no change.
        switch (localFieldId) {
            case 0:
                return onChangeUserName((LiveData) object, fieldId);
            case 1:
                return onChangeVisibilityLastLogin((LiveData) object, fieldId);
            case 2:
                return onChangeLastLogin((LiveData) object, fieldId);
        }
        return false;
    }


    @Override
    public void setViewModel(UserAccountViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 is part of all four masks in executeBindings, so a new view model refreshes
            // every bound view.
            mDirtyFlags |= (long) 8;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        UserAccountViewModel _viewModel = viewModel;
        AccountMenuAdapter _viewModelAdapterMenu = null;
        String _viewModelLastLoginGetValueNameText = null;
        String _viewModelLastLoginGetValueEmailText = null;
        Integer _viewModelVisibilityLastLoginGetValue = null;
        LiveData<Integer> _viewModelVisibilityLastLogin = null;


        // 0x1f covers all five bits. For example, a new lastLogin value sets 0x4. 0x4 & 0x1c is
        // nonzero while 0x19, 0x1a and 0x18 each give zero, so only the formatted text is rebuilt
        // and set.
        long _dirtyFlags = dirtyFlags & 0x1fL;
        if (_dirtyFlags != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                // read viewModel != null ? viewModel.getUserName() : null
                LiveData<String> _viewModelUserName = null;
                if (_viewModel != null) {
                    _viewModelUserName = _viewModel.getUserName();
                }
                // read viewModel.getUserName()
                updateLiveDataRegistration(0, _viewModelUserName);


                // When the LiveData is present, its user name value is stored in the variable that
                // is later shown in emailText.
                if (_viewModelUserName != null) {
                    // read viewModel.userName.getValue()
                    _viewModelLastLoginGetValueEmailText = _viewModelUserName.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // read viewModel != null ? viewModel.getVisibilityLastLogin() : null
                if (_viewModel != null) {
                    _viewModelVisibilityLastLogin = _viewModel.getVisibilityLastLogin();
                }
                // read viewModel.getVisibilityLastLogin()
                updateLiveDataRegistration(1, _viewModelVisibilityLastLogin);


                if (_viewModelVisibilityLastLogin != null) {
                    // read viewModel.visibilityLastLogin.getValue()
                    _viewModelVisibilityLastLoginGetValue = _viewModelVisibilityLastLogin.getValue();
                }
            }
            // The adapter is not LiveData, so it is read only on a new view model or a full rebind
            // (0x18).
            if ((dirtyFlags & 0x18L) != 0) {
                if (_viewModel != null) {
                    // read viewModel.getAdapterMenu()
                    _viewModelAdapterMenu = _viewModel.getAdapterMenu();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                // read viewModel != null ? viewModel.getLastLogin() : null
                LiveData<String> _viewModelLastLogin = null;
                if (_viewModel != null) {
                    _viewModelLastLogin = _viewModel.getLastLogin();
                }
                // read viewModel.getLastLogin()
                updateLiveDataRegistration(2, _viewModelLastLogin);

                String lastLoginGetValue = null;
                if (_viewModelLastLogin != null) {
                    // read viewModel.lastLogin.getValue()
                    lastLoginGetValue = _viewModelLastLogin.getValue();
                }
                this.nameText.getResources().getString(
                        (R.string.STRING_INFO_LAST_ACCESS), lastLoginGetValue,lastLoginGetValue );

                // Formats the last-access string resource with nameText's resources, passing the
                // last-login value as both format arguments.
                _viewModelLastLoginGetValueNameText = this.nameText.getResources().getString(
                        (R.string.STRING_INFO_LAST_ACCESS), lastLoginGetValue,lastLoginGetValue );
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.nameText, _viewModelLastLoginGetValueNameText);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The visibility LiveData itself, not its value, goes to the adapter. It targets the
            // same nameText that shows the last-access string.
            BindingAdaptersKt.bindVisibility(this.nameText, _viewModelVisibilityLastLogin);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdaptersKt.bindAdapter(this.itemsRecyclerView, _viewModelAdapterMenu);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.emailText, _viewModelLastLoginGetValueEmailText);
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
            // Assigning 0x10, which every mask includes, makes the next pass rebind all views.
            mDirtyFlags = 16;
        }
        super.requestRebind();
    }

    private UserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The 3 is the count of observed LiveData fields. Index 0 is the root ConstraintLayout,
        // and indexes 1 to 3 are the tagged views whose tags are cleared below.
        super(bindingComponent, root, 3
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[5]
                , (AppCompatTextView) bindings[2]
                , (RecyclerView) bindings[3]
                , (AppCompatTextView) bindings[1]
                , (CircleUserPhoto) bindings[4]);
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.itemsRecyclerView.setTag(null);
        this.emailText.setTag(null);
        setRootTag(root);
        // Called last, so the first pass runs with every view field already set and binds
        // everything.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((UserAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
