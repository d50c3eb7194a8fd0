/*
 * Gives typed access to the root layout, list and title views of the custom_bottom_lists_dialog
 * layout, and holds the view model bound to them. Callers get an instance through the static
 * inflate methods. Because the class is abstract, the returned object is always a subclass, and
 * that subclass implements setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel;

public abstract class CustomBottomListsDialogBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final RecyclerView listRecycler;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Bindable view model. It is null until assigned, and getViewModel returns it unchanged.
     */
    @Bindable
    protected CustomBottomListsDialogViewModel viewModel;

    /**
     * Hands the binding component, root and observed-field count to ViewDataBinding, then fixes
     * the view references, which stay set for the binding's whole life.
     */
    protected CustomBottomListsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayoutCompat rootLayout, RecyclerView listRecycler, AppCompatTextView titleText, AppCompatTextView buttonCancel, View buttonConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.listRecycler = listRecycler;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable CustomBottomListsDialogViewModel viewModel);

    @Nullable
    public CustomBottomListsDialogViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static CustomBottomListsDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component so callers need not supply one.
        // attachToRoot keeps its LayoutInflater meaning for a non-null root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CustomBottomListsDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout by its resource id and returns the binding created for it, typed as
        // this class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.custom_bottom_lists_dialog, root, attachToRoot, component);
    }
}
