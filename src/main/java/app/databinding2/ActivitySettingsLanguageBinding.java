/*
 * Declares the typed handle for the language-settings screen layout. It keeps the language list as
 * a public field, leaves setViewModel to the concrete binding, and offers static inflate methods
 * that build the view tree without a parent.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel;

/**
 * Data binding for the activity_settings_language layout.
 */
public abstract class ActivitySettingsLanguageBinding extends ViewDataBinding {
    public final RecyclerView languageList;

    protected ActivitySettingsLanguageBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            RecyclerView recyclerSettingsLanguage,
            AppCompatTextView settingsLanguageMessage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.languageList = recyclerSettingsLanguage;
    }

    public abstract void setViewModel(
            LanguageViewModel viewModel
    );

    public static ActivitySettingsLanguageBinding inflate(
            LayoutInflater inflater
    ) {
        // Takes whatever component DataBindingUtil holds as its default, which is null unless one
        // was registered, and delegates to the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingsLanguageBinding inflate(
            LayoutInflater inflater,
            Object component
    ) {
        // A null parent and false for attach return the inflated root unattached, so the caller
        // must install it itself, for example as an activity's content view.
        return inflateInternal(inflater, R.layout.activity_settings_language, null, false, component);
    }
}
