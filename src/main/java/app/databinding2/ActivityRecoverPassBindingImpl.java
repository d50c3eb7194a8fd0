/*
 * Concrete binding for the password recovery screen. The constructor maps the layout's views into
 * an array, hands them to the parent, creates a click listener and marks the binding dirty.
 * executeBindings consumes the dirty flags under the object lock and, on a full invalidation,
 * attaches that listener to the recover button. A click then reads the current view model and
 * passes the identifier text to sendRecoverPass. setViewModel and setVariable only record the
 * model, because no bound view depends on it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

public class ActivityRecoverPassBindingImpl extends ActivityRecoverPassBinding implements app.databinding.generated.callback.ClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives ids their slots in the bindings array; the root layout in slot 0 and the recover
        // button in slot 1 are located by mapBindings without an entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.vodafone.R.id.imageRecoverPass, 2);
        sViewsWithIds.put(es.velvitro.vodafone.R.id.txtRecoverPass, 3);
        sViewsWithIds.put(es.velvitro.vodafone.R.id.txtIdentifier, 4);
        sViewsWithIds.put(es.velvitro.vodafone.R.id.editIdentifier, 5);
        sViewsWithIds.put(es.velvitro.vodafone.R.id.loading_view, 6);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener clickListener;

    public ActivityRecoverPassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 is the size of the bindings array, covering slots 0 to 6 used by the constructor
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityRecoverPassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes no LiveData, so onFieldChange has
        // nothing to track.
        super(bindingComponent, root, 0
            , (velvitro.reader.utils.widgets.ButtonView) bindings[1]
            , null
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.recoverButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Callback number 1 comes back to onClick as _internalCallbackNum; onClick ignores it
        // because this is the only callback.
        clickListener = new app.databinding.generated.callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 1 (0x2) is set, and that is the flag that makes executeBindings attach
                // the click listener.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void setViewModel(velvitro.reader_kotlin.ui.recoverPass.viewmodels.RecoverPassViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Flag 0 is never tested in executeBindings, so a new model alone changes no view;
            // onClick reads the model when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset in one locked step, so a flag set by another thread while
        // binding runs stays for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This is true only after invalidateAll, so the listener is attached on a full rebind and
        // not on each model change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.recoverButton.setOnClickListener(this.clickListener);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces the value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    @Override
    public final void onClick(int _internalCallbackNum, android.view.View callbackArg_0) {
        // Read into a local once, so the null check and the call use the same instance even if
        // setViewModel runs in between.
        velvitro.reader_kotlin.ui.recoverPass.viewmodels.RecoverPassViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // this.editIdentifier != null
            boolean thisEditIdentifierJavaLangObjectNull = false;
            // this.editIdentifier.getText() != null
            boolean thisEditIdentifierGetTextJavaLangObjectNull = false;



            // These checks guard the chain editIdentifier.getText().toString(); if either value is
            // null, the click is dropped without calling the model.
            thisEditIdentifierJavaLangObjectNull = (this.editIdentifier) != (null);
            if (thisEditIdentifierJavaLangObjectNull) {


                thisEditIdentifierGetTextJavaLangObjectNull = (this.editIdentifier.getText()) != (null);
                if (thisEditIdentifierGetTextJavaLangObjectNull) {


                    // For example, typed text 12345 is passed to the model as the String "12345".
                    viewModel.sendRecoverPass(((java.lang.String)(this.editIdentifier.getText().toString())));
                }
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 1 returns false, so the caller can tell that the variable does not
        // belong to this layout.
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.recoverPass.viewmodels.RecoverPassViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
