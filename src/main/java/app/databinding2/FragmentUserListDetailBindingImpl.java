/*
 * Binds a user list detail screen to a UserListDetailViewModel: twelve LiveData values drive a
 * button, a records view, five text views and the root of an included toolbar layout. Each
 * LiveData is registered under its own local id, 0 or 2 to 12, and its change handler sets dirty
 * bit 2^id; local id 1 is the included toolbar binding. setViewModel sets bit 0x2000 and
 * invalidateAll sets 0x4000, and every value's mask in executeBindings contains both, so a new
 * model or a full invalidation rereads and re-registers all twelve. Button clicks go through a
 * ClickListener with source id 1 to onClick, which calls the model's notifyOnEmptyRequest.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import es.velvitro.vodafone.R;

import java.util.List;

import app.ui.binding.BindingAdaptersKt;
import velvitro.reader_kotlin.ui.commons.models.RecordAdapterModel;
import app.databinding.generated.callback.ClickListener;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel;

public class FragmentUserListDetailBindingImpl extends UserListDetailBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4000.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;
    /**
     * A single listener instance, attached to the button on the first full bind, forwards clicks
     * to onClick with source id 1.
     */
    private final View.OnClickListener mCallback;

    public FragmentUserListDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 slots: the root at 0, views at 1 to 8 and 10, and the included toolbar binding at 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentUserListDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the count of local field ids, 0 to 12, that onFieldChange can receive.
        super(bindingComponent, root, 13, (AppCompatButton) bindings[8], (ConstraintLayout) bindings[1], (NotTouchableLoadingView) bindings[10], (RecyclerRecordsView) bindings[7], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (LabelLayoutBinding) bindings[9]);
        button.setTag(null);
        rootLayout.setTag(null);
        mRootLayout = (ConstraintLayout) bindings[0];
        mRootLayout.setTag(null);
        recordsView.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        detailText.setTag(null);
        footerText.setTag(null);
        emptyText.setTag(null);
        // Links the toolbar binding so its rebind requests reach this binding.
        setContainedBinding(includedToolbar);
        setRootTag(root);
        // The listener must exist before the first executeBindings attaches it to the button.
        mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending toolbar work counts here, because executeBindings runs it through
        // executeBindingsOn.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16384 is 0x4000, the invalidateAll bit that every mask in executeBindings includes;
            // assigning instead of OR-ing drops other bits, which the full pass covers anyway.
            mDirtyFlags = 16384L;
        }
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id matches the id passed to updateLiveDataRegistration in executeBindings, so
        // each cast must agree with the LiveData type registered under that id. For example, a
        // change to the title LiveData arrives as id 8 and sets bit 256.
        switch (localFieldId) {
            case 0:
                return onChangeVisibilityAddElements((LiveData<Integer>) object, fieldId);
            case 12:
                return onChangeSelectableMode((LiveData<Boolean>) object, fieldId);
            case 11:
                return onChangeVisibilityEmptyElements((LiveData<Integer>) object, fieldId);
            case 10:
                return onChangeElements((LiveData<Integer>) object, fieldId);
            case 9:
                return onChangeDescription((LiveData<String>) object, fieldId);
            case 8:
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 7:
                return onChangeFollowers((LiveData<Integer>) object, fieldId);
            case 6:
                return onChangePrivate((LiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeVisibilityDescription((LiveData<Integer>) object, fieldId);
            case 4:
                return onChangeVisibilityFollowers((LiveData<Integer>) object, fieldId);
            case 3:
                return onChangeRecords((LiveData<List<RecordAdapterModel>>) object, fieldId);
            case 2:
                return onChangeVisibilityElements((LiveData<Integer>) object, fieldId);
            case 1:
                return onChangeIncludedLayout((LabelLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeVisibilityAddElements(LiveData<Integer> livedata, int fieldId) {
        // Field id 0 is the catch-all change notice; other field ids are left unhandled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x1 feeds the 0x6001 mask that refreshes the add button's visibility.
            mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeIncludedLayout(LabelLayoutBinding labelLayoutBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x2 is outside the 0x7ffd mask, so a toolbar change rereads no LiveData and is
            // applied only through executeBindingsOn.
            mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeVisibilityElements(LiveData<Integer> livedata, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeRecords(LiveData<List<RecordAdapterModel>> livedata, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        return true;
    }

    private boolean onChangeVisibilityEmptyElements(LiveData<Integer> livedata, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2048L;
        }
        return true;
    }

    private boolean onChangeVisibilityDescription(LiveData<Integer> livedata, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        return true;
    }

    private boolean onChangePrivate(LiveData<Boolean> livedata, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        return true;
    }

    private boolean onChangeFollowers(LiveData<Integer> livedata, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 128L;
        }
        return true;
    }

    private boolean onChangeDescription(LiveData<String> livedata, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x200 is id 9; the description value is shown in titleText.
            mDirtyFlags |= 512L;
        }
        return true;
    }

    private boolean onChangeTitle(LiveData<String> livedata, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x100 is id 8; the title value is shown in footerText.
            mDirtyFlags |= 256L;
        }
        return true;
    }

    private boolean onChangeElements(LiveData<Integer> livedata, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1024L;
        }
        return true;
    }

    private boolean onChangeVisibilityFollowers(LiveData<Integer> livedata, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        return true;
    }

    private boolean onChangeSelectableMode(LiveData<Boolean> livedata, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x1000 feeds the 0x7000 mask for the records view's selectable state.
            mDirtyFlags |= 4096L;
        }
        return true;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        UserListDetailViewModel viewModel = this.mViewModel;
        // A click before a model is set does nothing; the model is read at click time, not at bind
        // time.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.notifyOnEmptyRequest();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes that arrive during the pass set bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserListDetailViewModel viewModel = this.mViewModel;
        LiveData<Integer> vmGetVisibilityAddElements = null;
        LiveData<Integer> vmGetVisibilityElements = null;
        LiveData<List<RecordAdapterModel>> vmGetRecords = null;
        LiveData<Integer> vmGetVisibilityFollowers = null;
        LiveData<Integer> vmGetVisibilityDescription = null;
        LiveData<Boolean> vmGetPrivate = null;
        boolean boxUnboxVmGetPrivateGetValue = false;
        String privacyText = null;
        LiveData<Integer> vmGetFollowers = null;
        Integer vmGetFollowersGetValue = null;
        String followersText = null;
        LiveData<String> vmGetTitle = null;
        String vmGetTitleGetValue = null;
        LiveData<String> vmGetDescription = null;
        String vmGetDescriptionGetValue = null;
        LiveData<Integer> vmGetElements = null;
        Integer vmGetElementsGetValue = null;
        String elementsText = null;
        LiveData<Integer> vmGetVisibilityEmptyElements = null;
        LiveData<Boolean> vmGetSelectableMode = null;
        // 0x7ffd is every bit from 0x1 to 0x4000 except the toolbar bit 0x2, so any LiveData
        // change, new model or invalidation enters this block.
        if ((dirtyFlags & 0x7ffdL) != 0) {
            // Each block's mask is its own LiveData bit plus 0x2000 (viewModel) and 0x4000
            // (invalidateAll). With a null model the LiveData stays null, its registration is
            // dropped and the adapter receives null.
            if ((dirtyFlags & 0x6001L) != 0) {
                if (viewModel != null) {
                    vmGetVisibilityAddElements = viewModel.getVisibilityAddElements();
                }
                // Registering again under the same id moves the observer to the current model's
                // LiveData, so a replaced model's changes no longer reach onFieldChange; observing
                // needs the lifecycle owner to be set.
                updateLiveDataRegistration(0, vmGetVisibilityAddElements);
                if (vmGetVisibilityAddElements != null) {
                    vmGetVisibilityAddElements.getValue();
                }
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                if (viewModel != null) {
                    vmGetVisibilityElements = viewModel.getVisibilityElements();
                }
                updateLiveDataRegistration(2, vmGetVisibilityElements);
                if (vmGetVisibilityElements != null) {
                    vmGetVisibilityElements.getValue();
                }
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                if (viewModel != null) {
                    vmGetRecords = viewModel.getRecords();
                }
                updateLiveDataRegistration(3, vmGetRecords);
                if (vmGetRecords != null) {
                    vmGetRecords.getValue();
                }
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                if (viewModel != null) {
                    vmGetVisibilityFollowers = viewModel.getVisibilityFollowers();
                }
                updateLiveDataRegistration(4, vmGetVisibilityFollowers);
                if (vmGetVisibilityFollowers != null) {
                    vmGetVisibilityFollowers.getValue();
                }
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                if (viewModel != null) {
                    vmGetVisibilityDescription = viewModel.getVisibilityDescription();
                }
                updateLiveDataRegistration(5, vmGetVisibilityDescription);
                if (vmGetVisibilityDescription != null) {
                    vmGetVisibilityDescription.getValue();
                }
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                if (viewModel != null) {
                    vmGetPrivate = viewModel.getPrivate();
                }
                updateLiveDataRegistration(6, vmGetPrivate);
                // safeUnbox turns a null privacy value into false.
                boxUnboxVmGetPrivateGetValue = safeUnbox(vmGetPrivate != null ? vmGetPrivate.getValue() : null);
                if ((dirtyFlags & 0x6040L) != 0) {
                    if (boxUnboxVmGetPrivateGetValue) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // The text comes from emptyText's resources: LISTS_PRIVATE for true, LISTS_PUBLIC
                // otherwise, so an unset value shows the public string.
                if (boxUnboxVmGetPrivateGetValue) {
                    privacyText = emptyText.getResources().getString(R.string.LISTS_PRIVATE);
                } else {
                    privacyText = emptyText.getResources().getString(R.string.LISTS_PUBLIC);
                }
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                if (viewModel != null) {
                    vmGetFollowers = viewModel.getFollowers();
                }
                updateLiveDataRegistration(7, vmGetFollowers);
                if (vmGetFollowers != null) {
                    vmGetFollowersGetValue = vmGetFollowers.getValue();
                }
                detailText.getResources().getQuantityString(R.plurals.LISTS_FOLLOWERS, safeUnbox(vmGetFollowersGetValue), new Object[]{vmGetFollowersGetValue});
                // A followers value of 3 picks the plural form for 3 and formats it with 3; a null
                // value is unboxed to 0 to choose the form, while null itself is passed as the
                // format argument.
                followersText = detailText.getResources().getQuantityString(R.plurals.LISTS_FOLLOWERS, safeUnbox(vmGetFollowersGetValue), new Object[]{vmGetFollowersGetValue});
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                if (viewModel != null) {
                    vmGetTitle = viewModel.getTitle();
                }
                updateLiveDataRegistration(8, vmGetTitle);
                if (vmGetTitle != null) {
                    vmGetTitleGetValue = vmGetTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                if (viewModel != null) {
                    vmGetDescription = viewModel.getDescription();
                }
                updateLiveDataRegistration(9, vmGetDescription);
                if (vmGetDescription != null) {
                    vmGetDescriptionGetValue = vmGetDescription.getValue();
                }
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                if (viewModel != null) {
                    vmGetElements = viewModel.getElements();
                }
                updateLiveDataRegistration(10, vmGetElements);
                if (vmGetElements != null) {
                    vmGetElementsGetValue = vmGetElements.getValue();
                }
                subtitleText.getResources().getQuantityString(R.plurals.LISTS_ITEMS, safeUnbox(vmGetElementsGetValue), new Object[]{vmGetElementsGetValue});
                // The element count follows the same rule with LISTS_ITEMS, and the result is
                // shown in subtitleText.
                elementsText = subtitleText.getResources().getQuantityString(R.plurals.LISTS_ITEMS, safeUnbox(vmGetElementsGetValue), new Object[]{vmGetElementsGetValue});
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                if (viewModel != null) {
                    vmGetVisibilityEmptyElements = viewModel.getVisibilityEmptyElements();
                }
                updateLiveDataRegistration(11, vmGetVisibilityEmptyElements);
                if (vmGetVisibilityEmptyElements != null) {
                    vmGetVisibilityEmptyElements.getValue();
                }
            }
            // 0x7000 is bit 0x1000 plus the viewModel and invalidateAll bits.
            if ((dirtyFlags & 0x7000L) != 0) {
                if (viewModel != null) {
                    vmGetSelectableMode = viewModel.getSelectableMode();
                }
                updateLiveDataRegistration(12, vmGetSelectableMode);
                if (vmGetSelectableMode != null) {
                    vmGetSelectableMode.getValue();
                }
            }
        }
        // Only a full invalidation attaches the listener; a new model reuses the attached one,
        // since onClick reads mViewModel when clicked.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.button.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            // The visibility, records and selection adapters receive the LiveData object itself,
            // not its current value.
            BindingAdaptersKt.bindVisibility(this.button, vmGetVisibilityAddElements);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            BindingAdaptersKt.bindRecords(this.recordsView, vmGetRecords);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            BindingAdaptersKt.bindSelectable(this.recordsView, vmGetSelectableMode);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            BindingAdaptersKt.bindVisibility(this.recordsView, vmGetVisibilityElements);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, vmGetDescriptionGetValue);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            BindingAdaptersKt.bindVisibility(this.titleText, vmGetVisibilityDescription);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, elementsText);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            TextViewBindingAdapter.setText(this.detailText, followersText);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            BindingAdaptersKt.bindVisibility(this.detailText, vmGetVisibilityFollowers);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, vmGetTitleGetValue);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            // emptyText receives the privacy string chosen above.
            TextViewBindingAdapter.setText(this.emptyText, privacyText);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            // The empty-elements visibility is applied to the included toolbar's root view.
            BindingAdaptersKt.bindVisibility(this.includedToolbar.getRoot(), vmGetVisibilityEmptyElements);
        }
        // Runs the toolbar binding on every pass, regardless of which bits were set.
        executeBindingsOn(includedToolbar);
    }

    @Override
    public void setViewModel(UserListDetailViewModel Viewmodel) {
        this.mViewModel = Viewmodel;
        synchronized (this) {
            // 8192 is 0x2000, the viewModel bit shared by every mask, so the next pass rereads and
            // re-registers all twelve LiveData from the new model.
            mDirtyFlags |= 8192L;
        }
        // Tells property listeners that id 1, the viewModel variable, changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData in the toolbar binding needs the same owner to be observed.
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    static {
        // Slot 1, rootLayout, holds the view_sleeping_binding include, which is bound into slot 9
        // as the toolbar binding; the loading view's id maps to slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"view_sleeping_binding"}, new int[]{9}, new int[]{R.layout.view_sleeping_binding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_view, 10);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is accepted; any other id returns false and leaves the model unchanged.
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((UserListDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
