/*
 * Binds a layout whose root is a LinearLayout holding one text view, and has no variables and no
 * observed fields. The constructor maps both views, hands them to LabelLayoutBinding and calls
 * invalidateAll, which sets the dirty flag and requests a rebind. executeBindings then only clears
 * that flag, since there are no expressions to apply.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

public class EmptyListMessageBinding extends LabelLayoutBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.text_empty_message, 1);
	}
	// dirty flags
	private long mDirtyFlags = -1L;

	public EmptyListMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Two slots are mapped: the root at index 0 and, through sViewsWithIds, the view with id
		// text_empty_message at index 1.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}
	private EmptyListMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.LinearLayout) bindings[0]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[1]
			);
		this.rootLayout.setTag(null);
		this.setRootTag(root);
		// mDirtyFlags stays nonzero from here until executeBindings runs.
		this.invalidateAll();
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0) { return true; }
		}
		return false;
	}
	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 1;
		}
		this.requestRebind();
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	@Override
	protected void executeBindings() {
		synchronized(this) {
			this.mDirtyFlags = 0;
		}
		// batch finished
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
