package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader.settings.view.widget.DayOfWeekWidget;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.reminder.viewmodels.SettingsAddReminderViewModel;

public class AddReminderBindingCopy extends FragmentSettingsAddReminderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timePicker, 1);
        sViewsWithIds.put(R.id.timeAlarm, 2);
        sViewsWithIds.put(R.id.labelRepeat, 3);
        sViewsWithIds.put(R.id.dayWidget, 4);
        sViewsWithIds.put(R.id.labelName, 5);
        sViewsWithIds.put(R.id.editName, 6);
        sViewsWithIds.put(R.id.btnSave, 7);
        sViewsWithIds.put(R.id.btnCancel, 8);
    }
    // views
    private final ConstraintLayout rootLayout;

    public AddReminderBindingCopy(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AddReminderBindingCopy(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ButtonView) bindings[8]
            , (ButtonView) bindings[7]
            , (DayOfWeekWidget) bindings[4]
            , (AppCompatEditText) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (TimePicker) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(SettingsAddReminderViewModel ViewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((SettingsAddReminderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
