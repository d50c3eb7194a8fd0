/*
 * Binds the followed-authors detail layout to a FollowedAuthorsDetailViewModel. Four LiveData
 * properties drive the item-count text, the visibility of the empty-state button and of the
 * included sleeping layout, the visibility of the record list, and the list's records. Each
 * LiveData change reaches onFieldChange, sets one dirty bit and leads to a rebind. executeBindings
 * then clears the bits under the lock, re-reads only the properties whose bit or a model-level bit
 * is set, re-registers their observers and applies the values through binding adapters. The
 * included LabelLayoutBinding is invalidated, receives the lifecycle owner and is executed
 * together with this binding. A click on the button calls notifyOnEmptyRequest.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class FollowedAuthorsDetailBinding extends FragmentFollowedAuthorsDetailBinding implements app.databinding.generated.callback.ClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots; slot 1 (the container) includes view_sleeping_binding, and that layout's
        // binding is placed in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"view_sleeping_binding"}, new int[]{5}, new int[]{es.velvitro.vodafone.R.layout.view_sleeping_binding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.vodafone.R.id.tvListName, 6);
        sViewsWithIds.put(es.velvitro.vodafone.R.id.loading_view, 7);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener clickListener;

    public FollowedAuthorsDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 matches the IncludedLayouts size, covering slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FollowedAuthorsDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, numbered as in onFieldChange: four LiveData properties plus the
        // included binding.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[7]
            , (velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (LabelLayoutBinding) bindings[5]
            );
        this.button.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyView.setTag(null);
        // Makes this binding the parent of the included one, so the included binding is rebound
        // together with it.
        setContainedBinding(this.sleepingBinding);
        setRootTag(root);
        // Callback number 1 is delivered to onClick, which only handles the button.
        clickListener = new app.databinding.generated.callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 6 (0x40) is part of every mask in executeBindings, so setting it alone
                // forces every view to refresh.
                mDirtyFlags = 0x40L;
        }
        // The included layout keeps its own dirty flags, so it has to be invalidated separately.
        this.sleepingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, because executeBindings runs that
        // binding too.
        if (sleepingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration or to the included binding.
        // Each case sets one dirty bit: 0→0x1, 1→0x2, 2→0x4, 3→0x8, 4→0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeElements((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVisibilityEmptyElements((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeSleepingBinding((LabelLayoutBinding) object, fieldId);
            case 3 :
                return onChangeVisibilityElements((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeRecords((androidx.lifecycle.LiveData<java.util.List<velvitro.reader_kotlin.ui.commons.models.RecordAdapterModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeElements(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelElements, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the property dirty; returning true
        // lets ViewDataBinding request a rebind, and false leaves the binding untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibilityEmptyElements(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVisibilityEmptyElements, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSleepingBinding(LabelLayoutBinding SleepingBinding, int fieldId) {
        // Flag 2 (0x4) is in none of the masks used by executeBindings (0x7b, 0x61, 0x62, 0x68,
        // 0x70, 0x40), so it only starts a rebind pass; the included views are refreshed by
        // executeBindingsOn at the end.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibilityElements(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVisibilityElements, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecords(androidx.lifecycle.LiveData<java.util.List<velvitro.reader_kotlin.ui.commons.models.RecordAdapterModel>> ViewModelRecords, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that LiveData observers in the included layout follow the same
        // lifecycle.
        this.sleepingBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setViewModel(velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel ViewModel) {
        // mviewModel is declared in the parent class.
        this.mviewModel = ViewModel;
        synchronized(this) {
            // Flag 5 (0x20) is in all four property masks (0x61, 0x62, 0x68, 0x70), so a new model
            // re-reads every LiveData and moves the observers to the new instances.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelVisibilityElementsValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibilityEmptyElements = null;
        java.lang.String stringValueOfViewModelElementsGetValue = null;
        java.lang.Integer viewModelVisibilityEmptyElementsValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelElements = null;
        androidx.lifecycle.LiveData<java.util.List<velvitro.reader_kotlin.ui.commons.models.RecordAdapterModel>> viewModelRecords = null;
        velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel viewModel = this.mviewModel;
        java.lang.Integer viewModelElementsValue = null;
        java.util.List<velvitro.reader_kotlin.ui.commons.models.RecordAdapterModel> viewModelRecordsValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibilityElements = null;

        // 0x7b is the union of the four property masks below; when only flag 2 (0x4) is set, all
        // the reads are skipped.
        if ((dirtyFlags & 0x7bL) != 0) {


            // 0x61 combines the model-level flags 0x40 and 0x20 with flag 0 (elements).
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.elements
                        viewModelElements = viewModel.getElements();
                    }
                    // Called even when the value is null, so that an observer left on a previous
                    // model's LiveData in slot 0 is dropped.
                    updateLiveDataRegistration(0, viewModelElements);


                    if (viewModelElements != null) {
                        // read viewModel.elements.getValue()
                        viewModelElementsValue = viewModelElements.getValue();
                    }
                    // safeUnbox turns a null count into 0. The count both selects the plural form
                    // and fills the format argument; for example, 3 picks the current locale's
                    // form for 3 and inserts 3.
                    stringValueOfViewModelElementsGetValue = emptyView.getResources().getQuantityString(es.velvitro.vodafone.R.plurals.LISTS_ITEMS, ViewDataBinding.safeUnbox(viewModelElementsValue), ViewDataBinding.safeUnbox(viewModelElementsValue));
            }
            // 0x62 combines the model-level flags with flag 1 (visibilityEmptyElements).
            if ((dirtyFlags & 0x62L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.visibilityEmptyElements
                        viewModelVisibilityEmptyElements = viewModel.getVisibilityEmptyElements();
                    }
                    updateLiveDataRegistration(1, viewModelVisibilityEmptyElements);


                    if (viewModelVisibilityEmptyElements != null) {
                        // read viewModel.visibilityEmptyElements.getValue()
                        viewModelVisibilityEmptyElementsValue = viewModelVisibilityEmptyElements.getValue();
                    }
            }
            // 0x68 combines the model-level flags with flag 3 (visibilityElements).
            if ((dirtyFlags & 0x68L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.visibilityElements
                        viewModelVisibilityElements = viewModel.getVisibilityElements();
                    }
                    updateLiveDataRegistration(3, viewModelVisibilityElements);


                    if (viewModelVisibilityElements != null) {
                        // read viewModel.visibilityElements.getValue()
                        viewModelVisibilityElementsValue = viewModelVisibilityElements.getValue();
                    }
            }
            // 0x70 combines the model-level flags with flag 4 (records).
            if ((dirtyFlags & 0x70L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.records
                        viewModelRecords = viewModel.getRecords();
                    }
                    updateLiveDataRegistration(4, viewModelRecords);


                    if (viewModelRecords != null) {
                        // read viewModel.records.getValue()
                        viewModelRecordsValue = viewModelRecords.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The adapter receives the LiveData itself, not the unwrapped Integer, and the same
            // LiveData drives both the button and the included layout's root.
            app.ui.binding.BindingAdaptersKt.bindVisibility(this.button, viewModelVisibilityEmptyElements);
            app.ui.binding.BindingAdaptersKt.bindVisibility(this.sleepingBinding.getRoot(), viewModelVisibilityEmptyElements);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // bindRecords also receives the LiveData rather than viewModelRecordsValue.
            app.ui.binding.BindingAdaptersKt.bindRecords(this.recyclerView, viewModelRecords);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            app.ui.binding.BindingAdaptersKt.bindVisibility(this.recyclerView, viewModelVisibilityElements);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Shows the quantity string built above; with no model set, the count unboxes to 0.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyView, stringValueOfViewModelElementsGetValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Runs only on a full invalidation, so the listener is set once and not on each data
            // change.
            this.button.setOnClickListener(this.clickListener);
        }
        // Executes the included binding's pending work in the same pass, after this layout's own
        // views are updated.
        ViewDataBinding.executeBindingsOn(this.sleepingBinding);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.elements
        flag 1 (0x2L): viewModel.visibilityEmptyElements
        flag 2 (0x4L): sleepingBinding
        flag 3 (0x8L): viewModel.visibilityElements
        flag 4 (0x10L): viewModel.records
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
    @Override
    public final void onClick(int _internalCallbackNum, android.view.View callbackArg_0) {
        // Local copy, so the null check and the call use the same instance.
        velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel viewModel = this.mviewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Called only when a model is set; otherwise the click does nothing.
            viewModel.notifyOnEmptyRequest();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is accepted; any other id returns false.
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
