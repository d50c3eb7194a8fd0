/*
 * Shows the app's languages as a list of rows, each with a check box that marks the current
 * language. The constructor pairs two string-array resources by index into LanguageItems and sorts
 * them by name with diacritics removed. Binding tags each row with its code. Tapping either the
 * row or its check box stores the new language and asks the host activity to show a dialog.
 */
package app.settings.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import app.base.ui.BaseActivity;
import app.settings.model.language.LanguageItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import velvitro.reader.settings.presenter.adapter.model.SettingsLanguageViewHolder;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.AnalyticsHelper;

public class SettingsLanguageAdapter extends RecyclerView.Adapter<SettingsLanguageViewHolder> {

    private final BaseActivity host;
    private String[] languageNames;
    private List<LanguageItem> languages;

    /**
     * Names are compared with case-sensitive String.compareTo after diacritics are removed.
     */
    private static Comparator<LanguageItem> languageComparator = (a, b) -> {
        String itemA = AppUtils.removeDiacritics(a.getName());
        String itemB = AppUtils.removeDiacritics(b.getName());

        return itemA.compareTo(itemB);
    };

    public SettingsLanguageAdapter(BaseActivity host) {
        languages = new ArrayList<>();
        this.host = host;
        languageNames = host.getResources().getStringArray(R.array.settings_language_array);
        String[] languageCodes = host.getResources().getStringArray(R.array.settings_language_array_code);
        // Codes are read at the same index as names, so the code array must be in the same order
        // and at least as long as the name array.
        int index = 0;
        for (String languageTypeItem : languageNames) {
            LanguageItem languageItem = new LanguageItem();
            languageItem.setName(languageTypeItem);
            languageItem.setCode(languageCodes[index]);
            languages.add(languageItem);

            index++;
        }
        // Sorting happens after pairing, so each code stays with its name.
        Collections.sort(languages, languageComparator);
        // Ids are row positions (see getItemId); they stay stable because the list is built once
        // and never changes.
        setHasStableIds(true);
    }

    private void onRowClicked(SettingsLanguageViewHolder holder, View v) {
        String languageCode = (String)holder.itemView.getTag();
        changeLanguage(languageCode);
    }

    private void onCheckClicked(SettingsLanguageViewHolder holder, View v) {
        String languageCode = (String)holder.itemView.getTag();
        changeLanguage(languageCode);
    }

    /**
     * Does nothing when the code already matches the current language, ignoring case. Otherwise it
     * logs an event named from the upper-cased code, for example "EVENT_LANGUAGE_EN" for "en",
     * stores the code and passes it to the host's dialog.
     */
    private void changeLanguage(String newLanguageCode) {
        if(!AppPreferences.getInstance().getLanguageCode().equalsIgnoreCase(newLanguageCode)){
            AnalyticsHelper.getInstance().logEvent("EVENT_LANGUAGE_"+newLanguageCode.toUpperCase());
            AppPreferences.getInstance().setSettingsLanguageCode(newLanguageCode);
            host.showDialog(newLanguageCode);
        }
    }

    @Override
    public void onBindViewHolder(SettingsLanguageViewHolder holder, int position) {
        LanguageItem item = languages.get(position);
        holder.itemView.setTag(item.getCode());
        holder.setLanguageName(item.getName());
        holder.itemView.setOnClickListener(v -> onRowClicked(holder, v));
        holder.checkLanguageSelect.setOnClickListener(v -> onCheckClicked(holder, v));
        // The check box is reset on every bind, so recycled rows do not keep an old check mark.
        holder.checkLanguageSelect.setChecked(AppPreferences.getInstance().getLanguageCode().equalsIgnoreCase(item.getCode()));
    }

    @Override
    public SettingsLanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_settings_language_row, parent, false);

        SettingsLanguageViewHolder vh = new SettingsLanguageViewHolder(itemLayoutView);
        return vh;
    }

    @Override
    public int getItemCount() {
        // There is one LanguageItem per name, so this count equals the list size.
        return languageNames.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
