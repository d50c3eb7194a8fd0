/*
 * Abstract binding for the cover-selection dialog. It exposes the two buttons, the cover image,
 * the record list and the root as public fields, and holds the SelectCoverViewModel that the
 * concrete subclass reads when it rebinds and handles clicks. Callers inflate it through the
 * static methods, then set a view model. getViewModel returns whatever was last set, or null
 * before that.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.SelectCoverViewModel;

public abstract class DialogSelectCoverBinding extends ViewDataBinding {
  @NonNull
  public final ButtonView buttonCancel;

  @NonNull
  public final ButtonView buttonSave;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final RecyclerRecordsView coverList;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  protected SelectCoverViewModel mViewModel;

  /**
   * The RecyclerRecordsView arrives as recyclerView and is stored as coverList. The button row,
   * prompt and title views are accepted but not kept as fields.
   */
  protected DialogSelectCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonView buttonCancel, ButtonView buttonSave, ConstraintLayout rootLayout,
      AppCompatImageView coverImage, LinearLayoutCompat lyButtons,
      RecyclerRecordsView recyclerView, AppCompatTextView tvPromptSelectCover,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.rootLayout = rootLayout;
    this.coverImage = coverImage;
    this.coverList = recyclerView;
  }

  public abstract void setViewModel(@Nullable SelectCoverViewModel viewModel);

  @Nullable
  public SelectCoverViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogSelectCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false resolves the root's layout parameters against that
    // parent without adding the view to it.
    return ViewDataBinding.<DialogSelectCoverBinding>inflateInternal(inflater, R.layout.dialog_select_cover, root, attachToRoot, component);
  }
}
