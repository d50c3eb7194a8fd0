/*
 * Abstract binding for the followed user lists layout. It exposes the layout's views as public
 * final fields for direct access and holds the FollowedUserListsViewModel that the concrete
 * subclass stores in setViewModel. The static inflate methods build the layout through
 * ViewDataBinding.inflateInternal, either with the default DataBindingUtil component or with one
 * the caller passes in. Included layouts appear as their own binding types, EmptyStateBinding and
 * ItemTextBinding, and not as plain views.
 */
package app.databinding2;

import android.view.View;

public abstract class FragmentFollowedUserListsBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Null until setViewModel runs; getViewModel returns it as is.
     */
    protected velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel viewModel;
    public final EmptyStateBinding toolbarLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final ItemTextBinding emptyLayout;
    public final velvitro.reader.utils.widgets.NotTouchableLoadingView loadingView;
    public final androidx.appcompat.widget.LinearLayoutCompat listContainer;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView paginatedRecyclerView;
    public final androidx.appcompat.widget.AppCompatTextView emptyText;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    /**
     * localFieldCount is the number of observed fields the subclass tracks, and it is passed
     * straight to ViewDataBinding.
     */
    protected FragmentFollowedUserListsBinding(Object bindingComponent, View root, int localFieldCount
        , EmptyStateBinding toolbarLayout
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , ItemTextBinding emptyLayout
        , velvitro.reader.utils.widgets.NotTouchableLoadingView loadingView
        , androidx.appcompat.widget.LinearLayoutCompat listContainer
        , androidx.core.widget.NestedScrollView scrollView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView paginatedRecyclerView
        , androidx.appcompat.widget.AppCompatTextView emptyText
        , androidx.appcompat.widget.AppCompatTextView titleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarLayout = toolbarLayout;
        this.rootLayout = rootLayout;


        this.emptyLayout = emptyLayout;


        this.loadingView = loadingView;


        this.listContainer = listContainer;


        this.scrollView = scrollView;


        this.recyclerView = recyclerView;


        this.paginatedRecyclerView = paginatedRecyclerView;


        this.emptyText = emptyText;


        this.titleText = titleText;


    }
    /**
     * The concrete subclass stores the model and decides which views refresh when it changes.
     */
    public abstract void setViewModel(velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel ViewModel);

    @androidx.annotation.Nullable
    public velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Uses the default binding component registered with DataBindingUtil.
     */
    public static FragmentFollowedUserListsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFollowedUserListsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // root and attachToRoot act as in LayoutInflater.inflate: with attachToRoot true, the
        // inflated layout is added to root.
        return (FragmentFollowedUserListsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, es.velvitro.vodafone.R.layout.fragment_followed_user_lists, root, attachToRoot, component);
    }
}
