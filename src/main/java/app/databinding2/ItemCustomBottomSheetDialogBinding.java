/*
 * Abstract binding for one bottom sheet option row in R.layout.item_custom_bottom_sheet_dialog,
 * holding its container, icon and title views and the view model that feeds them. setViewModel is
 * left to the concrete subclass, which stores the model and schedules a rebind. getViewModel reads
 * the protected mViewModel field that the subclass writes. Inflation goes through inflateInternal
 * with the layout id.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomSheetDialogViewModel;

public abstract class ItemCustomBottomSheetDialogBinding extends ViewDataBinding {

    public final ConstraintLayout container;

    public final AppCompatImageView icon;

    public final AppCompatTextView title;

    /**
     * Written by setViewModel in the subclass, and null until a view model is set.
     */
    protected ItemCustomBottomSheetDialogViewModel mViewModel;

    protected ItemCustomBottomSheetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout container, AppCompatImageView icon, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.icon = icon;
        this.title = title;
    }

    /**
     * Implementations store the value in mViewModel and request a rebind so the icon and title
     * follow the new model.
     */
    public abstract void setViewModel(@Nullable
            velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomSheetDialogViewModel viewModel);

    @Nullable
    public velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomSheetDialogViewModel getViewModel() {
        return mViewModel;
    }

    public static ItemCustomBottomSheetDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCustomBottomSheetDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        return ViewDataBinding.<ItemCustomBottomSheetDialogBinding>inflateInternal(inflater, R.layout.item_custom_bottom_sheet_dialog, root, attachToRoot, component);
    }
}
