/*
 * Exposes the views of the fragment_settings_bookshelves layout as final, non-null fields: three
 * radio buttons, three LinearLayoutCompat containers, a title text, a spinner and a switch. No
 * binding variable is declared, so the class carries no data and serves only as typed access to
 * the inflated views. inflate forwards to inflateInternal with the default binding component.
 * inflateInternal inflates the layout with the given parent and attach flag and returns the
 * concrete binding the library produces for it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

public abstract class FragmentSettingsBookshelvesBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatRadioButton radioButtonOne;
    @NonNull
    public final AppCompatRadioButton radioButtonTwo;
    @NonNull
    public final AppCompatRadioButton radioButtonThree;
    @NonNull
    public final LinearLayoutCompat layoutOne;
    @NonNull
    public final LinearLayoutCompat layoutTwo;
    @NonNull
    public final LinearLayoutCompat layoutThree;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatSpinner languageSpinner;
    @NonNull
    public final SwitchCompat toggleSwitch;

    /**
     * Receives views that the concrete subclass has already located and stores each one in its
     * field; the count of observed fields passed to the base constructor is decided by that
     * subclass.
     */
    protected FragmentSettingsBookshelvesBinding(Object bindingComponent, View root, int localFieldCount,
                                                 AppCompatRadioButton radioButtonOne, AppCompatRadioButton radioButtonTwo, AppCompatRadioButton radioButtonThree,
                                                 LinearLayoutCompat layoutOne, LinearLayoutCompat layoutTwo, LinearLayoutCompat layoutThree,
                                                 AppCompatTextView titleView, AppCompatSpinner languageSpinner, SwitchCompat toggleSwitch) {
        super(bindingComponent, root, localFieldCount);
        this.radioButtonOne = radioButtonOne;
        this.radioButtonTwo = radioButtonTwo;
        this.radioButtonThree = radioButtonThree;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.titleView = titleView;
        this.languageSpinner = languageSpinner;
        this.toggleSwitch = toggleSwitch;
    }

    @NonNull
    public static FragmentSettingsBookshelvesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSettingsBookshelvesBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated layout is added to root, but the returned binding
        // still belongs to the layout's own views.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_bookshelves, root, attachToRoot, bindingComponent);
    }
}
