/*
 * Concrete binding for the language-settings layout. The constructor finds the views through a
 * static id-to-slot table, hands them to the base class and marks the binding dirty so that a
 * rebind is scheduled. A dirty-flag word, guarded by the instance lock, links invalidateAll,
 * hasPendingBindings and executeBindings, and setVariable routes variable id 1 to setViewModel.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel;

/**
 * Binding implementation for the activity_settings_language layout.
 */
public class ActivitySettingsLanguageBindingImpl extends ActivitySettingsLanguageBinding {

    private final ConstraintLayout rootLayout;

    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        INCLUDES = null;
        // Slots for mapBindings: index 0 is the root, 1 the message text and 2 the list. That is
        // why the array has 3 entries and the constructor casts bindings[1] and bindings[2].
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.settings_language_message, 1);
        VIEW_ID_MAP.put(R.id.recycler_settings_language, 2);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 2 before any
     * rebind runs.
     */
    private long dirtyFlags = -1L;

    public ActivitySettingsLanguageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_ID_MAP));
    }

    private ActivitySettingsLanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (RecyclerView) bindings[2],
                (AppCompatTextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, after which setRootTag stores
        // this binding on the root view so it can be looked up from that view.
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
            dirtyFlags = 2;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void setViewModel(LanguageViewModel viewModel) {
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
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((LanguageViewModel) variable);
        }
        else {
            // Any id other than 1 returns false, so the caller can tell that this layout has no
            // such variable. A wrong object type for id 1 throws ClassCastException at the cast.
            variableSet = false;
        }
        return variableSet;
    }
}
