/*
 * Binds a list screen whose layout has a ConstraintLayout root and one identified
 * PaginationRecyclerView, with no data variables, so each binding pass just clears the dirty flag.
 * mapBindings fills two slots, and the constructor hands both to the superclass. invalidateAll
 * then schedules the first pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

public class PaginatedListBindingImpl extends RecyclerRecordsViewBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static
    {
        // rvList gets slot 1; the root fills slot 0 without an entry.
        sViewsWithIds.put(R.id.rvList, 1);
    }

    public PaginatedListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Two slots: the root and the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings()
    {
        synchronized(this)
        {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    private PaginatedListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0,
        (ConstraintLayout) bindings[0],
        (PaginationRecyclerView) bindings[1]);
        // container is the slot-0 root passed above; its layout tag is cleared after mapBindings,
        // and setRootTag attaches this binding to the root view.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true for every id and stores nothing.
        return variableSet;
    }
}
