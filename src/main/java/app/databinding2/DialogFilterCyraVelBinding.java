/*
 * Exposes the views of the dialog_filter_suggest_purchase layout as six final fields: three
 * AppCompatCheckBox views and three CyraVelStatusTextView views. The constructor sets these fields
 * once and cannot be called directly, since the class is abstract. Callers get an instance from
 * inflate, which hands the layout resource to ViewDataBinding.inflateInternal and returns the
 * resulting subclass.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader.cyraVel.view.widgets.CyraVelStatusTextView;

public abstract class DialogFilterCyraVelBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox filterCheckbox1;

  @NonNull
  public final AppCompatCheckBox filterCheckbox2;

  @NonNull
  public final AppCompatCheckBox filterCheckbox3;

  @NonNull
  public final CyraVelStatusTextView cyraVelStatus1;

  @NonNull
  public final CyraVelStatusTextView cyraVelStatus2;

  @NonNull
  public final CyraVelStatusTextView cyraVelStatus3;

  /**
   * Only subclasses call this constructor. The component, root and local field count go to
   * ViewDataBinding, and the six views are stored exactly as they are passed in, not looked up.
   */
  protected DialogFilterCyraVelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox filterCheckbox1, AppCompatCheckBox filterCheckbox2,
      AppCompatCheckBox filterCheckbox3, CyraVelStatusTextView cyraVelStatus1,
      CyraVelStatusTextView cyraVelStatus2,
      CyraVelStatusTextView cyraVelStatus3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterCheckbox1 = filterCheckbox1;
    this.filterCheckbox2 = filterCheckbox2;
    this.filterCheckbox3 = filterCheckbox3;
    this.cyraVelStatus1 = cyraVelStatus1;
    this.cyraVelStatus2 = cyraVelStatus2;
    this.cyraVelStatus3 = cyraVelStatus3;
  }

  @NonNull
  public static DialogFilterCyraVelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, so most callers never have to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFilterCyraVelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_filter_suggest_purchase. The layout name differs from the class
    // name, so search by that resource when changing the views.
    return ViewDataBinding.<DialogFilterCyraVelBinding>inflateInternal(inflater, R.layout.dialog_filter_suggest_purchase, root, attachToRoot, component);
  }
}
