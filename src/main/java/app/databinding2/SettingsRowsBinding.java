package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

public class SettingsRowsBinding extends FragmentSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_row_bookshelves, 1);
        sViewsWithIds.put(R.id.item_row_language, 2);
        sViewsWithIds.put(R.id.item_row_hold, 3);
        sViewsWithIds.put(R.id.item_row_screen, 4);
        sViewsWithIds.put(R.id.item_recommendation, 5);
        sViewsWithIds.put(R.id.info_about, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags;

    public SettingsRowsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SettingsRowsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (velvitro.reader.utils.widgets.ItemRowWithIcon) bindings[5]
                , (velvitro.reader.utils.widgets.ItemRowWithIcon) bindings[1]
                , (velvitro.reader.utils.widgets.ItemRowWithIcon) bindings[3]
                , (velvitro.reader.utils.widgets.ItemRowWithIcon) bindings[2]
                , (velvitro.reader.utils.widgets.ItemRowWithIcon) bindings[4]
                , null
                , null
        );
        this.dirtyFlags = -1L;
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
            this.dirtyFlags = 1L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
