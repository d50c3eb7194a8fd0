/*
 * Binds the holds fragment layout to a HoldsViewModel by placing the view model's adapter on the
 * list. It keeps the included sleeping-state binding in step: the child is registered as observed
 * field 0, invalidated with this binding, given the same lifecycle owner and executed at the end
 * of each pass. A lock-guarded dirty word carries 0x1 for a child change, 0x2 for a new view model
 * and 0x4 for invalidateAll.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import app.ui.binding.BindingAdaptersKt;
import app.holds.adapter.HoldsAdapter;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel;

/**
 * Binding implementation for the fragment_holds layout.
 */
public class HoldsFragmentBindingImpl extends HoldsFragmentBinding {

    private final ConstraintLayout rootLayout;

    private static final IncludedLayouts INCLUDES
            = new IncludedLayouts(4);
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // Static initializers run in source order, so INCLUDES already exists when setIncludes is
        // called here. The include in root slot 0 fills slot 2.
        INCLUDES.setIncludes(0, new String[]{"view_sleeping_binding"}, new int[]{2}, new int[]{R.layout.view_sleeping_binding});
        VIEW_ID_MAP = new SparseIntArray();
        // Only the loading view, in slot 3, is found by id. mapBindings is asked for 4 slots to
        // cover root, list, include and loader.
        VIEW_ID_MAP.put(R.id.loading_view, 3);
    }

    private long dirtyFlags = -1L;

    public HoldsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_ID_MAP));
    }

    private HoldsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 1 gives the included binding local field id 0, the case handled in
        // onFieldChange.
        super(bindingComponent, root, 1
                , (LabelLayoutBinding) bindings[2]
                , (RecyclerView) bindings[1]
                , (NotTouchableLoadingView) bindings[3]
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
        // A dirty child counts as pending even when this binding's own word is 0.
        if (sleepingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full refresh sets bit 0x4, which passes the 0x6 mask, so the next pass rebinds the
            // adapter.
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
                // Sets 0x1, which the 0x6 mask excludes, so a child change only triggers the
                // nested executeBindingsOn.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        sleepingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(HoldsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Announces variable id 1, the id that setVariable maps to this setter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen together under the lock, so bits set during binding
            // survive for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        HoldsAdapter adapterValue = null;

        HoldsViewModel viewModel = this.viewModel;
        // Example: a word of 0x2 or 0x4 passes the mask and the adapter is rebound, as null when
        // there is no view model. A word of 0x1 gives 0 and skips this step.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                adapterValue = viewModel.getAdapter();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdaptersKt.bindAdapter(this.recyclerView, adapterValue);
        }
        ViewDataBinding.executeBindingsOn(sleepingBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((HoldsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
