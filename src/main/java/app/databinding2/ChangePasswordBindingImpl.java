/*
 * Binds the change-password layout by mapping its inflated view tree into a 14-slot array and
 * passing the slotted views to the base class constructor, which exposes them as fields. The
 * static table gives each view id its slot, and slot 0 holds the root ConstraintLayout. The layout
 * has no binding expressions, so executeBindings only takes and clears the dirty flags.
 * hasPendingBindings and invalidateAll read and write those flags under the instance lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader_kotlin.ui.changePass.viewmodels.ChangePassViewModel;

public class ChangePasswordBindingImpl extends ActivityChangePassBinding {
  /**
   * No included sub-layouts, so mapBindings has no include tags to resolve.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each put gives a view id the index it gets in the bindings array, and the private
    // constructor casts by those indexes. For example, R.id.btnSave goes to slot 12 and becomes
    // the second ButtonView argument to the base constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.user_photo, 1);
    sViewsWithIds.put(R.id.txtUserName, 2);
    sViewsWithIds.put(R.id.txtSecurity, 3);
    sViewsWithIds.put(R.id.framePassword, 4);
    sViewsWithIds.put(R.id.text_current_password, 5);
    sViewsWithIds.put(R.id.edit_old_password, 6);
    sViewsWithIds.put(R.id.text_new_password, 7);
    sViewsWithIds.put(R.id.edit_new_password, 8);
    sViewsWithIds.put(R.id.text_confirm_password, 9);
    sViewsWithIds.put(R.id.edit_confirm_new_password, 10);
    sViewsWithIds.put(R.id.btnCancel, 11);
    sViewsWithIds.put(R.id.btnSave, 12);
    sViewsWithIds.put(R.id.loading_view, 13);
  }

  /**
   * Starts with every bit set, so a rebind is pending even before the constructor's invalidateAll
   * narrows the flags to 2.
   */
  private long mDirtyFlags = -1;

  @NonNull
  private final ConstraintLayout rootLayout;

  public ChangePasswordBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 14 slots: the root at index 0 plus the 13 ids in the table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and resets the flags in one locked step, so an invalidateAll on another thread between
    // the read and the reset is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a pass is still owed; after executeBindings stores 0, this returns false
      // until the next invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets the flag before requestRebind, so the scheduled executeBindings and
      // hasPendingBindings both see pending work.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  private ChangePasswordBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // A local field count of 0 means no observable fields are registered. The casts follow the
    // base constructor's parameter order, not slot order, so bindings[11] comes first as the
    // cancel ButtonView.
    super(bindingComponent, root, 0,
        (velvitro.reader.utils.widgets.ButtonView) bindings[11],
        (velvitro.reader.utils.widgets.ButtonView) bindings[12],
        (androidx.appcompat.widget.AppCompatEditText) bindings[10],
        (androidx.appcompat.widget.AppCompatEditText) bindings[8],
        (androidx.appcompat.widget.AppCompatEditText) bindings[6],
        (android.widget.LinearLayout) bindings[4],
        (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[13],
        (velvitro.reader.utils.widgets.TextInputLayoutError) bindings[9],
        (com.google.android.material.textfield.TextInputLayout) bindings[5],
        (velvitro.reader.utils.widgets.TextInputLayoutError) bindings[7],
        (androidx.appcompat.widget.AppCompatTextView) bindings[3],
        (androidx.appcompat.widget.AppCompatTextView) bindings[2],
        (velvitro.reader.utils.widgets.CircleUserPhoto) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag left on the root by the layout, then setRootTag stores this binding on the
    // root view so it can be looked up from the view later.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so every id returns false and no rebind is requested.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void setViewModel(@Nullable ChangePassViewModel viewModel) {

  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 1 is the id of the viewModel variable
    if (1 == variableId) {
      setViewModel((ChangePassViewModel) variable);
    }
    else {
      // Any id other than 1 reports false so the caller knows the variable was not taken.
      variableSet = false;
    }
    return variableSet;
  }
}
