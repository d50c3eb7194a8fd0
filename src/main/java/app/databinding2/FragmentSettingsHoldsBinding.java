/*
 * Keeps the toggle switch and loading view of R.layout.fragment_settings_holds and inflates that
 * layout through the data binding library. The constructor also receives infoText but does not
 * store it. The three-argument inflate fills in the default binding component and calls the
 * four-argument one, which delegates to inflateInternal.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public abstract class FragmentSettingsHoldsBinding extends ViewDataBinding {

    public final SwitchCompat toggle;

    public final NotTouchableLoadingView loadingView;

    protected FragmentSettingsHoldsBinding(Object _bindingComponent, View _root,
                                           int _localFieldCount,
                                           SwitchCompat toggle, NotTouchableLoadingView loadingView,
                                           AppCompatTextView infoText) {
        super(_bindingComponent, _root, _localFieldCount);
        // Both fields are set only here, so they stay fixed for the life of the binding.
        this.toggle = toggle;
        this.loadingView = loadingView;
    }

    public static FragmentSettingsHoldsBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                       boolean attachToRoot) {
        // Same as the four-argument overload, using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSettingsHoldsBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                       boolean attachToRoot, Object component) {
        // Passing the fragment_settings_holds layout id here ties this class to that layout.
        return ViewDataBinding.<FragmentSettingsHoldsBinding>inflateInternal(inflater,
                R.layout.fragment_settings_holds, root, attachToRoot, component);
    }
}
