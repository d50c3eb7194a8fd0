/*
 * Abstract binding for the add-reminder settings layout. It keeps references to the cancel and
 * save buttons, the day-of-week widget, the name field and the time picker, so the screen can read
 * and wire them directly. Unlike the other abstract bindings in this package, it has no view model
 * field and no getter. The static inflate methods create the layout via
 * ViewDataBinding.inflateInternal.
 */
package app.databinding2;

import android.view.View;

public abstract class FragmentSettingsAddReminderBinding extends androidx.databinding.ViewDataBinding {

    public final velvitro.reader.utils.widgets.ButtonView cancelButton;
    public final velvitro.reader.utils.widgets.ButtonView saveButton;
    public final velvitro.reader.settings.view.widget.DayOfWeekWidget dayOfWeekWidget;
    public final androidx.appcompat.widget.AppCompatEditText nameEdit;
    public final android.widget.TimePicker timePicker;
    protected FragmentSettingsAddReminderBinding(Object bindingComponent, View root, int localFieldCount
        , velvitro.reader.utils.widgets.ButtonView cancelButton
        , velvitro.reader.utils.widgets.ButtonView saveButton
        , velvitro.reader.settings.view.widget.DayOfWeekWidget dayOfWeekWidget
        , androidx.appcompat.widget.AppCompatEditText nameEdit
        , androidx.appcompat.widget.AppCompatTextView daysText
        , androidx.appcompat.widget.AppCompatTextView hourLabel
        , androidx.appcompat.widget.AppCompatTextView nameLabel
        , android.widget.TimePicker timePicker
        ) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;


        this.saveButton = saveButton;


        this.dayOfWeekWidget = dayOfWeekWidget;


        this.nameEdit = nameEdit;


        this.timePicker = timePicker;

    }
    /**
     * Takes a SettingsAddReminderViewModel; where it is kept is left to the subclass, because this
     * class has no field for it.
     */
    public abstract void setViewModel(velvitro.reader_kotlin.ui.reminder.viewmodels.SettingsAddReminderViewModel ViewModel);

    public static FragmentSettingsAddReminderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSettingsAddReminderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true, the inflated layout is added to root, as in
        // LayoutInflater.inflate.
        return (FragmentSettingsAddReminderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, es.velvitro.vodafone.R.layout.fragment_settings_add_reminder, root, attachToRoot, component);
    }
}
