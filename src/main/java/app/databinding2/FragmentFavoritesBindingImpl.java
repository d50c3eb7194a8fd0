/*
 * Connects the favorites screen layout to a FavoritesViewModel. Four LiveData values from the view
 * model drive the following: the visibility of the empty-state button and the included layout, the
 * record list, the list's visibility, and the plural count text. A click on the button calls
 * notifyOnEmptyRequest. setViewModel and onFieldChange only set bits in mDirtyFlags and request a
 * rebind. executeBindings later copies and clears those bits, re-reads and re-registers each
 * flagged LiveData, and updates only the views whose masks match. The included layout binding is
 * invalidated, given the lifecycle owner and executed together with this one, and its pending work
 * counts toward hasPendingBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.databinding.generated.callback.ClickListener;
import app.ui.binding.BindingAdaptersKt;

import es.velvitro.vodafone.R;

import java.util.List;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.commons.models.RecordAdapterModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel;

public class FragmentFavoritesBindingImpl extends FavoritesBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The binding array has seven slots. The root is slot 0, the included layout fills slot 4,
        // and the two views found by id take slots 5 and 6. The private constructor casts exactly
        // these slot numbers, so the tables and the casts must change together.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
                new String[]{"view_sleeping_binding"},
                new int[]{4},
                new int[]{R.layout.view_sleeping_binding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvListName, 5);
        sViewsWithIds.put(R.id.loading_view, 6);
    }

    @Nullable
    private final View.OnClickListener mCallback;
    /**
     * The bits mean the following: 0x1 elements, 0x2 visibilityEmptyElements, 0x4 the included
     * layout, 0x8 visibilityElements, 0x10 records, 0x20 a replaced view model and 0x40 a full
     * rebind. The start value of -1 marks everything dirty until invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;

    public FragmentFavoritesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree with the static include and id tables and returns
        // the seven-slot array that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentFavoritesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed fields, matching local ids 0 to 4 handled in
        // onFieldChange.
        super(bindingComponent, root, 5
                , (AppCompatButton) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (NotTouchableLoadingView) bindings[6]
                , (RecyclerRecordsView) bindings[2]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[5]
                , (LabelLayoutBinding) bindings[4]
        );
        // Tags are cleared once mapBindings has read them, so the bound views carry no leftover
        // binding markers.
        this.button.setTag(null);
        this.rootLayout.setTag(null);
        this.recordsView.setTag(null);
        this.emptyText.setTag(null);
        // Registering the included binding as a child makes it follow this binding's lifecycle and
        // rebind requests.
        setContainedBinding(this.includedToolbar);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        // A full rebind is needed here, or the first executeBindings would never attach the click
        // listener, which is gated on bit 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone is enough to refresh every view, because every mask in executeBindings
            // contains it. For example, 0x40 & 0x61 is nonzero, so the count text is rebuilt.
            mDirtyFlags = 0x40L;
        }
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable FavoritesViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x20 is part of all four LiveData masks (0x61, 0x62, 0x68, 0x70), so a new view
            // model re-reads and re-registers every LiveData. It is not part of 0x40, so the click
            // listener is not reattached.
            mDirtyFlags |= 0x20L;
        }
        // 1 is the viewModel variable id, the same id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onClick(int index, View callbackArg_0) {
        FavoritesViewModel viewModel1 = this.mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // A click that arrives before any view model is set is dropped.
        viewModelJavaLangObjectNull = (viewModel1) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel1.notifyOnEmptyRequest();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings; slot 2
        // belongs to the included layout. Returning true tells the base class that a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelElements((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelVisibilityEmptyElements((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeSleepingBinding((LabelLayoutBinding) object, fieldId);
            case 3 :
                return onChangeViewModelVisibilityElements((LiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelRecords((LiveData<List<RecordAdapterModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelElements(LiveData<Integer> ViewModelElements, int fieldId) {
        // fieldId 0 means the whole observed object changed. Any other id leaves the flags
        // untouched and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityEmptyElements(LiveData<Integer> ViewModelVisibilityEmptyElements, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSleepingBinding(LabelLayoutBinding SleepingBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityElements(LiveData<Integer> ViewModelVisibilityElements, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecords(LiveData<List<RecordAdapterModel>> ViewModelRecords, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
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
            mDirtyFlags = 0L;
        }
        FavoritesViewModel viewModel = this.mViewModel;
        String viewModelElementsQuantityString;
        LiveData<Integer> viewModelVisibilityEmptyElements;
        LiveData<Integer> viewModelVisibilityElements;
        LiveData<List<RecordAdapterModel>> viewModelRecords;
        // 0x7b is every bit except 0x4. A change inside the included layout alone therefore skips
        // all reads here and only reaches executeBindingsOn at the end.
        if ((dirtyFlags & 0x7bL) != 0L) {
            if ((dirtyFlags & 0x61L) != 0L) {
                LiveData<Integer> viewModelElements = null;
                if (viewModel != null) {
                    // read viewModel.elements
                    viewModelElements = viewModel.getElements();
                }
                // This moves the slot-0 observer onto the current LiveData, or drops it when the
                // value is null, so later count changes come back through onFieldChange with id 0.
                updateLiveDataRegistration(0, viewModelElements);

                Integer viewModelElementsGetValue = null;
                if (viewModelElements != null) {
                    // read viewModel.elements.getValue()
                    viewModelElementsGetValue = viewModelElements.getValue();
                }
                this.emptyText.getResources().getQuantityString(R.plurals.LISTS_ITEMS, ViewDataBinding.safeUnbox(viewModelElementsGetValue), viewModelElementsGetValue);
                // safeUnbox turns a null count into 0, which picks the plural form for zero. The
                // boxed value itself is passed as the format argument.
                viewModelElementsQuantityString = this.emptyText.getResources().getQuantityString(R.plurals.LISTS_ITEMS, ViewDataBinding.safeUnbox(viewModelElementsGetValue), viewModelElementsGetValue);
            } else {
                viewModelElementsQuantityString = null;
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                viewModelVisibilityEmptyElements = null;
                if (viewModel != null) {
                    // read viewModel.visibilityEmptyElements
                    viewModelVisibilityEmptyElements = viewModel.getVisibilityEmptyElements();
                }
                updateLiveDataRegistration(1, viewModelVisibilityEmptyElements);

                if (viewModelVisibilityEmptyElements != null) {
                    viewModelVisibilityEmptyElements.getValue();
                }
            } else {
                viewModelVisibilityEmptyElements = null;
            }
            if ((dirtyFlags & 0x68L) != 0L) {
                viewModelVisibilityElements = null;
                if (viewModel != null) {
                    // read viewModel.visibilityElements
                    viewModelVisibilityElements = viewModel.getVisibilityElements();
                }
                updateLiveDataRegistration(3, viewModelVisibilityElements);

                if (viewModelVisibilityElements != null) {
                    viewModelVisibilityElements.getValue();
                }
            } else {
                viewModelVisibilityElements = null;
            }
            if ((dirtyFlags & 0x70L) != 0L) {
                viewModelRecords = null;
                if (viewModel != null) {
                    // read viewModel.records
                    viewModelRecords = viewModel.getRecords();
                }
                updateLiveDataRegistration(4, viewModelRecords);

                if (viewModelRecords != null) {
                    viewModelRecords.getValue();
                }
            } else {
                viewModelRecords = null;
            }
        } else {
            viewModelRecords = null;
            viewModelElementsQuantityString = null;
            viewModelVisibilityEmptyElements = null;
            viewModelVisibilityElements = null;
        }
        if ((dirtyFlags & 0x40L) != 0L) {
            this.button.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            // The button and the included layout read the same LiveData, so they always show or
            // hide together.
            BindingAdaptersKt.bindVisibility(this.button, viewModelVisibilityEmptyElements);
            BindingAdaptersKt.bindVisibility(this.includedToolbar.getRoot(), viewModelVisibilityEmptyElements);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            BindingAdaptersKt.bindRecords(this.recordsView, viewModelRecords);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            BindingAdaptersKt.bindVisibility(this.recordsView, viewModelVisibilityElements);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            TextViewBindingAdapter.setText(this.emptyText, viewModelElementsQuantityString);
        }
        // The included binding runs its own pending work after this layout's views are updated.
        executeBindingsOn(includedToolbar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((FavoritesViewModel) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell that the variable does not belong
            // to this layout.
            variableSet = false;
        }
        return variableSet;
    }
}
