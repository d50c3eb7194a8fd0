/*
 * Holds typed references to the two views of the custom_bottom_sheet_dialog layout, a root
 * ConstraintLayout and a RecyclerView, together with the view model bound to it. Callers get an
 * instance through inflate, which passes the library's default binding component to
 * inflateInternal. That call inflates the layout and returns the concrete binding the library maps
 * to it. Subclasses implement setViewModel, which stores into the protected viewModel field that
 * getViewModel reads back.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel;

public abstract class CustomBottomSheetDialogBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout bottomSheetLayout;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Stays null until a view model is set, so getViewModel may return null and callers must
     * check.
     */
    protected CustomBottomSheetDialogViewModel viewModel;

    protected CustomBottomSheetDialogBinding(Object bindingComponent, View root, int localFieldCount,
                                             ConstraintLayout bottomSheetLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.bottomSheetLayout = bottomSheetLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable CustomBottomSheetDialogViewModel viewModel);

    @Nullable
    public CustomBottomSheetDialogViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static CustomBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CustomBottomSheetDialogBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.custom_bottom_sheet_dialog, root, attachToRoot, bindingComponent);
    }
}
