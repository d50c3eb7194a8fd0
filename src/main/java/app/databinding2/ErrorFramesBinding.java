/*
 * Concrete binding for a layout with a root ConstraintLayout and three FrameLayouts, which go to
 * the FragmentMainItemBinding superclass. The public constructor maps the root's view tree into a
 * four-slot array, using sViewsWithIds to place the views with ids main_framelayout,
 * secondary_framelayout and container_error_view in slots 1 to 3. The private constructor then
 * passes those views up. The only variable is the fragment, which is stored without any view
 * update, so executeBindings just clears the dirty flags and hasPendingBindings is true only
 * between invalidateAll and the next pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ui.SecondaryFrameFragment;
import es.velvitro.vodafone.R;

public class ErrorFramesBinding extends FragmentMainItemBinding {

    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    public ErrorFramesBinding(DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Four is the slot count: index 0 is the root ConstraintLayout and 1 to 3 come from
        // sViewsWithIds.
        this(_bindingComponent, _root,
                ViewDataBinding.mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Returns true only for variable id 2 and casts the value to SecondaryFrameFragment, so a
     * value of another type throws ClassCastException; any other id returns false without storing
     * anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 2 is the id of the fragment variable
        if (2 == variableId) {
            setFragment((SecondaryFrameFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFragment(@Nullable SecondaryFrameFragment Fragment) {
        this.mFragment = Fragment;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expression reads the fragment, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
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
            // Bit 0x1 is the only flag this class uses; setting it keeps hasPendingBindings true
            // until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private ErrorFramesBinding(DataBindingComponent _bindingComponent, View _root,
            Object[] bindings) {
        // Local field count is 0 because no observables are watched; the superclass takes the
        // error container (slot 3) before main (slot 1) and secondary (slot 2).
        super(_bindingComponent, _root, 0
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[2]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag the view carried from the layout before setRootTag tags the root with
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(_root);
        // Marks the binding dirty so a first pass is scheduled.
        invalidateAll();
    }
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_framelayout, 1);
        sViewsWithIds.put(R.id.secondary_framelayout, 2);
        sViewsWithIds.put(R.id.container_error_view, 3);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
