/*
 * Binds the visualizations list screen. The paginated recycler view gets its adapter and item
 * animator from VisualizationViewModel plus a line divider loaded from resources, and an included
 * sleeping-view layout is carried as a child binding. Separate dirty bits cover the view model
 * (0x2), the included layout (0x1) and full invalidation (0x4). As a result, the divider is
 * applied only on full invalidation, while the adapter and animator follow view model changes.
 * Invalidation and the lifecycle owner are forwarded to the included binding, and each pass ends
 * by running its pending bindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import es.velvitro.vodafone.R;

import app.ui.binding.BindingAdaptersKt;
import app.visualizations.ui.VisualizationsAdapter;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.CustomItemAnimator;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;
import velvitro.reader_kotlin.ui.visualizations.viewmodels.VisualizationViewModel;

public class VisualizationsBinding extends FragmentVisualizationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The root in slot 0 includes view_sleeping_binding into slot 2. The loading view is found
        // by id in slot 3, and slot 1, the recycler view, is found by its tag.
        sIncludes.setIncludes(0, new String[]{"view_sleeping_binding"}, new int[]{2}, new int[]{R.layout.view_sleeping_binding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_view, 3);
    }

    public VisualizationsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VisualizationsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 matches the single local field id handled in onFieldChange, which carries the
        // included binding.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (NotTouchableLoadingView) bindings[3]
            , (LabelLayoutBinding) bindings[2]
            , (PaginationRecyclerView) bindings[1]
            );
        this.rootLayout.setTag(null);
        setContainedBinding(sleepingView);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that makes executeBindings apply the divider.
                mDirtyFlags = 0x4L;
        }
        sleepingView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (sleepingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(VisualizationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedSleeping((LabelLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * 0x1 appears in no executeBindings mask. It only marks work as pending, and executeBindingsOn
     * hands that work to the included binding.
     */
    private boolean onChangeIncludedSleeping(LabelLayoutBinding IncludedSleeping, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        sleepingView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VisualizationViewModel viewModel = this.viewModel;
        VisualizationsAdapter viewModelAdapter = null;
        CustomItemAnimator viewModelCustomAnimator = null;

        // Example: setViewModel sets 0x2, so a pass reads and rebinds the adapter and animator
        // (mask 0x6) but skips the divider (0x4). A null view model passes null to both.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                    // read viewModel.customAnimator
                    viewModelCustomAnimator = viewModel.getCustomAnimator();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdaptersKt.bindAdapter(this.recyclerView, viewModelAdapter);
            BindingAdaptersKt.bindItemAnimator(this.recyclerView, viewModelCustomAnimator);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The divider drawable is loaded through the recycler view's own context on each full
            // pass.
            BindingAdaptersKt.bindDivider(this.recyclerView, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.recyclerView.getContext(), R.drawable.line_divider));
        }
        // Runs the included binding's pending work within this same pass.
        ViewDataBinding.executeBindingsOn(sleepingView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((VisualizationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
