/*
 * Exposes the loading view and switch of the fragment_settings_recommendations layout as typed
 * fields, with static factories that inflate that layout and return its binding. The
 * three-argument inflate adds the default component and delegates to the four-argument form. That
 * form calls inflateInternal and casts the result.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public abstract class SettingsRecommendationsBinding extends ViewDataBinding
{
    public final NotTouchableLoadingView loadingView;
    public final SwitchCompat acceptHoldSwitch;

    protected SettingsRecommendationsBinding(Object componentTag, View rootView, int localLayoutId,
                                             NotTouchableLoadingView paramNotTouchableLoadingView,
                                             AppCompatTextView paramAppCompatTextView, SwitchCompat paramSwitchCompat)
    {
        // The text view argument is accepted but not stored; only the loading view and the switch
        // get fields.
        super(componentTag, rootView, localLayoutId);
        this.loadingView = paramNotTouchableLoadingView;
        this.acceptHoldSwitch = paramSwitchCompat;
    }

    @NonNull
    public static SettingsRecommendationsBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup rootView, boolean localLayoutId)
    {
        // The boolean is inflateInternal's attach-to-parent flag; when it is false, rootView only
        // supplies layout parameters.
        return inflate(paramLayoutInflater, rootView, localLayoutId, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingsRecommendationsBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup rootView, boolean localLayoutId, @Nullable Object dslConfig)
    {
        // The cast throws ClassCastException if the binding made for this layout is not a
        // SettingsRecommendationsBinding.
        return (SettingsRecommendationsBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, R.layout.fragment_settings_recommendations, rootView, localLayoutId, dslConfig);
    }
}
