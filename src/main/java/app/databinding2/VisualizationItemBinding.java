/*
 * Binds one visualization list item to an ItemDisplayState. Title, subtitle and label come from
 * LiveData that the binding observes, while the thumbnail and icon format are plain reads. Each
 * LiveData and the item itself have their own dirty bit, and executeBindings re-reads and
 * re-applies only the values whose mask was hit. Binding a new item through setViewModel
 * re-registers all three observers, so emissions from the previous item no longer arrive.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import es.velvitro.vodafone.R;

import app.format.BookFormat;
import app.ui.binding.BindingAdaptersKt;
import velvitro.reader.utils.widgets.SelectableImageView;
import velvitro.reader_kotlin.ui.visualizations.viewmodels.ItemDisplayState;

public class VisualizationItemBinding extends ItemVisualizationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the delete view and the status label are found by id, in slots 6 and 7. Slot 0 is
        // the root, and slots 1 to 5 are found by view tags.
        sViewsWithIds.put(R.id.visualization_delete, 6);
        sViewsWithIds.put(R.id.visualization_label_status, 7);
    }

    public VisualizationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private VisualizationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches the local field ids 0 to 2 that onFieldChange handles and executeBindings
        // registers.
        super(bindingComponent, root, 3
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[7]
            , (SelectableImageView) bindings[1]
            , (AppCompatTextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.coverImage.setTag(null);
        this.selectedImage.setTag(null);
        this.typeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidation bit and is present in every mask in
                // executeBindings, so the next pass sets all five bound views.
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
    public void setViewModel(ItemDisplayState ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 marks a new item, and every read mask (0x18, 0x19, 0x1a and 0x1c) includes it,
            // so all values are re-read.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids map to bits: 0 is the subtitle (0x1), 1 the title (0x2) and 2 the label (0x4). Only
        // fieldId 0 counts as a change, and returning true requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubtitle((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelLabel((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(LiveData<String> ViewModelSubtitle, int fieldId) {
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
    private boolean onChangeViewModelLabel(LiveData<String> ViewModelLabel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and cleared under the lock, so a change arriving mid-pass
            // triggers another pass.
            mDirtyFlags = 0;
        }
        ItemDisplayState viewModel = this.viewModel;
        java.lang.String viewModelSubtitleGet = null;
        BookFormat viewModelIconFormat = null;
        Object viewModelIsSelected = null;
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelLabelGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // The thumbnail and icon format are not LiveData, so they refresh only when the item
            // is replaced or everything is invalidated.
            if ((dirtyFlags & 0x18L) != 0) {
                    // A null item leaves every value null, so the bound views get null and the
                    // LiveData registrations below are dropped.
                    if (viewModel != null) {
                        // read viewModel.isSelected
                        viewModelIsSelected = viewModel.getThumbnail();
                        // read viewModel.iconFormat
                        viewModelIconFormat = viewModel.getIconFormat();
                    }
            }
            // Example: the subtitle LiveData from getDate emits, so onFieldChange(0) sets 0x1. A
            // pass with flags 0x1 enters only this block and the subtitleText update.
            if ((dirtyFlags & 0x19L) != 0) {
                androidx.lifecycle.LiveData<String> viewModelSubtitle = null;
                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getDate();
                }
                // Registering under id 0 routes later emissions to onChangeViewModelSubtitle;
                // passing null drops the observation.
                updateLiveDataRegistration(0, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.getValue()
                    viewModelSubtitleGet = viewModelSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                androidx.lifecycle.LiveData<String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateLiveDataRegistration(1, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGet = viewModelTitle.getValue();
                }
            }
            // The label comes from getExpiry and is shown in typeText.
            if ((dirtyFlags & 0x1cL) != 0) {
                androidx.lifecycle.LiveData<String> viewModelLabel = null;
                if (viewModel != null) {
                    // read viewModel.label
                    viewModelLabel = viewModel.getExpiry();
                }
                updateLiveDataRegistration(2, viewModelLabel);
                if (viewModelLabel != null) {
                    // read viewModel.label.getValue()
                    viewModelLabelGet = viewModelLabel.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Both are applied together because both depend only on the bits in 0x18.
            BindingAdaptersKt.bindIcon(this.coverImage, viewModelIconFormat);
            BindingAdaptersKt.bindSelectableImage(this.selectedImage, viewModelIsSelected);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, viewModelLabelGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((ItemDisplayState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
