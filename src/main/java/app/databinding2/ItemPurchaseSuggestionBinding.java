/*
 * Binds a purchase-suggestion list item to an ItemPurchaseSuggestionViewModel. It observes five
 * LiveData values, status, author, title, request date and response date, in slots 0 to 4. Each
 * slot's change callback sets its own bit in mDirtyFlags, setViewModel sets 32 and invalidateAll
 * sets 64, and every path then requests a rebind. executeBindings takes the bits under the lock.
 * For each value whose mask matches, it re-registers the observer, reads the current value and
 * writes one view. The status goes through BindingAdaptersKt.bindStatus and the four strings
 * through the library's text setter.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import es.velvitro.vodafone.R;

import app.ui.binding.BindingAdaptersKt;
import velvitro.reader.domain.RequestStatus;
import velvitro.reader.cyraVel.view.widgets.CyraVelStatusTextView;
import velvitro.reader_kotlin.ui.melleRix.viewmodels.ItemPurchaseSuggestionViewModel;

public class ItemPurchaseSuggestionBinding extends ListItemPurchaseSuggestBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // bits 1..16: observed live data fields 0..4, bit 32: view model, bit 64: full rebind
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots 6 to 9 are found by id; slots 0 to 5 are the six views the constructor untags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.suggest_remove, 6);
        sViewsWithIds.put(R.id.suggest_label_status, 7);
        sViewsWithIds.put(R.id.suggest_label_request, 8);
        sViewsWithIds.put(R.id.suggest_label_response, 9);
    }

    public ItemPurchaseSuggestionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 views in all: the root, five bound views and four views that are only found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private boolean onChangeStatus(LiveData<RequestStatus> liveData0, int fieldId) {
        // Each onChange method follows the same rule. Only fieldId 0 marks its bit (1, 2, 4, 8 or
        // 16 for slots 0 to 4) and returns true so a rebind is scheduled; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAuthor(LiveData<String> liveData1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(LiveData<String> liveData2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRequestDate(LiveData<String> liveData3, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeResponseDate(LiveData<String> liveData4, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot numbers must match the updateLiveDataRegistration calls in executeBindings,
        // or a change would set the wrong bit.
        switch (localFieldId) {
            case 0:
                return onChangeStatus(
                        (LiveData<RequestStatus>) object, fieldId);

            case 1:
                return onChangeAuthor(
                        (LiveData<String>) object, fieldId);

            case 2:
                return onChangeTitle(
                        (LiveData<String>) object, fieldId);

            case 3:
                return onChangeRequestDate(
                        (LiveData<String>) object, fieldId);

            case 4:
                return onChangeResponseDate(
                        (LiveData<String>) object, fieldId);

            default:
                return false;
        }
    }

    @Override
    public void setViewModel(@Nullable ItemPurchaseSuggestionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 32 is in every mask (97, 98, 100, 104 and 112), so a new view model refreshes all
            // five values.
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing while holding the lock means a LiveData change that lands mid-pass sets a
            // new bit and causes another pass.
            mDirtyFlags = 0;
        }
        ItemPurchaseSuggestionViewModel viewModel = this.viewModel;
        LiveData<RequestStatus> statusViewModelFlag = null;
        LiveData<String> authorViewModelFlag = null;
        LiveData<String> titleViewModelFlag = null;
        LiveData<String> responseDateViewModelFlag = null;
        LiveData<String> requestDateViewModelFlag = null;
        String authorViewModel = null;
        RequestStatus statusViewModel = null;
        String responseDateViewModel = null;
        String titleViewModel = null;
        String requestDateViewModel = null;
        // 127 covers all seven bits. Each mask is 96 (view model or full rebind) plus one slot
        // bit: 97 status, 98 author, 100 title, 104 request date, 112 response date. A
        // response-date change sets 16. 16 & 112 is nonzero, while 16 & 97, 98, 100 and 104 are
        // all zero, so only priceText is written.
        long dirtyFlagsForViewModel = (dirtyFlags & 127L);
        if (dirtyFlagsForViewModel != 0) {
            if ((dirtyFlags & 97L) != 0) {
                boolean viewModelIsNonNull = viewModel != null;
                if (viewModelIsNonNull) {
                    statusViewModelFlag = viewModel.getStatus();
                }
                // Re-points observer slot 0 at the current status LiveData, or removes it when
                // there is none, so later status changes come back as localFieldId 0.
                updateLiveDataRegistration(0, statusViewModelFlag);
                statusViewModel = null;
                boolean statusLiveDataNonNull = statusViewModelFlag != null;
                if (statusLiveDataNonNull) {
                    statusViewModel = statusViewModelFlag.getValue();
                }
            }
            if ((dirtyFlags & 98L) != 0) {
                boolean viewModelIsNonNull = viewModel != null;
                if (viewModelIsNonNull) {
                    authorViewModelFlag = viewModel.getAuthor();
                }
                updateLiveDataRegistration(1, authorViewModelFlag);
                authorViewModel = null;
                boolean authorLiveDataNonNull = authorViewModelFlag != null;
                if (authorLiveDataNonNull) {
                    authorViewModel = authorViewModelFlag.getValue();
                }
            }
            if ((dirtyFlags & 100L) != 0) {
                boolean viewModelIsNonNull = viewModel != null;
                if (viewModelIsNonNull) {
                    titleViewModelFlag = viewModel.getTitle();
                }
                updateLiveDataRegistration(2, titleViewModelFlag);
                titleViewModel = null;
                boolean titleLiveDataNonNull = titleViewModelFlag != null;
                if (titleLiveDataNonNull) {
                    titleViewModel = titleViewModelFlag.getValue();
                }
            }
            if ((dirtyFlags & 104L) != 0) {
                boolean viewModelIsNonNull = viewModel != null;
                if (viewModelIsNonNull) {
                    requestDateViewModelFlag = viewModel.getRequestDate();
                }
                updateLiveDataRegistration(3, requestDateViewModelFlag);
                requestDateViewModel = null;
                boolean requestDateLiveDataNonNull = requestDateViewModelFlag != null;
                if (requestDateLiveDataNonNull) {
                    requestDateViewModel = requestDateViewModelFlag.getValue();
                }
            }
            if ((dirtyFlags & 112L) != 0) {
                boolean viewModelIsNonNull = viewModel != null;
                if (viewModelIsNonNull) {
                    responseDateViewModelFlag = viewModel.getResponseDate();
                }
                updateLiveDataRegistration(4, responseDateViewModelFlag);
                responseDateViewModel = null;
                boolean responseDateLiveDataNonNull = responseDateViewModelFlag != null;
                if (responseDateLiveDataNonNull) {
                    responseDateViewModel = responseDateViewModelFlag.getValue();
                }
            }
        }
        // The author goes to titleText, the request date to subtitleText, the response date to
        // priceText and the title to dateText. Each write runs only when its own mask matched, so
        // its local was read in this pass.
        if ((dirtyFlags & 98L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, authorViewModel);
        }
        if ((dirtyFlags & 104L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, requestDateViewModel);
        }
        if ((dirtyFlags & 112L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, responseDateViewModel);
        }
        if ((dirtyFlags & 97L) != 0) {
            // bindStatus receives the LiveData itself, which may be null, not its unwrapped value.
            BindingAdaptersKt.bindStatus(this.purchaseStatusText, statusViewModelFlag);
        }
        if ((dirtyFlags & 100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, titleViewModel);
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
            // 64 alone is enough, because it is part of all five masks.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    private ItemPurchaseSuggestionBinding(DataBindingComponent bindingComponent,
                                          @NonNull View root,
                                          Object[] bindings) {
        // 5 observed slots, matching the five cases of onFieldChange. Each array slot is cast to a
        // fixed view type, so these casts must match the layout's views or construction throws
        // ClassCastException.
        super(bindingComponent, root, 5
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[7]
                , (AppCompatImageView) bindings[6]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[5]
                , (CyraVelStatusTextView) bindings[3]
                , (AppCompatTextView) bindings[1]
        );
        // Clears the tags of the six views in slots 0 to 5, then ties this binding to the root
        // view.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.purchaseStatusText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        // Requests the first full pass so all five values are read and observed.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            // A null argument is accepted and clears the view model; a value of another type
            // throws ClassCastException.
            setViewModel((ItemPurchaseSuggestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
