/*
 * Abstract data-binding base for the user list detail screen. It holds final references to the
 * button, root, loading view and record list, the title, subtitle, detail, footer and empty-state
 * texts, and the included toolbar binding, plus a UserListDetailViewModel slot. inflate inflates
 * R.layout.fragment_user_list_detail and returns the concrete subclass registered for that layout.
 * That subclass supplies these views through the constructor and implements setViewModel.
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
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel;

public abstract class UserListDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NotTouchableLoadingView loadingView;

  @NonNull
  public final RecyclerRecordsView recordsView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final LabelLayoutBinding includedToolbar;

  /**
   * Null until a subclass's setViewModel stores a model; getViewModel just returns it.
   */
  protected UserListDetailViewModel mViewModel;

  protected UserListDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, ConstraintLayout rootLayout, NotTouchableLoadingView loadingView,
      RecyclerRecordsView recordsView, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView detailText, AppCompatTextView footerText,
      AppCompatTextView emptyText, LabelLayoutBinding includedToolbar) {
    // The base receives the root view and the count of observable local fields. The view fields
    // below are final, so they are set once here and never replaced.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.rootLayout = rootLayout;
    this.loadingView = loadingView;
    this.recordsView = recordsView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.emptyText = emptyText;
    this.includedToolbar = includedToolbar;
  }

  public abstract void setViewModel(@Nullable UserListDetailViewModel viewModel);

  @Nullable
  public UserListDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UserListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and otherwise forwards the arguments unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic return type of inflateInternal removes the need for a cast. With attachToRoot
    // false, the views use root only for layout params and are not added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_list_detail, root, attachToRoot, component);
  }
}
