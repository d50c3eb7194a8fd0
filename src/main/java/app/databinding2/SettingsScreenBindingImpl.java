/*
 * Binds the settings screen layout: mapBindings fills seven slots, with the ConstraintLayout root
 * at 0 and six id-mapped views at 1 to 6. The constructor passes the slot views to the base class
 * in its parameter order and keeps the root in its own field. The layout has no binding
 * expressions, so executeBindings only takes and clears the dirty flags. invalidateAll sets a bit
 * and requests a rebind, and the constructor calls it once.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

public class SettingsScreenBindingImpl extends FragmentSettingsScreenBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id's number is its index in the bindings array; e.g. accept_screen_auto_switch at slot
    // 3 becomes the base class's autoSwitch.
    sViewsWithIds.put(R.id.settings_screen_auto_title, 1);
    sViewsWithIds.put(R.id.description_screen_auto_title, 2);
    sViewsWithIds.put(R.id.accept_screen_auto_switch, 3);
    sViewsWithIds.put(R.id.constraintTheme, 4);
    sViewsWithIds.put(R.id.settings_screen_theme, 5);
    sViewsWithIds.put(R.id.accept_screen_theme, 6);
  }

  /**
   * Starts with every bit set, so a pass is pending before the constructor's invalidateAll narrows
   * it to 1.
   */
  private long mDirtyFlags = -1;

  @NonNull
  private final ConstraintLayout rootLayout;

  public SettingsScreenBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 slots: root plus the six ids in the table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and zeroes the flags together under the lock, so a concurrent invalidation between
      // the two steps is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  private SettingsScreenBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // The three text views (slots 2, 1 and 5) are passed to fill the base constructor's parameter
    // list, which does not store them.
    super(bindingComponent, root, 0,
        (androidx.appcompat.widget.SwitchCompat) bindings[3],
        (androidx.appcompat.widget.SwitchCompat) bindings[6],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
        (androidx.appcompat.widget.AppCompatTextView) bindings[2],
        (androidx.appcompat.widget.AppCompatTextView) bindings[1],
        (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's layout tag; setRootTag then attaches this binding to the root view so it
    // can be found from that view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so every id returns false.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for every variableId without storing the value.
    boolean variableSet = true;
    return variableSet;
  }
}
