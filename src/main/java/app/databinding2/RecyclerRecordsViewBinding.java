/*
 * Gives typed access to the container and the PaginationRecyclerView of
 * R.layout.recycler_records_view and inflates that layout through the data binding library. Both
 * fields are set once in the constructor. The three-argument inflate supplies DataBindingUtil's
 * default component to the four-argument one.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

public abstract class RecyclerRecordsViewBinding extends ViewDataBinding {

	public final ConstraintLayout container;

	public final PaginationRecyclerView recyclerView;

	protected RecyclerRecordsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ConstraintLayout container, PaginationRecyclerView recyclerView) {
		super(_bindingComponent, _root, _localFieldCount);
		// Assigned once here; neither field changes for the life of the binding.
		this.container = container;
		this.recyclerView = recyclerView;
	}

	public static RecyclerRecordsViewBinding inflate(LayoutInflater inflater, ViewGroup root,
			boolean attachToRoot) {
		// Uses DataBindingUtil's default component.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static RecyclerRecordsViewBinding inflate(LayoutInflater inflater, ViewGroup root,
			boolean attachToRoot, Object component) {
		// inflateInternal inflates the layout with the given parent and attach flag and returns
		// its binding as this type.
		return ViewDataBinding
				.<RecyclerRecordsViewBinding>inflateInternal(inflater, R.layout.recycler_records_view, root, attachToRoot,
						component);
	}
}
