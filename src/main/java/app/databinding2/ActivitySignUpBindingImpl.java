/*
 * Concrete binding for the sign-up layout. Its constructor resolves nine slots through a static id
 * table, passes eight views to the base class and clears the root's tag. A dirty-flag word, read
 * and written only under the instance lock, ties invalidateAll, hasPendingBindings and
 * executeBindings together. The layout has no observed fields, so onFieldChange never marks
 * anything dirty, and setVariable routes id 1 to setViewModel.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.SpinnerWithTitle;
import velvitro.reader_kotlin.ui.singup.viewmodels.SignUpViewModel;

/**
 * Binding implementation for the activity_sign_up layout.
 */
public class ActivitySignUpBindingImpl extends ActivitySignUpBinding {

    private final ConstraintLayout rootLayout;

    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        INCLUDES = null;
        // Maps each view id to its slot in the mapBindings array. Slot 0 is the root, so the eight
        // ids fill slots 1 to 8 and mapBindings is asked for 9 entries.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.container_register_view, 1);
        VIEW_ID_MAP.put(R.id.register_library_list, 2);
        VIEW_ID_MAP.put(R.id.register_fields_list, 3);
        VIEW_ID_MAP.put(R.id.accept_terms_and_conditions, 4);
        VIEW_ID_MAP.put(R.id.register_button, 5);
        VIEW_ID_MAP.put(R.id.footerLogin, 6);
        VIEW_ID_MAP.put(R.id.container_validate_code, 7);
        VIEW_ID_MAP.put(R.id.loadingView, 8);
    }

    private long dirtyFlags = -1L;

    public ActivitySignUpBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_ID_MAP));
    }

    private ActivitySignUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The local field count is 0 because nothing in this layout is observed. Each cast must
        // match the view type at its slot, or construction fails with ClassCastException.
        super(bindingComponent, root, 0,
                (CheckBoxTermsAndConditions) bindings[4],
                (NestedScrollView) bindings[1],
                (FragmentContainerView) bindings[7],
                (AppCompatTextView) bindings[6],
                (NotTouchableLoadingView) bindings[8],
                (ButtonView) bindings[5],
                (RecyclerView) bindings[3],
                (SpinnerWithTitle) bindings[2]
        );

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty and schedules the first rebind, so hasPendingBindings reports
        // true until executeBindings runs.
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
            // Any non-zero value makes hasPendingBindings report true until the next
            // executeBindings.
            dirtyFlags = 2;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void setViewModel(SignUpViewModel viewModel) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the word to 0 is what makes hasPendingBindings return false after a
            // rebind.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((SignUpViewModel) variable);
        }
        else {
            // Unknown ids return false and leave the binding untouched. Id 1 with an object of
            // another type throws ClassCastException at the cast.
            variableSet = false;
        }
        return variableSet;
    }
}
