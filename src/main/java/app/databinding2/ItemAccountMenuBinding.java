/*
 * Declares the typed handle for one account-menu row. It exposes the row's container, start and
 * end icons, divider and title as public fields, and keeps the current
 * UserAccountMenuOptionViewModel for the concrete binding to set. Its inflate factories take a
 * parent and an attach flag.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountMenuOptionViewModel;

/**
 * Data binding for the item_account_menu layout.
 */
public abstract class ItemAccountMenuBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    /**
     * Stays null until the concrete setViewModel stores a value; getViewModel returns it as is.
     */
    protected UserAccountMenuOptionViewModel viewModel;
    public final AppCompatImageView iconStart;
    public final AppCompatImageView iconEnd;
    public final View divider;
    public final AppCompatTextView title;

    /**
     * Each view argument is stored in the field of the same name, so the subclass's argument order
     * decides which view each field points to.
     */
    protected ItemAccountMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ConstraintLayout rootLayout, AppCompatImageView iconStart,
                                     AppCompatImageView iconEnd, View divider,
                                     AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.divider = divider;
        this.title = title;
    }

    public static ItemAccountMenuBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                 boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAccountMenuBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                 boolean attachToRoot, Object component) {
        // With a parent and attach set to false, the inflated root takes layout parameters from
        // the parent without being added to it. This suits rows that a list places itself.
        return inflateInternal(inflater, R.layout.item_account_menu, root, attachToRoot, component);
    }

    public abstract void setViewModel(UserAccountMenuOptionViewModel viewModel);

    @Nullable
    public UserAccountMenuOptionViewModel getViewModel() {
        return viewModel;
    }
}
