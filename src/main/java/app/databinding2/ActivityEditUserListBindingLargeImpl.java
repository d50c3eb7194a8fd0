/*
 * Binds the edit-user-list screen's views to an EditUserListViewModel: the name and description
 * text, the public switch, the cover image and its visibility, and three click callbacks. All
 * pending work is kept in one dirty-bit mask. The three LiveData observers set bits 1, 2 and 4,
 * setViewModel sets 8, and invalidateAll sets 16. executeBindings consumes the mask, reading only
 * the view-model values whose bits are set, then pushes them into the views. Clicks reach onClick
 * through ClickListener instances with ids 1 to 3, which forward to the view model or do nothing
 * while it is null.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.databinding.generated.callback.ClickListener;
import app.ui.binding.BindingAdaptersKt;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.ThumbnailImageView;
import velvitro.reader_kotlin.ui.lists.viewmodels.EditUserListViewModel;

/**
 * Also receives the click callbacks itself through ClickListener.ClickHandler, so all three
 * buttons funnel into the single onClick below.
 */
public class ActivityEditUserListBindingLargeImpl extends EditUserListBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to slots 8 to 15 of the bindings array so
     * mapBindings can find them; slots 0 to 7 are located through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_appbar, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.nsvMain, 10);
        sViewsWithIds.put(R.id.clData, 11);
        sViewsWithIds.put(R.id.tilListName, 12);
        sViewsWithIds.put(R.id.tilDescription, 13);
        sViewsWithIds.put(R.id.tvPromptSwitchPublicList, 14);
        sViewsWithIds.put(R.id.loadingView, 15);
    }

    /**
     * Starts with every bit set so nothing counts as clean before the constructor's invalidateAll
     * narrows it to bit 16. Bits: 1 cover visibility, 2 public flag, 4 cover URL, 8 view model, 16
     * full rebind.
     */
    private long mDirtyFlags = -1L;
    /**
     * The three listeners are built once in the constructor and attached to views only on a full
     * rebind (bit 16).
     */
    private final View.OnClickListener saveClickListener;
    private final View.OnClickListener cancelClickListener;
    private final View.OnClickListener coverClickListener;


    public ActivityEditUserListBindingLargeImpl(DataBindingComponent bindingComponent, View view) {
        // 16 is the number of view slots, matching the highest index 15 used by sViewsWithIds and
        // the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, sIncludes, sViewsWithIds));
    }

    /**
     * Observer callback for registration slot 0; only fieldId 0, the whole-value change a LiveData
     * reports, marks bit 1, and returning true tells the base class a rebind is needed.
     */
    private boolean onChangeChangeCoverVisibility(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= (long) 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 handler: marks bit 4, so only the cover-image block in executeBindings runs again.
     */
    private boolean onChangeCoverUrl(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= (long) 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 handler: marks bit 2, so only the public-switch block runs again.
     */
    private boolean onChangeMutableListPublic(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= (long) 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeChangeCoverVisibility((LiveData) object, fieldId);
            case 1:
                return onChangeMutableListPublic((LiveData) object, fieldId);
            case 2:
                return onChangeCoverUrl((LiveData) object, fieldId);
        }
        return false;
    }


    @Override
    public final void onClick(int onClickId, View view) {
        // Ids come from the constructor: 1 is the cover button, 2 save, 3 cancel.
        switch (onClickId) {
            case 1:
                EditUserListViewModel viewModel = this.viewModel;
                // viewModel Cover Click
                if (viewModel != null) {
                    viewModel.onClickSelectCover();
                }
                break;
            case 2:
                EditUserListViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    // Save reads the current text and switch state at click time rather than any
                    // bound value; if a view or its text is null, no save call is made.
                    if (this.descriptionInput != null
                            && this.descriptionInput.getText() != null
                            && this.nameInput != null
                            && this.nameInput.getText() != null
                            && this.publicSwitch != null) {
                        viewModel2.onClickSaveList(this.nameInput.getText().toString(),
                                this.descriptionInput.getText().toString(),
                                this.publicSwitch.isChecked());
                    }
                }
                break;
            case 3:
                EditUserListViewModel viewModel3 = this.viewModel;
                if (viewModel3 != null) {
                    viewModel3.onClickCancel();
                }
                break;

        }

    }


    @Override
    public void setViewModel(EditUserListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= (long) 8;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        EditUserListViewModel _viewModel = viewModel;
        String _viewModelGetListNameNameInput = null;
        String _viewModelGetListDescriptionDescriptionInput = null;
        Boolean _viewModelMutableListPublicGetValuePublicSwitch = null;
        String _viewModelCoverUrlGetValueCoverImage = null;
        Integer _viewModelChangeCoverVisibilityGetValueClearButton = null;
        LiveData<Integer> _viewModelChangeCoverVisibility = null;
        LiveData<Boolean> _viewModelMutableListPublic = null;
        LiveData _viewModelCoverUrl = null;


        // 0x1f covers all five bits; with none set nothing is read.
        long _dirtyFlags = dirtyFlags & 0x1fL;
        if (_dirtyFlags != 0) {


            // 0x19 is bits 1, 8 and 16: re-read when the visibility LiveData changed, the view
            // model changed, or on a full rebind.
            if ((dirtyFlags & 0x19L) != 0) {
                // read viewModel != null ? viewModel.getChangeCoverVisibility() : null
                if (_viewModel != null) {
                    // The LiveData is then registered in slot 0 even when null, which drops any
                    // observer left on a previous view model's LiveData.
                    _viewModelChangeCoverVisibility = _viewModel.getChangeCoverVisibility();
                }
                // read viewModel.getChangeCoverVisibility()
                updateLiveDataRegistration(0, _viewModelChangeCoverVisibility);


                if (_viewModelChangeCoverVisibility != null) {
                    // read viewModel.changeCoverVisibility.getValue()
                    _viewModelChangeCoverVisibilityGetValueClearButton = _viewModelChangeCoverVisibility.getValue();
                }
            }
            // 0x1a is bits 2, 8 and 16, for the public flag.
            if ((dirtyFlags & 0x1aL) != 0) {
                // read viewModel != null ? viewModel.getMutableListPublic() : null
                if (_viewModel != null) {
                    _viewModelMutableListPublic = _viewModel.getMutableListPublic();
                }
                // read viewModel.getMutableListPublic()
                updateLiveDataRegistration(1, _viewModelMutableListPublic);


                if (_viewModelMutableListPublic != null) {
                    // read viewModel.mutableListPublic.getValue()
                    _viewModelMutableListPublicGetValuePublicSwitch = _viewModelMutableListPublic.getValue();
                }
            }
            // 0x18 is bits 8 and 16 only; name and description are plain getters, not observed, so
            // they refresh only when the view model is replaced or on a full rebind.
            if ((dirtyFlags & 0x18L) != 0) {
                if (_viewModel != null) {
                    // read viewModel.getListDescription()
                    _viewModelGetListDescriptionDescriptionInput = _viewModel.getListDescription();
                    // read viewModel.getListName()
                    _viewModelGetListNameNameInput = _viewModel.getListName();
                }
            }
            // 0x1c is bits 4, 8 and 16; getCoverUrl is held as a raw LiveData, so its value is
            // cast to String.
            if ((dirtyFlags & 0x1cL) != 0) {
                // read viewModel != null ? viewModel.getCoverUrl() : null
                if (_viewModel != null) {
                    _viewModelCoverUrl = _viewModel.getCoverUrl();
                }
                // read viewModel.getCoverUrl()
                updateLiveDataRegistration(2, _viewModelCoverUrl);


                if (_viewModelCoverUrl != null) {
                    // read viewModel.coverUrl.getValue()
                    _viewModelCoverUrlGetValueCoverImage = (String) _viewModelCoverUrl.getValue();
                }
            }
        }
        // Only a full rebind attaches listeners: primaryButton cancels, secondaryButton saves, and
        // clearButton starts cover selection.
        if ((dirtyFlags & 0x10L) != 0) {
            this.primaryButton.setOnClickListener(this.cancelClickListener);
            this.secondaryButton.setOnClickListener(this.saveClickListener);
            this.clearButton.setOnClickListener(this.coverClickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, _viewModelGetListNameNameInput);
            TextViewBindingAdapter.setText(this.descriptionInput, _viewModelGetListDescriptionDescriptionInput);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The adapters receive the LiveData objects themselves, so with no view model they
            // receive null.
            BindingAdaptersKt.bindVisibility(this.clearButton, _viewModelChangeCoverVisibility);
            BindingAdaptersKt.bindVisibility(this.coverImage, _viewModelChangeCoverVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingAdaptersKt.bindImageUrl(this.coverImage, _viewModelCoverUrl, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingAdaptersKt.bindChecked(this.publicSwitch, _viewModelMutableListPublic);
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
            // Assigns instead of ORing: bit 16 alone matches every mask in executeBindings, so all
            // blocks run.
            mDirtyFlags = 16;
        }
        super.requestRebind();
    }

    private ActivityEditUserListBindingLargeImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed-field slots, matching the cases in onFieldChange; each
        // bindings index is the slot assigned by mapBindings.
        super(bindingComponent, root, 3
                , (ButtonView) bindings[7]
                , (ButtonView) bindings[6]
                , (ConstraintLayout) bindings[11]
                , (ConstraintLayout) bindings[0]
                , (TextInputEditText) bindings[4]
                , (TextInputEditText) bindings[3]
                , (AppCompatImageButton) bindings[2]
                , (ThumbnailImageView) bindings[1]
                , (NotTouchableLoadingView) bindings[15]
                , (AppBarLayout) bindings[8]
                , (NestedScrollView) bindings[10]
                , (SwitchCompat) bindings[5]
                , (TextInputLayout) bindings[13]
                , (TextInputLayout) bindings[12]
                , (Toolbar) bindings[9]
                , (AppCompatTextView) bindings[14]);
        // Clearing the tags removes the binding markers from these views once they have been
        // mapped.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootLayout.setTag(null);
        this.nameInput.setTag(null);
        this.descriptionInput.setTag(null);
        this.clearButton.setTag(null);
        this.coverImage.setTag(null);
        this.publicSwitch.setTag(null);
        setRootTag(root);
        // These ClickListener ids must match the cases in onClick.
        this.saveClickListener = new ClickListener(this, 2);
        this.cancelClickListener = new ClickListener(this, 3);
        this.coverClickListener = new ClickListener(this, 1);
        // Runs last so the first bind already sees the three listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((EditUserListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
