/*
 * Abstract binding for the purchase-suggestion layout. It exposes the button, container, included
 * layout binding, loading view and RecyclerView, and keeps a bindable MelleRixViewModel that the
 * subclass stores in setViewModel. inflate builds it from R.layout.fragment_purchase_suggest,
 * using the default component when none is passed.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.melleRix.viewmodels.MelleRixViewModel;

public abstract class FragmentPurchaseSuggestBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ConstraintLayout container;

  @Bindable
  protected MelleRixViewModel mviewModel;

  @NonNull
  public final LabelLayoutBinding sleepingBinding;

  @NonNull
  public final NotTouchableLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The constructor receives the views in the order the subclass casts them from its binding
   * array.
   */
  protected FragmentPurchaseSuggestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, ConstraintLayout container, LabelLayoutBinding sleepingBinding,
      View gradient, NotTouchableLoadingView loadingView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.container = container;
    this.sleepingBinding = sleepingBinding;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable MelleRixViewModel viewModel);

  @Nullable
  public MelleRixViewModel getViewModel() {
    return mviewModel;
  }

  @NonNull
  public static FragmentPurchaseSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form fills in the global default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchaseSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned object is the concrete subclass that inflateInternal chooses for this layout
    // id.
    return (FragmentPurchaseSuggestBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_purchase_suggest, root, attachToRoot, component);
  }
}
