/*
 * Declares the binding for the web view screen layout. It holds six views as final fields: error
 * and progress containers, a horizontal progress bar, a swipe-to-refresh wrapper and the web view
 * itself. The constructor takes them in a fixed order that a subclass fills from its mapped view
 * slots. Both static inflate methods go through ViewDataBinding.inflateInternal with
 * R.layout.fragment_otk_web_view; the three-argument form passes the default binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader.otk.view.CustomSwipeToRefresh;
import velvitro.reader.otk.view.webview.OtkWebview;

public abstract class FragmentOtkWebViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final RelativeLayout webviewContainer;

  @NonNull
  public final ProgressBar horizontalProgress;

  @NonNull
  public final CustomSwipeToRefresh swipeRefresh;

  @NonNull
  public final FrameLayout webProgressContainer;

  @NonNull
  public final OtkWebview webView;

  /**
   * The parameter order is the contract with subclasses, which cast their slots to match it.
   * Passing slot views in the wrong order would fail the casts or swap same-typed views such as
   * the two FrameLayouts.
   */
  protected FragmentOtkWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout errorContainer, RelativeLayout webviewContainer, ProgressBar horizontalProgress,
      CustomSwipeToRefresh swipeRefresh, FrameLayout webProgressContainer, OtkWebview webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorContainer = errorContainer;
    this.webviewContainer = webviewContainer;
    this.horizontalProgress = horizontalProgress;
    this.swipeRefresh = swipeRefresh;
    this.webProgressContainer = webProgressContainer;
    this.webView = webView;
  }

  @NonNull
  public static FragmentOtkWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), which is null unless a default
    // component was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOtkWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentOtkWebViewBinding>inflateInternal(inflater, R.layout.fragment_otk_web_view, root, attachToRoot, component);
  }
}
