/*
 * Abstract binding for the visualization fragment layout. It exposes the root layout, the loading
 * view, a paginated RecyclerView and an included sleeping-state layout typed as
 * LabelLayoutBinding. It also holds the VisualizationViewModel that the subclass sets, and static
 * inflate methods create it from the layout resource.
 */
package app.databinding2;

import android.view.View;

public abstract class FragmentVisualizationBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Null until setViewModel runs; getViewModel returns it unchanged.
     */
    protected velvitro.reader_kotlin.ui.visualizations.viewmodels.VisualizationViewModel viewModel;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final velvitro.reader.utils.widgets.NotTouchableLoadingView loadingView;
    /**
     * The included layout is kept as its own binding, so its views are reached through it and not
     * as direct fields.
     */
    public final LabelLayoutBinding sleepingView;
    public final velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView recyclerView;
    protected FragmentVisualizationBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , velvitro.reader.utils.widgets.NotTouchableLoadingView loadingView
        , LabelLayoutBinding sleepingView
        , velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;

        this.loadingView = loadingView;


        this.sleepingView = sleepingView;

        this.recyclerView = recyclerView;

    }
    public abstract void setViewModel(velvitro.reader_kotlin.ui.visualizations.viewmodels.VisualizationViewModel ViewModel);

    @androidx.annotation.Nullable
    public velvitro.reader_kotlin.ui.visualizations.viewmodels.VisualizationViewModel getViewModel() {
        return viewModel;
    }

    public static FragmentVisualizationBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentVisualizationBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true, the inflated layout is added to root, as in
        // LayoutInflater.inflate.
        return (FragmentVisualizationBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, es.velvitro.vodafone.R.layout.fragment_visualization, root, attachToRoot, component);
    }
}
