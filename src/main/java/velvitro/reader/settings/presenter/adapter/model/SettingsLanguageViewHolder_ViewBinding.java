/*
 * ButterKnife binding for SettingsLanguageViewHolder that looks up the language radio button by id
 * in the row view and stores it in checkLanguageSelect.
 */
package velvitro.reader.settings.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class SettingsLanguageViewHolder_ViewBinding implements Unbinder {

    public SettingsLanguageViewHolder_ViewBinding(SettingsLanguageViewHolder target, View source) {
        // ButterKnife throws if the id is missing from the layout or is not an
        // AppCompatRadioButton.
        target.checkLanguageSelect = Utils.findRequiredViewAsType(source, R.id.settings_language_item_select, "field 'checkLanguageSelect'", AppCompatRadioButton.class);
    }

  /**
   * Nothing is cleared here, so the holder keeps its reference after unbind.
   */
  @Override
  public void unbind() {
  }
}
