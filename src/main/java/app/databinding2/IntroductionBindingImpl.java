/*
 * Binds an introduction screen's views to an IntroductionViewModel: a header, a description, the
 * next button's text, a progress value, a close listener on the logo image and a click callback on
 * the next button. Four LiveData sources are observed in numbered slots, and each change sets a
 * bit in a shared dirty mask. executeBindings later clears that mask and touches only the views
 * whose bits were set. Setting a new view model or calling invalidateAll sets a coarse bit that
 * refreshes everything that depends on it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.databinding.generated.callback.ClickListener;
import app.ui.binding.BindingAdaptersKt;

import velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel;

import es.velvitro.vodafone.R;

public class IntroductionBindingImpl extends IntroductionActivityBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image view has an id but no data of its own, so it is only registered here and is
        // reached through index 6 of the bindings array.
        sViewsWithIds.put(R.id.image, 6);
    }

    @Nullable
    private final View.OnClickListener mCallback;
    /**
     * Created lazily on the first bind with a view model and reused on later rebinds, so the
     * logo's listener object is not replaced each time.
     */
    @Nullable
    private CloseViewClickListener listener;
    /**
     * Bit 0x1 is description, 0x2 button text, 0x4 header, 0x8 progress, 0x10 view model and 0x20
     * a full invalidation. The constructor's invalidateAll replaces the -1 start value with 0x20.
     */
    private long mDirtyFlags = -1L;

    public IntroductionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views are collected, matching indexes 0 through 6 in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private IntroductionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed LiveData slots, matching localFieldId 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
                , (AppCompatImageView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[3]
                , (AppCompatImageView) bindings[6]
                , (AppCompatButton) bindings[5]
                , (ProgressBar) bindings[1]
                , (AppCompatTextView) bindings[4]
        );
        this.logoImage.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.nextButton.setTag(null);
        this.progressBar.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        // Marks all bindings dirty so the first executeBindings fills every view and attaches the
        // next button's callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone is enough, because every mask checked in executeBindings includes it, for
            // example 0x31, 0x32, 0x34 and 0x38.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(@Nullable IntroductionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 makes each LiveData be read again from the new view model and the logo
            // listener be rebuilt. It does not reattach the next button callback, which needs
            // 0x20.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onClick(int index, View callbackArg_0) {
        // The index argument is ignored because only one callback, id 1, uses this handler. With
        // no view model or no urlLink LiveData, the click does nothing.
        IntroductionViewModel viewModel1 = this.mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel1) != (null);
        if (viewModelJavaLangObjectNull) {
            LiveData<String> viewModelGetUrlLink = viewModel1.getUrlLink();

            if (viewModelGetUrlLink != null) {
                // read viewModel.getUrlLink().getValue()
                viewModel1.navigateTo(callbackArg_0, viewModelGetUrlLink.getValue());
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the one passed to updateLiveDataRegistration in executeBindings. An
        // unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDescription((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelHyperlinkButtonText((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelHeader((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelProgressBar((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDescription(LiveData<String> ViewModelDescription, int fieldId) {
        // Only fieldId 0 marks the description dirty. Any other id returns false and leaves the
        // mask unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHyperlinkButtonText(LiveData<String> ViewModelHyperlinkButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeader(LiveData<String> ViewModelHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressBar(LiveData<Integer> ViewModelProgressBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The mask is copied and reset under the lock, so a change that arrives while views
            // are being updated sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        IntroductionViewModel viewModel = this.mViewModel;
        LiveData<String> viewModelDescription;
        LiveData<String> viewModelHyperlinkButtonText;
        CloseViewClickListener viewModelListener;
        LiveData<String> viewModelHeader;
        int viewModelProgressBarValue;
        // 0x3f covers all six bits. With none set, every value falls back to null or 0 in the else
        // branch, and no view is touched below either.
        if ((dirtyFlags & 0x3fL) != 0L) {
            if ((dirtyFlags & 0x31L) != 0L) {
                viewModelDescription = null;
                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }
                // Re-registering slot 0 swaps observation to the current LiveData, or drops it
                // when the view model or its description is null.
                updateLiveDataRegistration(0, viewModelDescription);
                if (viewModelDescription != null) {
                    viewModelDescription.getValue();
                }
            } else {
                viewModelDescription = null;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                viewModelHyperlinkButtonText = null;
                if (viewModel != null) {
                    // read viewModel.hyperlinkButtonText
                    viewModelHyperlinkButtonText = viewModel.getHyperlinkButtonText();
                }
                updateLiveDataRegistration(1, viewModelHyperlinkButtonText);
                if (viewModelHyperlinkButtonText != null) {
                    viewModelHyperlinkButtonText.getValue();
                }
            } else {
                viewModelHyperlinkButtonText = null;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                viewModelHeader = null;
                if (viewModel != null) {
                    // read viewModel.header
                    viewModelHeader = viewModel.getHeader();
                }
                updateLiveDataRegistration(2, viewModelHeader);
                if (viewModelHeader != null) {
                    viewModelHeader.getValue();
                }
            } else {
                viewModelHeader = null;
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                LiveData<Integer> viewModelProgressBar = null;
                if (viewModel != null) {
                    // read viewModel.progressBar
                    viewModelProgressBar = viewModel.getProgressBar();
                }
                updateLiveDataRegistration(3, viewModelProgressBar);
                // safeUnbox turns a missing LiveData or a null value into 0. For example, no view
                // model with bit 0x10 set shows progress 0.
                viewModelProgressBarValue = safeUnbox(viewModelProgressBar != null ? viewModelProgressBar.getValue() : null);
            } else {
                viewModelProgressBarValue = 0;
            }
            // With a null view model, the listener is null and the logo ends up with no click
            // listener.
            if ((dirtyFlags & 0x30L) != 0L && viewModel != null) {
                CloseViewClickListener stub = listener;
                if (stub == null) {
                    stub = new CloseViewClickListener();
                    listener = stub;
                }
                // setValue returns the stub itself here because viewModel is non-null. The same
                // instance is pointed at whichever view model is current.
                viewModelListener = stub.setValue(viewModel);
            } else {
                viewModelListener = null;
            }
        } else {
            viewModelHeader = null;
            viewModelDescription = null;
            viewModelHyperlinkButtonText = null;
            viewModelProgressBarValue = 0;
            viewModelListener = null;
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            this.logoImage.setOnClickListener(viewModelListener);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            BindingAdaptersKt.bindText(this.titleText, viewModelHeader);
        }
        // The callback never changes, so it is attached only on a full invalidation, 0x20, and not
        // when only the view model changes.
        if ((dirtyFlags & 0x20L) != 0L) {
            this.nextButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            BindingAdaptersKt.bindText(this.nextButton, viewModelHyperlinkButtonText);
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            this.progressBar.setProgress(viewModelProgressBarValue);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            BindingAdaptersKt.bindText(this.descriptionText, viewModelDescription);
        }
    }
    // Listener Stub Implementations
    public static class CloseViewClickListener implements View.OnClickListener {
        /**
         * Set before the stub is handed to a view, and only ever set to a non-null model while it
         * is attached.
         */
        private IntroductionViewModel value;
        public CloseViewClickListener setValue(IntroductionViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the view's listener in the
            // same assignment.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onCloseView(arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((IntroductionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
