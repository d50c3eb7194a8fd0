/*
 * Connects the invitations layout to an InvitationsViewModel. It watches two LiveData values from
 * the view model, an add-email visibility and a confirm-enabled flag, plus the list adapter, and
 * forwards three button clicks back to it. Pending work is kept as bits in mDirtyFlags:
 * setViewModel, the LiveData change callbacks and invalidateAll set bits and request a rebind.
 * executeBindings then takes and clears the bits under the object lock and refreshes only the
 * views whose bits are set. Click listeners are created once in the constructor and attached
 * during the first full rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import app.databinding.generated.callback.ClickListener;
import app.ui.binding.BindingAdaptersKt;
import app.user.adapters.InvitationAdapter;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel;

public class InvitationsBinding extends FragmentInvitationsBaseBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // bit 1: add-email visibility, bit 2: confirm enabled, bit 4: view model, bit 8: full rebind
    private long mDirtyFlags = -1L;
    /**
     * Each callback carries a source id that onClick switches on: 1 is add email, 2 is confirm, 3
     * is cancel.
     */
    @NonNull
    private final View.OnClickListener mCallbackCancel;
    @NonNull
    private final View.OnClickListener mCallbackAddEmail;
    @NonNull
    private final View.OnClickListener mCallbackConfirm;

    static {
        sIncludes = null;
        // These indices are the slots the id-found views take in the array mapBindings returns;
        // slots 0 to 4 hold the views outside this table, which the constructor untags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_disconnection, 5);
        sViewsWithIds.put(R.id.tvPrompt, 6);
        sViewsWithIds.put(R.id.clEmails, 7);
        sViewsWithIds.put(R.id.loading_view, 8);
    }

    public InvitationsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects all 9 views of the layout into one array and hands it to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private boolean onChangeVisibilityAddEmail(LiveData<Integer> liveData0, int fieldId) {
        // Only a fieldId of 0 marks the visibility bit; any other id returns false, so the base
        // class schedules no rebind for it.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeConfirmEnabled(LiveData<Boolean> liveData1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: slot 0
        // is the add-email visibility and slot 1 the confirm flag.
        switch (localFieldId) {
            case 0:
                return onChangeVisibilityAddEmail(
                        (LiveData<Integer>) object, fieldId);

            case 1:
                return onChangeConfirmEnabled(
                        (LiveData<Boolean>) object, fieldId);

            default:
                return false;
        }
    }

    @Override
    public void setViewModel(@Nullable InvitationsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 is in all three masks 12, 13 and 14, so a new view model makes the next pass
            // re-read the adapter and both LiveData values, but does not reattach listeners, which
            // needs bit 8.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // With a null view model every click does nothing, so clicks before setViewModel are
        // dropped.
        switch (sourceId) {
            case 1: {
                InvitationsViewModel viewModel = this.viewModel;
                boolean viewModelIsNonNull = viewModel != null;
                if (viewModelIsNonNull) {
                    viewModel.addEmail();
                }
                break;
            }
            case 2: {
                InvitationsViewModel viewModel = this.viewModel;
                boolean viewModelIsNonNull = viewModel != null;
                if (viewModelIsNonNull) {
                    viewModel.onClickConfirm();
                }
                break;
            }
            case 3: {
                InvitationsViewModel viewModel = this.viewModel;
                boolean viewModelIsNonNull = viewModel != null;
                if (viewModelIsNonNull) {
                    viewModel.onClickCancel();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking a snapshot and clearing under the lock means a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InvitationsViewModel viewModel = this.viewModel;
        LiveData<Integer> visibilityAddEmailViewModelFlag = null;
        LiveData<Boolean> confirmButtonEnabledViewModelFlag = null;
        InvitationAdapter viewModelAdapter = null;
        // 15 is every bit; 12 means view model or full rebind, 13 adds the visibility bit and 14
        // adds the confirm bit. For example, a visibility change alone sets 1, which hits only
        // mask 13, so only addEmailText is refreshed.
        long dirtyFlagsForViewModel = (dirtyFlags & 15L);
        if (dirtyFlagsForViewModel != 0) {
            if ((dirtyFlags & 12L) != 0) {
                boolean viewModelIsNonNull = viewModel != null;
                if (viewModelIsNonNull) {
                    viewModelAdapter = viewModel.getAdapter();
                }
            }
            if ((dirtyFlags & 13L) != 0) {
                boolean viewModelIsNonNull = viewModel != null;
                if (viewModelIsNonNull) {
                    visibilityAddEmailViewModelFlag = viewModel.getVisibilityAddEmail();
                }
                // Moves the observer in slot 0 to the current LiveData, or drops it when there is
                // none, so later value changes arrive through onFieldChange.
                updateLiveDataRegistration(0, visibilityAddEmailViewModelFlag);
                Integer visibilityAddEmailViewModel = null;
                boolean visibilityAddEmailLiveDataNonNull = visibilityAddEmailViewModelFlag != null;
                if (visibilityAddEmailLiveDataNonNull) {
                    visibilityAddEmailViewModel = visibilityAddEmailViewModelFlag.getValue();
                }
            }
            if ((dirtyFlags & 14L) != 0) {
                boolean viewModelIsNonNull = viewModel != null;
                if (viewModelIsNonNull) {
                    confirmButtonEnabledViewModelFlag = viewModel.getConfirmButtonEnabled();
                }
                updateLiveDataRegistration(1, confirmButtonEnabledViewModelFlag);
                Boolean confirmButtonEnabledViewModel = null;
                boolean confirmButtonEnabledLiveDataNonNull = confirmButtonEnabledViewModelFlag != null;
                if (confirmButtonEnabledLiveDataNonNull) {
                    confirmButtonEnabledViewModel = confirmButtonEnabledViewModelFlag.getValue();
                }
            }
        }
        // Only invalidateAll sets bit 8, so listeners are attached on the constructor's first pass
        // and again after any later invalidateAll.
        if ((dirtyFlags & 8L) != 0) {
            this.buttonCancel.setOnClickListener(this.mCallbackCancel);
            this.buttonConfirm.setOnClickListener(this.mCallbackConfirm);
            this.addEmailText.setOnClickListener(this.mCallbackAddEmail);
        }
        if ((dirtyFlags & 14L) != 0) {
            // Passes the LiveData object, which may be null, not its current value.
            BindingAdaptersKt.bindEnabled(this.buttonConfirm, confirmButtonEnabledViewModelFlag);
        }
        if ((dirtyFlags & 12L) != 0) {
            BindingAdaptersKt.bindAdapter(this.emailsList, viewModelAdapter);
        }
        if ((dirtyFlags & 13L) != 0) {
            BindingAdaptersKt.bindVisibility(this.addEmailText, visibilityAddEmailViewModelFlag);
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
            // Assigns rather than ORs: bit 8 is in every mask, so one full pass refreshes
            // everything anyway.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    private InvitationsBinding(DataBindingComponent bindingComponent,
                               @NonNull View root,
                               Object[] bindings) {
        // 2 is the number of observed LiveData slots, matching the two ids onFieldChange handles.
        super(bindingComponent, root, 2
                , (ButtonView) bindings[4]
                , (ButtonView) bindings[3]
                , (ConstraintLayout) bindings[7]
                , (ConstraintLayout) bindings[0]
                , (NotTouchableLoadingView) bindings[8]
                , (RecyclerView) bindings[1]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[2]
                , (View) bindings[5]
        );
        // Clears the tags on the five views in slots 0 to 4; setRootTag then ties this binding to
        // the root view.
        this.buttonCancel.setTag(null);
        this.buttonConfirm.setTag(null);
        this.rootLayout.setTag(null);
        this.emailsList.setTag(null);
        this.addEmailText.setTag(null);
        setRootTag(root);
        mCallbackCancel = new ClickListener(this, 3);
        mCallbackAddEmail = new ClickListener(this, 1);
        mCallbackConfirm = new ClickListener(this, 2);
        // Schedules the first full pass, which attaches the listeners and reads every view-model
        // value.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            // A null argument is accepted and clears the view model; a value of another type
            // throws ClassCastException.
            setViewModel((InvitationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
