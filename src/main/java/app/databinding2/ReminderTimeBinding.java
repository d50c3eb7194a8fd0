package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderRowViewModel;

public class ReminderTimeBinding extends LayoutSettingsReminderRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.motion_reminder, 1);
        sViewsWithIds.put(R.id.hour_label, 2);
        sViewsWithIds.put(R.id.txHour, 3);
        sViewsWithIds.put(R.id.titleAlarm, 4);
        sViewsWithIds.put(R.id.switch1, 5);
        sViewsWithIds.put(R.id.selectableReminderView, 6);
    }

    private long dirtyFlags;

    public ReminderTimeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ReminderTimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[2]
                , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[1]
                , (velvitro.reader.utils.widgets.SelectableCircle) bindings[6]
                , (androidx.appcompat.widget.SwitchCompat) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Executes bindings and invalidates layouts, that want to be invalidated
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Checks if binding has invalidations, that should be executed
     *
     * @return {@code true} if some bindings are invalidated and they should be executed,
     * {@code false} otherwise
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Flags all layout properties to be invalidated and forces the
     * rebind on the next frame.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Handles a change of an observed local field.
     *
     * @param localFieldId The index of the observed local field.
     * @param object       The observed object that changed.
     * @param fieldId      The data binding ID of the changed property.
     * @return {@code true} if the change marks this binding as dirty, {@code false} otherwise.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable ReminderRowViewModel viewModel) {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((ReminderRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
