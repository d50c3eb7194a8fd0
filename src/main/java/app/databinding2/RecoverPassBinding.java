/*
 * Binds the password-recovery screen by mapping eight views and attaching one click listener to
 * the recover button. On click, it sends the identifier typed into the edit field to
 * RecoverPassViewModel.sendRecoverPass. The view model is read at click time rather than bound
 * into views, so setting it only marks a dirty bit.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.vodafone.R;

import app.databinding.generated.callback.ClickListener;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.recoverPass.viewmodels.RecoverPassViewModel;

public class RecoverPassBinding extends ActivityRecoverPassBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 7 are found by id, slot 0 is the root, and slot 1, the recover button, is
        // found by its tag. That gives the array size of 8 used below.
        sViewsWithIds.put(R.id.imageRecoverPass, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.txtRecoverPass, 4);
        sViewsWithIds.put(R.id.txtIdentifier, 5);
        sViewsWithIds.put(R.id.editIdentifier, 6);
        sViewsWithIds.put(R.id.loading_view, 7);
    }
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public RecoverPassBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RecoverPassBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 agrees with onFieldChange, which returns false for every id.
        super(bindingComponent, root, 0
            , (ButtonView) bindings[1]
            , (ConstraintLayout) bindings[3]
            , (AppCompatEditText) bindings[6]
            , (AppCompatImageView) bindings[2]
            , (NotTouchableLoadingView) bindings[7]
            , (TextInputLayout) bindings[5]
            , (AppCompatTextView) bindings[4]
            );
        this.recoverButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit and the only bit executeBindings tests. The 0x1
                // set by setViewModel never changes a view by itself.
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
    public void setViewModel(RecoverPassViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Attached only on full invalidation. The listener needs no rebinding because onClick
            // reads the view model and the text when it fires.
            this.recoverButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
    // sourceId is ignored because mCallback1 is the only listener.
    RecoverPassViewModel viewModel = this.viewModel;
    boolean viewModelNonNull = false;

        viewModelNonNull = (viewModel) != (null);
        if (viewModelNonNull) {
            if (this.editIdentifier != null) {
                // read editIdentifier.getText()
                this.editIdentifier.getText();
                // A null view model or null text skips the call, but an empty field still sends an
                // empty string.
                if (this.editIdentifier.getText() != null) {
                    this.editIdentifier.getText().toString();
                    viewModel.sendRecoverPass(this.editIdentifier.getText().toString());
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((RecoverPassViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
