/*
 * Exposes the views of the fragment_notification layout as final fields: a loading view, the
 * included toolbar's binding, a RecyclerView, a SelectableCircle and the root LinearLayout. It
 * also keeps a NotificationViewModel slot for the layout's expressions. An instance comes from
 * inflate, which defers to ViewDataBinding.inflateInternal. Because this class is abstract, the
 * object returned is a subclass that implements setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel;

public abstract class FragmentNotificationBinding extends ViewDataBinding {
  @NonNull
  public final NotTouchableLoadingView loadingView;

  /**
   * This field is a binding of the included label layout, not a View, so the toolbar's own views
   * are reached through its fields.
   */
  @NonNull
  public final LabelLayoutBinding includedToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SelectableCircle selectableCircle;

  @NonNull
  public final LinearLayout layoutRoot;

  /**
   * Protected so that the subclass implementing setViewModel can store into it; getViewModel reads
   * it back.
   */
  protected NotificationViewModel viewModel;

  protected FragmentNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NotTouchableLoadingView loadingView, LabelLayoutBinding includedToolbar,
      RecyclerView recyclerView, SelectableCircle selectableCircle,
      SelectableCircle selectableCircleTwo, LinearLayout layoutRoot, View support) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.includedToolbar = includedToolbar;
    this.recyclerView = recyclerView;
    this.selectableCircle = selectableCircle;
    this.layoutRoot = layoutRoot;
  }

  /**
   * Subclasses decide how a new model reaches the views. Null is accepted, as the annotation
   * allows.
   */
  public abstract void setViewModel(@Nullable NotificationViewModel viewModel);

  @Nullable
  public NotificationViewModel getViewModel() {
    // Returns whatever the setViewModel implementation has stored here, or null if nothing has
    // been stored.
    return viewModel;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, so callers only choose the parent and whether
    // to attach to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_notification and returns its binding typed as this class.
    return ViewDataBinding.<FragmentNotificationBinding>inflateInternal(inflater, R.layout.fragment_notification, root, attachToRoot, component);
  }
}
