/*
 * Concrete binding for the reminder settings layout. It includes a view_sleeping layout as a
 * nested ItemTextBinding and binds the view model's adapter to the RecyclerView. The nested
 * binding is handled as part of this one: invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to it as well. A new view model sets bit 0x2 and a full invalidate
 * sets 0x4; either makes executeBindings re-read viewModel.adapter and attach it again.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import app.ui.binding.BindingAdaptersKt;
import app.reminder.ui.adapter.ReminderAdapter;
import velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel;

public class ReminderBindingImpl extends FragmentSettingsReminderBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // Declares that the view_sleeping include sits inside the root (slot 0). mapBindings stores it
    // at slot 2 as its own binding object rather than as a plain view.
    sIncludes.setIncludes(0, 
        new String[] {"view_sleeping"},
        new int[] {2},
        new int[] {R.layout.view_sleeping});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.viewSeparateDevice, 3);
    sViewsWithIds.put(R.id.viewSeparateDeviceBottom, 4);
    sViewsWithIds.put(R.id.motion_reminder, 5);
    sViewsWithIds.put(R.id.floatingActionButton, 6);
    sViewsWithIds.put(R.id.backgroundAddReminder, 7);
    sViewsWithIds.put(R.id.fragment_add_reminder, 8);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public ReminderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root, the RecyclerView at slot 1 found by its tag, the include at slot 2,
    // and six views by id at slots 3 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ReminderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves slot 0 for observing the nested binding.
    super(bindingComponent, root, 1
        , (View) bindings[7]
        , (View) bindings[6]
        , (FrameLayout) bindings[8]
        , (MotionLayout) bindings[5]
        , (ItemTextBinding) bindings[2]
        , (RecyclerView) bindings[1]
        , (View) bindings[3]
        , (View) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Makes this binding the container of the nested one, so rebinds of the nested binding are
    // driven from this binding's executeBindings.
    setContainedBinding(this.includedSleepingBinding);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    // Invalidating the nested binding as well makes a full refresh cover the included views too.
    includedSleepingBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included layout counts as pending here, so a caller waiting on
    // hasPendingBindings covers both bindings.
    if (includedSleepingBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 1 is the id of the viewModel variable
    if (1 == variableId) {
      setViewModel((ReminderViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ReminderViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that LiveData inside the included layout is observed with the same lifecycle as
    // this binding.
    includedSleepingBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 holds the nested ItemTextBinding, and a change in it sets bit 0x1. No mask in
        // executeBindings tests 0x1; the nested binding is executed on every pass regardless.
        return onChangeViewSleeping((ItemTextBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewSleeping(ItemTextBinding ViewSleeping, int fieldId) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ReminderViewModel viewModel = this.mViewModel;
    ReminderAdapter viewModelAdapter = null;
    // 0x6 = 0x2 | 0x4, so the adapter is re-read on a new view model or a full invalidate. A pass
    // flagged only by the nested binding (0x1) skips it.
    if ((dirtyFlags & 0x6L) != 0) {
      if (viewModel != null) {
        // read viewModel.adapter
        viewModelAdapter = viewModel.getAdapter();
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // When no view model is set, bindAdapter receives null.
      BindingAdaptersKt.bindAdapter(this.recyclerView, viewModelAdapter);
    }
    // Runs on every pass whatever the flags, so the included layout's pending bindings execute in
    // step with this binding.
    executeBindingsOn(includedSleepingBinding);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewSleeping
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
