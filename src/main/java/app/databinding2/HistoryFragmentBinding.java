/*
 * Declares the typed handle for the history fragment layout. It exposes the included
 * sleeping-state binding, the pagination list and the loading view. It holds the current
 * HistoryViewModel for the concrete binding to fill in through setViewModel, and inflates the
 * layout under a parent supplied by the caller.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel;

/**
 * Data binding for the history_fragment layout.
 */
public abstract class HistoryFragmentBinding extends ViewDataBinding {
    public final LabelLayoutBinding sleepingBinding;
    public final PaginationRecyclerView recyclerView;
    /**
     * Written by the concrete setViewModel and read when bindings execute; it stays null until a
     * view model is supplied.
     */
    protected HistoryViewModel viewModel;
    public final NotTouchableLoadingView loadingView;

    protected HistoryFragmentBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            LabelLayoutBinding sleepingBinding,
            PaginationRecyclerView recyclerView,
            NotTouchableLoadingView loadingView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sleepingBinding = sleepingBinding;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
    }

    public static HistoryFragmentBinding inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot
    ) {
        // Passes the parent and attach flag through and picks the DataBindingUtil default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HistoryFragmentBinding inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot,
            Object component
    ) {
        return inflateInternal(inflater, R.layout.history_fragment, root, attachToRoot, component);
    }

    public abstract void setViewModel(
            HistoryViewModel viewModel
    );

    @Nullable
    public HistoryViewModel getViewModel() {
        // Returns null before setViewModel has been called, or after it was called with null.
        return viewModel;
    }
}
