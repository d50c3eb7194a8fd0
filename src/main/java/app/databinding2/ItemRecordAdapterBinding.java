/*
 * Abstract binding for one record item layout. It holds the thumbnail, image, selectable circle
 * and title views, plus the bindable ItemRecordListViewModel that the subclass stores in
 * setViewModel. It offers bind on a view that has already been inflated instead of inflate.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader.utils.widgets.ThumbnailImageView;
import velvitro.reader_kotlin.ui.commons.recordlistview.viewmodel.ItemRecordListViewModel;

public abstract class ItemRecordAdapterBinding extends ViewDataBinding {
  @NonNull
  public final ThumbnailImageView thumbnail;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final SelectableCircle selectableCircle;

  @NonNull
  public final AppCompatTextView title;

  @Bindable
  protected ItemRecordListViewModel mviewModel;

  protected ItemRecordAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ThumbnailImageView thumbnail, AppCompatImageView image, SelectableCircle selectableCircle,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.image = image;
    this.selectableCircle = selectableCircle;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable ItemRecordListViewModel viewModel);

  @Nullable
  public ItemRecordListViewModel getViewModel() {
    return mviewModel;
  }

  @NonNull
  public static ItemRecordAdapterBinding bind(@NonNull View view) {
    // Fills in the global default component, which may be null, for the deprecated two-argument
    // form.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecordAdapterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind attaches to an existing view tree for R.layout.item_record_adapter. The
    // cast relies on the view having been inflated from that layout.
    return (ItemRecordAdapterBinding) ViewDataBinding.bind(component, view, R.layout.item_record_adapter);
  }
}
