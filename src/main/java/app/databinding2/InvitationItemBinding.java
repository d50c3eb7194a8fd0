/*
 * Binds an InvitationItemViewModel to an e-mail input row with a leading and a trailing icon, with
 * the e-mail text bound in both directions. Five LiveData values (the read-only flag, the hint,
 * two icon visibilities and the error) are observed under local ids 0 to 4. Each change enters
 * onFieldChange, sets its own bit in mDirtyFlags and makes the base class schedule a rebind.
 * executeBindings takes and clears the bits under the lock, then reads and registers again only
 * the LiveData that the bits select, and applies them to the views. Text typed into the field goes
 * back through emailTextWatcher into setEmail.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.binding.BindingAdaptersKt;

import velvitro.reader_kotlin.ui.user.viewmodels.InvitationItemViewModel;

public class InvitationItemBinding extends ItemInvitationsBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Both tables are null because all five views, root included, are located by binding tags
        // rather than by id alone.
        sViewsWithIds = null;
    }

    private final ConstraintLayout rootLayout;

    // Writes the edited e-mail text back into the view model
    private InverseBindingListener emailTextWatcher = new InverseBindingListener() {

        @Override
        public void onChange() {
            // The view model is fetched at call time, so each edit goes to whichever view model is
            // set when the user types. Edits are dropped while no view model is set.
            String email = TextViewBindingAdapter.getTextString(InvitationItemBinding.this.etInvitation);
            InvitationItemViewModel _viewModel = InvitationItemBinding.this.mViewModel;
            if ((_viewModel != null ? 1 : 0) != 0) {
                _viewModel.setEmail(email);
            }
        }
    };
    /**
     * Bits: 0x1 emailReadOnly, 0x2 promptEmail, 0x4 visibilityForward, 0x8 visibilityRemove, 0x10
     * emailError, 0x20 view model replaced, 0x40 full rebind.
     */
    private long mDirtyFlags = -1L;

    public InvitationItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private boolean onChangeEmailError(LiveData<Integer> liveData, int fieldId) {
        // Only field id 0, a change of the whole LiveData value, marks the binding dirty.
        // Returning true lets the base class request a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onChangeEmailReadOnly(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangePromptEmail(LiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeVisibilityForward(LiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeVisibilityRemove(LiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean ret = true;
        // Local ids match those passed to updateLiveDataRegistration. For example, a new
        // promptEmail value arrives as id 1 and sets 0x2. The next executeBindings then reruns
        // only the steps whose masks include 0x2 (0x62 and 98), which updates the hint.
        switch (localFieldId) {
            default: {
                ret = false;
                return ret;
            }
            case 0: {
                ret = this.onChangeEmailReadOnly((LiveData) object, fieldId);
                return ret;
            }
            case 1: {
                ret = this.onChangePromptEmail((LiveData) object, fieldId);
                return ret;
            }
            case 2: {
                ret = this.onChangeVisibilityForward((LiveData) object, fieldId);
                return ret;
            }
            case 3: {
                ret = this.onChangeVisibilityRemove((LiveData) object, fieldId);
                return ret;
            }
            case 4: {
                ret = this.onChangeEmailError((LiveData) object, fieldId);
                return ret;
            }
        }
    }

    @Override
    public void setViewModel(InvitationItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x20 appears in every per-view mask in executeBindings except 64. A new view model
            // therefore refreshes all bindings except the text watcher, which needs 0x40.
            this.mDirtyFlags |= 0x20L;
        }
        // Notifies observers of variable id 1, the same id that setVariable maps to the view
        // model.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Boolean emailReadOnlyValue = null;
        String email = null;
        Integer visibilityRemoveValue = null;
        Integer promptEmailValue = null;
        Integer visibilityForwardValue = null;
        LiveData<Boolean> emailReadOnly = null;
        LiveData<Integer> promptEmail = null;
        LiveData<Integer> visibilityForward = null;
        LiveData<Integer> visibilityRemove = null;
        LiveData<Integer> emailError = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        InvitationItemViewModel _viewModel = this.mViewModel;
        // 0x7f covers all seven bits. If none is set, no LiveData is read or registered, and none
        // of the view updates below run, because each of their masks lies within 0x7f.
        long _dirtyFlags = dirtyFlags & 0x7f;
        Integer emailErrorValue = null;
        if (_dirtyFlags != 0) {
            if ((dirtyFlags & 0x61) != 0) {
                emailReadOnly = _viewModel != null ? _viewModel.getEmailReadOnly() : null;
                // Registering under id 0 routes future emailReadOnly changes to onFieldChange case
                // 0. With a null view model, null is passed here, which drops any earlier observer
                // for that id.
                this.updateLiveDataRegistration(0, (LiveData<?>) emailReadOnly);
                if (emailReadOnly != null) {
                    emailReadOnlyValue = emailReadOnly.getValue();
                }
            }
            // The e-mail is a plain value and is not observed. It is read again only when the view
            // model changes or everything is invalidated (0x60).
            if ((dirtyFlags & 0x60) != 0) {
                if (_viewModel != null) {
                    email = _viewModel.getEmail();
                }
            }
            if ((dirtyFlags & 0x62) != 0) {
                promptEmail = _viewModel != null ? _viewModel.getPromptEmail() : null;
                this.updateLiveDataRegistration(1, (LiveData<?>) promptEmail);
                if (promptEmail != null) {
                    promptEmailValue = promptEmail.getValue();
                }
            }
            if ((dirtyFlags & 100) != 0) {
                visibilityForward = _viewModel != null ? _viewModel.getVisibilityForward() : null;
                this.updateLiveDataRegistration(2, (LiveData<?>) visibilityForward);
                if (visibilityForward != null) {
                    visibilityForwardValue = visibilityForward.getValue();
                }
            }
            if ((dirtyFlags & 104) != 0) {
                visibilityRemove = _viewModel != null ? _viewModel.getVisibilityRemove() : null;
                this.updateLiveDataRegistration(3, (LiveData<?>) visibilityRemove);
                if (visibilityRemove != null) {
                    visibilityRemoveValue = visibilityRemove.getValue();
                }
            }
            if ((dirtyFlags & 112) != 0) {
                emailError = _viewModel != null ? _viewModel.getEmailError() : null;
                this.updateLiveDataRegistration(4, (LiveData<?>) emailError);
                if (emailError != null) {
                    emailErrorValue = emailError.getValue();
                }
            }
        }

        // The binding adapters receive the LiveData objects themselves, not the values read above.
        if ((dirtyFlags & 100) != 0) {
            BindingAdaptersKt.bindVisibility(this.ivLeading, visibilityForward);
        }

        if ((dirtyFlags & 104) != 0) {
            BindingAdaptersKt.bindVisibility(this.ivTrailing, visibilityRemove);
        }

        // On a full pass this runs before the watcher is installed below, so setting the initial
        // text does not call back into setEmail.
        if ((dirtyFlags & 96) != 0) {
            TextViewBindingAdapter.setText(this.etInvitation, email);
        }

        if ((dirtyFlags & 97) != 0) {
            BindingAdaptersKt.bindReadOnly(this.etInvitation, emailReadOnly);
        }

        // The error LiveData drives both the edit text and its TextInputLayout within one guard,
        // so the two are updated together.
        if ((dirtyFlags & 112) != 0) {
            BindingAdaptersKt.bindErrorResource(this.etInvitation, emailError);
            BindingAdaptersKt.bindInputLayoutError(this.tilInvitation, emailError);
        }

        // Only a full rebind (0x40) installs the watcher. It is therefore installed on the first
        // pass after the constructor's invalidateAll.
        if ((dirtyFlags & 64) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etInvitation, null, null, null, this.emailTextWatcher);
        }

        if ((dirtyFlags & 98) != 0) {
            BindingAdaptersKt.bindHintResource(this.tilInvitation, promptEmail);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }

            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x40 rather than OR-ing it in. Every mask above includes 0x40, so the next
            // pass reads and applies everything again, including the text watcher.
            this.mDirtyFlags = 64;
        }

        this.requestRebind();
    }

    private InvitationItemBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The 5 is the number of observed LiveData fields, local ids 0 to 4. Array indexes 1 to 4
        // hold the bound views and index 0 holds the root.
        super(bindingComponent, view, 5, (AppCompatImageView) objects[4]
                , (AppCompatImageView) objects[3]
                , (TextInputEditText) objects[2]
                , (TextInputLayout) objects[1]);
        this.ivLeading.setTag(null);
        this.ivTrailing.setTag(null);
        this.etInvitation.setTag(null);
        this.tilInvitation.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((InvitationItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
