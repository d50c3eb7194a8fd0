/*
 * Declares the binding for a hold list item, exposing the item's layout, texts, images and action
 * button as final fields and holding a bindable HoldItemViewModel. The constructor receives
 * sixteen views from a subclass but stores only twelve; the four label views it takes are not
 * kept. Values reach the views only when a subclass's setViewModel stores a model and its
 * executeBindings pushes that model's data. Static inflate methods create the binding for
 * R.layout.item_hold through ViewDataBinding.inflateInternal.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.SelectableImageView;
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldItemViewModel;

public abstract class ItemHoldBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView detailsText;

  @NonNull
  public final AppCompatImageView deleteButton;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatImageView shareImage;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView statusLabel;

  @NonNull
  public final ButtonView actionButton;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final SelectableImageView coverImage;

  @NonNull
  public final AppCompatTextView countText;

  @Bindable
  protected HoldItemViewModel viewModel;

  /**
   * Parameter order is the contract with subclasses, which cast each slot to match.
   * labelAvailableUntil, labelNotify, labelRequest and labelStatus are accepted but have no
   * fields, so code outside cannot reach those views through this class.
   */
  protected ItemHoldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemLayout, AppCompatTextView titleText, AppCompatTextView detailsText,
      AppCompatImageView deleteButton, AppCompatImageView iconImage, AppCompatImageView shareImage,
      AppCompatTextView labelAvailableUntil, AppCompatTextView labelNotify,
      AppCompatTextView labelRequest, AppCompatTextView labelStatus,
      AppCompatTextView subtitleText, AppCompatTextView statusLabel, ButtonView actionButton,
      AppCompatTextView labelText, SelectableImageView coverImage, AppCompatTextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.titleText = titleText;
    this.detailsText = detailsText;
    this.deleteButton = deleteButton;
    this.iconImage = iconImage;
    this.shareImage = shareImage;
    this.subtitleText = subtitleText;
    this.statusLabel = statusLabel;
    this.actionButton = actionButton;
    this.labelText = labelText;
    this.coverImage = coverImage;
    this.countText = countText;
  }

  /**
   * A subclass must store the model and mark the binding dirty so the next pass reads the model's
   * values.
   */
  public abstract void setViewModel(@Nullable HoldItemViewModel viewModel);

  @Nullable
  public HoldItemViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ItemHoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), which is null unless a default
    // component was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding for the item layout; attachToRoot controls whether the
    // view is added to root.
    return ViewDataBinding.<ItemHoldBinding>inflateInternal(inflater, R.layout.item_hold, root, attachToRoot, component);
  }
}
