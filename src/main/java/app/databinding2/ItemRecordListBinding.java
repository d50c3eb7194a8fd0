/*
 * Binds one record list item to an ItemRecordListViewModel: the title text and its visibility, and
 * the format icon and its visibility, all come from the model. Three LiveData properties (title,
 * hideRecordTitle and hideSpecialFormat) are observed in local slots 0 to 2, and each change sets
 * its dirty bit. executeBindings clears all bits under the lock, re-reads only the affected
 * properties and applies them through binding adapters. iconFormat is a plain value that is read
 * only when the model changes or on a full invalidation. The item has no click handling.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

public class ItemRecordListBinding extends ItemRecordAdapterBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives the cover image slot 3 and the selection circle slot 4; slots 0 to 2 are mapped by
        // mapBindings without entries here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.vodafone.R.id.ivCover, 3);
        sViewsWithIds.put(es.velvitro.vodafone.R.id.ivSelected, 4);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemRecordListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the size of the bindings array, covering slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemRecordListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one for each observed LiveData, numbered as in onFieldChange.
        super(bindingComponent, root, 3
            , (velvitro.reader.utils.widgets.ThumbnailImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (velvitro.reader.utils.widgets.SelectableCircle) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.image.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 4 (0x10) is in every mask in executeBindings (0x1f, 0x18, 0x19, 0x1a,
                // 0x1c), so setting it alone refreshes every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each observed slot to its dirty bit: 0→0x1 title, 1→0x2 hideRecordTitle, 2→0x4
        // hideSpecialFormat.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeHideRecordTitle((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeHideSpecialFormat((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Only fieldId 0 marks the title dirty; returning true lets ViewDataBinding request a
        // rebind, and any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHideRecordTitle(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelHideRecordTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHideSpecialFormat(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelHideSpecialFormat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(velvitro.reader_kotlin.ui.commons.recordlistview.viewmodel.ItemRecordListViewModel ViewModel) {
        // mviewModel is declared in the parent class.
        this.mviewModel = ViewModel;
        synchronized(this) {
            // Flag 3 (0x8) is in all four masks below, so a new model re-reads every property and
            // moves the observers to that model's LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and reset in one locked step, so bits set during binding are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelHideSpecialFormatValue = null;
        java.lang.String viewModelTitleValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelHideSpecialFormat = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelHideRecordTitle = null;
        app.format.BookFormat viewModelIconFormat = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        java.lang.Integer viewModelHideRecordTitleValue = null;
        velvitro.reader_kotlin.ui.commons.recordlistview.viewmodel.ItemRecordListViewModel viewModel = this.mviewModel;

        // 0x1f is the union of all five flags, so any pending bit enters this block.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x18 contains no LiveData bit, so the icon format is re-read only for a new model or
            // a full invalidation, not when a LiveData changes.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.iconFormat
                        viewModelIconFormat = viewModel.getIconFormat();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    // With no model this passes null, which removes any observer left in slot 0.
                    updateLiveDataRegistration(0, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleValue = viewModelTitle.getValue();
                    }
            }
            // 0x1a combines the model-level flags with flag 1 (hideRecordTitle).
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.hideRecordTitle
                        viewModelHideRecordTitle = viewModel.getHideRecordTitle();
                    }
                    updateLiveDataRegistration(1, viewModelHideRecordTitle);


                    if (viewModelHideRecordTitle != null) {
                        // read viewModel.hideRecordTitle.getValue()
                        viewModelHideRecordTitleValue = viewModelHideRecordTitle.getValue();
                    }
            }
            // 0x1c combines the model-level flags with flag 2 (hideSpecialFormat).
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.hideSpecialFormat
                        viewModelHideSpecialFormat = viewModel.getHideSpecialFormat();
                    }
                    updateLiveDataRegistration(2, viewModelHideSpecialFormat);


                    if (viewModelHideSpecialFormat != null) {
                        // read viewModel.hideSpecialFormat.getValue()
                        viewModelHideSpecialFormatValue = viewModelHideSpecialFormat.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The format is null when no model is set, and it is still passed to the adapter.
            app.ui.binding.BindingAdaptersKt.bindIcon(this.image, viewModelIconFormat);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The same image view that bindIcon fills gets its visibility from the
            // hideSpecialFormat LiveData itself, not from its unwrapped value.
            app.ui.binding.BindingAdaptersKt.bindVisibility(this.image, viewModelHideSpecialFormat);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The title's visibility also comes from the LiveData, not from
            // viewModelHideRecordTitleValue.
            app.ui.binding.BindingAdaptersKt.bindVisibility(this.title, viewModelHideRecordTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The value is null when there is no model or the LiveData holds none, and it is
            // passed to setText as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleValue);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x10, which
     * still covers every mask.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.hideRecordTitle
        flag 2 (0x4L): viewModel.hideSpecialFormat
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for id 1, the viewModel variable.
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.commons.recordlistview.viewmodel.ItemRecordListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
