/*
 * Binds a NotificationItemState to a notification row: its date LiveData feeds the subtitle text,
 * its title LiveData feeds the title text, and its visibility LiveData is handed to the icon's
 * visibility adapter. mDirtyFlags records what changed: 0x1 date, 0x2 visibility, 0x4 title, 0x8
 * view model replaced and 0x10 full invalidation. LiveData notices arrive through onFieldChange on
 * local fields 0, 1 and 2, and setViewModel sets 0x8. executeBindings consumes the bits and
 * refreshes only the matching views.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import es.velvitro.vodafone.R;

import app.ui.binding.BindingAdaptersKt;
import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationItemState;

public class NotificationListItemBindingImpl extends NotificationListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public NotificationListItemBindingImpl(@Nullable DataBindingComponent _bindingComponent,
            @NonNull View _root) {
        // Five slots: the container, icon, title and subtitle are found by binding tag, and the
        // SelectableCircle by its id through sViewsWithIds.
        this(_bindingComponent, _root,
                ViewDataBinding.mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the date LiveData, 1 is visibility and 2 is title, matching the
        // registration slots in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onSubtitleChanged((LiveData<String>) object, fieldId);
            case 1 :
                return onIconChanged((LiveData<Integer>) object, fieldId);
            case 2 :
                return onTitleChanged((LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onSubtitleChanged(LiveData<String> viewModelSubtitle, int fieldId) {
        // fieldId 0 signals that the LiveData's value changed; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onIconChanged(LiveData<Integer> viewModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(LiveData<String> viewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable
            NotificationItemState viewModel) {
        // Writing the model and then setting 0x8 lets one pass refresh all three views, because
        // 0x8 is in each of the masks 0x19, 0x1a and 0x1c.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock keeps changes that arrive mid-pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotificationItemState viewModel = mViewModel;
        LiveData<String> viewModelSubtitle = null;
        LiveData<Integer> viewModelIcon = null;
        LiveData<String> viewModelTitle = null;
        String viewModelSubtitleGet = null;
        Integer viewModelIconGet = null;
        String viewModelTitleGet = null;

        // 0x1f is the union of all five bits.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is date change 0x1, new model 0x8 or invalidation 0x10. For example, a date
            // update alone leaves flags at 0x1, so only this branch and the subtitle write run,
            // and the title and icon keep their values.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.date
                        viewModelSubtitle = viewModel.getDate();
                    }
                    // Registration slot 0 follows whichever LiveData the current model returns;
                    // passing null unregisters it.
                    updateLiveDataRegistration(0, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.date.getValue()
                        viewModelSubtitleGet = viewModelSubtitle.getValue();
                    }
            }
            // 0x1a is visibility change 0x2, new model 0x8 or invalidation 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibility
                        viewModelIcon = viewModel.getVisibility();
                    }
                    updateLiveDataRegistration(1, viewModelIcon);


                    if (viewModelIcon != null) {
                        // read viewModel.visibility.getValue()
                        viewModelIconGet = viewModelIcon.getValue();
                    }
            }
            // 0x1c is title change 0x4, new model 0x8 or invalidation 0x10.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(2, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGet = viewModelTitle.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {
            // bindVisibility receives the LiveData object itself rather than viewModelIconGet; it
            // is null when the model is null.
            BindingAdaptersKt.bindVisibility(this.icon, viewModelIcon);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // A title that is null, because the model is missing or the LiveData is empty, is
            // passed on to TextViewBindingAdapter.setText as it is.
            TextViewBindingAdapter.setText(this.title, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, viewModelSubtitleGet);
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
            // 0x10 on its own selects all three branches.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    private NotificationListItemBindingImpl(@Nullable DataBindingComponent _bindingComponent,
                                             @NonNull View _root, @NonNull Object[] bindings) {
        // Three local fields match the three LiveData registrations.
        super(_bindingComponent, _root, 3
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (SelectableCircle) bindings[4]
        );
        this.container.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        // The SelectableCircle's tag is not cleared here; it is located by id through
        // sViewsWithIds.
        this.subtitle.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps R.id.selectableNotification to slot 4 of the bindings array.
        sViewsWithIds.put(R.id.selectableNotification, 4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 sets the model; other ids return false.
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((NotificationItemState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
