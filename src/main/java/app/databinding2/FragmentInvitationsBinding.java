/*
 * Connects the fragment_invitations layout to an InvitationsViewModel. It wires three clickable
 * views to view-model actions and pushes the adapter, the add-email visibility LiveData and the
 * confirm-enabled LiveData into binding adapters. dirtyFlags records pending work: bit 1 is a
 * visibility change, bit 2 a confirm-enabled change, bit 4 a new view model and bit 8 a full
 * rebind. setViewModel and the LiveData callbacks routed through onFieldChange set bits and
 * request a rebind. executeBindings then takes and clears the bits and updates only the views
 * whose masks match.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import es.velvitro.vodafone.R;

import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel;

import app.ui.binding.BindingAdaptersKt;
import app.user.adapters.InvitationAdapter;
import app.databinding.generated.callback.ClickListener;

public class FragmentInvitationsBinding extends FragmentInvitationsBaseBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with no binding expression are found by id and placed in slots 5 to 8 of the
        // nine-slot array. Slots 0 to 4 hold the views reached through layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_disconnection, 5);
        sViewsWithIds.put(R.id.tvPrompt, 6);
        sViewsWithIds.put(R.id.clEmails, 7);
        sViewsWithIds.put(R.id.loading_view, 8);
    }

    /**
     * Each listener reports back to onClick with its own id: 3 for cancel, 1 for add email and 2
     * for confirm.
     */
    @Nullable
    private final View.OnClickListener cancelListener;

    @Nullable
    private final View.OnClickListener addEmailListener;

    @Nullable
    private final View.OnClickListener confirmListener;

    /**
     * Read and written only inside synchronized(this), because setViewModel and LiveData callbacks
     * can add bits while executeBindings is taking them.
     */
    private long dirtyFlags;

    public FragmentInvitationsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps nine view slots from the inflated root, then hands the array to the private
        // constructor, which casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentInvitationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: index 0 for add-email visibility and index
        // 1 for confirm-enabled, matching onFieldChange.
        super(bindingComponent, root, 2
                , (velvitro.reader.utils.widgets.ButtonView) bindings[4]
                , (velvitro.reader.utils.widgets.ButtonView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (android.view.View) bindings[5]
        );
        // -1 marks every bit, but invalidateAll below overwrites it with 8. Since 8 lies inside
        // every mask tested in executeBindings, the first pass attaches the listeners and sets all
        // three bound values.
        this.dirtyFlags = -1L;
        this.buttonCancel.setTag(null);
        this.buttonConfirm.setTag(null);
        this.rootLayout.setTag(null);
        this.emailsList.setTag(null);
        this.addEmailText.setTag(null);
        setRootTag(root);
        // The listeners are built before invalidateAll schedules the first pass, so that pass has
        // non-null listeners to attach.
        this.cancelListener = new ClickListener(this, 3);
        this.addEmailListener = new ClickListener(this, 1);
        this.confirmListener = new ClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Executes bindings and invalidates layouts, that want to be invalidated
     */
    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock. A change arriving during this pass sets a
        // fresh bit and gets its own pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Integer viewModelVisibilityAddEmailValue = null;
        Boolean viewModelConfirmButtonEnabledValue = null;
        InvitationAdapter viewModelAdapter = null;
        InvitationsViewModel viewModel = this.viewModel;
        LiveData<Integer> viewModelVisibilityAddEmail = null;
        LiveData<Boolean> viewModelConfirmButtonEnabled = null;
        // Mask 15 covers bits 1, 2, 4 and 8, so no view-model getter runs when nothing touching
        // them is pending.
        if ((dirtyFlags & 15) != 0) {


            // Mask 12 covers bits 4 and 8. The adapter comes from a plain getter, not LiveData, so
            // it is re-read only after a new view model or a full rebind.
            if ((dirtyFlags & 12) != 0) {


                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getAdapter();
                    }
            }
            // Mask 13 adds bit 1 to mask 12. For example, after setViewModel the bits are 4, and 4
            // & 13 = 4, so visibility is re-read and re-observed. After only a visibility change
            // the bits are 1, so this branch runs and the adapter branch (1 & 12 = 0) is skipped.
            if ((dirtyFlags & 13) != 0) {


                    if (viewModel != null) {
                        // read viewModel.visibilityAddEmail
                        viewModelVisibilityAddEmail = viewModel.getVisibilityAddEmail();
                    }
                // Observes this LiveData as local field 0, so a later change arrives in
                // onFieldChange with localFieldId 0. The two indexes must stay in step.
                updateLiveDataRegistration(0, viewModelVisibilityAddEmail);


                if (viewModelVisibilityAddEmail != null) {
                    // read viewModel.visibilityAddEmail.getValue()
                    viewModelVisibilityAddEmailValue = viewModelVisibilityAddEmail.getValue();
                }
            }
            if ((dirtyFlags & 14) != 0) {


                    if (viewModel != null) {
                        // read viewModel.confirmButtonEnabled
                        viewModelConfirmButtonEnabled = viewModel.getConfirmButtonEnabled();
                    }
                // Observes the confirm-enabled LiveData as local field 1, tied to case 1 in
                // onFieldChange.
                updateLiveDataRegistration(1, viewModelConfirmButtonEnabled);


                if (viewModelConfirmButtonEnabled != null) {
                    // read viewModel.confirmButtonEnabled.getValue()
                    viewModelConfirmButtonEnabledValue = viewModelConfirmButtonEnabled.getValue();
                }
            }
        }
        // Only bit 8 reattaches the listeners. setViewModel adds only bit 4, and the listeners
        // need no reset then because onClick reads this.viewModel at click time.
        if ((dirtyFlags & 8) != 0) {
            this.buttonCancel.setOnClickListener(this.cancelListener);
            this.buttonConfirm.setOnClickListener(this.confirmListener);
            this.addEmailText.setOnClickListener(this.addEmailListener);
        }
        if ((dirtyFlags & 14) != 0) {
            // Hands bindEnabled the LiveData object itself, which is null when there is no view
            // model.
            BindingAdaptersKt.bindEnabled(this.buttonConfirm, viewModelConfirmButtonEnabled);
        }
        if ((dirtyFlags & 12) != 0) {
            BindingAdaptersKt.bindAdapter(this.emailsList, viewModelAdapter);
        }
        if ((dirtyFlags & 13) != 0) {
            BindingAdaptersKt.bindVisibility(this.addEmailText, viewModelVisibilityAddEmail);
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
            // Assigns rather than ORs. Every branch in executeBindings tests a mask containing 8,
            // so any pending bits 1, 2 and 4 are still covered.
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
        // localFieldId is the index given to updateLiveDataRegistration. Any index other than 0 or
        // 1 leaves the flags unchanged and returns false.
        switch (localFieldId) {
            case 0: {
                return onVisibilityAddEmailChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            }
            case 1: {
                return onConfirmEnabledChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable InvitationsViewModel viewModel) {
        // Stores the model before setting bit 4, so the rebind pass reads the new value.
        // notifyPropertyChanged(1) uses the same id 1 that setVariable accepts.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    private boolean onVisibilityAddEmailChanged(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVisibilityAddEmail, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks bit 1, which reruns just the mask-13 visibility work. Other ids
            // return false and nothing is rebound.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onConfirmEnabledChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelConfirmButtonEnabled, int fieldId) {
        switch (fieldId) {
            // Same rule with bit 2, which selects the mask-14 branch that rebinds the confirm
            // button's enabled state.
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
    public final void onClick(int sourceId, View callbackArg_0) {
        // sourceId is the id given to each ClickListener in the constructor. Every case reads
        // this.viewModel at click time and does nothing when it is null.
        switch(sourceId) {
            case 2: {
                {
                    InvitationsViewModel viewModel = this.viewModel;
                    boolean viewModelNotNull = false;
                    viewModelNotNull = (viewModel != null);
                    if (viewModelNotNull) {
                        // read viewModel.onClickConfirm()
                        viewModel.onClickConfirm();
                    }
                }
                break;
            }
            case 3: {
                {
                    InvitationsViewModel viewModel = this.viewModel;
                    boolean viewModelNotNull = false;
                    viewModelNotNull = (viewModel != null);
                    if (viewModelNotNull) {
                        // read viewModel.onClickCancel()
                        viewModel.onClickCancel();
                    }
                }
                break;
            }
            case 1: {
                {
                    InvitationsViewModel viewModel = this.viewModel;
                    boolean viewModelNotNull = false;
                    viewModelNotNull = (viewModel != null);
                    if (viewModelNotNull) {
                        // read viewModel.addEmail()
                        viewModel.addEmail();
                    }
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is accepted, and any other id returns false with the binding untouched. A
        // non-null object that is not an InvitationsViewModel makes the cast throw
        // ClassCastException.
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((InvitationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
