/*
 * The constructor binds the row's radio button by id, and setLanguageName puts the given name on
 * it as its text. The button is public, so the caller can read or change its checked state
 * directly.
 */
package velvitro.reader.settings.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

/**
 * Row of the language list (layout_settings_language_row): a radio button labelled with the language name.
 */
public class SettingsLanguageViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.settings_language_item_select)
    public AppCompatRadioButton checkLanguageSelect;

    public SettingsLanguageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setLanguageName(String languageName) {
        checkLanguageSelect.setText(languageName);
    }
}
