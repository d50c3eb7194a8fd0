/*
 * Binds UserDataViewFragment's views, click handlers, text watchers and title strings from the
 * inflated root view. Each findRequired call throws if its id is absent, and each typed lookup
 * checks the widget class. Text changes on the new and confirm password fields are forwarded to
 * onTextChanged and onTextChangedConfirm, and the save and cancel buttons both call onClick
 * through debounced listeners. The two title strings are read from resources, as BindString would
 * do. unbind is empty, so the watchers and listeners stay registered.
 */
package velvitro.reader.userData.view;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.vodafone.R;

public class UserDataViewFragment_ViewBinding implements Unbinder {
    /**
     * Holds the watcher instances added to the two password fields. unbind does not use them.
     */
    private TextWatcher newPasswordWatcher;
    private TextWatcher confirmPasswordWatcher;

    public UserDataViewFragment_ViewBinding(final UserDataViewFragment userDataViewFragment, View view) {
        userDataViewFragment.mDataRecyclerView = Utils.findRequiredViewAsType(view, R.id.rvField, "field 'mDataRecyclerView'", RecyclerView.class);
        userDataViewFragment.editOldPassword = Utils.findRequiredViewAsType(view, R.id.edit_old_password, "field 'editOldPassword'", AppCompatEditText.class);
        View newPasswordView = Utils.findRequiredView(view, R.id.edit_new_password, "field 'editNewPassword' and method 'onTextChanged'");
        userDataViewFragment.editNewPassword = Utils.castView(newPasswordView, R.id.edit_new_password, "field 'editNewPassword'", AppCompatEditText.class);
        // Only onTextChanged is forwarded. The before and after callbacks do nothing.
        this.newPasswordWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The text is cast to Editable, which is the kind of text an EditText holds, and
                // the fragment's handler runs on every keystroke.
                userDataViewFragment.onTextChanged(Utils.castParam(charSequence, "onTextChanged", 0, "onTextChanged", 0, Editable.class));
            }
        };
        ((TextView) newPasswordView).addTextChangedListener(this.newPasswordWatcher);
        // The confirm field is wired the same way but calls onTextChangedConfirm.
        View confirmPasswordView = Utils.findRequiredView(view, R.id.edit_confirm_new_password, "field 'editConfirmNewPassword' and method 'onTextChangedConfirm'");
        userDataViewFragment.editConfirmNewPassword = Utils.castView(confirmPasswordView, R.id.edit_confirm_new_password, "field 'editConfirmNewPassword'", AppCompatEditText.class);
        this.confirmPasswordWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                userDataViewFragment.onTextChangedConfirm(Utils.castParam(charSequence, "onTextChanged", 0, "onTextChangedConfirm", 0, Editable.class));
            }
        };
        ((TextView) confirmPasswordView).addTextChangedListener(this.confirmPasswordWatcher);
        // These lookups store views without listeners. textCurrentpassword is assigned here but
        // has no watcher.
        userDataViewFragment.loadingView = Utils.findRequiredViewAsType(view, R.id.loading_view, "field 'loadingView'", ProgressBar.class);
        userDataViewFragment.txtNewPassword = Utils.findRequiredViewAsType(view, R.id.text_new_password, "field 'txtNewPassword'", TextInputLayout.class);
        userDataViewFragment.textConfirmPassword = Utils.findRequiredViewAsType(view, R.id.text_confirm_password, "field 'textConfirmPassword'", TextInputLayout.class);
        userDataViewFragment.textCurrentpassword = Utils.findRequiredViewAsType(view, R.id.text_current_password, "field 'textCurrentpassword'", TextInputLayout.class);
        // framePassword is kept as a plain View, since the fragment only toggles its visibility.
        userDataViewFragment.framePassword = Utils.findRequiredView(view, R.id.framePassword, "field 'framePassword'");
        userDataViewFragment.titleTutors = Utils.findRequiredViewAsType(view, R.id.titleTutors, "field 'titleTutors'", AppCompatTextView.class);
        // The cancel and save buttons both call the same onClick, which branches on the view id.
        View cancelView = Utils.findRequiredView(view, R.id.btnCancelData, "field 'btnCancel' and method 'onClick'");
        userDataViewFragment.btnCancel = cancelView;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                userDataViewFragment.onClick(v);
            }
        });
        View saveView = Utils.findRequiredView(view, R.id.btnSaveData, "field 'btnSave' and method 'onClick'");
        userDataViewFragment.btnSave = saveView;
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                userDataViewFragment.onClick(v);
            }
        });
        // Titles are read from the root view's context, so they match the inflated layout's locale
        // and configuration.
        Resources resources = view.getContext().getResources();
        userDataViewFragment.mTitleUser = resources.getString(R.string.STRING_LABEL_USER_DATA);
        userDataViewFragment.mTitlePass = resources.getString(R.string.STRING_USER_CONTRASENNA);
    }

  /**
   * The stored watchers are not removed and the fields are not cleared.
   */
  @Override
  public void unbind() {
  }
}
