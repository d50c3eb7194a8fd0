/*
 * Declares the binding for the settings screen layout, exposing the automatic-screen switch, the
 * theme switch and the theme layout as final fields. The constructor also takes three text views,
 * but only the two switches and the layout are stored. Static inflate methods inflate
 * R.layout.fragment_settings_screen through ViewDataBinding.inflateInternal, with the
 * three-argument form using the default binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

public abstract class FragmentSettingsScreenBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat autoSwitch;

  @NonNull
  public final SwitchCompat themeSwitch;

  @NonNull
  public final ConstraintLayout themeLayout;

  /**
   * Takes all six slot views in the order subclasses pass them; the three AppCompatTextView
   * parameters are accepted but not kept in fields.
   */
  protected FragmentSettingsScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchCompat autoSwitch, SwitchCompat themeSwitch,
      ConstraintLayout themeLayout, AppCompatTextView descriptionScreenAutoTitle,
      AppCompatTextView settingsScreenAutoTitle, AppCompatTextView settingsScreenTheme) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoSwitch = autoSwitch;
    this.themeSwitch = themeSwitch;
    this.themeLayout = themeLayout;
  }

  @NonNull
  public static FragmentSettingsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent(), which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding that inflateInternal creates for this layout; the view joins root only
    // when attachToRoot is true.
    return ViewDataBinding.<FragmentSettingsScreenBinding>inflateInternal(inflater, R.layout.fragment_settings_screen, root, attachToRoot, component);
  }
}
