/*
 * Binds the five identified views of a device row to a layout that uses no variables, so each
 * binding pass only clears the dirty state. The static table gives each view id its slot in the
 * array that mapBindings builds. The private constructor then hands those slots to the
 * superclass's typed fields. Construction ends with invalidateAll, which schedules the first pass,
 * an empty one.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

public class DeactivateDeviceBindingImpl extends DeviceListEmptyBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots 1 to 5; slot 0 is the root, which needs no entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static
    {
        sViewsWithIds.put(R.id.imageDevice, 1);
        sViewsWithIds.put(R.id.titleDevice, 2);
        sViewsWithIds.put(R.id.textStatus, 3);
        sViewsWithIds.put(R.id.labelStatus, 4);
        sViewsWithIds.put(R.id.btnDeactivate, 5);
    }

    public DeactivateDeviceBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Six slots: the root plus the five ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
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
            // Bit 0x2 is the only flag this class sets; any nonzero value makes hasPendingBindings
            // return true.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    private DeactivateDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0,
        (AppCompatButton) bindings[5],
        (ConstraintLayout) bindings[0],
        (AppCompatImageView) bindings[1],
        (AppCompatTextView) bindings[4],
        (AppCompatTextView) bindings[3],
        (AppCompatTextView) bindings[2]);
        // Clears the layout tag on the root once mapBindings has read it, and setRootTag then
        // stores this binding on the root view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and reports it as set without storing it, since nothing in
        // executeBindings reads a variable.
        boolean variableSet = true;
        return variableSet;
    }
}
