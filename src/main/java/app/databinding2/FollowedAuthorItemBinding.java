/*
 * Holds the typed views and view model of a followed-author item, and binds an already inflated
 * view of the item_followed_author_result layout to them. bind(View) adds the default component
 * and delegates to the two-argument form. That form asks ViewDataBinding for the binding of that
 * layout and casts it. Setting the view model is left to the concrete subclass.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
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

public abstract class FollowedAuthorItemBinding extends ViewDataBinding
{
    public final CardView cardView;
    public final AppCompatImageView imageView;
    public final SelectableCircle selectableCircle;
    public final AppCompatTextView titleText;
    protected ItemFollowedAuthorViewModel mViewModel;

    protected FollowedAuthorItemBinding(Object componentTag, View rootView, int localLayoutId,
                                        ConstraintLayout paramConstraintLayout, CardView paramCardView,
                                        AppCompatImageView paramAppCompatImageView, SelectableCircle paramSelectableCircle,
                                        AppCompatTextView paramAppCompatTextView)
    {
        // The ConstraintLayout argument is not kept; only the card, the image, the selection
        // circle and the title get fields.
        super(componentTag, rootView, localLayoutId);
        this.cardView = paramCardView;
        this.imageView = paramAppCompatImageView;
        this.selectableCircle = paramSelectableCircle;
        this.titleText = paramAppCompatTextView;
    }

    public abstract void setViewModel(@Nullable ItemFollowedAuthorViewModel paramItemFollowedAuthorViewModel);

    @Nullable
    public ItemFollowedAuthorViewModel getViewModel() {
        // Returns null until a subclass assigns mViewModel.
        return mViewModel;
    }

    @NonNull
    public static FollowedAuthorItemBinding bind(@NonNull View paramView)
    {
        return bind(paramView, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FollowedAuthorItemBinding bind(@NonNull View paramView, @Nullable Object dslConfig)
    {
        // The cast fails with ClassCastException if the binding found for the view is not a
        // FollowedAuthorItemBinding.
        return (FollowedAuthorItemBinding)ViewDataBinding.bind(dslConfig, paramView, R.layout.item_followed_author_result);
    }
}
