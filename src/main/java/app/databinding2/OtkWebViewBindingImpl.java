/*
 * Binds the web view screen layout by mapping its view tree into six slots and passing them to the
 * base class, with the CustomSwipeToRefresh root at slot 0. The layout has no binding expressions,
 * so executeBindings only takes and clears the dirty flags. invalidateAll sets a bit and requests
 * a rebind. The constructor calls it once, so a first pass is always scheduled.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

public class OtkWebViewBindingImpl extends FragmentOtkWebViewBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 5 follow this table, and the constructor reorders them to fit the base
    // constructor, e.g. container_error_view at slot 5 is passed first as errorContainer.
    sViewsWithIds.put(R.id.container_webview, 1);
    sViewsWithIds.put(R.id.horizontalProgressBar, 2);
    sViewsWithIds.put(R.id.webview, 3);
    sViewsWithIds.put(R.id.webProgressBar, 4);
    sViewsWithIds.put(R.id.container_error_view, 5);
  }

  /**
   * Every bit set at construction, so hasPendingBindings is true until the first executeBindings
   * stores 0.
   */
  private long mDirtyFlags = -1;

  public OtkWebViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root plus the five ids in the table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Read and reset happen in one locked step so an invalidation from another thread is not
      // lost.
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

  private OtkWebViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // bindings[0] is the root itself, cast to CustomSwipeToRefresh, so this class keeps no
    // separate root field.
    super(bindingComponent, root, 0,
        (android.widget.FrameLayout) bindings[5],
        (android.widget.RelativeLayout) bindings[1],
        (android.widget.ProgressBar) bindings[2],
        (velvitro.reader.otk.view.CustomSwipeToRefresh) bindings[0],
        (android.widget.FrameLayout) bindings[4],
        (velvitro.reader.otk.view.webview.OtkWebview) bindings[3]
        );
    // The root is swipeRefresh, so its layout tag is cleared here before setRootTag attaches this
    // binding to the root view.
    this.swipeRefresh.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Returns true for every variableId without storing the value.
    return variableSet;
  }
}
