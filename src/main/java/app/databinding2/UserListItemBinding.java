/*
 * Declares the typed views, the included empty-state binding and the view-model slot of a user
 * list item, with static factories that inflate the user_lists_item layout. The concrete subclass
 * supplies the views through the protected constructor and implements setViewModel. getViewModel
 * returns mViewModel, which is null until the subclass assigns it. The three-argument inflate adds
 * the default component and delegates to the four-argument form, which calls inflateInternal and
 * casts the result.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.ItemUserListViewModel;

public abstract class UserListItemBinding extends ViewDataBinding
{
    public final ConstraintLayout contentLayout;
    public final AppCompatImageView imageView;
    public final RecyclerRecordsView recordsView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView authorView;
    public final AppCompatTextView dateView;
    public final AppCompatTextView countView;
    /**
     * Binding for an included layout, so the views inside it are reached through this object
     * rather than through fields here.
     */
    public final EmptyStateBinding includedLayout;
    protected ItemUserListViewModel mViewModel;

    protected UserListItemBinding(Object componentTag, View rootView, int localLayoutId,
                                  ConstraintLayout paramConstraintLayout1, ConstraintLayout paramConstraintLayout2,
                                  AppCompatImageView paramAppCompatImageView, RecyclerRecordsView paramRecyclerRecordsView,
                                  AppCompatTextView paramAppCompatTextView1, AppCompatTextView paramAppCompatTextView2,
                                  AppCompatTextView paramAppCompatTextView3, AppCompatTextView paramAppCompatTextView4,
                                  EmptyStateBinding paramEmptyStateBinding) {
        // Two ConstraintLayouts arrive; only the second becomes contentLayout, and the first is
        // not stored.
        super(componentTag, rootView, localLayoutId);
        this.contentLayout = paramConstraintLayout2;
        this.imageView = paramAppCompatImageView;
        this.recordsView = paramRecyclerRecordsView;
        this.titleView = paramAppCompatTextView1;
        this.authorView = paramAppCompatTextView2;
        this.dateView = paramAppCompatTextView3;
        this.countView = paramAppCompatTextView4;
        this.includedLayout = paramEmptyStateBinding;
    }

    public abstract void setViewModel(@Nullable ItemUserListViewModel paramItemUserListViewModel);

    @Nullable
    public ItemUserListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static UserListItemBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup rootView, boolean localLayoutId)
    {
        // The boolean goes to inflateInternal as its attach-to-parent flag; rootView may be null
        // when the view is not attached.
        return inflate(paramLayoutInflater, rootView, localLayoutId, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserListItemBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup rootView, boolean localLayoutId, @Nullable Object dslConfig) {
        // The cast throws ClassCastException if the binding made for user_lists_item is not a
        // UserListItemBinding.
        return (UserListItemBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, R.layout.user_lists_item, rootView, localLayoutId, dslConfig);
    }
}
