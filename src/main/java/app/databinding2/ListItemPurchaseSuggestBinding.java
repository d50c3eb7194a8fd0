/*
 * Gives typed access to the views of one list_item_purchase_suggest row, and holds that row's
 * ItemPurchaseSuggestionViewModel. The views are the root layout, title, status icon, subtitle,
 * price, a CyraVelStatusTextView for purchase status, and the date. Rows are created through the
 * static inflate methods, which return a subclass instance that implements setViewModel.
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

import velvitro.reader.cyraVel.view.widgets.CyraVelStatusTextView;
import velvitro.reader_kotlin.ui.melleRix.viewmodels.ItemPurchaseSuggestionViewModel;

public abstract class ListItemPurchaseSuggestBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView statusIcon;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final CyraVelStatusTextView purchaseStatusText;

    @NonNull
    public final AppCompatTextView dateText;

    /**
     * Bindable per-row view model. It is null until assigned, and getViewModel returns it
     * unchanged.
     */
    @Bindable
    protected ItemPurchaseSuggestionViewModel viewModel;

    /**
     * Argument order decides which view becomes which field, so a subclass must pass its views in
     * exactly this order. The kept references are final and annotated non-null.
     */
    protected ListItemPurchaseSuggestBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, AppCompatTextView titleText, AppCompatTextView borderLayout, AppCompatTextView purchaseIcon, AppCompatTextView divider, AppCompatImageView statusIcon, AppCompatTextView subtitleText, AppCompatTextView priceText, CyraVelStatusTextView purchaseStatusText, AppCompatTextView dateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.statusIcon = statusIcon;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.purchaseStatusText = purchaseStatusText;
        this.dateText = dateText;
    }

    public abstract void setViewModel(@Nullable ItemPurchaseSuggestionViewModel viewModel);

    @Nullable
    public ItemPurchaseSuggestionViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ListItemPurchaseSuggestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemPurchaseSuggestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates list_item_purchase_suggest and returns the binding the inflation produced, cast
        // to this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_purchase_suggest, root, attachToRoot, component);
    }
}
