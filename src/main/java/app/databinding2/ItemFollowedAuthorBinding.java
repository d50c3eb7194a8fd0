/*
 * Abstract binding for R.layout.item_followed_author that keeps the card, icon and title views and
 * a protected viewModel, which concrete subclasses fill in through setViewModel. The constructor
 * also takes constraintTile and selectableTile but stores neither. Inflation passes the layout id
 * to inflateInternal, with the three-argument overload supplying the default component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader_kotlin.ui.authors.viewmodels.ItemFollowedAuthorViewModel;

public abstract class ItemFollowedAuthorBinding extends ViewDataBinding {

    /**
     * Holds the CardView argument, which is separate from the _root view given to the base class.
     */
    public final CardView root;
    public final AppCompatImageView icon;
    public final AppCompatTextView title;

    /**
     * Read by getViewModel and set by the subclass's setViewModel; it is null until then.
     */
    protected ItemFollowedAuthorViewModel viewModel;

    protected ItemFollowedAuthorBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ConstraintLayout constraintTile, CardView root, AppCompatImageView icon,
                                        SelectableCircle selectableTile, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.icon = icon;
        this.title = title;
    }

    /**
     * Each subclass decides how setting the model updates the views.
     */
    public abstract void setViewModel(@Nullable ItemFollowedAuthorViewModel viewModel);

    @Nullable
    public ItemFollowedAuthorViewModel getViewModel() {
        return viewModel;
    }

    public static ItemFollowedAuthorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFollowedAuthorBinding inflate(LayoutInflater inflater, ViewGroup  root,
                                      boolean attachToRoot, Object  component) {
        return ViewDataBinding.<ItemFollowedAuthorBinding>inflateInternal(inflater, R.layout.item_followed_author, root, attachToRoot, component);
    }
}
