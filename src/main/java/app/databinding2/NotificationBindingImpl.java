/*
 * Binds the notification list screen: it sets the RecyclerView's adapter from the
 * NotificationViewModel and drives an included toolbar layout as a child binding. A three-bit
 * dirty mask ties the parts together. setViewModel and invalidateAll set bits, and a change
 * reported for the included binding sets another through onFieldChange. executeBindings clears the
 * mask, rebinds the adapter when the model changed or everything was invalidated, and then runs
 * the included binding's pending work. Invalidation, pending checks and the lifecycle owner are
 * all forwarded to the included binding so the two stay in step.
 */
package app.databinding2;

import android.view.View;

public class NotificationBindingImpl extends FragmentNotificationBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 8 matches the mapBindings count below; setIncludes says the root (slot 0)
        // contains an included view_sleeping_binding layout whose binding fills slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"view_sleeping_binding"},
            new int[] {2},
            new int[] {es.velvitro.vodafone.R.layout.view_sleeping_binding});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(es.velvitro.vodafone.R.id.selectedAll, 3);
        sViewsWithIds.put(es.velvitro.vodafone.R.id.selectableCircle, 4);
        sViewsWithIds.put(es.velvitro.vodafone.R.id.viewSeparateMonth, 5);
        sViewsWithIds.put(es.velvitro.vodafone.R.id.selectableNotification, 6);
        sViewsWithIds.put(es.velvitro.vodafone.R.id.loading_view, 7);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field: per the flag mapping, slot 0 stands for the included binding,
        // which onFieldChange casts back to LabelLayoutBinding.
        super(bindingComponent, root, 1
            , (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[7]
            , (LabelLayoutBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (velvitro.reader.utils.widgets.SelectableCircle) bindings[4]
            , (velvitro.reader.utils.widgets.SelectableCircle) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setContainedBinding makes the included binding send its rebind requests to this one, so
        // both bindings run in a single pass.
        setContainedBinding(this.includedToolbar);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidateAll bit, and it falls inside the 0x6 mask, so the next pass
                // rebinds the adapter.
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated as well, because this binding's own bits do not
        // cover the included binding's views.
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the included binding still counts, so executePendingBindings is not
        // skipped while the toolbar needs a pass.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAdapter((LabelLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdapter(LabelLayoutBinding Adapter, int fieldId) {
        // fieldId 0 means the whole included binding changed; bit 0x1 requests a rebind, and since
        // 0x1 lies outside the 0x6 mask, that pass only re-runs the included binding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setViewModel(velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel ViewModel) {
        // viewModel is a field inherited from FragmentNotificationBinding, and it is written
        // before bit 0x2 is set so that the next pass reads the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any LiveData it observes follows this
        // screen's lifecycle.
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel viewModel = this.viewModel;
        app.notification.ui.NotificationAdapter adapterViewModel = null;

        // Example: after setViewModel the mask holds 0x2, and 0x6 & 0x2 is nonzero, so the adapter
        // is fetched and bound; a mask of just 0x1 skips both blocks.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // read viewModel.adapter
                adapterViewModel = viewModel.getAdapter();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // bindAdapter receives null when no model is set.
            app.ui.binding.BindingAdaptersKt.bindAdapter(this.recyclerView, adapterViewModel);
        }
        // Runs last on every pass, even when none of this binding's bits was set, so pending
        // changes in the included binding are applied.
        executeBindingsOn(includedToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedToolbar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel) variable);
        }
        else {
            // An unknown id returns false without changing any state.
            variableSet = false;
        }
        return variableSet;
    }
}
