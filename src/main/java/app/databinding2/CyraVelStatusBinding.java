/*
 * Binds a constraint-layout root that holds three checkbox and status-text pairs, with no
 * variables and no expressions. The public constructor maps the inflated tree into a seven-slot
 * array and hands six slots to the superclass in its parameter order. It then registers the
 * binding on the root and sets one dirty bit, so the first executeBindings pass only clears that
 * bit because there is nothing to bind.
 */
package app.databinding2;

import android.view.View;

public class CyraVelStatusBinding extends DialogFilterCyraVelBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps a view that has no binding tag to its slot in the array that mapBindings
        // builds; slot 0 is the root, so these six views take slots 1 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(es.velvitro.vodafone.R.id.check_process, 1);
        sViewsWithIds.put(es.velvitro.vodafone.R.id.check_text_process, 2);
        sViewsWithIds.put(es.velvitro.vodafone.R.id.check_bought, 3);
        sViewsWithIds.put(es.velvitro.vodafone.R.id.check_text_bought, 4);
        sViewsWithIds.put(es.velvitro.vodafone.R.id.check_refused, 5);
        sViewsWithIds.put(es.velvitro.vodafone.R.id.check_text_refused, 6);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CyraVelStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 7 must cover the root plus the six ids above; a smaller count would leave
        // views out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CyraVelStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, so onFieldChange has no case to handle and always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
            , (velvitro.reader.cyraVel.view.widgets.CyraVelStatusTextView) bindings[4]
            , (velvitro.reader.cyraVel.view.widgets.CyraVelStatusTextView) bindings[2]
            , (velvitro.reader.cyraVel.view.widgets.CyraVelStatusTextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag keeps its binding marker from being read again, and setRootTag
        // then stores this binding on the root view so DataBindingUtil.getBinding can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with just the invalidateAll bit, so
                // hasPendingBindings reports true until the next executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }




    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
