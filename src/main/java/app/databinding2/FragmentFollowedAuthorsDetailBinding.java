/*
 * Abstract binding for the followed-authors detail layout. It holds typed references to the
 * button, container, loading view, record list, empty text and the included layout binding, plus a
 * bindable view model that the subclass's setViewModel must store. The inflate methods build it
 * from R.layout.fragment_followed_authors_detail; the three-argument form supplies the default
 * binding component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

public abstract class FragmentFollowedAuthorsDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final NotTouchableLoadingView loadingView;

  @NonNull
  public final RecyclerRecordsView recyclerView;

  @NonNull
  public final AppCompatTextView emptyView;

  @NonNull
  public final LabelLayoutBinding sleepingBinding;

  @Bindable
  protected FollowedAuthorsDetailViewModel mviewModel;

  /**
   * _localFieldCount sizes the base class's table of observed fields, which the subclass fills
   * through its LiveData registrations.
   */
  protected FragmentFollowedAuthorsDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton button, ConstraintLayout container,
      NotTouchableLoadingView loadingView, RecyclerRecordsView recyclerView,
      AppCompatTextView emptyView, AppCompatTextView emptyView2, LabelLayoutBinding sleepingBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.container = container;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.sleepingBinding = sleepingBinding;
  }

  public abstract void setViewModel(@Nullable FollowedAuthorsDetailViewModel viewModel);

  @Nullable
  public FollowedAuthorsDetailViewModel getViewModel() {
    return mviewModel;
  }

  @NonNull
  public static FragmentFollowedAuthorsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the global default component, which is null unless
    // one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFollowedAuthorsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates its binding in one step. The cast holds
    // because this layout id maps to this binding type.
    return (FragmentFollowedAuthorsDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_followed_authors_detail, root, attachToRoot, component);
  }
}
