/*
 * Holds references to the own user lists screen: list and empty containers, two included-layout
 * bindings, the add button, loading view, list layouts and record views, plus the bindable view
 * model. inflate uses the default binding component and lets the caller choose a parent and
 * whether to attach to it. Concrete subclasses implement setViewModel to push the model into these
 * views.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel;

public abstract class OwnUserListsBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout listsContainer;
    @NonNull
    public final ConstraintLayout emptyContainer;
    /**
     * includedToolbar and includedContent are bindings of included layouts, so their inner views
     * are reached through those objects rather than through fields here.
     */
    @NonNull
    public final ItemTextBinding2 includedToolbar;
    @NonNull
    public final EmptyStateBinding includedContent;
    @NonNull
    public final FloatingActionButton addButton;
    @NonNull
    public final NotTouchableLoadingView loadingView;
    @NonNull
    public final LinearLayoutCompat listsLayout;
    @NonNull
    public final RecyclerRecordsView recordsView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView titleText;
    /**
     * Null until a subclass's setViewModel stores a model. setViewModel accepts null, and
     * getViewModel then returns null.
     */
    @Bindable
    protected OwnUserListsViewModel viewModel;
    @NonNull
    public final AppCompatTextView emptyText;

    /**
     * Arguments arrive in the order the generated subclass passes them. Each exposed field is
     * assigned once here and is final afterwards. localFieldCount goes unchanged to
     * ViewDataBinding to size its observable slots.
     */
    protected OwnUserListsBinding(Object bindingComponent, View view, int localFieldCount,
                                  ConstraintLayout listsContainer, ConstraintLayout emptyContainer,
                                  ItemTextBinding2 includedToolbar, EmptyStateBinding includedContent,
                                  FloatingActionButton addButton, NotTouchableLoadingView loadingView,
                                  LinearLayoutCompat listsLayout, NestedScrollView scrollView,
                                  RecyclerRecordsView recordsView, RecyclerView recyclerView,
                                  AppCompatTextView titleText, AppCompatTextView emptyText) {
        super(bindingComponent, view, localFieldCount);
        this.listsContainer = listsContainer;
        this.emptyContainer = emptyContainer;
        this.includedToolbar = includedToolbar;
        this.includedContent = includedContent;
        this.addButton = addButton;
        this.loadingView = loadingView;
        this.listsLayout = listsLayout;
        this.recordsView = recordsView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.emptyText = emptyText;
    }

    public static OwnUserListsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot) {
        // root and attachToRoot follow LayoutInflater's rules. With true, the inflated view is
        // added to root. With false, root supplies only layout parameters and the caller adds the
        // view later.
        return inflateInternal(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OwnUserListsBinding inflateInternal(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot,
                                                      Object component) {
        // The layout resource is fixed to R.layout.fragment_own_user_lists. The component argument
        // comes from inflate as the default component, but callers of this method may pass
        // another.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_own_user_lists, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable OwnUserListsViewModel viewModel);

    @Nullable
    public OwnUserListsViewModel getViewModel() {
        return viewModel;
    }
}
