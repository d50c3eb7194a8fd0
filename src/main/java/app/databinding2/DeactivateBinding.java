/*
 * Holds typed references to the deactivate screen's loading view and recycler view, plus a
 * bindable view model, and inflates that layout through the data binding library. inflate supplies
 * the default binding component to inflateInternal, which inflates with no parent and no
 * attaching. Concrete subclasses supply setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.devicesmanagement.viewmodel.DeactivateViewModel;

public abstract class DeactivateBinding extends ViewDataBinding {

    @NonNull
    public final NotTouchableLoadingView loadingView;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Stays null until a subclass's setViewModel stores a model. getViewModel returns this field
     * as it is.
     */
    @Bindable
    protected DeactivateViewModel viewModel;

    /**
     * Arguments arrive in the order the generated subclass passes them. localFieldCount goes to
     * ViewDataBinding unchanged and sets how many observable slots it keeps.
     */
    protected DeactivateBinding(Object bindingComponent, View view, int localFieldCount,
                                               NotTouchableLoadingView loadingView, RecyclerView  recyclerView,
                                               AppCompatTextView noHoldsText, View divider, View emptyView) {
        super(bindingComponent, view, localFieldCount);
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }


    public static DeactivateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static DeactivateBinding inflateInternal(@NonNull LayoutInflater inflater,
                                                    Object component) {
        // With a null parent and false for attaching, the caller must place the returned root view
        // in a hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_deactivate, null, false, component);
    }

    public abstract void setViewModel(DeactivateViewModel viewModel);

    @Nullable
    public DeactivateViewModel getViewModel() {
        return viewModel;
    }
}
