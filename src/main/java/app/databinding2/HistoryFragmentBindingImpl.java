/*
 * Binds the history fragment layout to a HistoryViewModel. The view model's adapter and item
 * animator go onto the pagination list, and a line divider is applied on full refreshes. A
 * lock-guarded dirty word uses bit 0x1 for a change in the included binding, 0x2 for a new view
 * model and 0x4 for invalidateAll. The included sleeping-state layout is invalidated, given the
 * same lifecycle owner and executed together with this binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import es.velvitro.vodafone.R;

import app.ui.binding.BindingAdaptersKt;
import app.history.ui.HistoryAdapter;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.CustomItemAnimator;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel;

/**
 * Binding implementation for the history_fragment layout.
 */
public class HistoryFragmentBindingImpl extends HistoryFragmentBinding {

    private final ConstraintLayout rootLayout;

    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // Size 4 matches the mapBindings slot count. Root slot 0 contains one include tagged
        // view_sleeping_binding, whose binding lands in slot 2.
        INCLUDES = new IncludedLayouts(4);
        INCLUDES.setIncludes(0, new String[]{"view_sleeping_binding"}, new int[]{2}, new int[]{R.layout.view_sleeping_binding});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.loading_view, 3);
    }

    private long dirtyFlags = -1L;

    public HistoryFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_ID_MAP));
    }

    private HistoryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 1 reserves local field id 0 for the included binding.
        // setContainedBinding registers it so that its property changes reach onFieldChange.
        super(bindingComponent, root, 1,
                (LabelLayoutBinding) bindings[2],
                (PaginationRecyclerView) bindings[1],
                (NotTouchableLoadingView) bindings[3]
        );

        setContainedBinding(sleepingBinding);

        this.recyclerView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A dirty child counts as pending work even when this binding's own word is 0.
        if (sleepingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        sleepingBinding.invalidateAll();

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSleepingBinding((LabelLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSleepingBinding(LabelLayoutBinding sleepingBinding, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized (this) {
                // Sets bit 0x1. No section of executeBindings tests this bit on its own, so such a
                // change only leads to the nested executeBindingsOn call.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout observes LiveData under the same lifecycle.
        sleepingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(HistoryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the word under the lock, so bits set while binding runs stay in
            // the field for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        HistoryAdapter adapterValue = null;
        CustomItemAnimator customItemAnimatorValue = null;

        HistoryViewModel viewModel = this.viewModel;
        // Example: after setViewModel alone the word is 0x2, and 0x2 & 0x6 is non-zero, so the
        // adapter and animator are read. With a null view model both stay null and are bound as
        // null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                adapterValue = viewModel.getAdapter();
                customItemAnimatorValue = viewModel.getCustomAnimator();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdaptersKt.bindAdapter(this.recyclerView, adapterValue);
            BindingAdaptersKt.bindItemAnimator(this.recyclerView, customItemAnimatorValue);
        }
        // Only bit 0x4, set by invalidateAll, reaches this call. For a word of 0x2, 0x2 & 0x4 is
        // 0, so the divider is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
            PaginationRecyclerView recyclerView = this.recyclerView;
            BindingAdaptersKt.bindDivider(recyclerView,
                    AppCompatResources.getDrawable(recyclerView.getContext(), R.drawable.line_divider));
        }
        // Runs the included binding's pending work as part of this pass.
        ViewDataBinding.executeBindingsOn(sleepingBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((HistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
