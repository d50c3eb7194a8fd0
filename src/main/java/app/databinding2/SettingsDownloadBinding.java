/*
 * Concrete binding for the download settings layout, whose root is a ScrollView. It passes nine
 * widgets to the FragmentSettingsBookshelvesBinding superclass: three radio buttons, three
 * LinearLayoutCompat rows, a label, a spinner and a switch. The public constructor maps the view
 * tree into ten slots, with sViewsWithIds giving each widget id its index. No variables or
 * observables are bound, so executeBindings only clears mDirtyFlags and onFieldChange never
 * reports a change.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

public class SettingsDownloadBinding extends FragmentSettingsBookshelvesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ScrollView scrollView;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public SettingsDownloadBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Ten slots: 0 holds the ScrollView root and 1 to 9 come from sViewsWithIds.
        this(_bindingComponent, _root,
                ViewDataBinding.mapBindings(_bindingComponent, _root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the pending flag.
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
            // 0x1 is the single flag; setting it keeps hasPendingBindings true until the next
            // pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private SettingsDownloadBinding(@Nullable DataBindingComponent _bindingComponent,
                                          @NonNull View _root, @NonNull Object[] bindings) {
        // The superclass takes the views in a different order from their slot numbers: its first
        // argument is slot 2 (check_always_download), then slot 8 (check_never_download), then
        // slot 4 (check_select_size_download). Changing the id map therefore means updating these
        // casts.
        super(_bindingComponent, _root, 0
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[2]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[8]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[4]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[5]
                , (androidx.appcompat.widget.SwitchCompat) bindings[9]
        );
        // Slot 0 is the root, cast to ScrollView; a layout whose root has another type would throw
        // ClassCastException here.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        // Each id gets a fixed slot, and the same numbers are used in the casts of the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_always_download, 1);
        sViewsWithIds.put(R.id.check_always_download, 2);
        sViewsWithIds.put(R.id.container_size_download, 3);
        sViewsWithIds.put(R.id.check_select_size_download, 4);
        sViewsWithIds.put(R.id.spinner_select_size_download, 5);
        sViewsWithIds.put(R.id.limit_size_label, 6);
        sViewsWithIds.put(R.id.container_never_download, 7);
        sViewsWithIds.put(R.id.check_never_download, 8);
        sViewsWithIds.put(R.id.switch_only_wifi, 9);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and value without storing anything.
        boolean variableSet = true;
        return variableSet;
    }
}
