/*
 * Binds one history row to an ItemHistoryViewModel: six LiveData properties and two plain
 * properties are pushed into the row's button, images and text views. Each LiveData is observed in
 * its own slot, 0 to 5. A change marks one bit in mDirtyFlags through onFieldChange, and
 * executeBindings re-reads and re-applies only the views whose masks include that bit. Setting a
 * view model marks 0x40 and invalidateAll marks 0x80; both bits sit in every mask, so either
 * refreshes the whole row. The parent class supplies the view fields and mViewModel.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import es.velvitro.vodafone.R;

import app.format.BookFormat;
import app.ui.binding.BindingAdaptersKt;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.SelectableImageView;
import velvitro.reader_kotlin.ui.history.viewmodels.ItemHistoryViewModel;

public class ItemHistoryBinding extends ItemHistoryBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The seven views that no expression touches are mapped by id to slots 8 to 14. Slots 1 to 7
    // are found through binding tags and slot 0 is the root, giving the 15 slots requested below.
    sViewsWithIds.put(R.id.containerItems, 8);
    sViewsWithIds.put(R.id.linearRating, 9);
    sViewsWithIds.put(R.id.history_label_rating, 10);
    sViewsWithIds.put(R.id.history_rating, 11);
    sViewsWithIds.put(R.id.history_label_status, 12);
    sViewsWithIds.put(R.id.history_label_request, 13);
    sViewsWithIds.put(R.id.delete_history, 14);
  }

  public ItemHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ItemHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 6 matches the six LiveData observer slots registered in executeBindings.
    super(bindingComponent, root, 6
        , (ButtonView) bindings[7]
        , (ConstraintLayout) bindings[8]
        , (ConstraintLayout) bindings[0]
        , (AppCompatImageView) bindings[14]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[6]
        , (AppCompatImageView) bindings[2]
        , (AppCompatTextView) bindings[10]
        , (AppCompatTextView) bindings[13]
        , (AppCompatTextView) bindings[12]
        , (RatingBar) bindings[11]
        , (AppCompatTextView) bindings[5]
        , (SelectableImageView) bindings[1]
        , (AppCompatTextView) bindings[3]
        , (LinearLayout) bindings[9]
        );
    // Clears the binding tags mapBindings used to find the tagged views.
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
        // 0x80 is the highest flag bit and appears in every mask in executeBindings. Setting it
        // forces every value to be re-read and re-applied on the next pass.
        mDirtyFlags = 0x80L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 1 is the id of the viewModel variable
    if (1 == variableId) {
      setViewModel((ItemHistoryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ItemHistoryViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x40 also appears in every mask, so a new view model reloads all six LiveData properties
      // and both plain properties.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the first argument of updateLiveDataRegistration: 0 startTime, 1
    // buttonVisibility, 2 buttonStatus, 3 endTime, 4 author, 5 title. Each handler sets bit 1 <<
    // slot, so slot 3 sets 0x8.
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
    return false;
  }
  // in the handlers below field id 0 stands for any property
  private boolean onChangeStartTime(androidx.lifecycle.LiveData<java.lang.String> ViewModelStartTime, int fieldId) {
    // Returning true makes the base class request a rebind. Any other field id leaves the flags
    // unchanged and returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeButtonVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelButtonVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeButtonStatus(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelButtonStatus, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEndTime(androidx.lifecycle.LiveData<java.lang.String> ViewModelEndTime, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAuthor(androidx.lifecycle.LiveData<java.lang.String> ViewModelAuthor, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The snapshot and the reset happen under one lock. A LiveData change arriving later in this
      // method sets new bits and schedules another pass instead of being lost.
      mDirtyFlags = 0;
    }
    java.lang.String viewModelStartTimeGetValue = null;
    int viewModelButtonVisibilityGetValue = 0;
    BookFormat viewModelIconFormat = null;
    int viewModelButtonStatusGetValue = 0;
    java.lang.String viewModelEndTimeGetValue = null;
    java.lang.Object viewModelCover = null;
    java.lang.String viewModelAuthorGetValue = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelStartTime = null;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelButtonVisibility = null;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelButtonStatus = null;
    java.lang.String viewModelTitleGetValue = null;
    ItemHistoryViewModel viewModel = this.mViewModel;
    androidx.lifecycle.LiveData<java.lang.String> viewModelEndTime = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelAuthor = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;

    // 0xff is the union of all eight bits, so this block is skipped only when nothing is dirty.
    if ((dirtyFlags & 0xffL) != 0) {


      // 0xc1 = 0x80 | 0x40 | 0x01, so startTime is re-read on a full invalidate, a new view model
      // or a startTime emission. If only title emitted, dirtyFlags is 0x20 and 0x20 & 0xc1 is 0.
      // The branch is then skipped and the existing startTime observation is left as it was.
      if ((dirtyFlags & 0xc1L) != 0) {
        if (viewModel != null) {
          // read viewModel.startTime
          viewModelStartTime = viewModel.getStartTime();
        }
        // Re-points slot 0 at the current LiveData. Passing null drops the previous observation
        // when there is no view model or the getter returns null.
        updateLiveDataRegistration(0, viewModelStartTime);


        if (viewModelStartTime != null) {
          // read viewModel.startTime.getValue()
          viewModelStartTimeGetValue = viewModelStartTime.getValue();
        }
      }
      if ((dirtyFlags & 0xc2L) != 0) {
        if (viewModel != null) {
          // read viewModel.buttonVisibility
          viewModelButtonVisibility = viewModel.getButtonVisibility();
        }
        updateLiveDataRegistration(1, viewModelButtonVisibility);


        // safeUnbox turns a null Integer into 0, and setVisibility reads 0 as View.VISIBLE. With
        // no LiveData at all, the default 0 is used the same way.
        if (viewModelButtonVisibility != null) {
          // read viewModel.buttonVisibility.getValue()
          viewModelButtonVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelButtonVisibility.getValue());
        }
      }
      // cover and iconFormat are plain getters rather than LiveData, so they have no observer
      // slot. They refresh only on a new view model or a full invalidate, which is mask 0xc0.
      if ((dirtyFlags & 0xc0L) != 0) {
        if (viewModel != null) {
          // read viewModel.cover
          viewModelCover = viewModel.getCover();
          // read viewModel.iconFormat
          viewModelIconFormat = viewModel.getIconFormat();
        }
      }
      if ((dirtyFlags & 0xc4L) != 0) {
        if (viewModel != null) {
          // read viewModel.buttonStatus
          viewModelButtonStatus = viewModel.getButtonStatus();
        }
        updateLiveDataRegistration(2, viewModelButtonStatus);


        if (viewModelButtonStatus != null) {
          // read viewModel.buttonStatus.getValue()
          viewModelButtonStatusGetValue = ViewDataBinding.safeUnbox(viewModelButtonStatus.getValue());
        }
      }
      if ((dirtyFlags & 0xc8L) != 0) {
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
    // The writes use the same masks as the reads, so a view is touched only when the value it
    // shows was re-read above.
    if ((dirtyFlags & 0xc2L) != 0) {

      this.buttonView.setVisibility(viewModelButtonVisibilityGetValue);
    }
    if ((dirtyFlags & 0xc4L) != 0) {

      this.buttonView.setTypeButton(viewModelButtonStatusGetValue);
    }
    if ((dirtyFlags & 0xd0L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelAuthorGetValue);
    }
    if ((dirtyFlags & 0xc8L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, viewModelEndTimeGetValue);
    }
    if ((dirtyFlags & 0xc0L) != 0) {

      // Both adapters run together under 0xc0. Each receives null when no view model is set.
      BindingAdaptersKt.bindIcon(this.iconImage, viewModelIconFormat);
      BindingAdaptersKt.bindSelectableImage(this.selectableIcon, viewModelCover);
    }
    if ((dirtyFlags & 0xc1L) != 0) {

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
      flag 7 (0x80L): null
    flag mapping end*/
}
