/*
 * Concrete binding for the settings fragment layout. The constructor resolves seven slots through
 * a static id table, hands six views to the base class and schedules a first rebind. A dirty-flag
 * word under the instance lock connects invalidateAll, hasPendingBindings and executeBindings. No
 * fields are observed, so onFieldChange always reports no change.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.ItemRowWithIcon;

/**
 * Binding implementation for the fragment_settings layout.
 */
public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    private final ConstraintLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        INCLUDES = null;
        // Six ids fill slots 1 to 6 and slot 0 is the root, hence the 7 in the mapBindings call.
        // The private constructor casts by these same slot numbers.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.item_row_bookshelves, 1);
        VIEW_ID_MAP.put(R.id.item_row_language, 2);
        VIEW_ID_MAP.put(R.id.item_row_hold, 3);
        VIEW_ID_MAP.put(R.id.item_row_screen, 4);
        VIEW_ID_MAP.put(R.id.item_recommendation, 5);
        VIEW_ID_MAP.put(R.id.info_about, 6);
    }

    private long dirtyFlags = -1L;

    public FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_ID_MAP));
    }

    private FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: bindings[6] is infoAbout and bindings[5] the
        // recommendation row, followed by bookshelves 1, hold 3, language 2 and screen 4. Any
        // change to the id table needs the same change to these casts.
        super(bindingComponent, root, 0,
                (AppCompatTextView) bindings[6],
                (ItemRowWithIcon) bindings[5],
                (ItemRowWithIcon) bindings[1],
                (ItemRowWithIcon) bindings[3],
                (ItemRowWithIcon) bindings[2],
                (ItemRowWithIcon) bindings[4],
                null,
                null
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 1 only needs to be non-zero, so hasPendingBindings turns true until the
            // scheduled executeBindings clears it.
            dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
