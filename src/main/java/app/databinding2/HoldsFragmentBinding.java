/*
 * Declares the typed handle for the holds fragment layout. It exposes the included sleeping-state
 * binding, the list and the loading view, and keeps the current HoldsViewModel for the concrete
 * setViewModel to fill in. Its inflate methods place the layout under a parent supplied by the
 * caller.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel;

/**
 * Data binding for the fragment_holds layout.
 */
public abstract class HoldsFragmentBinding extends ViewDataBinding {
    public final LabelLayoutBinding sleepingBinding;
    public final RecyclerView recyclerView;
    /**
     * Set by the concrete setViewModel and read during binding; it stays null until a view model
     * is given.
     */
    protected HoldsViewModel viewModel;
    public final NotTouchableLoadingView loadingView;

    protected HoldsFragmentBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            LabelLayoutBinding sleepingBinding,
            RecyclerView recyclerView,
            NotTouchableLoadingView loadingView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sleepingBinding = sleepingBinding;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
    }

    public static HoldsFragmentBinding inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot
    ) {
        // Adds the DataBindingUtil default component and forwards parent and attach flag
        // unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HoldsFragmentBinding inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot,
            Object component
    ) {
        return inflateInternal(inflater, R.layout.fragment_holds, root, attachToRoot, component);
    }

    public abstract void setViewModel(
            HoldsViewModel viewModel
    );

    @Nullable
    public HoldsViewModel getViewModel() {
        // Returns null before any view model is set, or after one is set to null.
        return viewModel;
    }
}
