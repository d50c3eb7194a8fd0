/*
 * Binds the reminder settings layout to a ReminderViewModel: a recycler view, a button view and an
 * included sleeping layout inside a root constraint layout. setViewModel stores the model and sets
 * dirty bit 0x2, invalidateAll sets 0x4, and a change reported by the included binding sets 0x1.
 * executeBindings reads the model's adapter and hands it to the recycler view only when 0x2 or 0x4
 * is set, and runs the included binding on every pass. Invalidation and the lifecycle owner are
 * passed on to the included binding so both stay in step.
 */
package app.databinding2;

import android.view.View;

public class FragmentSettingsReminderBindingImpl extends FragmentSettingsReminderBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, contains one include: the view_sleeping layout, whose binding lands in
        // slot 2 of the mapBindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_sleeping"},
            new int[] {2},
            new int[] {es.velvitro.vodafone.R.layout.view_sleeping});
        sViewsWithIds = new android.util.SparseIntArray();
        // The button's id maps to slot 3; slot 1, the recycler view, has no id entry here.
        sViewsWithIds.put(es.velvitro.vodafone.R.id.floatingActionButton, 3);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSettingsReminderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsReminderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only id 0, the included binding, reaches
        // onFieldChange. The nulls fill the base binding's other view fields.
        super(bindingComponent, root, 1
            , null
            , (android.view.View) bindings[3]
            , null
            , null
            , (ItemTextBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , null
            , null
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the included binding to this one so its rebind requests reach this binding.
        setContainedBinding(this.includedSleepingBinding);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidateAll bit is set; the 0x6 mask in executeBindings includes it,
                // so the adapter is rebound.
                mDirtyFlags = 0x4L;
        }
        // The included layout is invalidated too, so it is fully rebound on the same pass.
        includedSleepingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because it runs from this
        // binding's executeBindings.
        if (includedSleepingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSleepingBinding((ItemTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSleepingBinding(ItemTextBinding SleepingBinding, int fieldId) {
        // Field id 0 is the catch-all change notice; any other field id is ignored and reported as
        // unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setViewModel(velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is the viewModel flag; the rebind it requests reloads the adapter.
            mDirtyFlags |= 0x2L;
        }
        // Tells property listeners that id 1, the viewModel variable, changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout needs the same owner to observe its own LiveData.
        includedSleepingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives while the bindings run
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.reminder.ui.adapter.ReminderAdapter adapterViewModel = null;
        velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel viewModel = this.mViewModel;

        // 0x6 covers the viewModel bit 0x2 and the invalidateAll bit 0x4; a pass flagged only by
        // the included binding (0x1) leaves the adapter alone. With no model set, bindAdapter
        // receives null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // read viewModel.adapter
                adapterViewModel = viewModel.getAdapter();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            app.ui.binding.BindingAdaptersKt.bindAdapter(this.recyclerView, adapterViewModel);
        }
        // Runs the included binding on every pass, whichever bits were set.
        executeBindingsOn(includedSleepingBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedSleepingBinding
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is accepted; any other id returns false and leaves the model unchanged.
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
