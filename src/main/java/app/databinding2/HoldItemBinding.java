/*
 * Binds a hold item view model to an item layout. Eight LiveData values are observed in slots 0 to
 * 7, and thumbnail and icon format are read as plain values. Each slot's handler sets bit 1 <<
 * slot in dirtyFlags, setViewModel sets 0x100 and invalidateAll sets 0x200. executeBindings takes
 * and clears the bits, and each block runs when its own bit or either bit of 0x300 is set. So one
 * LiveData emission refreshes only the views fed by that value, while a new model or invalidation
 * refreshes all of them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import es.velvitro.vodafone.R;

import app.format.BookFormat;
import app.ui.binding.BindingAdaptersKt;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.SelectableImageView;
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldItemViewModel;

public class HoldItemBinding extends ItemHoldBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views located by id go to indices 11 to 15 of the bindings array. The other indices are
     * filled from binding tags in the layout.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set. The constructor's invalidateAll replaces it with 0x200 before the
     * first bind.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.hold_label_status, 11);
        viewsWithIds.put(R.id.hold_label_notify, 12);
        viewsWithIds.put(R.id.hold_label_request, 13);
        viewsWithIds.put(R.id.hold_label_available_until, 14);
        viewsWithIds.put(R.id.hold_delete, 15);
    }

    public HoldItemBinding(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View view ) {
        // mapBindings fills a sixteen-slot array that the private constructor casts by index.
        this(component, view, ViewDataBinding.mapBindings(component, view, 16, includes, viewsWithIds));
    }

    /**
     * Pattern shared by all eight handlers: fieldId 0 means the observed LiveData emitted, so the
     * slot's bit is set and true is returned to request a rebind. Any other fieldId returns false
     * and changes nothing.
     */
    private boolean onChangeViewModelTitle(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPosition(LiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDate(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNotify(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRequest(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelQueue(LiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCount(LiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80;
            }
            return true;
        }
        return false;
    }

    /**
     * Dispatches by registration slot, and each handler sets bit 1 << slot. For example, an
     * emission from the LiveData registered in slot 5 sets 0x20, which only the 0x320 blocks in
     * executeBindings react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelPosition((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelDate((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelNotify((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelRequest((LiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelQueue((LiveData<Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelCount((LiveData<Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelSubtitle((LiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable HoldItemViewModel argViewModel) {
        // 0x100 matches every block mask in executeBindings, so a new model re-reads all eight
        // LiveData, the thumbnail and the icon format. Id 1 is the one setVariable maps to the
        // view model.
        this.viewModel = argViewModel;
        synchronized (this) {
            dirtyFlags |= 0x100;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that lands during the view updates
            // marks its bit again for the next pass.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        HoldItemViewModel viewModelLocal = viewModel;
        BookFormat viewModelIconFormat = null;
        String viewModelTitleGetValue = null;
        LiveData<String> viewModelTitle = null;
        LiveData<String> viewModelExpiryDate = null;
        Integer viewModelVisibilityGetValue = null;
        String viewModelAuthorGetValue = null;
        String viewModelExpiryDateGetValue = null;
        LiveData<String> viewModelReturnDate = null;
        LiveData<Integer> viewModelQueueSize = null;
        LiveData<String> viewModelLoanDate = null;
        int viewModelQueuePositionGetValue = 0;
        LiveData<Integer> viewModelQueuePosition = null;
        Integer viewModelQueueSizeGetValue = null;
        String viewModelReturnDateGetValue = null;
        LiveData<String> viewModelAuthor = null;
        LiveData<Integer> viewModelVisibility = null;
        Object viewModelThumbnail = null;
        String viewModelLoanDateGetValue = null;

        // 0x3ff covers bits 0x1 through 0x200, so this block is entered whenever anything is
        // pending.
        if ((dirtyFlagsLocal & 0x3ff) != 0) {


            // Thumbnail and icon format are not observed, so they are re-read only on a new model
            // or full invalidation, never on a LiveData emission.
            if ((dirtyFlagsLocal & 0x300) != 0) {

                if (viewModelLocal != null) {
                    // read holdItemViewModel.thumbnail
                    viewModelThumbnail = viewModelLocal.getThumbnail();
                    // read holdItemViewModel.iconFormat
                    viewModelIconFormat = viewModelLocal.getIconFormat();
                }
            }
            // Runs for bit 0x1 or either bit of 0x300. The LiveData read here is registered in
            // slot 0 even when null, so slot 0 always tracks the current model's object, or
            // nothing.
            if ((dirtyFlagsLocal & 0x301) != 0) {

                if (viewModelLocal != null) {
                    // read holdItemViewModel.expiryDate
                    viewModelExpiryDate = viewModelLocal.getExpiryDate();
                }
                updateLiveDataRegistration(0, viewModelExpiryDate);


                if (viewModelExpiryDate != null) {
                    // read holdItemViewModel.expiryDate.getValue()
                    viewModelExpiryDateGetValue = viewModelExpiryDate.getValue();
                }
            }
            if ((dirtyFlagsLocal & 0x302) != 0) {

                if (viewModelLocal != null) {
                    // read holdItemViewModel.getQueuePosition()
                    viewModelQueuePosition = viewModelLocal.getQueuePosition();
                }
                // After registration in slot 1, safeUnbox turns a missing value into a primitive.
                // If the model is null or the LiveData holds null, the result is 0 rather than an
                // exception.
                updateLiveDataRegistration(1, viewModelQueuePosition);


                // read holdItemViewModel.getQueuePosition().getValue()
                viewModelQueuePositionGetValue = ViewDataBinding.safeUnbox(
                        viewModelQueuePosition != null ? viewModelQueuePosition.getValue() : null);
            }
            if ((dirtyFlagsLocal & 0x304) != 0) {

                if (viewModelLocal != null) {
                    // read holdItemViewModel.getLoanDate()
                    viewModelLoanDate = viewModelLocal.getLoanDate();
                }
                updateLiveDataRegistration(2, viewModelLoanDate);


                if (viewModelLoanDate != null) {
                    // read holdItemViewModel.getLoanDate().getValue()
                    viewModelLoanDateGetValue = viewModelLoanDate.getValue();
                }
            }
            // Slots 2 to 7 follow the same steps. Read the LiveData from the model, register it in
            // its slot, then read its current value if the LiveData is non-null. A null model
            // leaves both null, and the views below receive null.
            if ((dirtyFlagsLocal & 0x308) != 0) {

                if (viewModelLocal != null) {
                    // read holdItemViewModel.author
                    viewModelAuthor = viewModelLocal.getAuthor();
                }
                updateLiveDataRegistration(3, viewModelAuthor);


                if (viewModelAuthor != null) {
                    // read holdItemViewModel.author.getValue()
                    viewModelAuthorGetValue = viewModelAuthor.getValue();
                }
            }
            if ((dirtyFlagsLocal & 0x310) != 0) {

                if (viewModelLocal != null) {
                    // read holdItemViewModel.title
                    viewModelTitle = viewModelLocal.getTitle();
                }
                updateLiveDataRegistration(4, viewModelTitle);


                if (viewModelTitle != null) {
                    // read holdItemViewModel.title.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlagsLocal & 0x320) != 0) {

                if (viewModelLocal != null) {
                    // read holdItemViewModel.queueSize
                    viewModelQueueSize = viewModelLocal.getQueueSize();
                }
                updateLiveDataRegistration(5, viewModelQueueSize);


                if (viewModelQueueSize != null) {
                    // read holdItemViewModel.queueSize.getValue()
                    viewModelQueueSizeGetValue = viewModelQueueSize.getValue();
                }
            }
            if ((dirtyFlagsLocal & 0x340) != 0) {

                if (viewModelLocal != null) {
                    // read holdItemViewModel.visibility
                    viewModelVisibility = viewModelLocal.getVisibility();
                }
                // The visibility LiveData object itself is kept for bindVisibility below, so the
                // adapter gets the LiveData rather than just this value.
                updateLiveDataRegistration(6, viewModelVisibility);


                if (viewModelVisibility != null) {
                    // read holdItemViewModel.visibility.getValue()
                    viewModelVisibilityGetValue = viewModelVisibility.getValue();
                }
            }
            if ((dirtyFlagsLocal & 0x380) != 0) {

                if (viewModelLocal != null) {
                    // read holdItemViewModel.returnDate
                    viewModelReturnDate = viewModelLocal.getReturnDate();
                }
                updateLiveDataRegistration(7, viewModelReturnDate);


                if (viewModelReturnDate != null) {
                    // read holdItemViewModel.returnDate.getValue()
                    viewModelReturnDateGetValue = viewModelReturnDate.getValue();
                }
            }

        }
        // View updates use the same masks as the reads above, so a view is touched only when its
        // value was re-read in this pass. For example, flags 0x8 reach only this setText, with the
        // value read from slot 3.
        if ((dirtyFlagsLocal & 0x308) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelAuthorGetValue);
        }
        if ((dirtyFlagsLocal & 0x301) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsText , viewModelExpiryDateGetValue);
        }
        if ((dirtyFlagsLocal & 0x300) != 0) {

            BindingAdaptersKt.bindIcon(this.iconImage, viewModelIconFormat);
            BindingAdaptersKt.bindSelectableImage(this.coverImage, viewModelThumbnail);
        }
        if ((dirtyFlagsLocal & 0x320) != 0) {

            // bindImageResource gets the boxed Integer from slot 5, which is null when no model or
            // value is present.
            BindingAdaptersKt.bindImageResource(this.shareImage, viewModelQueueSizeGetValue);
        }
        if ((dirtyFlagsLocal & 0x380) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelReturnDateGetValue);
        }
        if ((dirtyFlagsLocal & 0x304) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusLabel , viewModelLoanDateGetValue);
        }
        if ((dirtyFlagsLocal & 0x340) != 0) {

            // Receives the LiveData object from slot 6, not its current value.
            BindingAdaptersKt.bindVisibility(this.actionButton, viewModelVisibility);
        }
        if ((dirtyFlagsLocal & 0x302) != 0) {

            // Receives the primitive int from the safeUnbox step, which is 0 when no value is
            // available.
            this.labelText.setText(viewModelQueuePositionGetValue);
        }
        if ((dirtyFlagsLocal & 0x310) != 0) {

            // The content description is set only when the build SDK int is at least 4. The same
            // value from slot 4 also becomes countText's text.
            if(ViewDataBinding.getBuildSdkInt() >= 4) {
                this.coverImage.setContentDescription(viewModelTitleGetValue);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, viewModelTitleGetValue);

        }
    }

    /**
     * True while any bit is set, including the all-ones starting value before the constructor
     * invalidates.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 lies in 0x300 and so in every block mask, which makes a full invalidation
            // refresh every bound view.
            dirtyFlags = 0x200;
        }
        requestRebind();
    }

    private HoldItemBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // localFieldCount 8 provides slots 0 to 7 for updateLiveDataRegistration. The bindings are
        // cast by index in the order the parent constructor expects.
        super(component, view, 8
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[8]
                , (AppCompatImageView) bindings[15]
                , (AppCompatImageView) bindings[10]
                , (AppCompatImageView) bindings[4]
                , (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[7]
                , (ButtonView) bindings[9]
                , (AppCompatTextView) bindings[5]
                , (SelectableImageView) bindings[1]
                , (AppCompatTextView) bindings[2]
        );
        // Tagged views lose their binding markers. setRootTag then links the root to this binding,
        // and invalidateAll schedules the first full bind.
        this.itemLayout.setTag(null);
        this.titleText.setTag(null);
        this.detailsText.setTag(null);
        this.iconImage.setTag(null);
        this.shareImage.setTag(null);
        this.subtitleText.setTag(null);
        this.statusLabel.setTag(null);
        this.actionButton.setTag(null);
        this.labelText.setTag(null);
        this.coverImage.setTag(null);
        this.countText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than 1, so callers can tell the variable is not part of
        // this layout.
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((HoldItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
