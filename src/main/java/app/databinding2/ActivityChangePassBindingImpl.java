/*
 * Concrete binding for the change-password layout: it locates its fourteen views in one pass,
 * hands them to the abstract parent, and keeps the dirty-flag bookkeeping the data binding runtime
 * expects. No expression in this layout reads a variable. For that reason setViewModel ignores its
 * argument, and executeBindings only clears the pending flag. A rebind request therefore completes
 * without touching any view, while inflate, hasPendingBindings and requestRebind behave as for any
 * other binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.CircleUserPhoto;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.TextInputLayoutError;
import velvitro.reader_kotlin.ui.changePass.viewmodels.ChangePassViewModel;

public class ActivityChangePassBindingImpl extends ActivityChangePassBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps each view id to its slot in the array mapBindings fills. Slot 0 is the root, so these
    // 13 ids plus the root give the 14 slots requested in the constructor.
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
  // views
  @NonNull
  private final NestedScrollView rootLayout;

  public ActivityChangePassBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated hierarchy once and returns an Object array of 14 entries,
    // indexed by the slot numbers registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivityChangePassBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match the slot registered for that id; a mismatch throws ClassCastException
    // at inflate time. Local field count 0 means nothing observable is tracked.
    super(bindingComponent, root, 0
        , (ButtonView) bindings[11]
        , (ButtonView) bindings[12]
        , (AppCompatEditText) bindings[10]
        , (AppCompatEditText) bindings[8]
        , (AppCompatEditText) bindings[6]
        , (LinearLayout) bindings[4]
        , (NotTouchableLoadingView) bindings[13]
        , (TextInputLayoutError) bindings[9]
        , (TextInputLayout) bindings[5]
        , (TextInputLayoutError) bindings[7]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[2]
        , (CircleUserPhoto) bindings[1]
        );
    this.rootLayout = (NestedScrollView) bindings[0];
    // Clears the tag mapBindings used to recognise the root view, then setRootTag stores this
    // binding on the root so it can be found again from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the single flag and schedules the first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit this class uses. Assigning rather than OR-ing replaces the all-ones
        // initial value of mDirtyFlags.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from invalidateAll until the next executeBindings, which resets the flags to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ChangePassViewModel viewModel) {
    // the layout binds nothing from the view model
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 1 (0x2L): null
    flag mapping end*/
}
