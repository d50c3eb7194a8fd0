/*
 * Concrete binding for the cover-selection dialog that links the view model's records LiveData to
 * the list and routes three view clicks back to the view model. setViewModel and LiveData changes
 * set bits in mDirtyFlags and request a rebind. executeBindings then snapshots and clears those
 * bits, re-reads viewModel.records, re-registers the observer and feeds the list. Click listeners
 * are created once in the constructor and funnel into onClick with a numeric source id. onClick
 * reads the view model at the moment of the click, so a click before a view model is set does
 * nothing.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import es.velvitro.vodafone.R;

import java.util.List;

import app.databinding.generated.callback.ClickListener;
import app.ui.binding.BindingAdaptersKt;
import velvitro.reader_kotlin.ui.commons.models.RecordAdapterModel;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.SelectCoverViewModel;

public class DialogSelectCoverBindingImpl extends DialogSelectCoverBinding implements ClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only views that no expression touches are registered by id, in slots 5 to 7. Slots 1 to 4
    // are found through their binding tags, and slot 0 is the root.
    sViewsWithIds.put(R.id.tvTitle, 5);
    sViewsWithIds.put(R.id.tvPromptSelectCover, 6);
    sViewsWithIds.put(R.id.lyButtons, 7);
  }

  // listeners
  private final android.view.View.OnClickListener onClickCancelListener;
  private final android.view.View.OnClickListener onClickSaveListener;
  private final android.view.View.OnClickListener onClickBackListener;

  public DialogSelectCoverBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots: the root, the four tagged views and the three views listed by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private DialogSelectCoverBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 1 reserves the single observer slot used for viewModel.records.
    super(bindingComponent, root, 1
        , (ButtonView) bindings[4]
        , (ButtonView) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (AppCompatImageView) bindings[1]
        , (LinearLayoutCompat) bindings[7]
        , (RecyclerRecordsView) bindings[2]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[5]
        );
    // Clears the tags mapBindings used to locate these views, so they carry no binding tag
    // afterwards.
    this.buttonCancel.setTag(null);
    this.buttonSave.setTag(null);
    this.rootLayout.setTag(null);
    this.coverImage.setTag(null);
    this.coverList.setTag(null);
    setRootTag(root);
    // listeners
    onClickCancelListener = new ClickListener(this, 2);
    onClickSaveListener = new ClickListener(this, 3);
    onClickBackListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-refresh bit. It falls inside both the 0x7 mask that rereads the records
        // and the 0x4 mask that attaches the listeners.
        mDirtyFlags = 0x4L;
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
      setViewModel((SelectCoverViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SelectCoverViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Marks the view-model bit. Because records are read through the view model, the 0x7 mask in
      // executeBindings picks this bit up.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the records LiveData registered in executeBindings. A change to it arrives
        // here and marks bit 0x1.
        return onChangeRecords((LiveData<List<RecordAdapterModel>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeRecords(LiveData<List<RecordAdapterModel>> ViewModelRecords, int fieldId) {
    // field id 0 stands for any property
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The snapshot and the reset happen under one lock. A change arriving during the rest of
      // this method sets fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    List<RecordAdapterModel> viewModelRecordsGetValue = null;
    LiveData<List<RecordAdapterModel>> viewModelRecords = null;
    SelectCoverViewModel viewModel = this.mViewModel;

    // Mask 0x7 covers all three bits, so the records are re-read whenever the view model, its
    // records, or the whole binding changed. For example, a records emission sets 0x1, and 0x1 &
    // 0x7 is non-zero.
    if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.records
                    viewModelRecords = viewModel.getRecords();
                }
                // Called even with null, so a LiveData from an earlier view model stops being
                // observed when the view model is cleared or replaced.
                updateLiveDataRegistration(0, viewModelRecords);


                if (viewModelRecords != null) {
                    // read viewModel.records.getValue()
                    viewModelRecordsGetValue = viewModelRecords.getValue();
                }
    }
    // Listeners are attached only under bit 0x4, which only invalidateAll sets. They are therefore
    // wired once and stay in place across view-model changes.
    if ((dirtyFlags & 0x4L) != 0) {

      this.buttonSave.setOnClickListener(onClickCancelListener);
      this.buttonCancel.setOnClickListener(onClickSaveListener);
      this.coverImage.setOnClickListener(onClickBackListener);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // bindRecords receives the LiveData itself, not its current value. When no view model is
      // set, it receives null.
      BindingAdaptersKt.bindRecords(this.coverList, viewModelRecords);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    SelectCoverViewModel viewModel = this.mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel != null
    boolean viewModelJavaLangObjectNull1 = false;
    // viewModel != null
    boolean viewModelJavaLangObjectNull2 = false;



    // Each case calls the view model only when one is set, so a click with none is dropped. Source
    // 1 calls onClickCancel, as source 2 does.
    switch(sourceId) {
      case 2: {
        // viewModel != null
        viewModelJavaLangObjectNull1 = (viewModel) != (null);
        if (viewModelJavaLangObjectNull1) {

                    viewModel.onClickCancel();
        }
        break;
      }
      case 3: {
        // viewModel != null
        viewModelJavaLangObjectNull2 = (viewModel) != (null);
        if (viewModelJavaLangObjectNull2) {

                    viewModel.onClickSave();
        }
        break;
      }
      case 1: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

                    viewModel.onClickCancel();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.records
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
