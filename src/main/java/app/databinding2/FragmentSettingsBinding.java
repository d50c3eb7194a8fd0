/*
 * Declares the typed handle for the settings fragment layout. It stores the header text and five
 * icon rows as public fields. Its inflate factories accept a parent and an attach flag, which is
 * what a fragment's view creation supplies.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.ItemRowWithIcon;

/**
 * Data binding for the fragment_settings layout.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
    public final ItemRowWithIcon recommendationRow;
    public final AppCompatTextView headerText;
    public final ItemRowWithIcon bookshelvesRow;
    public final ItemRowWithIcon screenRow;
    public final ItemRowWithIcon languageRow;
    public final ItemRowWithIcon holdRow;

    /**
     * Parameters arrive in the order infoAbout, itemRecommendation, itemRowBookshelves,
     * itemRowHold, itemRowLanguage, itemRowScreen and are stored under other names: infoAbout
     * becomes headerText and itemRowHold becomes holdRow. A caller that swaps two same-typed rows
     * binds the wrong view with no error.
     */
    protected FragmentSettingsBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            AppCompatTextView infoAbout,
            ItemRowWithIcon itemRecommendation,
            ItemRowWithIcon itemRowBookshelves,
            ItemRowWithIcon itemRowHold,
            ItemRowWithIcon itemRowLanguage,
            ItemRowWithIcon itemRowScreen,
            ConstraintLayout rootLayout,
            FrameLayout title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = infoAbout;
        this.bookshelvesRow = itemRowBookshelves;
        this.languageRow = itemRowLanguage;
        this.holdRow = itemRowHold;
        this.screenRow = itemRowScreen;
        this.recommendationRow = itemRecommendation;
    }

    public static FragmentSettingsBinding inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot
    ) {
        // Forwards the parent and attach flag unchanged, adding the default component from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSettingsBinding inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot,
            Object component
    ) {
        return inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
    }
}
