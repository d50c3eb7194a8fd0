/*
 * Binds a hold list item to a HoldItemViewModel, keeping views in step with eight of the model's
 * LiveData properties. executeBindings registers each LiveData in a local field slot from 0 to 7.
 * When one of them changes, onFieldChange sends the slot to a handler that sets bit 1<<slot in
 * mDirtyFlags and returns true so a rebind runs. setViewModel sets 0x100 and invalidateAll sets
 * 0x200, and every mask tested in executeBindings includes both bits, so either one rereads every
 * property. Each pass takes and clears the flags under the lock. It reads only properties whose
 * mask matches, re-registers their LiveData, then writes the values to views through
 * TextViewBindingAdapter and BindingAdaptersKt.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

public class ItemHoldBindingImpl extends ItemHoldBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // This table covers only slots 11 to 15, which receive no values in executeBindings. Slots 0
    // to 10, the views the constructor clears tags on, are located by mapBindings without it.
    sViewsWithIds.put(R.id.hold_delete, 11);
    sViewsWithIds.put(R.id.hold_label_status, 12);
    sViewsWithIds.put(R.id.hold_label_notify, 13);
    sViewsWithIds.put(R.id.hold_label_request, 14);
    sViewsWithIds.put(R.id.hold_label_available_until, 15);
  }

  // bits 0x1-0x80: LiveData fields 0-7, 0x100: view model, 0x200: full rebind
  private long mDirtyFlags = -1L;

  @SuppressWarnings("unchecked")
  public ItemHoldBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 slots: the root at index 0 through hold_label_available_until at index 15.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private ItemHoldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 8 is the number of LiveData slots that executeBindings registers. The casts follow the
    // base constructor's parameter order. For example, bindings[11] (hold_delete) becomes
    // deleteButton, and bindings[15] is passed as labelAvailableUntil.
    super(bindingComponent, root, 8
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (velvitro.reader.utils.widgets.ButtonView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (velvitro.reader.utils.widgets.SelectableImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    // Clears the layout tags on the views that receive values; deleteButton and the label views
    // are not in this list.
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
    setRootTag(root);
    // Runs after the base constructor and tag clearing, so the first pass sees every field set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x200 instead of OR-ing it in, but every mask in executeBindings contains 0x200,
        // so each block still runs on the next pass.
        mDirtyFlags = 0x200L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Set bits mean either a changed LiveData slot, a new view model, or a full rebind not yet
    // run.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public void setViewModel(@Nullable velvitro.reader_kotlin.ui.holds.viewmodels.HoldItemViewModel ViewModel) {
    // The model is stored before the flag is set and the rebind requested, so the scheduled pass
    // reads the new model. The 0x100 bit sends every property through its read-and-register block,
    // which moves each LiveData observer from the old model's objects to the new ones.
    // notifyPropertyChanged(1) uses the viewModel id that setVariable also checks.
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration; any id outside 0 to 7 returns
    // false, so no rebind is requested.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 2 :
        return onChangeViewModelStatus((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeViewModelSubtitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 4 :
        return onChangeViewModelLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 5 :
        return onChangeViewModelCover((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 6 :
        return onChangeViewModelBadge((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 7 :
        return onChangeViewModelAction((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  /**
   * fieldId 0 means the observed LiveData as a whole changed; any other id returns false and sets
   * nothing. The bit depends only on the slot. Slot 0 is the LiveData that executeBindings
   * registers first (expiryDate), so its change sets 0x1 and reruns the 0x301 block.
   */
  private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 1 maps to bit 0x2, which the 0x302 block tests, rereading queuePosition.
   */
  private boolean onChangeViewModelCount(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelStatus(androidx.lifecycle.LiveData<java.lang.String> ViewModelStatus, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSubtitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLabel(androidx.lifecycle.LiveData<java.lang.String> ViewModelLabel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 5 maps to 0x20 (1<<5), which the 0x320 block tests, rereading queueSize.
   */
  private boolean onChangeViewModelCover(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCover, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelBadge(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelBadge, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 7 sets the top field bit 0x80, which the 0x380 block tests for returnDate.
   */
  private boolean onChangeViewModelAction(androidx.lifecycle.LiveData<java.lang.String> ViewModelAction, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and zeroes the flags in one locked step, so a change that arrives during the pass sets
    // fresh bits and schedules another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults are what views receive when the model or a LiveData is null: null for text
    // and objects, 0 for the queue position.
    java.lang.String viewModelTitleGetValue = null;
    java.lang.String viewModelExpiryDateGetValue = null;
    java.lang.String viewModelAuthorGetValue = null;
    velvitro.reader_kotlin.ui.holds.viewmodels.HoldItemViewModel viewModel = this.viewModel;
    java.lang.String viewModelLoanDateGetValue = null;
    java.lang.Integer viewModelVisibilityGetValue = null;
    java.lang.String viewModelReturnDateGetValue = null;
    int viewModelQueuePositionGetValue = 0;
    app.format.BookFormat viewModelIconFormat = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
    java.lang.Integer viewModelQueueSizeGetValue = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelExpiryDate = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelAuthor = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelLoanDate = null;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibility = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelReturnDate = null;
    java.lang.Object viewModelCover = null;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelQueuePosition = null;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelQueueSize = null;

    // 0x3ff covers all ten bits, so any dirty state enters the read phase.
    if ((dirtyFlags & 0x3ffL) != 0) {


        // 0x301 is slot 0's bit plus the view-model and full-rebind bits. If only queuePosition
        // changed (0x2), 0x2 & 0x301 is 0, so this block is skipped and expiryDate keeps its last
        // registration.
        if ((dirtyFlags & 0x301L) != 0) {

                if (viewModel != null) {
                    // read viewModel.expiryDate
                    viewModelExpiryDate = viewModel.getExpiryDate();
                }
                // Called even when the model is null; registering null removes the previous
                // observer for slot 0, so a dropped model no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelExpiryDate);


                if (viewModelExpiryDate != null) {
                    // read viewModel.expiryDate.getValue()
                    viewModelExpiryDateGetValue = viewModelExpiryDate.getValue();
                }
        }
        if ((dirtyFlags & 0x302L) != 0) {

                if (viewModel != null) {
                    // read viewModel.queuePosition
                    viewModelQueuePosition = viewModel.getQueuePosition();
                }
                updateLiveDataRegistration(1, viewModelQueuePosition);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.queuePosition.getValue())
                viewModelQueuePositionGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelQueuePosition != null ? viewModelQueuePosition.getValue() : null);
        }
        if ((dirtyFlags & 0x304L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loanDate
                    viewModelLoanDate = viewModel.getLoanDate();
                }
                updateLiveDataRegistration(2, viewModelLoanDate);


                if (viewModelLoanDate != null) {
                    // read viewModel.loanDate.getValue()
                    viewModelLoanDateGetValue = viewModelLoanDate.getValue();
                }
        }
        if ((dirtyFlags & 0x308L) != 0) {

                if (viewModel != null) {
                    // read viewModel.author
                    viewModelAuthor = viewModel.getAuthor();
                }
                updateLiveDataRegistration(3, viewModelAuthor);


                if (viewModelAuthor != null) {
                    // read viewModel.author.getValue()
                    viewModelAuthorGetValue = viewModelAuthor.getValue();
                }
        }
        if ((dirtyFlags & 0x310L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateLiveDataRegistration(4, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x320L) != 0) {

                if (viewModel != null) {
                    // read viewModel.queueSize
                    viewModelQueueSize = viewModel.getQueueSize();
                }
                updateLiveDataRegistration(5, viewModelQueueSize);


                if (viewModelQueueSize != null) {
                    // read viewModel.queueSize.getValue()
                    viewModelQueueSizeGetValue = viewModelQueueSize.getValue();
                }
        }
        if ((dirtyFlags & 0x340L) != 0) {

                if (viewModel != null) {
                    // read viewModel.visibility
                    viewModelVisibility = viewModel.getVisibility();
                }
                updateLiveDataRegistration(6, viewModelVisibility);


                if (viewModelVisibility != null) {
                    // read viewModel.visibility.getValue()
                    viewModelVisibilityGetValue = viewModelVisibility.getValue();
                }
        }
        if ((dirtyFlags & 0x380L) != 0) {

                if (viewModel != null) {
                    // read viewModel.returnDate
                    viewModelReturnDate = viewModel.getReturnDate();
                }
                updateLiveDataRegistration(7, viewModelReturnDate);


                if (viewModelReturnDate != null) {
                    // read viewModel.returnDate.getValue()
                    viewModelReturnDateGetValue = viewModelReturnDate.getValue();
                }
        }
        // Cover and icon format come from plain getters, not LiveData, so they have no slot and
        // are reread only on a model change or full rebind.
        if ((dirtyFlags & 0x300L) != 0) {

                if (viewModel != null) {
                    // read viewModel.cover
                    viewModelCover = viewModel.getThumbnail();
                    // read viewModel.iconFormat
                    viewModelIconFormat = viewModel.getIconFormat();
                }
        }
    }
    // Views are written only when their mask matched, so unchanged views are not touched;
    // titleText receives the author value.
    if ((dirtyFlags & 0x308L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelAuthorGetValue);
    }
    if ((dirtyFlags & 0x301L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsText, viewModelExpiryDateGetValue);
    }
    if ((dirtyFlags & 0x300L) != 0) {

        app.ui.binding.BindingAdaptersKt.bindIcon(this.iconImage, viewModelIconFormat);
        app.ui.binding.BindingAdaptersKt.bindSelectableImage(this.coverImage, viewModelCover);
    }
    if ((dirtyFlags & 0x320L) != 0) {

        app.ui.binding.BindingAdaptersKt.bindImageResource(this.shareImage, viewModelQueueSizeGetValue);
    }
    if ((dirtyFlags & 0x380L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelReturnDateGetValue);
    }
    if ((dirtyFlags & 0x304L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusLabel, viewModelLoanDateGetValue);
    }
    if ((dirtyFlags & 0x340L) != 0) {

        // Passes the LiveData object itself, not its value, to bindVisibility.
        app.ui.binding.BindingAdaptersKt.bindVisibility(this.actionButton, viewModelVisibility);
    }
    if ((dirtyFlags & 0x302L) != 0) {

        this.labelText.setText(viewModelQueuePositionGetValue);
    }
    if ((dirtyFlags & 0x310L) != 0) {

        // The content description is set only when the build SDK is at least 4; countText gets the
        // same title value on every SDK.
        if (getBuildSdkInt() >= 4) {
            this.coverImage.setContentDescription(viewModelTitleGetValue);
        }
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, viewModelTitleGetValue);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 1 is the id of the viewModel variable
    if (1 == variableId) {
      setViewModel((velvitro.reader_kotlin.ui.holds.viewmodels.HoldItemViewModel) variable);
    }
    else {
      // Any id other than 1 reports false so the caller knows the variable was not taken.
      variableSet = false;
    }
    return variableSet;
  }
}
