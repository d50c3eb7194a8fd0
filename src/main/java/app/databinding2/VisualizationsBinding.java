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
import velvitro.reader.utils.widgets.recyclerview.CustomItemAnimator;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;
import velvitro.reader_kotlin.ui.visualizations.viewmodels.VisualizationViewModel;

public class VisualizationsBinding extends FragmentVisualizationBinding {

    private static final ViewDataBinding.g_2 sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.g_2(4);
        sIncludes.a(0, new String[]{"view_sleeping_binding"}, new int[]{2}, new int[]{R.layout.view_sleeping_binding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_view, 3);
    }

    public VisualizationsBinding(androidx.databinding.e_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.A(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VisualizationsBinding(androidx.databinding.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (NotTouchableLoadingView) bindings[3]
            , (LabelLayoutBinding) bindings[2]
            , (PaginationRecyclerView) bindings[1]
            );
        this.rootLayout.setTag(null);
        I(sleepingView);
        this.recyclerView.setTag(null);
        K(root);
        x();
    }

    @Override
    public void x() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        sleepingView.x();
        F();
    }

    @Override
    public boolean v() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (sleepingView.v()) {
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
        b(1);
        super.F();
    }

    @Override
    protected boolean B(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedSleeping((LabelLayoutBinding) object, fieldId);
        }
        return false;
    }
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
    public void J(LifecycleOwner lifecycleOwner) {
        super.J(lifecycleOwner);
        sleepingView.J(lifecycleOwner);
    }

    @Override
    protected void l() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VisualizationViewModel viewModel = this.viewModel;
        VisualizationsAdapter viewModelAdapter = null;
        CustomItemAnimator viewModelCustomAnimator = null;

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
            BindingAdaptersKt.bindDivider(this.recyclerView, c.a.k.a.a.b(this.recyclerView.getContext(), R.drawable.line_divider));
        }
        ViewDataBinding.n(sleepingView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
