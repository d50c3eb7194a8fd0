/*
 * Concrete binding for the promotional code form. It maps the inflated views into the
 * FragmentPromotionalCodeBinding fields, routes the apply button's click to the view model, and
 * tracks pending work in dirtyFlags. The constructor maps the views, clears their tags, creates
 * the click callback and calls invalidateAll, so the first executeBindings attaches the listener.
 * onClick reads the model only at press time, so changing the model never needs the listener
 * reattached.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import app.databinding.generated.callback.ClickListener;
import velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel;

/**
 * PromoCodeBinding data bind implementation
 */
public class PromoCodeBinding extends FragmentPromotionalCodeBinding implements ClickListener.ClickHandler {

    /**
     * Including layout elements {@link Nullable}
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Layout elements view with id
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Initiate view with elements id
     */
    static {
        // Each id maps to its slot in the bindings array built by mapBindings. Slots 0 and 1 (root
        // scroll and apply button) are not listed here and are found through their binding tags,
        // which makes 7 slots in all.
        sViewsWithIds.put(R.id.img_promo_code, 2);
        sViewsWithIds.put(R.id.text_promo_code, 3);
        sViewsWithIds.put(R.id.txtIdentifierPromo, 4);
        sViewsWithIds.put(R.id.editPromoCode, 5);
        sViewsWithIds.put(R.id.footerLogin, 6);
    }

    /**
     * Pending binding flags
     */
    private long dirtyFlags = -1L;

    /**
     * Root view of the layout
     */
    @NonNull
    private final NestedScrollView rootScroll;

    /**
     * Click listener of the apply button
     */
    private final android.view.View.OnClickListener callback;

    /**
     * PromoCodeBinding constructor
     *
     * @param component data binding component
     * @param view      View component
     */
    public PromoCodeBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, sIncludes, sViewsWithIds));
    }

    private PromoCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: slots 1, 5, 6, 2, 3,
        // then 4. The local field count of 0 matches onFieldChange never tracking anything.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[1]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (android.widget.ImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (com.google.android.material.textfield.TextInputLayout) bindings[4]
        );
        this.applyButton.setTag(null);
        rootScroll = (NestedScrollView) bindings[0];
        rootScroll.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Id 1 comes back as sourceId in onClick; it is the only callback, so onClick never checks
        // it.
        callback = new ClickListener(this, 1);
        // Replaces the initial -1 with 0x2 and schedules the first rebind, which attaches the
        // click listener.
        invalidateAll();
    }

    /**
     * Method set the view model component
     *
     * @param viewModel => ValidateCodeViewModel
     */
    @Override
    public void setViewModel(@Nullable ValidateCodeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 marks a model change. executeBindings tests only 0x2, so this rebind leaves
            // the views as they are.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Method on click for button
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        ValidateCodeViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = (viewModel != null);
        if (viewModelNotNull) {
            if (this.codeInput != null) {
                this.codeInput.getText();
                if (this.codeInput.getText() != null) {
                    this.codeInput.getText().toString();
                    // Sends whatever the field holds, with no trimming or empty check, so a blank
                    // field sends "".
                    viewModel.sendPromoCode(this.codeInput.getText().toString());
                }
            }
        }
    }

    /**
     * Applies the pending bindings to the views
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: flags are 0x2 after construction, so the listener is attached; a later 0x1 from
        // setViewModel does nothing here.
        if ((dirtyFlags & 0x2L) != 0) {
            this.applyButton.setOnClickListener(callback);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including 0x1, so a model change alone reports pending bindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((ValidateCodeViewModel) variable);
        }
        else {
            // Returning false tells the caller the id was not handled. A non-ValidateCodeViewModel
            // value for id 1 would throw ClassCastException at the cast above.
            variableSet = false;
        }
        return variableSet;
    }
}
