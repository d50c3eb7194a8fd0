/*
 * Abstract data-binding base for a list item row. It exposes the row's icon, three thumbnail slots
 * (left, center and right), title text and root layout as final fields. Unlike the screen
 * bindings, it has no view model and no inflate. Instead, bind wraps a view that the caller has
 * already inflated from R.layout.item_list_adapter.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.ThumbnailImageView;

public abstract class ListAdapterItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ThumbnailImageView thumbnailLeft;

  @NonNull
  public final ThumbnailImageView thumbnailCenter;

  @NonNull
  public final ThumbnailImageView thumbnailRight;

  @NonNull
  public final AppCompatTextView titleText;

  protected ListAdapterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, ConstraintLayout rootLayout, AppCompatImageView justTheApp,
      ThumbnailImageView thumbnailLeft, ThumbnailImageView thumbnailCenter,
      ThumbnailImageView thumbnailRight, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.rootLayout = rootLayout;
    this.thumbnailLeft = thumbnailLeft;
    this.thumbnailCenter = thumbnailCenter;
    this.thumbnailRight = thumbnailRight;
    this.titleText = titleText;
  }

  @NonNull
  public static ListAdapterItemBinding bind(@NonNull View root) {
    // Delegates with the default binding component; it returns the same binding the two-argument
    // form would give.
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListAdapterItemBinding bind(@NonNull View root, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, hence the cast, which relies on root having been
    // inflated from item_list_adapter.
    return (ListAdapterItemBinding)ViewDataBinding.bind(component, root, R.layout.item_list_adapter);
  }
}
