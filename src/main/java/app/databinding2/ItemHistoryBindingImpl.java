/*
 * Binds one history item row to an ItemHistoryViewModel, keeping eight views in sync with six
 * LiveData values and two plain getters. State lives in an eight-bit dirty mask. setViewModel,
 * invalidateAll and each LiveData callback through onFieldChange set bits, and requestRebind
 * schedules executeBindings. executeBindings takes and clears the mask under the lock, reads only
 * the model values whose bits are set, re-registers their observers and then writes to the views.
 * Reads and writes are two separate passes, so a view is touched only when one of its inputs
 * changed.
 */
package app.databinding2;

import android.view.View;

public class ItemHistoryBindingImpl extends ItemHistoryBinding2  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The views at slots 0 to 7 carry binding tags, and these three id-only views take slots 8
        // to 10, which makes the array size 11 used below.
        sViewsWithIds.put(es.velvitro.vodafone.R.id.delete_history, 8);
        sViewsWithIds.put(es.velvitro.vodafone.R.id.history_label_status, 9);
        sViewsWithIds.put(es.velvitro.vodafone.R.id.history_label_request, 10);
    }

    public ItemHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed LiveData fields, matching local ids 0 to 5 in
        // onFieldChange; each null fills a constructor parameter for which no view is passed.
        super(bindingComponent, root, 6
            , (velvitro.reader.utils.widgets.ButtonView) bindings[7]
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (velvitro.reader.utils.widgets.SelectableImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , null
            );
        // These are the eight tagged views read by mapBindings; clearing their tags keeps them
        // from being read again, and setRootTag lets DataBindingUtil.getBinding find this binding
        // from the root.
        this.buttonView.setTag(null);
        this.itemLayout.setTag(null);
        this.statusText.setTag(null);
        this.dateText.setTag(null);
        this.iconImage.setTag(null);
        this.authorText.setTag(null);
        this.selectableIcon.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the invalidateAll bit, and it lies inside every mask in executeBindings,
                // so the next pass re-reads and re-applies everything.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings pass, and again after any
            // change that sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings (0
        // startTime, 1 buttonVisibility, 2 buttonStatus, 3 endTime, 4 author, 5 title), so these
        // cases must stay in step with those calls.
        switch (localFieldId) {
            case 0 :
                return onChangeStartTime((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeButtonVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeButtonStatus((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeEndTime((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeAuthor((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        // Returning false tells the base class that an unknown slot needs no rebind.
        return false;
    }
    private boolean onChangeStartTime(androidx.lifecycle.LiveData<java.lang.String> LiveData, int fieldId) {
        // fieldId 0 is the whole-value change that a LiveData observer reports; any other id
        // returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 selects only the startTime read and the authorText write on the next
                    // pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonVisibility(androidx.lifecycle.LiveData<java.lang.Integer> LiveData, int fieldId) {
        // Same rule as onChangeStartTime; bit 0x2 reaches only the visibility read and
        // setVisibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonStatus(androidx.lifecycle.LiveData<java.lang.Integer> LiveData, int fieldId) {
        // Bit 0x4 drives only the buttonStatus read and setTypeButton.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEndTime(androidx.lifecycle.LiveData<java.lang.String> LiveData, int fieldId) {
        // Bit 0x8 drives only the endTime read and the dateText write.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAuthor(androidx.lifecycle.LiveData<java.lang.String> LiveData, int fieldId) {
        // Bit 0x10 drives only the author read and the statusText write.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.String> LiveData, int fieldId) {
        // Bit 0x20 drives only the title read and the titleText write.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(velvitro.reader_kotlin.ui.history.viewmodels.ItemHistoryViewModel ViewModel) {
        // The model is stored before bit 0x40 is set, so the pass that sees the bit reads the new
        // model; 0x40 is in every read mask, so all six LiveData are fetched again and their
        // observers move to the new model's instances.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Property id 1 is the viewModel variable, as setVariable shows; listeners are told it
        // changed before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the mask under the lock means a change arriving during this pass
            // sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        velvitro.reader_kotlin.ui.history.viewmodels.ItemHistoryViewModel viewModel = this.mViewModel;
        // These defaults apply when the model or a LiveData is null: texts become null and both
        // ints become 0.
        java.lang.String viewModelStartTimeGetValue = null;
        int viewModelButtonVisibilityInt = 0;
        app.format.BookFormat viewModelIconFormat = null;
        java.lang.Object viewModelCover = null;
        int viewModelButtonStatusInt = 0;
        java.lang.String viewModelEndTimeGetValue = null;
        java.lang.String viewModelAuthorGetValue = null;
        java.lang.String viewModelTitleGetValue = null;

        // 0xff covers all eight bits, so this guard skips the reads only when the mask is empty.
        if ((dirtyFlags & 0xffL) != 0) {
            // Example: when only the title LiveData has changed, the mask is 0x20, and 0xc1 & 0x20
            // is 0, so startTime is neither read nor re-registered.
            if ((dirtyFlags & 0xc1L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelStartTime = null;
                if (viewModel != null) {
                    // read viewModel.startTime
                    viewModelStartTime = viewModel.getStartTime();
                }
                // Called even when the LiveData is null, so slot 0 drops any observer left on the
                // previous model's LiveData; a non-null value gets an observer that sends changes
                // back through onFieldChange with fieldId 0.
                updateLiveDataRegistration(0, viewModelStartTime);

                if (viewModelStartTime != null) {
                    // read viewModel.startTime.getValue()
                    viewModelStartTimeGetValue = viewModelStartTime.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelButtonVisibility = null;
                java.lang.Integer viewModelButtonVisibilityGetValue = null;
                if (viewModel != null) {
                    // read viewModel.buttonVisibility
                    viewModelButtonVisibility = viewModel.getButtonVisibility();
                }
                updateLiveDataRegistration(1, viewModelButtonVisibility);

                if (viewModelButtonVisibility != null) {
                    // read viewModel.buttonVisibility.getValue()
                    viewModelButtonVisibilityGetValue = viewModelButtonVisibility.getValue();
                }
                // safeUnbox turns a null Integer into 0, which equals View.VISIBLE, so an unset
                // value leaves the button shown.
                viewModelButtonVisibilityInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelButtonVisibilityGetValue);
            }
            // cover and iconFormat are plain getters, not LiveData, so they have no bit of their
            // own and refresh only when the model is set (0x40) or everything is invalidated
            // (0x80).
            if ((dirtyFlags & 0xc0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cover
                    viewModelCover = viewModel.getCover();
                    // read viewModel.iconFormat
                    viewModelIconFormat = viewModel.getIconFormat();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelButtonStatus = null;
                java.lang.Integer viewModelButtonStatusGetValue = null;
                if (viewModel != null) {
                    // read viewModel.buttonStatus
                    viewModelButtonStatus = viewModel.getButtonStatus();
                }
                updateLiveDataRegistration(2, viewModelButtonStatus);

                if (viewModelButtonStatus != null) {
                    // read viewModel.buttonStatus.getValue()
                    viewModelButtonStatusGetValue = viewModelButtonStatus.getValue();
                }
                // A null status unboxes to 0 before it reaches setTypeButton.
                viewModelButtonStatusInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelButtonStatusGetValue);
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelEndTime = null;
                if (viewModel != null) {
                    // read viewModel.endTime
                    viewModelEndTime = viewModel.getEndTime();
                }
                updateLiveDataRegistration(3, viewModelEndTime);

                if (viewModelEndTime != null) {
                    // read viewModel.endTime.getValue()
                    viewModelEndTimeGetValue = viewModelEndTime.getValue();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelAuthor = null;
                if (viewModel != null) {
                    // read viewModel.author
                    viewModelAuthor = viewModel.getAuthor();
                }
                updateLiveDataRegistration(4, viewModelAuthor);

                if (viewModelAuthor != null) {
                    // read viewModel.author.getValue()
                    viewModelAuthorGetValue = viewModelAuthor.getValue();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateLiveDataRegistration(5, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
        }
        // The writes run after all reads, and each uses the same mask as its read block, so a
        // value is pushed only when it was read in this pass.
        if ((dirtyFlags & 0xc4L) != 0) {
            this.buttonView.setTypeButton(viewModelButtonStatusInt);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.buttonView.setVisibility(viewModelButtonVisibilityInt);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // The author value goes to statusText; TextViewBindingAdapter.setText skips the write
            // when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelAuthorGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, viewModelEndTimeGetValue);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Both adapters receive null arguments when no model is set, so they must accept null.
            app.ui.binding.BindingAdaptersKt.bindIcon(this.iconImage, viewModelIconFormat);
            app.ui.binding.BindingAdaptersKt.bindSelectableImage(this.selectableIcon, viewModelCover);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The startTime value is written into authorText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, viewModelStartTimeGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.startTime
        flag 1 (0x2L): viewModel.buttonVisibility
        flag 2 (0x4L): viewModel.buttonStatus
        flag 3 (0x8L): viewModel.endTime
        flag 4 (0x10L): viewModel.author
        flag 5 (0x20L): viewModel.title
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidateAll
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.history.viewmodels.ItemHistoryViewModel) variable);
        }
        else {
            // False tells the base class this binding has no variable with that id, and nothing is
            // changed.
            variableSet = false;
        }
        return variableSet;
    }
}
