/*
 * Declares the typed view handles for the change-password screen and the static inflate entry
 * points that turn its layout into a binding object. inflate hands the layout resource to
 * ViewDataBinding.inflateInternal, which builds the concrete subclass. That subclass locates every
 * view, casts it and passes it up to this constructor, which stores part of them as public final
 * fields for the screen to use. Binding logic and the view-model setter are left to the subclass.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.CircleUserPhoto;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.TextInputLayoutError;
import velvitro.reader_kotlin.ui.changePass.viewmodels.ChangePassViewModel;

public abstract class ActivityChangePassBinding extends ViewDataBinding {
  @NonNull
  public final ButtonView btnSave;

  @NonNull
  public final AppCompatEditText editConfirmNewPassword;

  @NonNull
  public final AppCompatEditText editNewPassword;

  @NonNull
  public final AppCompatEditText editOldPassword;

  @NonNull
  public final NotTouchableLoadingView loadingView;

  @NonNull
  public final TextInputLayoutError textConfirmPassword;

  @NonNull
  public final TextInputLayoutError textNewPassword;

  @NonNull
  public final AppCompatTextView txtUserName;

  @NonNull
  public final CircleUserPhoto userPhoto;

  /**
   * Receives views already located and cast by the subclass. _localFieldCount sizes the base
   * class's table of observed fields and is fixed by the subclass. Of the views passed in, nine
   * are stored as fields.
   */
  protected ActivityChangePassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonView btnCancel, ButtonView btnSave, AppCompatEditText editConfirmNewPassword,
      AppCompatEditText editNewPassword, AppCompatEditText editOldPassword,
      LinearLayout framePassword, NotTouchableLoadingView loadingView,
      TextInputLayoutError textConfirmPassword, TextInputLayout textCurrentPassword,
      TextInputLayoutError textNewPassword, AppCompatTextView txtSecurity,
      AppCompatTextView txtUserName, CircleUserPhoto userPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.editConfirmNewPassword = editConfirmNewPassword;
    this.editNewPassword = editNewPassword;
    this.editOldPassword = editOldPassword;
    this.loadingView = loadingView;
    this.textConfirmPassword = textConfirmPassword;
    this.textNewPassword = textNewPassword;
    this.txtUserName = txtUserName;
    this.userPhoto = userPhoto;
  }

  public abstract void setViewModel(@Nullable ChangePassViewModel viewModel);

  @NonNull
  public static ActivityChangePassBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default DataBindingComponent from DataBindingUtil, so callers need not
    // supply one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view comes back detached and the
    // caller must install it, for example with setContentView. Layout parameters declared on the
    // root are not resolved against any parent.
    return ViewDataBinding.<ActivityChangePassBinding>inflateInternal(inflater, R.layout.activity_changed_pass, null, false, component);
  }
}
