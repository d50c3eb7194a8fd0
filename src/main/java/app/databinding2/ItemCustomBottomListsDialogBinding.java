/*
 * Gives typed access to the root layout, icon and title of one item_custom_bottom_lists_dialog
 * row, and holds that row's ItemCustomBottomListsDialogViewModel. The static inflate methods
 * return a subclass instance that implements setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomListsDialogViewModel;

public abstract class ItemCustomBottomListsDialogBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Bindable per-row view model. It is null until assigned, and getViewModel returns it as is.
     */
    @Bindable
    protected ItemCustomBottomListsDialogViewModel viewModel;

    /**
     * Hands the component, root and observed-field count to ViewDataBinding, then fixes the three
     * view references for the binding's life.
     */
    protected ItemCustomBottomListsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, AppCompatImageView iconImage, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable ItemCustomBottomListsDialogViewModel viewModel);

    @Nullable
    public ItemCustomBottomListsDialogViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ItemCustomBottomListsDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCustomBottomListsDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the row layout by resource id and returns the binding created for it, typed as
        // this class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_custom_bottom_lists_dialog, root, attachToRoot, component);
    }
}
