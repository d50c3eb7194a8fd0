/*
 * Declares the binding for the floating list layout: the loading view, the records list view and
 * the search field as final fields, plus a bindable view model that a subclass's setViewModel
 * assigns. Both static inflate methods end in ViewDataBinding.inflateInternal with
 * R.layout.floating_list_view. That call creates the concrete binding class for that layout and
 * runs its constructor with the mapped views.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.FloatingListsViewModel;

public abstract class FloatingListViewBinding extends ViewDataBinding {
  @NonNull
  public final NotTouchableLoadingView loadingView;

  @NonNull
  public final RecyclerRecordsView recordsView;

  @NonNull
  public final AppCompatEditText searchEdit;

  @Bindable
  protected FloatingListsViewModel viewModel;

  protected FloatingListViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NotTouchableLoadingView loadingView, RecyclerRecordsView recordsView,
      AppCompatEditText searchEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.recordsView = recordsView;
    this.searchEdit = searchEdit;
  }

  /**
   * Each subclass must store the view model and schedule a rebind so the layout reads the new
   * model.
   */
  public abstract void setViewModel(@Nullable FloatingListsViewModel viewModel);

  @Nullable
  public FloatingListsViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FloatingListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent(), which is null unless one was set with
    // setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloatingListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root, and when false root only
    // supplies layout params.
    return ViewDataBinding.<FloatingListViewBinding>inflateInternal(inflater, R.layout.floating_list_view, root, attachToRoot, component);
  }
}
