/*
 * Abstract binding for the reminder settings screen. It keeps four views, including an included
 * ItemTextBinding, plus a ReminderViewModel that a subclass stores through setViewModel. Static
 * inflate methods build the concrete binding from R.layout.fragment_settings_reminder, and
 * getViewModel returns whatever was last stored, or null before any model is set.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSettingsReminderBinding extends ViewDataBinding {
    public final android.view.View floatingButton;
    public final androidx.constraintlayout.motion.widget.MotionLayout motionLayout;
    public final ItemTextBinding includedSleepingBinding;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Protected so that a subclass's setViewModel can store the model; getViewModel returns it as
     * is.
     */
    protected velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel mViewModel;

    /**
     * Four of the eight views (coordinator, mainContainer, viewOverlay, viewsList) are accepted
     * here but not kept in fields.
     */
    protected FragmentSettingsReminderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View coordinator, android.view.View floatingButton
        , android.widget.FrameLayout mainContainer
        , androidx.constraintlayout.motion.widget.MotionLayout motionLayout
        , ItemTextBinding includedSleepingBinding
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.view.View viewOverlay
        , android.view.View viewsList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.floatingButton = floatingButton;
        this.motionLayout = motionLayout;
        this.includedSleepingBinding = includedSleepingBinding;
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel(velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel viewModel);

    @Nullable
    public velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel getViewModel() {
        return mViewModel;
    }
    public static FragmentSettingsReminderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the default component looked up at call time, so the inflated binding uses
        // whatever component DataBindingUtil holds at that moment.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSettingsReminderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The layout resource decides which binding class inflateInternal returns, and that class
        // must be a subclass of this type for the result to fit the declared return type.
        return ViewDataBinding.<FragmentSettingsReminderBinding>inflateInternal(inflater, es.velvitro.vodafone.R.layout.fragment_settings_reminder, root, attachToRoot, component);
    }
}
