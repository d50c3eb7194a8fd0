/*
 * Declares the typed handle for a reminder row in settings. It exposes the row container, motion
 * layout, selection circle, switch, title text and subtitle text as public fields, and leaves
 * setViewModel for the ReminderRowViewModel to the concrete binding. The static inflate methods
 * build the row under a parent supplied by the caller.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderRowViewModel;

/**
 * Abstract, so instances come from a concrete subclass that implements setViewModel and supplies
 * the views in constructor order.
 */
public abstract class LayoutSettingsReminderRowBinding extends ViewDataBinding {
    public final AppCompatTextView subtitleText;
    public final ConstraintLayout rootLayout;
    public final SelectableCircle selectionCircle;
    public final SwitchCompat reminderSwitch;
    public final AppCompatTextView titleText;
    public final MotionLayout motionLayout;

    /**
     * Each stored view is kept in the field that carries its argument's name, fixed for the
     * binding's lifetime.
     */
    protected LayoutSettingsReminderRowBinding(
          Object _bindingComponent,
          View _root,
          int _localFieldCount,
          ConstraintLayout rootLayout,
          LinearLayout contentLayout,
          MotionLayout motionLayout,
          SelectableCircle selectionCircle,
          SwitchCompat reminderSwitch,
          AppCompatTextView titleText,
          AppCompatTextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.motionLayout = motionLayout;
        this.selectionCircle = selectionCircle;
        this.reminderSwitch = reminderSwitch;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static LayoutSettingsReminderRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Fills in the default component from DataBindingUtil and forwards everything else
        // unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutSettingsReminderRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Parent and attach flag follow the usual LayoutInflater rules: with attach set to false,
        // the row gets the parent's layout parameters but is not added to it.
        return inflateInternal(inflater, R.layout.layout_settings_reminder_row, root, attachToRoot, component);
    }

    public abstract void setViewModel(ReminderRowViewModel viewModel);
}
