/*
 * Binds a settings screen with a title, a switch and a loading view under a ConstraintLayout root,
 * filling the fields of FragmentSettingsHoldsBinding. The layout has no variables, so binding
 * passes only clear the dirty flag. The static table gives the three ids slots 1 to 3, and
 * mapBindings builds a four-slot array. The constructor passes the slots on, keeps the root and
 * schedules a first pass through invalidateAll.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class SettingsRecommendationsBindingImpl extends FragmentSettingsHoldsBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits are set at first, so the binding reports pending work until the first pass.
     */
    private long mDirtyFlags = -1L;
    /**
     * The slot-0 root is kept here because the super call does not receive it.
     */
    private final ConstraintLayout mboundView0;

    static
    {
        sViewsWithIds.put(R.id.settings_hold_title, 1);
        sViewsWithIds.put(R.id.accept_hold_switch, 2);
        sViewsWithIds.put(R.id.loading_view, 3);
    }

    public SettingsRecommendationsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Four slots: the root plus the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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

    private SettingsRecommendationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The arguments come in the order switch (slot 2), loading view (slot 3), title (slot 1),
        // not slot order; each cast must match the view type at that slot.
        super(bindingComponent, root, 0,
        (SwitchCompat) bindings[2],
        (NotTouchableLoadingView) bindings[3],
        (AppCompatTextView) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag after mapBindings; setRootTag then links this binding to
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Every id is reported as set, and nothing is stored.
        return variableSet;
    }
}
