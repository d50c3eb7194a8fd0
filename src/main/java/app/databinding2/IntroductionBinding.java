/*
 * Binds an introduction screen to an IntroductionViewModel. Three String LiveData fill the title,
 * description and button text, an Integer LiveData sets the progress bar, a logo click calls
 * onCloseView, and a next-button click navigates to the model's URL link. The shared state is the
 * mDirtyFlags bitmask: bits 1, 2, 4 and 8 stand for the four LiveData (local field ids 0 to 3), 16
 * for the view model and 32 for first-time setup. setViewModel, invalidateAll or a LiveData change
 * sets a bit and requests a rebind. executeBindings then takes and clears the mask under the lock
 * and refreshes only the views whose bits are set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel;

import app.ui.binding.BindingAdaptersKt;
import app.databinding.generated.callback.ClickListener;
import es.velvitro.vodafone.R;

public class IntroductionBinding extends IntroductionActivityBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created lazily and kept across rebinds; only its model is swapped through setModel.
     */
    private HyperlinkClickListener mHyperlinkListener;
    private long mDirtyFlags = -1L;
    /**
     * Routes nextButton clicks to onClick(int, View) with callback id 1.
     */
    private final View.OnClickListener mCallback;

    public IntroductionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private IntroductionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 4 is the number of observable LiveData fields this binding registers, using
        // local ids 0 to 3.
        super(bindingComponent, root, 4, (AppCompatImageView) bindings[2], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[6], (AppCompatButton) bindings[5], (ProgressBar) bindings[1], (AppCompatTextView) bindings[4]);
        logoImage.setTag(null);
        rootLayout.setTag(null);
        titleText.setTag(null);
        nextButton.setTag(null);
        progressBar.setTag(null);
        descriptionText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first executeBindings, which runs with bit 32
        // set, has a listener to attach to nextButton.
        mCallback = new ClickListener(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x20, so setting only this bit refreshes all
            // views; for example, 32 & 0x31 is nonzero.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps a local field id to its dirty bit: id 0 to 1, id 1 to 2, id 2 to 4 and id
        // 3 to 8.
        switch (localFieldId) {
            case 3:
                return onChangeProgressBar((LiveData<Integer>) object, fieldId);
            case 2:
                return onChangeHeader((LiveData<String>) object, fieldId);
            case 1:
                return onChangeHyperlinkButtonText((LiveData<String>) object, fieldId);
            case 0:
                return onChangeDescription((LiveData<String>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeDescription(LiveData<String> livedata, int fieldId) {
        // Only field id 0, a change of the LiveData value itself, marks the view dirty; a false
        // return means no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeHyperlinkButtonText(LiveData<String> livedata, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeHeader(LiveData<String> livedata, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeProgressBar(LiveData<Integer> livedata, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        return true;
    }

    @Override
    public final void onClick(int i, View callbackArg_0) {
        // The callback id i is ignored because only one callback exists; a missing model or
        // missing urlLink makes the click do nothing.
        IntroductionViewModel viewModel = this.mViewModel;
        if ((viewModel) != (null)) {
            LiveData<String> urlLink = viewModel.getUrlLink();
            if ((urlLink) != (null)) {
                viewModel.navigateTo(callbackArg_0, urlLink.getValue());
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Integer> vmGetProgressBar = null;
        int boxUnboxVmGetProgressBarGetValue = 0;
        IntroductionViewModel viewModel = this.mViewModel;
        HyperlinkClickListener vmHyperlinkClickListener = null;
        LiveData<String> vmGetDescription = null;
        LiveData<String> vmGetHyperlinkButtonText = null;
        LiveData<String> vmGetHeader = null;
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 joins the description bit, the view model bit and the setup bit, so a new view
            // model makes the code fetch its LiveData again.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    vmGetDescription = viewModel.getDescription();
                }
                // Re-points the observation for local id 0 at the current LiveData, or drops it
                // when that is null; this is how later changes reach onChangeDescription.
                updateLiveDataRegistration(0, vmGetDescription);
                if (vmGetDescription != null) {
                    // The value read here is discarded, because bindText receives the LiveData
                    // itself.
                    vmGetDescription.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    vmGetHyperlinkButtonText = viewModel.getHyperlinkButtonText();
                }
                updateLiveDataRegistration(1, vmGetHyperlinkButtonText);
                if (vmGetHyperlinkButtonText != null) {
                    vmGetHyperlinkButtonText.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    vmGetHeader = viewModel.getHeader();
                }
                updateLiveDataRegistration(2, vmGetHeader);
                if (vmGetHeader != null) {
                    vmGetHeader.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    vmGetProgressBar = viewModel.getProgressBar();
                }
                updateLiveDataRegistration(3, vmGetProgressBar);
                // A null LiveData or a null value becomes 0 through safeUnbox.
                boxUnboxVmGetProgressBarGetValue = safeUnbox(vmGetProgressBar != null ? vmGetProgressBar.getValue() : null);
            }
            // The listener is rebuilt only on setup or a model change. With a null model it stays
            // null, which clears the logo's click listener.
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    if ((mHyperlinkListener) == (null)) {
                        mHyperlinkListener = new HyperlinkClickListener();
                    }
                    vmHyperlinkClickListener = mHyperlinkListener.setModel(viewModel);
                }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.logoImage.setOnClickListener(vmHyperlinkClickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            BindingAdaptersKt.bindText(this.titleText, vmGetHeader);
        }
        // The setup bit alone guards this, so the click callback is attached once and not on every
        // change.
        if ((dirtyFlags & 0x20L) != 0) {
            this.nextButton.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            BindingAdaptersKt.bindText(this.nextButton, vmGetHyperlinkButtonText);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.progressBar.setProgress(boxUnboxVmGetProgressBarGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdaptersKt.bindText(this.descriptionText, vmGetDescription);
        }
    }

    @Override
    public void setViewModel(IntroductionViewModel Viewmodel) {
        this.mViewModel = Viewmodel;
        synchronized (this) {
            // Bit 16 makes every LiveData section recompute against the new model.
            mDirtyFlags |= 16L;
        }
        // Property id 1 is the viewModel variable, as setVariable also uses.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 6);
    }

    public static class HyperlinkClickListener implements View.OnClickListener {
        private IntroductionViewModel model;

        public HyperlinkClickListener setModel(IntroductionViewModel model) {
            this.model = model;
            // Returning null for a null model lets the caller set no click listener instead of one
            // with no model.
            return ((model) == (null)) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            model.onCloseView(arg0);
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
            // Any variable id other than the viewModel is reported as not set.
            variableSet = false;
        }
        return variableSet;
    }
}
