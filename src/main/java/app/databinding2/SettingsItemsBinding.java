/*
 * Gives typed access to the settings layout's views without binding any data. No LiveData is
 * observed and no variable is declared, so mDirtyFlags only records that a pass is pending.
 * invalidateAll sets bit 1 and requests a rebind, and executeBindings just clears it, after which
 * hasPendingBindings reports false.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.ItemRowWithIcon;

public class SettingsItemsBinding extends FragmentSettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 are found by id; slot 0 is the root, held in mboundView0.
        sViewsWithIds.put(R.id.panelLeft, 1);
        sViewsWithIds.put(R.id.item_row_bookshelves, 2);
        sViewsWithIds.put(R.id.item_row_language, 3);
        sViewsWithIds.put(R.id.item_row_hold, 4);
        sViewsWithIds.put(R.id.item_row_screen, 5);
        sViewsWithIds.put(R.id.item_recommendation, 6);
        sViewsWithIds.put(R.id.info_about, 7);
        sViewsWithIds.put(R.id.settingContainer, 8);
    }

    public SettingsItemsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 views: the root plus the eight views in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound in this layout; only clear the dirty state
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private SettingsItemsBinding(DataBindingComponent bindingComponent,
                                 @NonNull View root,
                                 Object[] bindings) {
        // 0 observed fields, which is why onFieldChange never has a slot to handle.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[7]
                , (ItemRowWithIcon) bindings[6]
                , (ItemRowWithIcon) bindings[2]
                , (ItemRowWithIcon) bindings[4]
                , (ItemRowWithIcon) bindings[3]
                , (ItemRowWithIcon) bindings[5]
                , (ConstraintLayout) bindings[1]
                , (FrameLayout) bindings[8]
        );
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // Sets the pending bit so the first pass runs and clears it.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
