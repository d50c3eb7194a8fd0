/*
 * Binds the save-to-list bottom dialog to a CustomBottomListsDialogViewModel: the view model's
 * adapter goes to the list RecyclerView, and a tap on the title text calls onClickCreateList.
 * setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * then clears the mask and applies only the blocks whose bits were set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import app.databinding.generated.callback.ClickListener;
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel;
import velvitro.reader_kotlin.ui.commons.adapters.BottomListsAdapter;
import app.ui.binding.BindingAdaptersKt;

public class CustomBottomListsDialogBindingImpl extends CustomBottomListsDialogBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 3 and 4 are views found by id; slots 0 to 2 are the bound views.
     */
    private static final SparseIntArray sViewsWithIds;
    // bit 1: view model, bit 2: full rebind
    private long mDirtyFlags = -1L;

    /**
     * The only click callback, id 1, attached to titleText on a full rebind.
     */
    private final View.OnClickListener mCallback;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvPromptSaveList, 3);
        sViewsWithIds.put(R.id.viewSeparate1, 4);
    }

    public CustomBottomListsDialogBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of view slots, indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(@Nullable CustomBottomListsDialogViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        CustomBottomListsDialogViewModel viewModel = this.viewModel;
        boolean viewModelIsNonNull = viewModel != null;
        if (viewModelIsNonNull) {
            viewModel.onClickCreateList();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BottomListsAdapter viewModelAdapter = null;
        CustomBottomListsDialogViewModel viewModel = this.viewModel;
        long dirtyFlagsForViewModel = (dirtyFlags & 3L);
        if (dirtyFlagsForViewModel != 0) {
            boolean viewModelIsNonNull = viewModel != null;
            if (viewModelIsNonNull) {
                viewModelAdapter = viewModel.getAdapter();
            }
        }
        if (dirtyFlagsForViewModel != 0) {
            BindingAdaptersKt.bindAdapter(this.listRecycler, viewModelAdapter);
        }
        if ((dirtyFlags & 2L) != 0) {
            this.titleText.setOnClickListener(this.mCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving only bit 2, which still matches both blocks.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private CustomBottomListsDialogBindingImpl(DataBindingComponent bindingComponent,
                                            @NonNull View root,
                                            Object[] bindings) {
        // 0 is the number of observed-field slots.
        super(bindingComponent, root, 0
                , (LinearLayoutCompat) bindings[0]
                , (RecyclerView) bindings[2]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[3]
                , (View) bindings[4]
        );
        this.rootLayout.setTag(null);
        this.listRecycler.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Created after super and before invalidateAll, so the first bind attaches a non-null
        // listener.
        mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((CustomBottomListsDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
