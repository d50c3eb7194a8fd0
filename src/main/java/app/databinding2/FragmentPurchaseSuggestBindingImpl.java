/*
 * Binds the purchase-suggestion layout to a MelleRixViewModel. The view model's adapter is put on
 * the RecyclerView when the view model changes, and button clicks go to onClickAddSuggestion.
 * setViewModel and change notices from the included layout set bits in mDirtyFlags.
 * executeBindings copies and clears those bits and does only the flagged work. The included layout
 * binding follows this one for invalidation, lifecycle owner, pending checks and execution.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.generated.callback.ClickListener;
import app.ui.binding.BindingAdaptersKt;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.melleRix.viewmodels.MelleRixViewModel;
import purchase.suggestions.adapter.MelleRixAdapter;

public class FragmentPurchaseSuggestBindingImpl extends FragmentPurchaseSuggestBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The six slots are: root 0, RecyclerView 1, button 2, included layout 3, and the gradient
        // and loading view at 4 and 5, which are found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
                new String[]{"view_sleeping_binding"},
                new int[]{3},
                new int[]{R.layout.view_sleeping_binding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gradient, 4);
        sViewsWithIds.put(R.id.loading_view, 5);
    }

    @Nullable
    private final View.OnClickListener mCallback;

    /**
     * The bits mean 0x1 included layout changed, 0x2 view model replaced, and 0x4 full rebind. The
     * start value of -1 holds until invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentPurchaseSuggestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentPurchaseSuggestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed field: the included layout at local id 0.
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (LabelLayoutBinding) bindings[3]
                , (View) bindings[4]
                , (NotTouchableLoadingView) bindings[5]
                , (RecyclerView) bindings[1]
        );
        this.button.setTag(null);
        this.container.setTag(null);
        setContainedBinding(this.sleepingBinding);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 triggers both the click listener (mask 0x4) and the adapter binding (mask 0x6).
            mDirtyFlags = 0x4L;
        }
        sleepingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (sleepingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        sleepingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable MelleRixViewModel viewModel) {
        this.mviewModel = viewModel;
        synchronized (this) {
            // 0x2 is inside the 0x6 mask, so the adapter is rebound. It is outside 0x4, so the
            // button listener is left as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onClick(int index, View callbackArg_0) {
        MelleRixViewModel viewModel1 = mviewModel;
        boolean viewModelJavaLangObjectNull = false;

        // A click with no view model bound does nothing.
        viewModelJavaLangObjectNull = (viewModel1) != (null);
        if (viewModelJavaLangObjectNull) {
            // The clicked view itself is passed to the view model.
            viewModel1.onClickAddSuggestion(callbackArg_0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSleepingBinding((LabelLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSleepingBinding(LabelLayoutBinding SleepingBinding, int fieldId) {
        // Only fieldId 0, meaning the included binding as a whole, marks this binding dirty.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MelleRixAdapter viewModelAdapter = null;
        MelleRixViewModel viewModel = mviewModel;
        // 0x6 means the view model was replaced or everything was invalidated. For example, flags
        // of 0x1 from an included-layout change give 0 here, so the adapter is not touched.
        long viewModelDirtyFlags = dirtyFlags & 0x6L;

        // With a null view model the adapter stays null, and that null is still passed to
        // bindAdapter below.
        if (viewModelDirtyFlags != 0 && viewModel != null) {
            // read viewModel.adapter
            viewModelAdapter = viewModel.getAdapter();
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.button.setOnClickListener(mCallback);
        }
        if (viewModelDirtyFlags != 0) {
            BindingAdaptersKt.bindAdapter(this.recyclerView, viewModelAdapter);
        }
        // The included layout's own pending work runs after this binding's views.
        executeBindingsOn(sleepingBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((MelleRixViewModel) variable);
        }
        else {
            // Unknown variable ids are reported back as not set.
            variableSet = false;
        }
        return variableSet;
    }
}
