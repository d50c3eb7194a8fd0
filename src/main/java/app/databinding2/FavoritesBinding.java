/*
 * Abstract data-binding base for the favorites screen. It keeps final references to that layout's
 * button, root, loading view, record list, empty-state text and included toolbar binding, plus a
 * slot for a FavoritesViewModel. Instances come from inflate, which inflates
 * R.layout.fragment_favorites. The concrete subclass chosen for that layout passes these views
 * through the constructor and implements setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel;

public abstract class FavoritesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NotTouchableLoadingView loadingView;

  @NonNull
  public final RecyclerRecordsView recordsView;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final LabelLayoutBinding includedToolbar;

  /**
   * Nothing in this class writes this field, so getViewModel returns null until a subclass's
   * setViewModel stores a model.
   */
  protected FavoritesViewModel mViewModel;

  protected FavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, ConstraintLayout rootLayout, NotTouchableLoadingView loadingView,
      RecyclerRecordsView recordsView, AppCompatTextView emptyText,
      AppCompatTextView loadingText, LabelLayoutBinding includedToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.rootLayout = rootLayout;
    this.loadingView = loadingView;
    this.recordsView = recordsView;
    this.emptyText = emptyText;
    this.includedToolbar = includedToolbar;
  }

  public abstract void setViewModel(@Nullable FavoritesViewModel viewModel);

  @Nullable
  public FavoritesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so the result matches a call to the
    // four-argument form with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is generic in its return type, which is why no cast appears here.
    // attachToRoot decides whether the inflated views are added to root or only measured against
    // it for layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_favorites, root, attachToRoot, component);
  }
}
